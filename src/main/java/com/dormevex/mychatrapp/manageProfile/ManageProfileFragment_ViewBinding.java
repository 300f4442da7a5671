/*
 * ButterKnife binding that fills the profile fragment's view fields from an inflated layout and
 * wires four clickable views to the fragment's handler methods. The constructor does all lookups
 * and listener setup at once. unbind reverses both steps and must run at most once per binding,
 * because it clears target and throws on a second call. The four view7f0a… fields keep the
 * clickable views so unbind can remove their listeners after the fragment's own fields have been
 * nulled.
 */
package com.dormevex.mychatrapp.manageProfile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormevex.mychatrapp.R;

public class ManageProfileFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses the null state to detect that bindings
   * were already cleared.
   */
  private ManageProfileFragment target;

  /**
   * Holds the same view as profileEditButton so its listener can still be detached after the
   * fragment field is nulled.
   */
  private View view7f0a0237;

  private View view7f0a0241;

  private View view7f0a0240;

  private View view7f0a0206;

  /**
   * Each findRequired… call fails with an exception when the id is missing from source or the view
   * has another type. The description string only feeds that error message. A layout missing any
   * of these ids therefore stops binding instead of leaving a null field.
   */
  public ManageProfileFragment_ViewBinding(final ManageProfileFragment target, View source) {
    this.target = target;

    View view;
    // Looks up a raw View first, then casts it, because the same view both fills a field and
    // receives a click listener.
    view = Utils.findRequiredView(source, R.id.profileEditButton, "field 'profileEditButton' and method 'onProfileEditButton'");
    target.profileEditButton = Utils.castView(view, R.id.profileEditButton, "field 'profileEditButton'", Button.class);
    view7f0a0237 = view;
    // The debouncing listener drops extra clicks that arrive in quick succession, so a double tap
    // calls onProfileEditButton once. The anonymous class captures target, which is why unbind
    // later removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileEditButton();
      }
    });
    target.firstNameTextView = Utils.findRequiredViewAsType(source, R.id.firstNameTextView, "field 'firstNameTextView'", TextView.class);
    target.firstNameEditText = Utils.findRequiredViewAsType(source, R.id.firstNameEditText, "field 'firstNameEditText'", EditText.class);
    // The field is spelled firsNameSeparator while the id is firstNameSeparator, so renaming
    // either side has to keep this mapping in step with the fragment and the layout.
    target.firsNameSeparator = Utils.findRequiredView(source, R.id.firstNameSeparator, "field 'firsNameSeparator'");
    target.middleNameTextView = Utils.findRequiredViewAsType(source, R.id.middleNameTextView, "field 'middleNameTextView'", TextView.class);
    target.middleNameEditText = Utils.findRequiredViewAsType(source, R.id.middleNameEditText, "field 'middleNameEditText'", EditText.class);
    target.middleNameSeparator = Utils.findRequiredView(source, R.id.middleNameSeparator, "field 'middleNameSeparator'");
    target.lastNameTextView = Utils.findRequiredViewAsType(source, R.id.lastNameTextView, "field 'lastNameTextView'", TextView.class);
    target.lastNameEditText = Utils.findRequiredViewAsType(source, R.id.lastNameEditText, "field 'lastNameEditText'", EditText.class);
    target.lastNameSeparator = Utils.findRequiredView(source, R.id.lastNameSeparator, "field 'lastNameSeparator'");
    target.usernameTextView = Utils.findRequiredViewAsType(source, R.id.usernameTextView, "field 'usernameTextView'", TextView.class);
    target.usernameEditText = Utils.findRequiredViewAsType(source, R.id.usernameEditText, "field 'usernameEditText'", EditText.class);
    target.usernameSeparator = Utils.findRequiredView(source, R.id.usernameSeparator, "field 'usernameSeparator'");
    target.emailTextView = Utils.findRequiredViewAsType(source, R.id.emailTextView, "field 'emailTextView'", TextView.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'emailEditText'", EditText.class);
    target.emailSeparator = Utils.findRequiredView(source, R.id.emailSeparator, "field 'emailSeparator'");
    target.addressLine1TextView = Utils.findRequiredViewAsType(source, R.id.addressLine1TextView, "field 'addressLine1TextView'", TextView.class);
    target.addressLine1EditText = Utils.findRequiredViewAsType(source, R.id.addressLine1EditText, "field 'addressLine1EditText'", EditText.class);
    target.addressLine2TextView = Utils.findRequiredViewAsType(source, R.id.addressLine2TextView, "field 'addressLine2TextView'", TextView.class);
    target.addressLine2EditText = Utils.findRequiredViewAsType(source, R.id.addressLine2EditText, "field 'addressLine2EditText'", EditText.class);
    target.addressSummaryTitleTextView = Utils.findRequiredViewAsType(source, R.id.addressSummaryTitleTextView, "field 'addressSummaryTitleTextView'", TextView.class);
    target.addressSummaryValueTextView = Utils.findRequiredViewAsType(source, R.id.addressSummaryValueTextView, "field 'addressSummaryValueTextView'", TextView.class);
    target.cityTextView = Utils.findRequiredViewAsType(source, R.id.cityTextView, "field 'cityTextView'", TextView.class);
    target.cityEditText = Utils.findRequiredViewAsType(source, R.id.cityEditText, "field 'cityEditText'", EditText.class);
    target.provinceTextView = Utils.findRequiredViewAsType(source, R.id.provinceTextView, "field 'provinceTextView'", TextView.class);
    // The province text field is clickable as well as editable. Its clicks go to
    // onProvinceEditTextClick, separate from provinceBtn's handler.
    view = Utils.findRequiredView(source, R.id.provinceEditText, "field 'provinceEditText' and method 'onProvinceEditTextClick'");
    target.provinceEditText = Utils.castView(view, R.id.provinceEditText, "field 'provinceEditText'", EditText.class);
    view7f0a0241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProvinceEditTextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.provinceBtn, "field 'provinceBtn' and method 'onProvinceBtnClick'");
    target.provinceBtn = Utils.castView(view, R.id.provinceBtn, "field 'provinceBtn'", Button.class);
    view7f0a0240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProvinceBtnClick();
      }
    });
    target.postalCodeTextView = Utils.findRequiredViewAsType(source, R.id.postalCodeTextView, "field 'postalCodeTextView'", TextView.class);
    target.postalCodeEditText = Utils.findRequiredViewAsType(source, R.id.postalCodeEditText, "field 'postalCodeEditText'", EditText.class);
    // These ConstraintLayout Groups let the fragment show or hide a whole set of address views
    // with one visibility change.
    target.groupAddressSummary = Utils.findRequiredViewAsType(source, R.id.group_address_summary, "field 'groupAddressSummary'", Group.class);
    target.groupAddressStreet = Utils.findRequiredViewAsType(source, R.id.group_address_street, "field 'groupAddressStreet'", Group.class);
    target.groupAddressLines = Utils.findRequiredViewAsType(source, R.id.group_address_lines, "field 'groupAddressLines'", Group.class);
    target.groupCityProvinceCode = Utils.findRequiredViewAsType(source, R.id.group_city_province_code, "field 'groupCityProvinceCode'", Group.class);
    target.unitNumberEditText = Utils.findRequiredViewAsType(source, R.id.unitNumberEditText, "field 'unitNumberEditText'", EditText.class);
    target.unitNumberTextView = Utils.findRequiredViewAsType(source, R.id.unitNumberTextView, "field 'unitNumberTextView'", TextView.class);
    target.streetNameEditText = Utils.findRequiredViewAsType(source, R.id.streetNameEditText, "field 'streetNameEditText'", EditText.class);
    target.streetNameTextView = Utils.findRequiredViewAsType(source, R.id.streetNameTextView, "field 'streetNameTextView'", TextView.class);
    target.streetNumberEditText = Utils.findRequiredViewAsType(source, R.id.streetNumberEditText, "field 'streetNumberEditText'", EditText.class);
    target.streetNumberTextView = Utils.findRequiredViewAsType(source, R.id.streetNumberTextView, "field 'streetNumberTextView'", TextView.class);
    // errorText is bound to the id add_cart_error_text, so the layout must use that id for the
    // profile error label.
    target.errorText = Utils.findRequiredViewAsType(source, R.id.add_cart_error_text, "field 'errorText'", TextView.class);
    // The save button is the only bound view that triggers the update handler,
    // onUpdateProfileClicked.
    view = Utils.findRequiredView(source, R.id.personalProfileSaveBtn, "field 'personalProfileSaveBtn' and method 'onUpdateProfileClicked'");
    target.personalProfileSaveBtn = Utils.castView(view, R.id.personalProfileSaveBtn, "field 'personalProfileSaveBtn'", Button.class);
    view7f0a0206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateProfileClicked();
      }
    });
    target.profileRequiredFieldsTextView = Utils.findRequiredViewAsType(source, R.id.profileRequiredFieldsTextView, "field 'profileRequiredFieldsTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    // Nulls this.target before touching any field, so a second call fails fast instead of running
    // the clearing steps again.
    ManageProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the fragment outlive its view hierarchy without holding on to
    // the views.
    target.profileEditButton = null;
    target.firstNameTextView = null;
    target.firstNameEditText = null;
    target.firsNameSeparator = null;
    target.middleNameTextView = null;
    target.middleNameEditText = null;
    target.middleNameSeparator = null;
    target.lastNameTextView = null;
    target.lastNameEditText = null;
    target.lastNameSeparator = null;
    target.usernameTextView = null;
    target.usernameEditText = null;
    target.usernameSeparator = null;
    target.emailTextView = null;
    target.emailEditText = null;
    target.emailSeparator = null;
    target.addressLine1TextView = null;
    target.addressLine1EditText = null;
    target.addressLine2TextView = null;
    target.addressLine2EditText = null;
    target.addressSummaryTitleTextView = null;
    target.addressSummaryValueTextView = null;
    target.cityTextView = null;
    target.cityEditText = null;
    target.provinceTextView = null;
    target.provinceEditText = null;
    target.provinceBtn = null;
    target.postalCodeTextView = null;
    target.postalCodeEditText = null;
    target.groupAddressSummary = null;
    target.groupAddressStreet = null;
    target.groupAddressLines = null;
    target.groupCityProvinceCode = null;
    target.unitNumberEditText = null;
    target.unitNumberTextView = null;
    target.streetNameEditText = null;
    target.streetNameTextView = null;
    target.streetNumberEditText = null;
    target.streetNumberTextView = null;
    target.errorText = null;
    target.personalProfileSaveBtn = null;
    target.profileRequiredFieldsTextView = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which in turn
    // hold the fragment. These fields were all set in the constructor, so they are non-null here
    // on the first unbind.
    view7f0a0237.setOnClickListener(null);
    view7f0a0237 = null;
    view7f0a0241.setOnClickListener(null);
    view7f0a0241 = null;
    view7f0a0240.setOnClickListener(null);
    view7f0a0240 = null;
    view7f0a0206.setOnClickListener(null);
    view7f0a0206 = null;
  }
}
