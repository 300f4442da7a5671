/*
 * Looks up PlanListFragment's header text and plan list in the inflated view and stores them in
 * its fields, then nulls those fields again on unbind. The binder holds its target only between
 * those two calls, and a second unbind throws instead of clearing twice.
 */
package com.dormevex.mychatrapp.managePlan;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormevex.mychatrapp.R;

/**
 * Binds PlanListFragment's views, and clears them in unbind.
 */
public class PlanListFragment_ViewBinding implements Unbinder {
  private PlanListFragment target;

  public PlanListFragment_ViewBinding(PlanListFragment target, View source) {
    this.target = target;

    target.headerTextView = Utils.findRequiredViewAsType(source, R.id.headerTextView, "field 'headerTextView'", TextView.class);
    target.planList = Utils.findRequiredViewAsType(source, R.id.planList, "field 'planList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PlanListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTextView = null;
    target.planList = null;
  }
}
