/*
 * Attaches LoginFragment to its layout. The constructor finds the two text fields and the
 * checkbox, and routes clicks on the login button and the forgot-password link through debouncing
 * listeners to onLogin and onForgotPassword. unbind clears those fields and detaches both
 * listeners, and it throws if called a second time.
 */
package com.dormevex.mychatrapp.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormevex.mychatrapp.R;

/**
 * Binds the login fields to the fragment and wires the two clicks to their methods.
 */
public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * Kept only so unbind can detach the listener; the fragment has no field for this view or the
   * forgot-password one.
   */
  private View loginButtonView;

  private View forgotPasswordView;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted description if the id is absent or the view is of another
    // type.
    target.usernameEditText = Utils.findRequiredViewAsType(source, R.id.login_username, "field 'usernameEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'passwordEditText'", EditText.class);
    target.rememberMeCheckBox = Utils.findRequiredViewAsType(source, R.id.login_remember_me, "field 'rememberMeCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.login_button, "method 'onLogin'");
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forgot_password, "method 'onForgotPassword'");
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPassword();
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usernameEditText = null;
    target.passwordEditText = null;
    target.rememberMeCheckBox = null;

    // Detaching the listeners stops the views from referencing the fragment through them.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
  }
}
