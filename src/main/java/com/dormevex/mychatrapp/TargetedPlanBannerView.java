/*
 * Banner that shows a TargetedPlanWrapper's left text, title and optional description, and reports
 * taps to an optional listener. The constructor inflates the plan banner layout into this view
 * before binding its children. setPlan fills the texts and stores the plan. Touches on the outer
 * layout arrive at onTouch through the binding: a press swaps in the selected drawables and white
 * left text, and the release restores the normal look and then hands the stored plan to the
 * listener. show fades the banner in or out.
 */
package com.dormevex.mychatrapp;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTouch;

import com.dormevex.mychatrapp.managePlan.targetedoffer.TargetedPlanWrapper;

public class TargetedPlanBannerView extends LinearLayout {

   public interface OfferPlanBannerClickListener {
      void onBannerSelected(TargetedPlanWrapper planWrapper);
   }

   @BindView(R.id.plan_banner_outer_layout)
   ConstraintLayout bannerLayout;
   @BindView(R.id.plan_banner_left_layout)
   View leftLayout;
   @BindView(R.id.plan_banner_left_text)
   TextView leftText;
   @BindView(R.id.plan_banner_title)
   TextView title;
   @BindView(R.id.plan_banner_description)
   TextView description;
   @BindView(R.id.plan_banner_select_btn)
   Button selectButton;

   private TargetedPlanWrapper mPlan;
   private OfferPlanBannerClickListener bannerEventListener;

   public TargetedPlanBannerView(Context context, AttributeSet attrs) {
      super(context, attrs);

      LayoutInflater.from(context).inflate(R.layout.targeted_plan_banner, this, true);
      ButterKnife.bind(this);
   }

   @OnTouch(R.id.plan_banner_outer_layout)
   boolean onTouch(View v, MotionEvent event) {
      // Claiming the press with true keeps the release coming here; other actions return false and
      // change nothing.
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
         bannerLayout.setBackgroundResource(R.drawable.offer_banner_selected);
         selectButton.setBackgroundResource(R.drawable.ic_chevron_right_purple_24dp);
         leftLayout.setBackgroundResource(R.drawable.offer_banner_left_selected);
         leftText.setTextColor(Color.WHITE);

         return true;
      } else if (event.getAction() == MotionEvent.ACTION_UP) {
         bannerLayout.setBackgroundResource(R.drawable.offer_banner_normal);
         selectButton.setBackgroundResource(R.drawable.ic_chevron_right_orange_24dp);
         leftLayout.setBackgroundResource(R.drawable.offer_banner_left_normal);
         leftText.setTextColor(v.getContext().getResources().getColor(R.color.chatr_blue));

         // If setPlan was never called, the listener receives null.
         if (bannerEventListener != null) {
            bannerEventListener.onBannerSelected(mPlan);
         }

         return true;
      }

      return false;
   }

   public void show(boolean show) {
      if (show) {
         startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in));
         setVisibility(VISIBLE);
      } else {
         startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out));
         setVisibility(GONE);
      }
   }

   public void setPlan(TargetedPlanWrapper plan) {
      mPlan = plan;

      // A null plan throws here, after mPlan has already been replaced.
      leftText.setText(mPlan.getBannerLeftText());
      title.setText(mPlan.getBannerTitle());

      String descriptionText = mPlan.getBannerDescription();

      // Null and whitespace-only text both hide the description: "  " trims to length 0 and is set
      // GONE, while "abc" is shown as is.
      if (descriptionText != null && descriptionText.trim().length() > 0) {
         description.setVisibility(VISIBLE);
         description.setText(descriptionText);
      }
      else {
         description.setVisibility(GONE);
      }
   }

   public void setBannerEventListener(OfferPlanBannerClickListener listener) {
      bannerEventListener = listener;
   }
}
