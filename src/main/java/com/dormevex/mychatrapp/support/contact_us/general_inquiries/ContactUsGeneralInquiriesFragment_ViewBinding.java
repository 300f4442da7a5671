/*
 * Binds the four text inputs of the general-inquiries form onto the fragment and routes taps on
 * the submit button to submit(). Each lookup is required and type-checked, so a missing id or a
 * view that is not an EditText throws while this object is built. unbind nulls the fields,
 * detaches the submit listener and throws if it is called twice.
 */
package com.dormevex.mychatrapp.support.contact_us.general_inquiries;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormevex.mychatrapp.R;

public class ContactUsGeneralInquiriesFragment_ViewBinding implements Unbinder {
  private ContactUsGeneralInquiriesFragment target;

  private View view2131362470;

  public ContactUsGeneralInquiriesFragment_ViewBinding(
      final ContactUsGeneralInquiriesFragment target, View source) {
    this.target = target;

    View view;
    target.phoneNumberPart1 = Utils.findRequiredViewAsType(source, R.id.general_inquiries_phone_number_part1, "field 'phoneNumberPart1'", EditText.class);
    target.phoneNumberPart2 = Utils.findRequiredViewAsType(source, R.id.general_inquiries_phone_number_part2, "field 'phoneNumberPart2'", EditText.class);
    target.phoneNumberPart3 = Utils.findRequiredViewAsType(source, R.id.general_inquiries_phone_number_part3, "field 'phoneNumberPart3'", EditText.class);
    target.askAwayComment = Utils.findRequiredViewAsType(source, R.id.ask_away_comment, "field 'askAwayComment'", EditText.class);
    // The submit button has no fragment field; this class keeps the only reference to it so that
    // unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.submit_button, "method 'submit'");
    view2131362470 = view;
    // Debouncing makes a quick double tap call submit once, so the form is not posted twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    ContactUsGeneralInquiriesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumberPart1 = null;
    target.phoneNumberPart2 = null;
    target.phoneNumberPart3 = null;
    target.askAwayComment = null;

    view2131362470.setOnClickListener(null);
    view2131362470 = null;
  }
}
