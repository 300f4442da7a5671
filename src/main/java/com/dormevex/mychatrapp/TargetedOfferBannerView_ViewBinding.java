/*
 * Attaches the offer banner's child views to its fields and routes touches on the outer layout to
 * the banner's onTouch method. The one-argument constructor uses the banner itself as the search
 * root. The outer layout is kept in bannerLayoutView so that unbind can detach its touch listener
 * after nulling the fields. A second unbind throws IllegalStateException, because target is
 * already cleared.
 */
package com.dormevex.mychatrapp;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TargetedOfferBannerView_ViewBinding implements Unbinder {
  private TargetedOfferBannerView target;

  private View bannerLayoutView;

  public TargetedOfferBannerView_ViewBinding(TargetedOfferBannerView target) {
    this(target, target);
  }

  /**
   * target is final so the anonymous touch listener below can capture it.
   */
  public TargetedOfferBannerView_ViewBinding(final TargetedOfferBannerView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.offer_banner_outer_layout, "field 'bannerLayout' and method 'onTouch'");
    target.bannerLayout = Utils.castView(view, R.id.offer_banner_outer_layout, "field 'bannerLayout'", ConstraintLayout.class);
    bannerLayoutView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // Whatever the banner returns decides whether the view consumes the event; false on a
        // press means the rest of that gesture is not sent here.
        return target.onTouch(p0, p1);
      }
    });
    target.leftLayout = Utils.findRequiredView(source, R.id.offer_banner_left_layout, "field 'leftLayout'");
    target.leftText = Utils.findRequiredViewAsType(source, R.id.offer_banner_left_text, "field 'leftText'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.offer_banner_title, "field 'title'", TextView.class);
    target.selectButton = Utils.findRequiredViewAsType(source, R.id.offer_banner_select_btn, "field 'selectButton'", Button.class);
  }

  @Override
  public void unbind() {
    TargetedOfferBannerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerLayout = null;
    target.leftLayout = null;
    target.leftText = null;
    target.title = null;
    target.selectButton = null;

    bannerLayoutView.setOnTouchListener(null);
    bannerLayoutView = null;
  }
}
