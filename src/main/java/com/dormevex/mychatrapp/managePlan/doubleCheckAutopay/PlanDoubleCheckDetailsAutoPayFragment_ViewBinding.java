/*
 * Binds the fragment's view fields to views found by id in the inflated layout and routes clicks
 * on the terms text and the confirm button to the fragment's handlers. Each required lookup throws
 * with a message naming the field when the id is missing or the view has the wrong type. unbind
 * reverses all of it: it clears the fields, detaches both click listeners and drops the fragment
 * reference.
 */
package com.dormevex.mychatrapp.managePlan.doubleCheckAutopay;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormevex.mychatrapp.R;

public class PlanDoubleCheckDetailsAutoPayFragment_ViewBinding implements Unbinder {
  private PlanDoubleCheckDetailsAutoPayFragment target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View view2131361999;

  private View view2131362017;

  public PlanDoubleCheckDetailsAutoPayFragment_ViewBinding(
      final PlanDoubleCheckDetailsAutoPayFragment target, View source) {
    this.target = target;

    View view;
    target.changeSummaryTermsOfServiceCheckbox = Utils.findRequiredViewAsType(source, R.id.changeSummaryTermsOfServiceCheckbox, "field 'changeSummaryTermsOfServiceCheckbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.changeSummaryTermsOfServiceText, "field 'changeSummaryTermsOfServiceText' and method 'onChangeSummaryTermsOfServiceClick'");
    target.changeSummaryTermsOfServiceText = Utils.castView(view, R.id.changeSummaryTermsOfServiceText, "field 'changeSummaryTermsOfServiceText'", TextView.class);
    view2131361999 = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeSummaryTermsOfServiceClick();
      }
    });
    target.detailsRecyclerView = Utils.findRequiredViewAsType(source, R.id.details_recyclerView, "field 'detailsRecyclerView'", RecyclerView.class);
    target.autoPayTitle = Utils.findRequiredViewAsType(source, R.id.autoPayTitle, "field 'autoPayTitle'", TextView.class);
    target.autoPayRecyclerView = Utils.findRequiredViewAsType(source, R.id.autoPay_recyclerView, "field 'autoPayRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.confirmMyPaymentButton, "field 'confirmButton' and method 'onConfirmMyPaymentButtonClick'");
    target.confirmButton = Utils.castView(view, R.id.confirmMyPaymentButton, "field 'confirmButton'", Button.class);
    view2131362017 = view;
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
    PlanDoubleCheckDetailsAutoPayFragment target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changeSummaryTermsOfServiceCheckbox = null;
    target.changeSummaryTermsOfServiceText = null;
    target.detailsRecyclerView = null;
    target.autoPayTitle = null;
    target.autoPayRecyclerView = null;
    target.confirmButton = null;
    target.notationTextView = null;

    // Removing the listeners releases their references to the fragment.
    view2131361999.setOnClickListener(null);
    view2131361999 = null;
    view2131362017.setOnClickListener(null);
    view2131362017 = null;
  }
}
