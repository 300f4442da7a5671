/*
 * Attaches the plan banner's six child views to its fields and sends touches on the outer layout
 * to the banner's onTouch. The one-argument constructor searches the banner itself. Each lookup
 * throws when its id is missing, so the plan banner layout must contain all six. unbind nulls the
 * fields and then detaches the listener kept in bannerLayoutView; calling it twice throws
 * IllegalStateException.
 */
package com.dormevex.mychatrapp;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TargetedPlanBannerView_ViewBinding implements Unbinder {
  private TargetedPlanBannerView target;

  private View bannerLayoutView;

  public TargetedPlanBannerView_ViewBinding(TargetedPlanBannerView target) {
    this(target, target);
  }

  public TargetedPlanBannerView_ViewBinding(final TargetedPlanBannerView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.plan_banner_outer_layout, "field 'bannerLayout' and method 'onTouch'");
    // The outer layout is found once and serves as both the field and the touch target.
    target.bannerLayout = Utils.castView(view, R.id.plan_banner_outer_layout, "field 'bannerLayout'", ConstraintLayout.class);
    bannerLayoutView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    target.leftLayout = Utils.findRequiredView(source, R.id.plan_banner_left_layout, "field 'leftLayout'");
    target.leftText = Utils.findRequiredViewAsType(source, R.id.plan_banner_left_text, "field 'leftText'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.plan_banner_title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.plan_banner_description, "field 'description'", TextView.class);
    target.selectButton = Utils.findRequiredViewAsType(source, R.id.plan_banner_select_btn, "field 'selectButton'", Button.class);
  }

  @Override
  public void unbind() {
    TargetedPlanBannerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerLayout = null;
    target.leftLayout = null;
    target.leftText = null;
    target.title = null;
    target.description = null;
    target.selectButton = null;

    // Detaching the listener releases its captured reference to the banner.
    bannerLayoutView.setOnTouchListener(null);
    bannerLayoutView = null;
  }
}
