/*
 * Binds ChangePasswordFragment's title, subtitle, three password fields and submit button from the
 * inflated view, and routes button clicks to onSubmit; unbind undoes every assignment and may run
 * only once.
 */
package com.dormevex.mychatrapp.change_password;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormevex.mychatrapp.R;

public class ChangePasswordFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, so a second unbind call is detected and rejected.
   */
  private ChangePasswordFragment target;

  /**
   * Kept separately so unbind can detach the click listener after the target's button field has
   * been cleared.
   */
  private View changePassButtonView;

  public ChangePasswordFragment_ViewBinding(final ChangePasswordFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has the
    // wrong type, so a layout change fails here instead of as a later null.
    target.setPasswordTitle = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'setPasswordTitle'", TextView.class);
    target.setPasswordSubTitle = Utils.findRequiredViewAsType(source, R.id.subtitleTextView, "field 'setPasswordSubTitle'", TextView.class);
    target.oldPassword = Utils.findRequiredViewAsType(source, R.id.old_password, "field 'oldPassword'", EditText.class);
    target.newPassword = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'newPassword'", EditText.class);
    target.confirmPass = Utils.findRequiredViewAsType(source, R.id.confirm_new_password, "field 'confirmPass'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.change_password_button, "field 'changePassButton' and method 'onSubmit'");
    target.changePassButton = Utils.castView(view, R.id.change_password_button, "field 'changePassButton'", Button.class);
    changePassButtonView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a double
    // tap calls onSubmit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setPasswordTitle = null;
    target.setPasswordSubTitle = null;
    target.oldPassword = null;
    target.newPassword = null;
    target.confirmPass = null;
    target.changePassButton = null;

    // Removing the listener drops the anonymous class's reference to the fragment, which the view
    // would otherwise keep reachable.
    changePassButtonView.setOnClickListener(null);
    changePassButtonView = null;
  }
}
