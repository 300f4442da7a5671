/*
 * Binds the summary fragment's layout and three view fields to its two button click handlers. The
 * constructor looks up each view by id and wires detailButton and confirmMyPaymentButton to
 * debouncing listeners that call the fragment's handlers. The button views are kept in fields so
 * unbind can detach their listeners, and unbind also nulls the fragment's view fields.
 */
package com.dormevex.mychatrapp.creditCardTopUp.creditcard_top_up_summary;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormevex.mychatrapp.R;

public class CreditCardTopUpSummaryFragment_ViewBinding implements Unbinder {
  private CreditCardTopUpSummaryFragment target;

  private View view2131362101;

  private View view2131362017;

  public CreditCardTopUpSummaryFragment_ViewBinding(final CreditCardTopUpSummaryFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the requested
    // class, so layout changes fail during binding.
    target.balanceSummaryLayout = Utils.findRequiredViewAsType(source, R.id.balanceSummaryLayout, "field 'balanceSummaryLayout'", LinearLayout.class);
    target.creditCardNumberTextView = Utils.findRequiredViewAsType(source, R.id.creditCardNumberTextView, "field 'creditCardNumberTextView'", TextView.class);
    target.totalBalanceTextView = Utils.findRequiredViewAsType(source, R.id.totalBalanceTextView, "field 'totalBalanceTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.detailButton, "method 'onDetailButtonClick'");
    view2131362101 = view;
    // DebouncingOnClickListener drops rapid repeat taps, which limits duplicate confirm requests
    // from double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetailButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmMyPaymentButton, "method 'onConfirmMyPaymentButtonClick'");
    view2131362017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmMyPaymentButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the method clear this.target before nulling the fragment's fields
    // through it.
    CreditCardTopUpSummaryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields means any fragment code touching them after unbind gets a
    // NullPointerException.
    target.balanceSummaryLayout = null;
    target.creditCardNumberTextView = null;
    target.totalBalanceTextView = null;

    view2131362101.setOnClickListener(null);
    view2131362101 = null;
    view2131362017.setOnClickListener(null);
    view2131362017 = null;
  }
}
