/*
 * Connects a DashboardFragment to the views of its inflated layout and later disconnects it. The
 * constructor looks up each view under a given root by id, casts it to the type its fragment field
 * needs and stores it there. For four buttons it also attaches a click listener that calls a
 * fragment method. unbind() reverses all of this: it clears every fragment field and removes the
 * listeners. It must be called at most once after construction; a second call throws.
 */
package com.dormevex.mychatrapp.dashboard;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.TargetedOfferBannerView;

public class DashboardFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind(), so its being null marks the binding as
   * already cleared.
   */
  private DashboardFragment target;

  /**
   * The four button views are kept here, not only in the fragment, so unbind() can still reach
   * them to detach their listeners after the fragment's fields are cleared.
   */
  private View enrollAutoPayView;

  private View creditCardTopupView;

  private View voucherTopupView;

  private View dataPlusButtonView;

  /**
   * source is the root the ids are looked up under; every lookup is required, so a missing id or a
   * view of the wrong class fails with an exception whose message uses the quoted field
   * description.
   */
  public DashboardFragment_ViewBinding(final DashboardFragment target, View source) {
    this.target = target;

    // Reused for each button so one lookup feeds the typed fragment field, the kept reference and
    // the listener.
    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.hi, "field 'name'", TextView.class);
    target.annivString = Utils.findRequiredViewAsType(source, R.id.anniversary_text, "field 'annivString'", TextView.class);
    target.dataView = Utils.findRequiredViewAsType(source, R.id.dash_data_layout, "field 'dataView'", RelativeLayout.class);
    target.dataImage = Utils.findRequiredViewAsType(source, R.id.dash_data_image, "field 'dataImage'", ImageView.class);
    target.dataTotalString = Utils.findRequiredViewAsType(source, R.id.dash_total_data_string, "field 'dataTotalString'", TextView.class);
    target.dataTotalText = Utils.findRequiredViewAsType(source, R.id.dash_total_data_text, "field 'dataTotalText'", TextView.class);
    target.dataBar = Utils.findRequiredViewAsType(source, R.id.dash_data_bar, "field 'dataBar'", ProgressBar.class);
    target.dataRemainingString = Utils.findRequiredViewAsType(source, R.id.dash_remaining_data_string, "field 'dataRemainingString'", TextView.class);
    target.dataRemainingText = Utils.findRequiredViewAsType(source, R.id.dash_remaining_data_text, "field 'dataRemainingText'", TextView.class);
    target.talkView = Utils.findRequiredViewAsType(source, R.id.dash_talk_layout, "field 'talkView'", RelativeLayout.class);
    target.talkImage = Utils.findRequiredViewAsType(source, R.id.dash_talk_image, "field 'talkImage'", ImageView.class);
    target.talkTotalText = Utils.findRequiredViewAsType(source, R.id.dash_total_talk_text, "field 'talkTotalText'", TextView.class);
    target.talkBar = Utils.findRequiredViewAsType(source, R.id.dash_talk_bar, "field 'talkBar'", ProgressBar.class);
    target.talkRemainingText = Utils.findRequiredViewAsType(source, R.id.dash_remaining_talk_text, "field 'talkRemainingText'", TextView.class);
    // Looked up as a plain View first because the same object must be cast into the Button field
    // and also kept untyped for listener removal; the description names both the field and the
    // click method.
    view = Utils.findRequiredView(source, R.id.auto_pay_enroll_button, "field 'enrollAutoPay' and method 'onAutoPayEnrollClicked'");
    target.enrollAutoPay = Utils.castView(view, R.id.auto_pay_enroll_button, "field 'enrollAutoPay'", Button.class);
    enrollAutoPayView = view;
    // ButterKnife's debouncing listener filters clicks that arrive in quick succession, so a
    // double tap normally reaches the fragment method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Uses the captured constructor argument rather than this.target, so this listener keeps
        // the fragment reachable until unbind() detaches it.
        target.onAutoPayEnrollClicked();
      }
    });
    target.textView = Utils.findRequiredViewAsType(source, R.id.dash_text_layout, "field 'textView'", RelativeLayout.class);
    target.textImage = Utils.findRequiredViewAsType(source, R.id.dash_text_image, "field 'textImage'", ImageView.class);
    target.textTotalString = Utils.findRequiredViewAsType(source, R.id.dash_total_text_string, "field 'textTotalString'", TextView.class);
    target.textTotalText = Utils.findRequiredViewAsType(source, R.id.dash_total_text_text, "field 'textTotalText'", TextView.class);
    target.textBar = Utils.findRequiredViewAsType(source, R.id.dash_text_bar, "field 'textBar'", ProgressBar.class);
    target.textRemainingString = Utils.findRequiredViewAsType(source, R.id.dash_remaining_text_string, "field 'textRemainingString'", TextView.class);
    target.textRemainingText = Utils.findRequiredViewAsType(source, R.id.dash_remaining_text_text, "field 'textRemainingText'", TextView.class);
    // Same find, cast, keep and listen sequence as the auto-pay button, here for the credit-card
    // top-up button.
    view = Utils.findRequiredView(source, R.id.credit_card_topup_button, "field 'creditCardTopup' and method 'onCreditCardClicked'");
    target.creditCardTopup = Utils.castView(view, R.id.credit_card_topup_button, "field 'creditCardTopup'", Button.class);
    creditCardTopupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCreditCardClicked();
      }
    });
    // Same sequence for the voucher top-up button, routed to onVoucherClicked.
    view = Utils.findRequiredView(source, R.id.voucher_topup_button, "field 'voucherTopup' and method 'onVoucherClicked'");
    target.voucherTopup = Utils.castView(view, R.id.voucher_topup_button, "field 'voucherTopup'", Button.class);
    voucherTopupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onVoucherClicked();
      }
    });
    // Same sequence for the data-plus button, routed to onDataPlusButtonClicked.
    view = Utils.findRequiredView(source, R.id.data_plus_button, "field 'dataPlusButton' and method 'onDataPlusButtonClicked'");
    target.dataPlusButton = Utils.castView(view, R.id.data_plus_button, "field 'dataPlusButton'", Button.class);
    dataPlusButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDataPlusButtonClicked();
      }
    });
    target.updateTitle = Utils.findRequiredViewAsType(source, R.id.updateTitle, "field 'updateTitle'", TextView.class);
    target.accountBalanceDescription = Utils.findRequiredViewAsType(source, R.id.accountBalanceDescription, "field 'accountBalanceDescription'", TextView.class);
    target.accountBalance = Utils.findRequiredViewAsType(source, R.id.accountBalance, "field 'accountBalance'", TextView.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'viewFlipper'", ViewFlipper.class);
    target.accountExpiredLabel = Utils.findRequiredViewAsType(source, R.id.accountExpiredLabel, "field 'accountExpiredLabel'", TextView.class);
    // The cast here requires the view under this id to be a TargetedOfferBannerView, not just any
    // View.
    target.banner = Utils.findRequiredViewAsType(source, R.id.dashboard_banner, "field 'banner'", TargetedOfferBannerView.class);
  }

  @Override
  public void unbind() {
    DashboardFragment target = this.target;
    // Makes unbind() single-use: after the first call target is null and any repeat call stops
    // here before touching fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the binding no longer refers to the fragment, while the
    // local copy is still used below.
    this.target = null;

    // Resets each view field that the constructor filled, including the four buttons, so later
    // fragment code sees null rather than a view from a torn-down layout.
    target.name = null;
    target.annivString = null;
    target.dataView = null;
    target.dataImage = null;
    target.dataTotalString = null;
    target.dataTotalText = null;
    target.dataBar = null;
    target.dataRemainingString = null;
    target.dataRemainingText = null;
    target.talkView = null;
    target.talkImage = null;
    target.talkTotalText = null;
    target.talkBar = null;
    target.talkRemainingText = null;
    target.enrollAutoPay = null;
    target.textView = null;
    target.textImage = null;
    target.textTotalString = null;
    target.textTotalText = null;
    target.textBar = null;
    target.textRemainingString = null;
    target.textRemainingText = null;
    target.creditCardTopup = null;
    target.voucherTopup = null;
    target.dataPlusButton = null;
    target.updateTitle = null;
    target.accountBalanceDescription = null;
    target.accountBalance = null;
    target.viewFlipper = null;
    target.accountExpiredLabel = null;
    target.banner = null;

    // The listeners capture the fragment, so each kept button view has its listener removed and
    // then its reference dropped; otherwise the views would keep the fragment alive.
    enrollAutoPayView.setOnClickListener(null);
    enrollAutoPayView = null;
    creditCardTopupView.setOnClickListener(null);
    creditCardTopupView = null;
    voucherTopupView.setOnClickListener(null);
    voucherTopupView = null;
    dataPlusButtonView.setOnClickListener(null);
    dataPlusButtonView = null;
  }
}
