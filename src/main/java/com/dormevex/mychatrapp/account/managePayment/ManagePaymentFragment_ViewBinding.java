/*
 * ButterKnife binding for ManagePaymentFragment. The constructor finds each annotated view by id,
 * assigns it to the fragment's field and wires the add-card button to onAddCardButtonClicked
 * through a debouncing listener. unbind clears those fields and the click listener, and it can run
 * only once.
 */
package com.dormevex.mychatrapp.account.managePayment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormevex.mychatrapp.R;

public class ManagePaymentFragment_ViewBinding implements Unbinder {
  private ManagePaymentFragment target;

  /**
   * Kept so that unbind can detach the click listener from the add-card button.
   */
  private View view2131361874;

  public ManagePaymentFragment_ViewBinding(final ManagePaymentFragment target, View source) {
    this.target = target;

    View view;
    target.managePaymentCreditCardDes = Utils.findRequiredViewAsType(source, R.id.managePaymentCreditCardDes, "field 'managePaymentCreditCardDes'", TextView.class);
    target.creditCardList = Utils.findRequiredViewAsType(source, R.id.creditCardList, "field 'creditCardList'", RecyclerView.class);
    // One lookup serves both the field and the click handler, which is why the failure description
    // names both.
    view = Utils.findRequiredView(source, R.id.addCardBtn, "field 'addCardBtn' and method 'onAddCardButtonClicked'");
    target.addCardBtn = Utils.castView(view, R.id.addCardBtn, "field 'addCardBtn'", Button.class);
    view2131361874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCardButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ManagePaymentFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.managePaymentCreditCardDes = null;
    target.creditCardList = null;
    target.addCardBtn = null;

    view2131361874.setOnClickListener(null);
    view2131361874 = null;
  }
}
