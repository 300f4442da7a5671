/*
 * Binds the fragment's views to its layout and routes clicks to it. The constructor looks up the
 * selected-question label, both answer fields and the submit button, and each lookup fails if its
 * view is missing. It then attaches debounced click listeners that call onSubmit and
 * onQuestionSelect, and unbind clears those fields and listeners once.
 */
package com.dormevex.mychatrapp.setSecurityQuestion;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormevex.mychatrapp.R;

public class SetSecurityQuestionFragment_ViewBinding implements Unbinder {
  private SetSecurityQuestionFragment target;

  /**
   * Holds the submit button so that unbind can detach its listener; view7f0a0249 does the same for
   * the question-select button.
   */
  private View view7f0a024b;

  private View view7f0a0249;

  public SetSecurityQuestionFragment_ViewBinding(final SetSecurityQuestionFragment target,
      View source) {
    this.target = target;

    View view;
    target.questionSelected = Utils.findRequiredViewAsType(source, R.id.question_selected, "field 'questionSelected'", TextView.class);
    target.enterAnswer = Utils.findRequiredViewAsType(source, R.id.question_enter_answer, "field 'enterAnswer'", EditText.class);
    target.confirmAnswer = Utils.findRequiredViewAsType(source, R.id.question_confirm_answer, "field 'confirmAnswer'", EditText.class);
    view = Utils.findRequiredView(source, R.id.question_submit_btn, "field 'submitButton' and method 'onSubmit'");
    target.submitButton = Utils.castView(view, R.id.question_submit_btn, "field 'submitButton'", Button.class);
    view7f0a024b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSubmit();
      }
    });
    // The fragment has no field for question_select_btn, so the view is only looked up here to
    // attach its click listener.
    view = Utils.findRequiredView(source, R.id.question_select_btn, "method 'onQuestionSelect'");
    view7f0a0249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onQuestionSelect();
      }
    });
  }

  @Override
  public void unbind() {
    SetSecurityQuestionFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionSelected = null;
    target.enterAnswer = null;
    target.confirmAnswer = null;
    target.submitButton = null;

    view7f0a024b.setOnClickListener(null);
    view7f0a024b = null;
    view7f0a0249.setOnClickListener(null);
    view7f0a0249 = null;
  }
}
