/*
 * Connects a DataPlusActivationFragment to its inflated layout. The constructor looks up each
 * required view, stores it in the fragment's fields and attaches click listeners that call the
 * fragment's three handlers, and unbind reverses all of it. The three clickable views are also
 * kept here, because two of them have no field on the fragment and unbind needs them to detach the
 * listeners. Construction must come before unbind, and unbind may run only once per binding.
 */
package com.dormevex.mychatrapp.data_plus.data_plus_activation;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormevex.mychatrapp.R;

/**
 * ButterKnife binding: finds the fragment's views and wires the activation and top-up clicks.
 */
public class DataPlusActivationFragment_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; that is how a second unbind is detected.
     */
    private DataPlusActivationFragment target;

    private View activationButtonView;

    private View creditCardTopUpView;

    private View voucherTopUpView;

    public DataPlusActivationFragment_ViewBinding(final DataPlusActivationFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException naming the quoted field when the id is
        // not in the layout, so a missing view fails here rather than later.
        target.contentView = Utils.findRequiredView(source, R.id.data_plus_activation_content, "field 'contentView'");
        target.introTextView = Utils.findRequiredViewAsType(source, R.id.data_plus_activation_intro, "field 'introTextView'", TextView.class);
        target.anniversaryTextView = Utils.findRequiredViewAsType(source, R.id.data_plus_activation_anniversary, "field 'anniversaryTextView'", TextView.class);
        target.balanceTextView = Utils.findRequiredViewAsType(source, R.id.data_plus_activation_balance, "field 'balanceTextView'", TextView.class);
        target.optionsTextView = Utils.findRequiredViewAsType(source, R.id.data_plus_activation_options, "field 'optionsTextView'", TextView.class);
        target.offersRadioGroup = Utils.findRequiredViewAsType(source, R.id.data_plus_activation_offers, "field 'offersRadioGroup'", RadioGroup.class);
        target.detailsTextView = Utils.findRequiredViewAsType(source, R.id.data_plus_activation_details, "field 'detailsTextView'", TextView.class);
        target.paymentOptionsTextView = Utils.findRequiredViewAsType(source, R.id.data_plus_activation_payment_options, "field 'paymentOptionsTextView'", TextView.class);
        // The button is looked up once and used both for the field and for the click listener;
        // castView then checks that it is a Button.
        view = Utils.findRequiredView(source, R.id.data_plus_activation_button, "field 'activationButton' and method 'onActivationButtonClick'");
        target.activationButton = Utils.castView(view, R.id.data_plus_activation_button, "field 'activationButton'", Button.class);
        activationButtonView = view;
        // ButterKnife's debouncing listener ignores further clicks on any debounced view until the
        // main thread has run once more after a click, so a double tap triggers the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActivationButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.data_plus_activation_credit_card_top_up, "method 'onCreditCardTopUpClick'");
        creditCardTopUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCreditCardTopUpClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.data_plus_activation_voucher_top_up, "method 'onVoucherTopUpClick'");
        voucherTopUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVoucherTopUpClick();
            }
        });
    }

    @Override
    public void unbind() {
        DataPlusActivationFragment target = this.target;
        // A second call finds the target already cleared and throws instead of touching the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentView = null;
        target.introTextView = null;
        target.anniversaryTextView = null;
        target.balanceTextView = null;
        target.optionsTextView = null;
        target.offersRadioGroup = null;
        target.detailsTextView = null;
        target.paymentOptionsTextView = null;
        target.activationButton = null;

        // Listeners are removed before the references are dropped, so the views no longer hold the
        // fragment through the anonymous listeners.
        activationButtonView.setOnClickListener(null);
        activationButtonView = null;
        creditCardTopUpView.setOnClickListener(null);
        creditCardTopUpView = null;
        voucherTopUpView.setOnClickListener(null);
        voucherTopUpView = null;
    }
}
