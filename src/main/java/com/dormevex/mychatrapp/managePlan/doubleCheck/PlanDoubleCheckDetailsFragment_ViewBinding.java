/*
 * Binds the fragment's view fields to children of an inflated layout, wires two click handlers,
 * and undoes all of that in unbind. The constructor looks up every id under source and fails fast
 * if one is missing or has the wrong type. It keeps the two clickable views in its own fields, so
 * unbind can remove their listeners after the fragment's references are cleared. A binding is
 * single-use: once unbind has cleared target, a second call throws.
 */
package com.dormevex.mychatrapp.managePlan.doubleCheck;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormevex.mychatrapp.R;

public class PlanDoubleCheckDetailsFragment_ViewBinding implements Unbinder {
  private PlanDoubleCheckDetailsFragment target;

  /**
   * Raw view behind changeSummaryTermsOfServiceText, kept only so unbind can remove its click
   * listener.
   */
  private View changeSummaryTermsOfServiceTextView;

  /**
   * Raw view behind confirmButton, kept for the same reason as the terms view above.
   */
  private View confirmMyPaymentButtonView;

  /**
   * target is the fragment and source is the root that holds the layout ids. Every lookup runs
   * here, so a layout without one of these ids fails when the binding is built, not later when the
   * field is used.
   */
  public PlanDoubleCheckDetailsFragment_ViewBinding(final PlanDoubleCheckDetailsFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent under source or the view is not of the
    // given class. The quoted text names the field in that error message.
    target.planDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.planDescriptionTextView, "field 'planDescriptionTextView'", TextView.class);
    target.planDescriptionBalance = Utils.findRequiredViewAsType(source, R.id.planDescriptionBalance, "field 'planDescriptionBalance'", TextView.class);
    target.addOnLayout = Utils.findRequiredViewAsType(source, R.id.addOnLayout, "field 'addOnLayout'", RelativeLayout.class);
    target.planAddonDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.planAddonDescriptionTextView, "field 'planAddonDescriptionTextView'", TextView.class);
    target.planAddonDescriptionBalance = Utils.findRequiredViewAsType(source, R.id.planAddonDescriptionBalance, "field 'planAddonDescriptionBalance'", TextView.class);
    target.planProrationTextView = Utils.findRequiredViewAsType(source, R.id.planProrationTextView, "field 'planProrationTextView'", TextView.class);
    target.planProrationBalance = Utils.findRequiredViewAsType(source, R.id.planProrationBalance, "field 'planProrationBalance'", TextView.class);
    target.priceChangeTextView = Utils.findRequiredViewAsType(source, R.id.priceChangeTextView, "field 'priceChangeTextView'", TextView.class);
    target.priceChangeBalance = Utils.findRequiredViewAsType(source, R.id.priceChangeBalance, "field 'priceChangeBalance'", TextView.class);
    target.accountBalanceBeforeTextView = Utils.findRequiredViewAsType(source, R.id.accountBalanceBeforeTextView, "field 'accountBalanceBeforeTextView'", TextView.class);
    target.accountBalanceBefore = Utils.findRequiredViewAsType(source, R.id.accountBalanceBefore, "field 'accountBalanceBefore'", TextView.class);
    target.accountBalanceAfterTextView = Utils.findRequiredViewAsType(source, R.id.accountBalanceAfterTextView, "field 'accountBalanceAfterTextView'", TextView.class);
    target.accountBalanceAfter = Utils.findRequiredViewAsType(source, R.id.accountBalanceAfter, "field 'accountBalanceAfter'", TextView.class);
    target.accountBalanceAfterRelativeLayout = Utils.findRequiredViewAsType(source, R.id.accountBalanceAfterRelativeLayout, "field 'accountBalanceAfterRelativeLayout'", RelativeLayout.class);
    target.autoPayDescription = Utils.findRequiredViewAsType(source, R.id.autoPayDescription, "field 'autoPayDescription'", TextView.class);
    target.autoPayDesBalance = Utils.findRequiredViewAsType(source, R.id.autoPayDesBalance, "field 'autoPayDesBalance'", TextView.class);
    target.autoPayOfferTextView = Utils.findRequiredViewAsType(source, R.id.autoPayOfferTextView, "field 'autoPayOfferTextView'", TextView.class);
    target.autoPayOfferBalance = Utils.findRequiredViewAsType(source, R.id.autoPayOfferBalance, "field 'autoPayOfferBalance'", TextView.class);
    target.autoPaySubtotalTextView = Utils.findRequiredViewAsType(source, R.id.autoPaySubtotalTextView, "field 'autoPaySubtotalTextView'", TextView.class);
    target.autoPaySubBalance = Utils.findRequiredViewAsType(source, R.id.autoPaySubBalance, "field 'autoPaySubBalance'", TextView.class);
    target.hstTextView = Utils.findRequiredViewAsType(source, R.id.hstTextView, "field 'hstTextView'", TextView.class);
    target.hstBalance = Utils.findRequiredViewAsType(source, R.id.hstBalance, "field 'hstBalance'", TextView.class);
    target.cardInfoText = Utils.findRequiredViewAsType(source, R.id.cardInfoText, "field 'cardInfoText'", TextView.class);
    target.cardBalance = Utils.findRequiredViewAsType(source, R.id.cardBalance, "field 'cardBalance'", TextView.class);
    target.anniversaryDateAndMonth = Utils.findRequiredViewAsType(source, R.id.anniversaryDateAndMonth, "field 'anniversaryDateAndMonth'", TextView.class);
    target.changeSummaryTermsOfServiceCheckbox = Utils.findRequiredViewAsType(source, R.id.changeSummaryTermsOfServiceCheckbox, "field 'changeSummaryTermsOfServiceCheckbox'", CheckBox.class);
    // This view is both a field and a click target. It is fetched untyped first and then cast for
    // the field, and the raw view is stored for listener cleanup.
    view = Utils.findRequiredView(source, R.id.changeSummaryTermsOfServiceText, "field 'changeSummaryTermsOfServiceText' and method 'onChangeSummaryTermsOfServiceClick'");
    target.changeSummaryTermsOfServiceText = Utils.castView(view, R.id.changeSummaryTermsOfServiceText, "field 'changeSummaryTermsOfServiceText'", TextView.class);
    changeSummaryTermsOfServiceTextView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been posted
    // through, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeSummaryTermsOfServiceClick();
      }
    });
    // The id is confirmMyPaymentButton but the field is confirmButton. The description strings use
    // the field and method names, not the id.
    view = Utils.findRequiredView(source, R.id.confirmMyPaymentButton, "field 'confirmButton' and method 'onConfirmMyPaymentButtonClick'");
    target.confirmButton = Utils.castView(view, R.id.confirmMyPaymentButton, "field 'confirmButton'", Button.class);
    confirmMyPaymentButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmMyPaymentButtonClick();
      }
    });
    target.notationTextView = Utils.findRequiredViewAsType(source, R.id.notationTextView, "field 'notationTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local and the field is set to null before any clearing, so a repeated
    // unbind sees null and throws instead of clearing twice.
    PlanDoubleCheckDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's references releases the views from the fragment while the fragment
    // object stays alive.
    target.planDescriptionTextView = null;
    target.planDescriptionBalance = null;
    target.addOnLayout = null;
    target.planAddonDescriptionTextView = null;
    target.planAddonDescriptionBalance = null;
    target.planProrationTextView = null;
    target.planProrationBalance = null;
    target.priceChangeTextView = null;
    target.priceChangeBalance = null;
    target.accountBalanceBeforeTextView = null;
    target.accountBalanceBefore = null;
    target.accountBalanceAfterTextView = null;
    target.accountBalanceAfter = null;
    target.accountBalanceAfterRelativeLayout = null;
    target.autoPayDescription = null;
    target.autoPayDesBalance = null;
    target.autoPayOfferTextView = null;
    target.autoPayOfferBalance = null;
    target.autoPaySubtotalTextView = null;
    target.autoPaySubBalance = null;
    target.hstTextView = null;
    target.hstBalance = null;
    target.cardInfoText = null;
    target.cardBalance = null;
    target.anniversaryDateAndMonth = null;
    target.changeSummaryTermsOfServiceCheckbox = null;
    target.changeSummaryTermsOfServiceText = null;
    target.confirmButton = null;
    target.notationTextView = null;

    // Removing the listeners drops the anonymous classes that capture target, so the kept views no
    // longer point back to the fragment.
    changeSummaryTermsOfServiceTextView.setOnClickListener(null);
    changeSummaryTermsOfServiceTextView = null;
    confirmMyPaymentButtonView.setOnClickListener(null);
    confirmMyPaymentButtonView = null;
  }
}
