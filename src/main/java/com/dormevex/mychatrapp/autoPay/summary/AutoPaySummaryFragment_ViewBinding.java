/*
 * Connects AutoPaySummaryFragment to its layout. The constructor finds each view by id, assigns it
 * to the matching fragment field, and attaches click listeners for the terms text and the confirm
 * button. unbind later drops all of it, and the two clickable views are kept here so their
 * listeners can be detached.
 */
package com.dormevex.mychatrapp.autoPay.summary;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormevex.mychatrapp.R;

public class AutoPaySummaryFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind uses it as its already-cleared check.
   */
  private AutoPaySummaryFragment target;

  /**
   * Kept only so unbind can remove the click listener from these views.
   */
  private View termsOfServiceTextView;

  private View confirmButtonView;

  public AutoPaySummaryFragment_ViewBinding(final AutoPaySummaryFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class fails at once with a message naming the field,
    // rather than leaving the field null.
    target.title = Utils.findRequiredViewAsType(source, R.id.auto_pay_summary_title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.auto_pay_summary_description, "field 'description'", TextView.class);
    target.anniversaryLabel = Utils.findRequiredViewAsType(source, R.id.auto_pay_summary_anniversary_label, "field 'anniversaryLabel'", TextView.class);
    target.anniversaryText = Utils.findRequiredViewAsType(source, R.id.auto_pay_summary_anniversary_text, "field 'anniversaryText'", TextView.class);
    target.planLabel = Utils.findRequiredViewAsType(source, R.id.auto_pay_summary_plan_label, "field 'planLabel'", TextView.class);
    target.planText = Utils.findRequiredViewAsType(source, R.id.auto_pay_summary_plan_text, "field 'planText'", TextView.class);
    // Bound as a plain View, so no type cast is checked.
    target.addOnView = Utils.findRequiredView(source, R.id.auto_pay_summary_add_on_view, "field 'addOnView'");
    target.addOnLabel = Utils.findRequiredViewAsType(source, R.id.auto_pay_summary_add_on_label, "field 'addOnLabel'", TextView.class);
    target.addOnText = Utils.findRequiredViewAsType(source, R.id.auto_pay_summary_add_on_text, "field 'addOnText'", TextView.class);
    target.extraAmountLabel = Utils.findRequiredViewAsType(source, R.id.auto_pay_summary_extra_amount_label, "field 'extraAmountLabel'", TextView.class);
    target.extraAmountText = Utils.findRequiredViewAsType(source, R.id.auto_pay_summary_extra_amount_text, "field 'extraAmountText'", TextView.class);
    target.totalText = Utils.findRequiredViewAsType(source, R.id.auto_pay_summary_total_text, "field 'totalText'", TextView.class);
    target.cardText = Utils.findRequiredViewAsType(source, R.id.auto_pay_summary_card_text, "field 'cardText'", TextView.class);
    target.termsOfServiceCheckbox = Utils.findRequiredViewAsType(source, R.id.changeSummaryTermsOfServiceCheckbox, "field 'termsOfServiceCheckbox'", CheckBox.class);
    // One lookup serves both the field and the click handler; castView then checks the type
    // separately.
    view = Utils.findRequiredView(source, R.id.changeSummaryTermsOfServiceText, "field 'termsOfServiceText' and method 'onTermsOfServiceClick'");
    target.termsOfServiceText = Utils.castView(view, R.id.changeSummaryTermsOfServiceText, "field 'termsOfServiceText'", TextView.class);
    termsOfServiceTextView = view;
    // The debouncing listener drops a rapid repeat click, so a double tap should not send two
    // calls to the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTermsOfServiceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmMyPaymentButton, "field 'confirmButton' and method 'onConfirmButtonClick'");
    target.confirmButton = Utils.castView(view, R.id.confirmMyPaymentButton, "field 'confirmButton'", Button.class);
    confirmButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    AutoPaySummaryFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind on this object sees the bindings as gone.
    this.target = null;

    target.title = null;
    target.description = null;
    target.anniversaryLabel = null;
    target.anniversaryText = null;
    target.planLabel = null;
    target.planText = null;
    target.addOnView = null;
    target.addOnLabel = null;
    target.addOnText = null;
    target.extraAmountLabel = null;
    target.extraAmountText = null;
    target.totalText = null;
    target.cardText = null;
    target.termsOfServiceCheckbox = null;
    target.termsOfServiceText = null;
    target.confirmButton = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listeners, which capture target.
    termsOfServiceTextView.setOnClickListener(null);
    termsOfServiceTextView = null;
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
  }
}
