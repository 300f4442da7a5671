/*
 * Connects a CreditCardRechargeFragment to its inflated layout. The constructor looks up every
 * required view, casts it into the fragment's fields and attaches click listeners that forward to
 * the fragment's four handlers. The clicked views are kept so that unbind can detach their
 * listeners and clear the fields, after which this binding is spent.
 */
package com.dormevex.mychatrapp.creditCardTopUp.topup_creditcard;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormevex.mychatrapp.R;

public class CreditCardRechargeFragment_ViewBinding implements Unbinder {
  private CreditCardRechargeFragment target;

  private View addBtnClickView;

  private View subtractBtnClickView;

  private View continueButtonClickView;

  private View addNewCardButtonClickView;

  /**
   * Each lookup throws an exception when the id is missing from the layout or the view has the
   * wrong type; the message includes the description string naming the field or method.
   */
  public CreditCardRechargeFragment_ViewBinding(final CreditCardRechargeFragment target,
      View source) {
    this.target = target;

    View view;
    target.accountBalanceAmountTextView = Utils.findRequiredViewAsType(source, R.id.accountBalanceAmountTextView, "field 'accountBalanceAmountTextView'", TextView.class);
    target.myPlanCreditCardList = Utils.findRequiredViewAsType(source, R.id.myPlanCreditCardList, "field 'myPlanCreditCardList'", RecyclerView.class);
    target.topUpAmount = Utils.findRequiredViewAsType(source, R.id.topUpAmount, "field 'topUpAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addBtn, "field 'addBtn' and method 'onAddBtnClick'");
    target.addBtn = Utils.castView(view, R.id.addBtn, "field 'addBtn'", Button.class);
    addBtnClickView = view;
    // DebouncingOnClickListener suppresses a click that arrives right after another one, so a
    // quick double tap does not run a handler twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.subtractBtn, "field 'subtractBtn' and method 'onSubtractBtnClick'");
    target.subtractBtn = Utils.castView(view, R.id.subtractBtn, "field 'subtractBtn'", Button.class);
    subtractBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubtractBtnClick();
      }
    });
    target.textData = Utils.findRequiredViewAsType(source, R.id.textData, "field 'textData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.continueButton, "field 'continueButton' and method 'addContinueButton'");
    target.continueButton = Utils.castView(view, R.id.continueButton, "field 'continueButton'", Button.class);
    continueButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addContinueButton();
      }
    });
    // The add-new-card button has a click handler but no field, so only its view is kept, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.addNewCardButton, "method 'addNewCardButton'");
    addNewCardButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addNewCardButton();
      }
    });
  }

  @Override
  public void unbind() {
    CreditCardRechargeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountBalanceAmountTextView = null;
    target.myPlanCreditCardList = null;
    target.topUpAmount = null;
    target.addBtn = null;
    target.subtractBtn = null;
    target.textData = null;
    target.continueButton = null;

    addBtnClickView.setOnClickListener(null);
    addBtnClickView = null;
    subtractBtnClickView.setOnClickListener(null);
    subtractBtnClickView = null;
    continueButtonClickView.setOnClickListener(null);
    continueButtonClickView = null;
    addNewCardButtonClickView.setOnClickListener(null);
    addNewCardButtonClickView = null;
  }
}
