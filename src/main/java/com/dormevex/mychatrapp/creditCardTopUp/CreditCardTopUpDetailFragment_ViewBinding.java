/*
 * Connects the detail fragment's information button to onDetailSummaryButtonClick through a
 * debouncing click listener, and keeps the button so unbind can detach the listener.
 * Utils.findRequiredView throws if the layout lacks that id, so a layout change surfaces when the
 * view is bound rather than on the first click.
 */
package com.dormevex.mychatrapp.creditCardTopUp;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormevex.mychatrapp.R;

public class CreditCardTopUpDetailFragment_ViewBinding implements Unbinder {
  private CreditCardTopUpDetailFragment target;

  private View view2131362192;

  public CreditCardTopUpDetailFragment_ViewBinding(final CreditCardTopUpDetailFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.information_button, "method 'onDetailSummaryButtonClick'");
    view2131362192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetailSummaryButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131362192.setOnClickListener(null);
    view2131362192 = null;
  }
}
