/*
 * Connects MyPlanFragment's annotated fields to views in the inflated layout and wires the
 * change-plan button to onChangePlanButtonClick. The constructor does all lookups at once; unbind
 * undoes them so the fragment no longer holds views.
 */
package com.dormevex.mychatrapp.managePlan.myplan;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.TargetedOfferBannerView;

public class MyPlanFragment_ViewBinding implements Unbinder {
  private MyPlanFragment target;

  private View changePlanButtonsView;

  public MyPlanFragment_ViewBinding(final MyPlanFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // the wrong type, naming the field in the message.
    target.subHeaderTextView = Utils.findRequiredViewAsType(source, R.id.subHeaderTextView, "field 'subHeaderTextView'", TextView.class);
    target.planDescriptionLayout = Utils.findRequiredViewAsType(source, R.id.planDescriptionLayout, "field 'planDescriptionLayout'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.changePlanButtons, "field 'changePlanButtons' and method 'onChangePlanButtonClick'");
    target.changePlanButtons = Utils.castView(view, R.id.changePlanButtons, "field 'changePlanButtons'", Button.class);
    changePlanButtonsView = view;
    // DebouncingOnClickListener ignores repeated clicks arriving in quick succession, so a fast
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onChangePlanButtonClick();
      }
    });
    target.expiredPlanTextView = Utils.findRequiredViewAsType(source, R.id.expiredPlanTextView, "field 'expiredPlanTextView'", TextView.class);
    target.expiredAccountLayout = Utils.findRequiredViewAsType(source, R.id.expiredAccountLayout, "field 'expiredAccountLayout'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.plan_banner, "field 'banner'", TargetedOfferBannerView.class);
  }

  @Override
  public void unbind() {
    MyPlanFragment target = this.target;
    // Unbinding twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subHeaderTextView = null;
    target.planDescriptionLayout = null;
    target.changePlanButtons = null;
    target.expiredPlanTextView = null;
    target.expiredAccountLayout = null;
    target.banner = null;

    // The listener captured the fragment, so it is removed to release that reference.
    changePlanButtonsView.setOnClickListener(null);
    changePlanButtonsView = null;
  }
}
