/*
 * Binds the contact fragment's two row views and its general-inquiries button, and gives each a
 * click listener that calls the matching fragment method. Every clicked view is kept in its own
 * field so that unbind can detach its listener. unbind clears the fragment's fields, removes the
 * three listeners and throws if it is called twice.
 */
package com.dormevex.mychatrapp.support.contact_us;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormevex.mychatrapp.R;

public class SupportContactUsFragment_ViewBinding implements Unbinder {
  private SupportContactUsFragment target;

  private View view2131362437;

  private View view2131362436;

  /**
   * The general-inquiries button has no field on the fragment, so this is the only reference that
   * lets unbind remove its listener.
   */
  private View view2131362154;

  public SupportContactUsFragment_ViewBinding(SupportContactUsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.social_media_item_twitter, "field 'twitterView' and method 'onTwitterItem'");
    target.twitterView = view;
    view2131362437 = view;
    // DebouncingOnClickListener ignores a second click that arrives right after the first, so a
    // quick double tap calls onTwitterItem once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTwitterItem();
      }
    });
    view = Utils.findRequiredView(source, R.id.social_media_item_facebook, "field 'facebookView' and method 'onFacebookItem'");
    target.facebookView = view;
    view2131362436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFacebookItem();
      }
    });
    view = Utils.findRequiredView(source, R.id.general_inquiries_button, "method 'onGeneralInquiries'");
    view2131362154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGeneralInquiries();
      }
    });
  }

  @Override
  public void unbind() {
    SupportContactUsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.twitterView = null;
    target.facebookView = null;

    // The listeners capture target, so removing them before dropping the view references stops the
    // views from keeping the fragment reachable.
    view2131362437.setOnClickListener(null);
    view2131362437 = null;
    view2131362436.setOnClickListener(null);
    view2131362436 = null;
    view2131362154.setOnClickListener(null);
    view2131362154 = null;
  }
}
