/*
 * Declares the contract between the auto-pay enrollment screen and its presenter: the view
 * registers itself and asks for loads, and the presenter answers with the parsed page, a parsed
 * new card, or an error message for goBackToDash.
 */
package com.dormevex.mychatrapp.autoPay;

import android.app.Activity;

import com.dormevex.mychatrapp.account.addCreditCard.CreditCard;
import com.dormevex.mychatrapp.base.BasePresenter;
import com.dormevex.mychatrapp.base.BaseView;

public class AutoPayEnrollmentPresenter {

    public interface Presenter extends BasePresenter {
        void setView(View view);

        void loadDetails(Activity activity, String planId);

        void loadAddNewCreditCardForm(Activity activity, String paymentToken, String amount, String extraCreditAmount);

    }


    public interface View extends BaseView<Presenter> {

        void updateUI(AutoPayEnrollmentResponse response);
        void onNewCardResponse(CreditCard creditCard);

        void goBackToDash(String errorMessage);
    }
}
