/*
 * Wires the voucher screen's views into VoucherTopUpFragment: it finds the root layout and the PIN
 * field by id and routes clicks on the submit button to onSubmit. Each lookup throws if the view
 * is missing from the layout.
 */
package com.dormevex.mychatrapp.voucherTopUp;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormevex.mychatrapp.R;

public class VoucherTopUpFragment_ViewBinding implements Unbinder {
  private VoucherTopUpFragment target;

  /**
   * Kept so that unbind can remove the click listener from the submit button.
   */
  private View view2131362471;

  public VoucherTopUpFragment_ViewBinding(final VoucherTopUpFragment target, View source) {
    this.target = target;

    View view;
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", ViewGroup.class);
    target.voucherPin = Utils.findRequiredViewAsType(source, R.id.topup_voucher_enter_pin, "field 'voucherPin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_button, "method 'onSubmit'");
    view2131362471 = view;
    // The debouncing listener drops further clicks until the main thread has run once more, so a
    // quick double tap calls onSubmit a single time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    VoucherTopUpFragment target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.voucherPin = null;

    view2131362471.setOnClickListener(null);
    view2131362471 = null;
  }
}
