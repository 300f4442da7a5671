/*
 * Fills PlanSubTypeFragment's four view fields from the inflated view and clears them on unbind,
 * after which the binder drops its target.
 */
package com.dormevex.mychatrapp.managePlan;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormevex.mychatrapp.R;

/**
 * Binds PlanSubTypeFragment's views, and clears them in unbind.
 */
public class PlanSubTypeFragment_ViewBinding implements Unbinder {
  private PlanSubTypeFragment target;

  public PlanSubTypeFragment_ViewBinding(PlanSubTypeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name when the id is absent from the
    // layout or the view has another type, so a layout change breaks binding at once.
    target.headerTextView = Utils.findRequiredViewAsType(source, R.id.headerTextView, "field 'headerTextView'", TextView.class);
    target.subHeaderTextView = Utils.findRequiredViewAsType(source, R.id.subHeaderTextView, "field 'subHeaderTextView'", TextView.class);
    target.currentAddOnTextView = Utils.findRequiredViewAsType(source, R.id.currentAddOnTextView, "field 'currentAddOnTextView'", TextView.class);
    target.planCategoryList = Utils.findRequiredViewAsType(source, R.id.planCategoryList, "field 'planCategoryList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PlanSubTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind hits the null check above and throws.
    this.target = null;

    target.headerTextView = null;
    target.subHeaderTextView = null;
    target.currentAddOnTextView = null;
    target.planCategoryList = null;
  }
}
