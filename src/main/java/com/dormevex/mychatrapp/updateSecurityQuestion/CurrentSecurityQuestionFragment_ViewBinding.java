/*
 * Connects the fragment's fields to views in an inflated layout and wires the submit button to
 * onContinue. The constructor looks up each view by id and throws an exception naming the field if
 * a view is missing or of the wrong type. It keeps the button in view7f0a024b so unbind can detach
 * its listener. unbind clears every field and may run only once.
 */
package com.dormevex.mychatrapp.updateSecurityQuestion;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormevex.mychatrapp.R;

public class CurrentSecurityQuestionFragment_ViewBinding implements Unbinder {
  private CurrentSecurityQuestionFragment target;

  private View view7f0a024b;

  public CurrentSecurityQuestionFragment_ViewBinding(final CurrentSecurityQuestionFragment target,
      View source) {
    this.target = target;

    View view;
    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.security_question_description, "field 'descriptionText'", TextView.class);
    target.reminderQuestionText = Utils.findRequiredViewAsType(source, R.id.security_reminder_question_text, "field 'reminderQuestionText'", TextView.class);
    target.securityQuestion = Utils.findRequiredViewAsType(source, R.id.security_question_value, "field 'securityQuestion'", TextView.class);
    target.securityAnswer = Utils.findRequiredViewAsType(source, R.id.security_answer, "field 'securityAnswer'", EditText.class);
    // The button is looked up once and serves both as the continueButton field and as the click
    // target.
    view = Utils.findRequiredView(source, R.id.question_submit_btn, "field 'continueButton' and method 'onContinue'");
    target.continueButton = Utils.castView(view, R.id.question_submit_btn, "field 'continueButton'", TextView.class);
    view7f0a024b = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap normally calls onContinue once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinue();
      }
    });
  }

  @Override
  public void unbind() {
    CurrentSecurityQuestionFragment target = this.target;
    // A null target marks bindings as already cleared, so a second unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descriptionText = null;
    target.reminderQuestionText = null;
    target.securityQuestion = null;
    target.securityAnswer = null;
    target.continueButton = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    view7f0a024b.setOnClickListener(null);
    view7f0a024b = null;
  }
}
