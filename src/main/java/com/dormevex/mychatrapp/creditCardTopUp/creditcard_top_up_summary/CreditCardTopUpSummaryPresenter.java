/*
 * Declares the contract between the summary screen and its presenter: the presenter receives its
 * view and sends the confirm request, and the view is told when payment succeeds.
 */
package com.dormevex.mychatrapp.creditCardTopUp.creditcard_top_up_summary;

import android.app.Activity;

import com.dormevex.mychatrapp.base.BasePresenter;
import com.dormevex.mychatrapp.base.BaseView;

public class CreditCardTopUpSummaryPresenter {
    public interface Presenter extends BasePresenter {
        void setView(View view);
        void confirmRecharge(Activity activity, String rechargeToken);
    }

    /**
     * Package-private, so only classes in this package can implement the view side.
     */
    interface View extends BaseView<Presenter> {
        void onSuccessfulPayment();
    }
}
