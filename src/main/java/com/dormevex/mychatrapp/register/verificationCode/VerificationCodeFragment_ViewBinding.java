/*
 * Binds the fragment's views and click handlers to its layout, and unbind undoes that binding. The
 * constructor finds each view by id and fails with a message naming the field if the view is
 * absent or has the wrong type. It keeps the two clickable views so their listeners can be removed
 * later. unbind clears the fields and listeners and can run only once.
 */
package com.dormevex.mychatrapp.register.verificationCode;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevex.mychatrapp.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VerificationCodeFragment_ViewBinding implements Unbinder {
  private VerificationCodeFragment target;

  /**
   * Submit button, held only so unbind can clear its listener.
   */
  private View view7f090076;

  /**
   * The send_again view, which is both a bound field and a click target.
   */
  private View view7f0900c7;

  public VerificationCodeFragment_ViewBinding(VerificationCodeFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitle'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.verificationCodeText = Utils.findRequiredViewAsType(source, R.id.verification_code_text, "field 'verificationCodeText'", TextView.class);
    target.verificationCode = Utils.findRequiredViewAsType(source, R.id.verification_code_value, "field 'verificationCode'", EditText.class);
    target.noCodeText = Utils.findRequiredViewAsType(source, R.id.no_code_text, "field 'noCodeText'", TextView.class);
    // One lookup serves both the sendAgain field and its click handler, hence the combined
    // description.
    view = Utils.findRequiredView(source, R.id.send_again, "field 'sendAgain' and method 'sendAgainClicked'");
    target.sendAgain = Utils.castView(view, R.id.send_again, "field 'sendAgain'", TextView.class);
    view7f0900c7 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // does not resend twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendAgainClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_button, "method 'submitCode'");
    view7f090076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitCode();
      }
    });
  }

  @Override
  public void unbind() {
    VerificationCodeFragment target = this.target;
    // A second unbind fails here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.subTitle = null;
    target.description = null;
    target.verificationCodeText = null;
    target.verificationCode = null;
    target.noCodeText = null;
    target.sendAgain = null;

    // Removing the listeners drops their references to the fragment along with the view fields.
    view7f0900c7.setOnClickListener(null);
    view7f0900c7 = null;
    view7f090076.setOnClickListener(null);
    view7f090076 = null;
  }
}
