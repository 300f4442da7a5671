/*
 * Binds the fragment's layout views to its fields with ButterKnife, wires the submit button, and
 * undoes all of it in unbind. The constructor looks up each view by id and throws if one is
 * missing or has the wrong type.
 */
package com.dormevex.mychatrapp.forgot_password;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormevex.mychatrapp.R;

public class ForgotPasswordFragment_ViewBinding implements Unbinder {
  private ForgotPasswordFragment target;

  /**
   * Holds the submit button so that unbind can remove its click listener.
   */
  private View view7f0a02a4;

  public ForgotPasswordFragment_ViewBinding(final ForgotPasswordFragment target, View source) {
    this.target = target;

    View view;
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.subTitleTextView = Utils.findRequiredViewAsType(source, R.id.subTitleTextView, "field 'subTitleTextView'", TextView.class);
    target.questionTextView = Utils.findRequiredViewAsType(source, R.id.forgot_pass_header, "field 'questionTextView'", TextView.class);
    target.userEmailEditText = Utils.findRequiredViewAsType(source, R.id.user_answer_edit_text, "field 'userEmailEditText'", EditText.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.forgot_pass_description, "field 'descriptionTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'submit'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", Button.class);
    view7f0a02a4 = view;
    // The debouncing listener drops clicks that come in quick succession and routes the rest to
    // target.submit(), the same method the keyboard Done action calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPasswordFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.subTitleTextView = null;
    target.questionTextView = null;
    target.userEmailEditText = null;
    target.descriptionTextView = null;
    target.submitBtn = null;

    view7f0a02a4.setOnClickListener(null);
    view7f0a02a4 = null;
  }
}
