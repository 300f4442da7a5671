/*
 * Connects ProfileExistsFragment to its inflated layout. The constructor looks up the two
 * TextViews and stores them in the fragment's fields, then wires the login and reset-password
 * buttons to their handler methods through debouncing click listeners. unbind undoes all of this
 * and may run only once per binding.
 */
package com.dormevex.mychatrapp.register.profileExists;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.dormevex.mychatrapp.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProfileExistsFragment_ViewBinding implements Unbinder {
  private ProfileExistsFragment target;

  /**
   * Kept so that unbind can remove this button's click listener.
   */
  private View loginButtonView;

  private View resetPasswordButtonView;

  @UiThread
  public ProfileExistsFragment_ViewBinding(final ProfileExistsFragment target, View source) {
    this.target = target;

    // Fails if the id is missing or the view is not a TextView. The description string names the
    // field in that error.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.subTitleTV = Utils.findRequiredViewAsType(source, com.dormevex.mychatrapp.R.id.sub_title, "field 'subTitleTV'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, com.dormevex.mychatrapp.R.id.login_button, "method 'onLoginClicked'");
    loginButtonView = view;
    // A debouncing listener drops clicks that come right after an accepted one, so a quick double
    // tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClicked();
      }
    });
    view = Utils.findRequiredView(source, com.dormevex.mychatrapp.R.id.reset_password, "method 'onResetPasswordClicked'");
    resetPasswordButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetPasswordClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileExistsFragment target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other fields, so any later call hits the check above.
    this.target = null;

    target.titleTV = null;
    target.subTitleTV = null;

    // Removing the listeners stops the buttons from calling back into a fragment that is no longer
    // bound.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    resetPasswordButtonView.setOnClickListener(null);
    resetPasswordButtonView = null;
  }
}
