/*
 * Binds the reset-password fragment's title, description, two password fields, condition texts and
 * submit button from the inflated view, and sends button clicks to onSubmit; unbind nulls all
 * seven fields and detaches the listener, and a second unbind throws.
 */
package com.dormevex.mychatrapp.change_password_deep_link;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormevex.mychatrapp.R;

public class ResetPasswordDeepLinkFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the bindings as already cleared.
   */
  private ResetPasswordDeepLinkFragment target;

  /**
   * Kept so unbind can remove the click listener after the target's button field is cleared.
   */
  private View changePasswordButtonView;

  public ResetPasswordDeepLinkFragment_ViewBinding(final ResetPasswordDeepLinkFragment target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.newPassword = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'newPassword'", EditText.class);
    target.confirmNewPassword = Utils.findRequiredViewAsType(source, R.id.confirm_new_password, "field 'confirmNewPassword'", EditText.class);
    // Found by the same literal id used in the fragment's annotations; a missing view or one that
    // is not a Button raises an exception naming the field and method.
    View view = Utils.findRequiredView(source, 2131361995, "field 'changePasswordButton' and method 'onSubmit'");
    target.changePasswordButton = Utils.castView(view, 2131361995, "field 'changePasswordButton'", Button.class);
    changePasswordButtonView = view;
    // The debouncing listener ignores repeat clicks in quick succession, so a double tap submits
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmit();
      }
    });
    target.passwordConditionsHeader = Utils.findRequiredViewAsType(source, R.id.password_conditions_header, "field 'passwordConditionsHeader'", TextView.class);
    target.passwordConditions = Utils.findRequiredViewAsType(source, R.id.password_conditions, "field 'passwordConditions'", TextView.class);
  }

  @Override
  public void unbind() {
    ResetPasswordDeepLinkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.description = null;
    target.newPassword = null;
    target.confirmNewPassword = null;
    target.changePasswordButton = null;
    target.passwordConditionsHeader = null;
    target.passwordConditions = null;

    // Clearing the listener stops the view from keeping the fragment reachable through the
    // anonymous listener.
    changePasswordButtonView.setOnClickListener(null);
    changePasswordButtonView = null;
  }
}
