/*
 * Banner that shows one TargetedOffer's title and reports taps on it to an optional listener. The
 * constructor inflates the banner layout into this view and binds the child views. setOffer then
 * fills the title and remembers the offer. Touches on the outer layout reach onTouch through the
 * binding: a press switches to the selected drawables and white text, and the release restores the
 * normal look before passing the stored offer to the listener.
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

import com.dormevex.mychatrapp.managePlan.targetedoffer.TargetedOffer;

public class TargetedOfferBannerView extends LinearLayout {

   public interface OfferBannerClickListener {
      void onBannerSelected(TargetedOffer offer);
   }

   @BindView(R.id.offer_banner_outer_layout)
   ConstraintLayout bannerLayout;
   @BindView(R.id.offer_banner_left_layout)
   View leftLayout;
   @BindView(R.id.offer_banner_left_text)
   TextView leftText;
   @BindView(R.id.offer_banner_title)
   TextView title;
   @BindView(R.id.offer_banner_select_btn)
   Button selectButton;

   private TargetedOffer mOffer;
   private OfferBannerClickListener bannerEventListener;

   public TargetedOfferBannerView(Context context, AttributeSet attrs) {
      super(context, attrs);

      // Inflating with attachToRoot true makes this view the parent of the layout's children,
      // which ButterKnife.bind must then find by id; binding first would fail the required-view
      // lookups.
      LayoutInflater.from(context).inflate(R.layout.targeted_offer_banner, this, true);
      ButterKnife.bind(this);
   }

   /**
    * The fade animation starts before the visibility change; hiding with GONE also frees the
    * banner's space in the layout.
    */
   public void show(boolean show) {
      if (show) {
         startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in));
         setVisibility(VISIBLE);
      } else {
         startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out));
         setVisibility(GONE);
      }
   }

   /**
    * Sets the details for the given offer
    *
    * @param offer {@link TargetedOffer} object with the offer details
    */
   public void setOffer(TargetedOffer offer) {
      mOffer = offer;

      // A null offer throws here, and until setOffer runs a tap passes null to the listener.
      title.setText(mOffer.getOfferTitle());
   }

   @OnTouch(R.id.offer_banner_outer_layout)
   boolean onTouch(View v, MotionEvent event) {
      // Returning true for the press claims the gesture, so the matching release also arrives
      // here; any other action, such as a move, returns false and changes nothing.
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

         if (bannerEventListener != null) {
            bannerEventListener.onBannerSelected(mOffer);
         }

         return true;
      }

      return false;
   }

   public void setBannerEventListener(OfferBannerClickListener listener) {
      bannerEventListener = listener;
   }
}
