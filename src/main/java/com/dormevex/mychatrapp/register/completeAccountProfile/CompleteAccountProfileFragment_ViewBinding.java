/*
 * ButterKnife binding that fills the fragment's @BindView fields from the inflated layout and
 * wires its two click handlers. The constructor looks up each required view by id and keeps the
 * clickable views so their listeners can be detached later. unbind works only once: it clears the
 * target, nulls every bound field and removes both listeners, and a second call throws.
 */
package com.dormevex.mychatrapp.register.completeAccountProfile;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevex.mychatrapp.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CompleteAccountProfileFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private CompleteAccountProfileFragment target;

  private View dobView;

  private View submitButtonView;

  public CompleteAccountProfileFragment_ViewBinding(final CompleteAccountProfileFragment target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised if the view is missing or has the
    // wrong type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, com.dormevex.mychatrapp.R.id.sub_title, "field 'subTitle'", TextView.class);
    target.required = Utils.findRequiredViewAsType(source, com.dormevex.mychatrapp.R.id.required, "field 'required'", TextView.class);
    target.phoneNumberText = Utils.findRequiredViewAsType(source, com.dormevex.mychatrapp.R.id.phone_number_text, "field 'phoneNumberText'", TextView.class);
    target.firstNameText = Utils.findRequiredViewAsType(source, com.dormevex.mychatrapp.R.id.first_name_text, "field 'firstNameText'", TextView.class);
    target.lastNameText = Utils.findRequiredViewAsType(source, com.dormevex.mychatrapp.R.id.last_name_text, "field 'lastNameText'", TextView.class);
    target.firstName = Utils.findRequiredViewAsType(source, com.dormevex.mychatrapp.R.id.first_name_value, "field 'firstName'", EditText.class);
    target.lastName = Utils.findRequiredViewAsType(source, com.dormevex.mychatrapp.R.id.last_name_value, "field 'lastName'", EditText.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, com.dormevex.mychatrapp.R.id.phone_number_value, "field 'phoneNumber'", EditText.class);
    // The date view serves both as a field and as a click target, so it is looked up once and cast
    // separately.
    view = Utils.findRequiredView(source, com.dormevex.mychatrapp.R.id.dob_value, "field 'dob' and method 'onDateOfBirthEditTextClick'");
    target.dob = Utils.castView(view, com.dormevex.mychatrapp.R.id.dob_value, "field 'dob'", EditText.class);
    dobView = view;
    // The debouncing listener drops rapid repeat clicks, so the picker is not opened twice in a
    // row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateOfBirthEditTextClick();
      }
    });
    target.dobText = Utils.findRequiredViewAsType(source, com.dormevex.mychatrapp.R.id.dob_text, "field 'dobText'", TextView.class);
    // The submit button has a click handler but no bound field.
    view = Utils.findRequiredView(source, com.dormevex.mychatrapp.R.id.submit_button, "method 'onUpdate'");
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdate();
      }
    });
  }

  @Override
  public void unbind() {
    CompleteAccountProfileFragment target = this.target;
    // Throws rather than silently running twice, because the fields below are already null after
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.subTitle = null;
    target.required = null;
    target.phoneNumberText = null;
    target.firstNameText = null;
    target.lastNameText = null;
    target.firstName = null;
    target.lastName = null;
    target.phoneNumber = null;
    target.dob = null;
    target.dobText = null;

    // Listeners are removed so the views stop holding a reference to the fragment.
    dobView.setOnClickListener(null);
    dobView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
