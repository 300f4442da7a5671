/*
 * Binds AddCreditCardFragment to its layout. The constructor looks up the card number, expiry,
 * security code, name and address inputs, several text labels, an error text, the terms check box
 * and its label, writes each into a fragment field, and routes clicks on the save button to
 * onSaveCard. unbind reverses this, clearing every field and the button's listener, so the
 * fragment's view fields are valid only between construction and unbind.
 */
package com.dormevex.mychatrapp.account.addCreditCard;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormevex.mychatrapp.R;

public class AddCreditCardFragment_ViewBinding implements Unbinder {
  private AddCreditCardFragment target;

  /**
   * The save button, kept only so unbind can remove its listener.
   */
  private View view2131296254;

  public AddCreditCardFragment_ViewBinding(final AddCreditCardFragment target, View source) {
    this.target = target;

    View view;
    // The card number spans four inputs, one per field; each lookup fails with an exception naming
    // the field if the id is missing or the view has the wrong type.
    target.creditCardFirst = Utils.findRequiredViewAsType(source, R.id.card_number_first, "field 'creditCardFirst'", EditText.class);
    target.creditCardSecond = Utils.findRequiredViewAsType(source, R.id.card_number_second, "field 'creditCardSecond'", EditText.class);
    target.creditCardThird = Utils.findRequiredViewAsType(source, R.id.card_number_third, "field 'creditCardThird'", EditText.class);
    target.creditCardFourth = Utils.findRequiredViewAsType(source, R.id.card_number_fourth, "field 'creditCardFourth'", EditText.class);
    target.month_text = Utils.findRequiredViewAsType(source, R.id.expiry_date_month, "field 'month_text'", EditText.class);
    target.year_text = Utils.findRequiredViewAsType(source, R.id.expiry_date_year, "field 'year_text'", EditText.class);
    target.securityNumber = Utils.findRequiredViewAsType(source, R.id.security_code_text, "field 'securityNumber'", EditText.class);
    target.firstName = Utils.findRequiredViewAsType(source, R.id.add_cart_first_name_text, "field 'firstName'", EditText.class);
    target.lastName = Utils.findRequiredViewAsType(source, R.id.add_cart_last_name_text, "field 'lastName'", EditText.class);
    target.streetNumber = Utils.findRequiredViewAsType(source, R.id.add_cart_street_number_text, "field 'streetNumber'", EditText.class);
    target.streetName = Utils.findRequiredViewAsType(source, R.id.add_cart_street_name_text, "field 'streetName'", EditText.class);
    target.suite = Utils.findRequiredViewAsType(source, R.id.add_cart_suite_text, "field 'suite'", EditText.class);
    target.country_text = Utils.findRequiredViewAsType(source, R.id.add_cart_country_text, "field 'country_text'", EditText.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.add_cart_city_text, "field 'city'", EditText.class);
    target.province_text = Utils.findRequiredViewAsType(source, R.id.add_cart_province_text, "field 'province_text'", EditText.class);
    // These two are bound as TextView, so any TextView subclass at these ids satisfies the lookup.
    target.securityCodeString = Utils.findRequiredViewAsType(source, R.id.security_code_string, "field 'securityCodeString'", TextView.class);
    target.streetNumberString = Utils.findRequiredViewAsType(source, R.id.add_cart_street_number_string, "field 'streetNumberString'", TextView.class);
    target.postalCode = Utils.findRequiredViewAsType(source, R.id.add_cart_postal_code_text, "field 'postalCode'", EditText.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.add_cart_error_text, "field 'errorText'", TextView.class);
    // Must be a CheckBox; a different view type at this id makes binding fail.
    target.termsCheckBox = Utils.findRequiredViewAsType(source, R.id.terms_and_conditions_check_box, "field 'termsCheckBox'", CheckBox.class);
    target.checkBoxText = Utils.findRequiredViewAsType(source, R.id.checkbox_text, "field 'checkBoxText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_cart_button, "method 'onSaveCard'");
    view2131296254 = view;
    // Taps are debounced, so a quick double tap does not call onSaveCard twice before the main
    // thread catches up.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSaveCard();
      }
    });
  }

  /**
   * May run once; target is cleared first so a second call throws.
   */
  @Override
  public void unbind() {
    AddCreditCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.creditCardFirst = null;
    target.creditCardSecond = null;
    target.creditCardThird = null;
    target.creditCardFourth = null;
    target.month_text = null;
    target.year_text = null;
    target.securityNumber = null;
    target.firstName = null;
    target.lastName = null;
    target.streetNumber = null;
    target.streetName = null;
    target.suite = null;
    target.country_text = null;
    target.city = null;
    target.province_text = null;
    target.securityCodeString = null;
    target.streetNumberString = null;
    target.postalCode = null;
    target.errorText = null;
    target.termsCheckBox = null;
    target.checkBoxText = null;

    // Drops the listener, which holds the fragment, before releasing the button.
    view2131296254.setOnClickListener(null);
    view2131296254 = null;
  }
}
