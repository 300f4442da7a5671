package com.dormevex.mychatrapp.autoPay.summary;

import android.app.Activity;

import com.dormevex.mychatrapp.autoPay.summary.confirmation.AutoPayConfirmationResponse;
import com.dormevex.mychatrapp.base.BasePresenter;
import com.dormevex.mychatrapp.base.BaseView;

/**
 * Contract between the auto-pay summary screen and its presenter.
 */
public class AutoPaySummaryPresenter {

    public interface Presenter extends BasePresenter {
        /**
         * Must be called before confirmEnrollment, because the implementation reports results
         * through the view set here.
         */
        void setView(View view);

        /**
         * The amounts are dollar strings; the card token is the chosen payment device.
         */
        void confirmEnrollment(Activity activity, String paymentToken, String amount, String extraCreditAmount, String selectedCardToken);
    }

    /**
     * Package-private, so only code in this package can implement it.
     */
    interface View extends BaseView<Presenter> {
        /**
         * Called only with a response that carries no error message.
         */
        void onEnrollmentConfirmed(AutoPayConfirmationResponse response);
    }
}
