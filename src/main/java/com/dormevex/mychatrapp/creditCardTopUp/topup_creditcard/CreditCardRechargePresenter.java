/*
 * Defines the contract between the credit card top-up screen and its presenter. The view methods
 * are the replies the fragment expects: showCreditCards after fetchCreditCardInfo,
 * startSummaryFragment after onCardSelected, and onFormLoaded after loadCreditCardForm. The
 * fragment calls setView before its first request.
 */
package com.dormevex.mychatrapp.creditCardTopUp.topup_creditcard;

import android.app.Activity;

import com.dormevex.mychatrapp.account.addCreditCard.CreditCard;
import com.dormevex.mychatrapp.account.managePayment.ManagePaymentResponse;
import com.dormevex.mychatrapp.base.BasePresenter;
import com.dormevex.mychatrapp.base.BaseView;
import com.dormevex.mychatrapp.creditCardTopUp.topup_creditcard.parser.CreditCardRechargeSummaryResponse;

public class CreditCardRechargePresenter {

    public interface Presenter extends BasePresenter{
        void fetchCreditCardInfo(Activity context);
        /**
         * The fragment passes amount as whole dollars in text, such as "25", and
         * selectedCreditCard as the card's edit token.
         */
        void onCardSelected(Activity activity,String paymentToken,String selectedCreditCard,String amount);
        void setView(View view);
        void loadCreditCardForm();
    }
    interface View extends BaseView<Presenter>{
        void showCreditCards(ManagePaymentResponse result);
        void startSummaryFragment(CreditCardRechargeSummaryResponse creditCardRechargeSummaryResponse);
        void onFormLoaded(CreditCard creditCard);
    }
}
