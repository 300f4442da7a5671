/*
 * Connects the fragment's view fields and click handlers to the inflated layout and undoes this on
 * unbind. The constructor looks up each required view by id, failing with the quoted field
 * description when a view is missing or of the wrong type, and attaches debouncing listeners that
 * call onSubmit and onQuestionSelect. The two clickable views are kept so unbind can detach their
 * listeners.
 */
package com.dormevex.mychatrapp.updateSecurityQuestion;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormevex.mychatrapp.R;

public class UpdateSecurityQuestionFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as used up.
   */
  private UpdateSecurityQuestionFragment target;

  private View view7f0a0249;

  private View view7f0a024b;

  @UiThread
  public UpdateSecurityQuestionFragment_ViewBinding(final UpdateSecurityQuestionFragment target,
      View source) {
    this.target = target;

    View view;
    target.questionSelected = Utils.findRequiredViewAsType(source, R.id.question_selected, "field 'questionSelected'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description_security_question, "field 'description'", TextView.class);
    target.enterAnswer = Utils.findRequiredViewAsType(source, R.id.question_enter_answer, "field 'enterAnswer'", EditText.class);
    target.confirmAnswer = Utils.findRequiredViewAsType(source, R.id.question_confirm_answer, "field 'confirmAnswer'", EditText.class);
    // The submit button is looked up once and serves both as the field and as the click source.
    view = Utils.findRequiredView(source, R.id.question_submit_btn, "field 'submitButton' and method 'onSubmit'");
    target.submitButton = Utils.castView(view, R.id.question_submit_btn, "field 'submitButton'", Button.class);
    view7f0a024b = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a double tap calls onSubmit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.question_select_btn, "method 'onQuestionSelect'");
    view7f0a0249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQuestionSelect();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateSecurityQuestionFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionSelected = null;
    target.description = null;
    target.enterAnswer = null;
    target.confirmAnswer = null;
    target.submitButton = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listener classes.
    view7f0a024b.setOnClickListener(null);
    view7f0a024b = null;
    view7f0a0249.setOnClickListener(null);
    view7f0a0249 = null;
  }
}
