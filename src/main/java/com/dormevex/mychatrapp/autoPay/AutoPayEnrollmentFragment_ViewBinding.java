/*
 * Connects the fragment's view fields and click handlers to an inflated layout. The constructor
 * looks up each id under the given root view, stores the typed view in the matching fragment
 * field, and attaches listeners that forward clicks to the fragment's handler methods. unbind
 * reverses this by nulling every field and detaching each listener. It can succeed only once,
 * because target is cleared on the first call.
 */
package com.dormevex.mychatrapp.autoPay;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormevex.mychatrapp.R;

public class AutoPayEnrollmentFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private AutoPayEnrollmentFragment target;

  /**
   * Clickable views are also held here so that unbind can remove their listeners after the
   * fragment's own fields are nulled.
   */
  private View pickerIconView;

  private View subtractButtonView;

  private View addButtonView;

  private View addNewButtonView;

  private View continueButtonView;

  @UiThread
  public AutoPayEnrollmentFragment_ViewBinding(final AutoPayEnrollmentFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different type, and the
    // quoted description is used in that error message.
    target.title = Utils.findRequiredViewAsType(source, R.id.auto_pay_enrollment_title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.auto_pay_enrollment_description, "field 'description'", TextView.class);
    target.anniversaryLabel = Utils.findRequiredViewAsType(source, R.id.auto_pay_enrollment_anniversary_label, "field 'anniversaryLabel'", TextView.class);
    target.anniversaryText = Utils.findRequiredViewAsType(source, R.id.auto_pay_enrollment_anniversary_text, "field 'anniversaryText'", TextView.class);
    target.planLabel = Utils.findRequiredViewAsType(source, R.id.auto_pay_enrollment_plan_label, "field 'planLabel'", TextView.class);
    target.planText = Utils.findRequiredViewAsType(source, R.id.auto_pay_enrollment_plan_text, "field 'planText'", TextView.class);
    // addOnView and creditCardListView are declared as plain View, so they need only the lookup
    // and no cast.
    target.addOnView = Utils.findRequiredView(source, R.id.auto_pay_enrollment_add_on_view, "field 'addOnView'");
    target.addOnLabel = Utils.findRequiredViewAsType(source, R.id.auto_pay_enrollment_add_on_label, "field 'addOnLabel'", TextView.class);
    target.addOnText = Utils.findRequiredViewAsType(source, R.id.auto_pay_enrollment_add_on_text, "field 'addOnText'", TextView.class);
    target.pickerTitle = Utils.findRequiredViewAsType(source, R.id.amount_picker_title, "field 'pickerTitle'", TextView.class);
    // A view with a click handler is found once as a plain View and then cast, so one reference
    // serves the typed field, the listener and the unbind list.
    view = Utils.findRequiredView(source, R.id.amount_picker_icon, "field 'pickerIcon' and method 'onMoreInfo'");
    target.pickerIcon = Utils.castView(view, R.id.amount_picker_icon, "field 'pickerIcon'", ImageView.class);
    pickerIconView = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across instances, so a burst
    // of taps on these buttons runs only the first handler until the flag is reset on the main
    // thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreInfo();
      }
    });
    target.topUpAmount = Utils.findRequiredViewAsType(source, R.id.topUpAmount, "field 'topUpAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.subtractBtn, "field 'subtractExtraAmount' and method 'onSubtractExtraAmount'");
    target.subtractExtraAmount = Utils.castView(view, R.id.subtractBtn, "field 'subtractExtraAmount'", Button.class);
    subtractButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubtractExtraAmount();
      }
    });
    view = Utils.findRequiredView(source, R.id.addBtn, "field 'incrementExtraAmount' and method 'onAddExtraAmount'");
    target.incrementExtraAmount = Utils.castView(view, R.id.addBtn, "field 'incrementExtraAmount'", Button.class);
    addButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddExtraAmount();
      }
    });
    target.creditCardListView = Utils.findRequiredView(source, R.id.auto_pay_enrollment_credit_card_list_layout, "field 'creditCardListView'");
    target.myPlanCreditCardList = Utils.findRequiredViewAsType(source, R.id.myPlanCreditCardList, "field 'myPlanCreditCardList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.auto_pay_enrollment_add_new_btn, "field 'addNew' and method 'onAddNewButtonClick'");
    target.addNew = Utils.castView(view, R.id.auto_pay_enrollment_add_new_btn, "field 'addNew'", Button.class);
    addNewButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddNewButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.auto_pay_enrollment_continue_btn, "field 'continueButton' and method 'onContinueButtonClick'");
    target.continueButton = Utils.castView(view, R.id.auto_pay_enrollment_continue_btn, "field 'continueButton'", Button.class);
    continueButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoPayEnrollmentFragment target = this.target;
    // A second call fails here instead of touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call stops at the check above.
    this.target = null;

    // Nulling the fields lets the fragment drop its references to the destroyed view hierarchy.
    target.title = null;
    target.description = null;
    target.anniversaryLabel = null;
    target.anniversaryText = null;
    target.planLabel = null;
    target.planText = null;
    target.addOnView = null;
    target.addOnLabel = null;
    target.addOnText = null;
    target.pickerTitle = null;
    target.pickerIcon = null;
    target.topUpAmount = null;
    target.subtractExtraAmount = null;
    target.incrementExtraAmount = null;
    target.creditCardListView = null;
    target.myPlanCreditCardList = null;
    target.addNew = null;
    target.continueButton = null;

    // Each anonymous listener holds a reference to the fragment, so it is detached from its view
    // before that view reference is dropped.
    pickerIconView.setOnClickListener(null);
    pickerIconView = null;
    subtractButtonView.setOnClickListener(null);
    subtractButtonView = null;
    addButtonView.setOnClickListener(null);
    addButtonView = null;
    addNewButtonView.setOnClickListener(null);
    addNewButtonView = null;
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
  }
}
