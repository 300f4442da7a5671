/*
 * Attaches PlanFragment to its layout. The constructor fills five view fields and sends taps on
 * the select button to onSelectPlanButtonClick, keeping the button so unbind can later detach its
 * listener. Every lookup is required, so a layout missing one of these ids fails at bind time with
 * an IllegalStateException naming the field.
 */
package com.dormevex.mychatrapp.managePlan.Plan;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormevex.mychatrapp.R;

/**
 * Binds PlanFragment's views and the select click, and undoes both in unbind.
 */
public class PlanFragment_ViewBinding implements Unbinder {
  private PlanFragment target;

  /**
   * The fragment has no field for the select button, so this is the only reference unbind can use.
   */
  private View selectPlanButtonView;

  public PlanFragment_ViewBinding(final PlanFragment target, View source) {
    this.target = target;

    View view;
    target.headerTextView = Utils.findRequiredViewAsType(source, R.id.headerTextView, "field 'headerTextView'", TextView.class);
    target.planTitle = Utils.findRequiredViewAsType(source, R.id.planTitle, "field 'planTitle'", TextView.class);
    target.planBonusTextView = Utils.findRequiredViewAsType(source, R.id.planBonusTextView, "field 'planBonusTextView'", TextView.class);
    target.planDescriptionLayout = Utils.findRequiredViewAsType(source, R.id.planDescriptionLayout, "field 'planDescriptionLayout'", LinearLayout.class);
    target.planBonusDisclaimerTextView = Utils.findRequiredViewAsType(source, R.id.planBonusDisclaimerTextView, "field 'planBonusDisclaimerTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.selectPlanButton, "method 'onSelectPlanButtonClick'");
    selectPlanButtonView = view;
    // The debouncing listener drops taps that come too close together, so the add-ons are not
    // requested twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSelectPlanButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    PlanFragment target = this.target;
    // A second unbind throws rather than clearing fields on a target it no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTextView = null;
    target.planTitle = null;
    target.planBonusTextView = null;
    target.planDescriptionLayout = null;
    target.planBonusDisclaimerTextView = null;

    // The listener is detached so the button no longer reaches the fragment after unbind.
    selectPlanButtonView.setOnClickListener(null);
    selectPlanButtonView = null;
  }
}
