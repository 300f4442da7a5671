/*
 * Connects the annotated fields of SimSwapFragment to views in an inflated layout, and routes
 * submit-button clicks to onSubmitClicked. unbind undoes both. The fragment creates it through
 * ButterKnife.bind in onCreateView, passing the inflated root as source. Every lookup must find a
 * view of the expected type, or construction fails with the quoted field name in the message.
 */
package com.dormevex.mychatrapp.simSwap;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormevex.mychatrapp.R;

public class SimSwapFragment_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can clear the fragment's fields. unbind sets it to null, which also marks
   * the binding as already released.
   */
  private SimSwapFragment target;

  /**
   * Keeps the submit button so that unbind can detach its click listener.
   */
  private View view7f0a02a7;

  public SimSwapFragment_ViewBinding(final SimSwapFragment target, View source) {
    this.target = target;

    View view;
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", TextView.class);
    target.subHeader = Utils.findRequiredViewAsType(source, R.id.subHeader, "field 'subHeader'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.phonenumber = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'phonenumber'", TextView.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.currentCardNumberFirst = Utils.findRequiredViewAsType(source, R.id.current_card_number_first, "field 'currentCardNumberFirst'", EditText.class);
    target.currentCardNumberSecond = Utils.findRequiredViewAsType(source, R.id.current_card_number_second, "field 'currentCardNumberSecond'", EditText.class);
    target.currentCardNumberThird = Utils.findRequiredViewAsType(source, R.id.current_card_number_third, "field 'currentCardNumberThird'", EditText.class);
    target.currentCardNumberFourth = Utils.findRequiredViewAsType(source, R.id.current_card_number_fourth, "field 'currentCardNumberFourth'", EditText.class);
    target.currentCardNumberFifth = Utils.findRequiredViewAsType(source, R.id.current_card_number_fifth, "field 'currentCardNumberFifth'", EditText.class);
    target.newCardNumberFirst = Utils.findRequiredViewAsType(source, R.id.new_card_number_first, "field 'newCardNumberFirst'", EditText.class);
    target.newCardNumberSecond = Utils.findRequiredViewAsType(source, R.id.new_card_number_second, "field 'newCardNumberSecond'", EditText.class);
    target.newCardNumberThird = Utils.findRequiredViewAsType(source, R.id.new_card_number_third, "field 'newCardNumberThird'", EditText.class);
    target.newCardNumberFourth = Utils.findRequiredViewAsType(source, R.id.new_card_number_fourth, "field 'newCardNumberFourth'", EditText.class);
    target.newCardNumberFifth = Utils.findRequiredViewAsType(source, R.id.new_card_number_fifth, "field 'newCardNumberFifth'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_button, "method 'onSubmitClicked'");
    view7f0a02a7 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a fast double tap calls onSubmitClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSubmitClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws IllegalStateException, because target was nulled on the first. Clearing
    // the view fields lets the fragment outlive its layout without holding on to those views.
    SimSwapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.subHeader = null;
    target.username = null;
    target.phonenumber = null;
    target.errorText = null;
    target.currentCardNumberFirst = null;
    target.currentCardNumberSecond = null;
    target.currentCardNumberThird = null;
    target.currentCardNumberFourth = null;
    target.currentCardNumberFifth = null;
    target.newCardNumberFirst = null;
    target.newCardNumberSecond = null;
    target.newCardNumberThird = null;
    target.newCardNumberFourth = null;
    target.newCardNumberFifth = null;

    view7f0a02a7.setOnClickListener(null);
    view7f0a02a7 = null;
  }
}
