/*
 * Fills PlanTypeFragment's banner and four text fields and wires the regular and auto-pay layouts
 * to its click handlers; unbind nulls the fields and detaches both listeners. The two layouts are
 * kept in fields of the binder, not of the fragment, because unbind needs them to remove the
 * listeners.
 */
package com.dormevex.mychatrapp.managePlan;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.TargetedPlanBannerView;

/**
 * Binds PlanTypeFragment's views and the two plan type clicks, and undoes both in unbind.
 */
public class PlanTypeFragment_ViewBinding implements Unbinder {
  private PlanTypeFragment target;

  private View regularPlanLayoutView;

  private View autoPayPlanLayoutView;

  /**
   * target is final so that the anonymous listeners below can call its handlers.
   */
  public PlanTypeFragment_ViewBinding(final PlanTypeFragment target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.plan_type_banner, "field 'banner'", TargetedPlanBannerView.class);
    target.regularPlanHeaderTextView = Utils.findRequiredViewAsType(source, R.id.regularPlanHeaderTextView, "field 'regularPlanHeaderTextView'", TextView.class);
    target.regularPlanTitleTextView = Utils.findRequiredViewAsType(source, R.id.regularPlanTitleTextView, "field 'regularPlanTitleTextView'", TextView.class);
    target.autoPayPlanHeaderTextView = Utils.findRequiredViewAsType(source, R.id.autoPayPlanHeaderTextView, "field 'autoPayPlanHeaderTextView'", TextView.class);
    target.autoPayPlanTitleTextView = Utils.findRequiredViewAsType(source, R.id.autoPayPlanTitleTextView, "field 'autoPayPlanTitleTextView'", TextView.class);
    // For a click-only view the error text names the handler method, since there is no field to
    // name.
    view = Utils.findRequiredView(source, R.id.regularPlanLayout, "method 'onRegularPlanClick'");
    regularPlanLayoutView = view;
    // DebouncingOnClickListener ignores further taps on bound views until it re-enables itself, so
    // a double tap opens one PlanSubTypeFragment, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRegularPlanClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.autoPayPlanLayout, "method 'onAutoPayPlanClick'");
    autoPayPlanLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAutoPayPlanClick();
      }
    });
  }

  @Override
  public void unbind() {
    PlanTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.regularPlanHeaderTextView = null;
    target.regularPlanTitleTextView = null;
    target.autoPayPlanHeaderTextView = null;
    target.autoPayPlanTitleTextView = null;

    // Removing the listeners stops a tap after unbind from calling into a fragment whose view
    // fields are already null.
    regularPlanLayoutView.setOnClickListener(null);
    regularPlanLayoutView = null;
    autoPayPlanLayoutView.setOnClickListener(null);
    autoPayPlanLayoutView = null;
  }
}
