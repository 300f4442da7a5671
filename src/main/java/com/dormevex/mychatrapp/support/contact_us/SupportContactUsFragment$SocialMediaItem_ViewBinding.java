/*
 * Finds the name, hours and logo views inside one social-media row and stores them on a
 * SocialMediaItem holder, then clears them again on unbind. Each lookup is required and
 * type-checked, so a row layout missing one of the three ids, or holding the wrong view type,
 * throws while this object is built.
 */
package com.dormevex.mychatrapp.support.contact_us;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormevex.mychatrapp.R;

public class SupportContactUsFragment$SocialMediaItem_ViewBinding implements Unbinder {
  private SupportContactUsFragment.SocialMediaItem target;

  public SupportContactUsFragment$SocialMediaItem_ViewBinding(SupportContactUsFragment.SocialMediaItem target,
      View source) {
    this.target = target;

    target.socialMediaName = Utils.findRequiredViewAsType(source, R.id.support_contact_us_social_media_name, "field 'socialMediaName'", TextView.class);
    target.socialMediaHours = Utils.findRequiredViewAsType(source, R.id.support_contact_us_social_media_hours, "field 'socialMediaHours'", TextView.class);
    target.socialMediaLogo = Utils.findRequiredViewAsType(source, R.id.social_media_logo, "field 'socialMediaLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    SupportContactUsFragment.SocialMediaItem target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of quietly nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.socialMediaName = null;
    target.socialMediaHours = null;
    target.socialMediaLogo = null;
  }
}
