/*
 * Contract between the card-list screen and its presenter. The View callbacks receive the results
 * of the Presenter requests.
 */
package com.dormevex.mychatrapp.account.managePayment;

import android.app.Activity;

import com.dormevex.mychatrapp.account.addCreditCard.CreditCard;
import com.dormevex.mychatrapp.base.BasePresenter;
import com.dormevex.mychatrapp.base.BaseView;

public class ManagePaymentPresenter {
    /**
     * Has package access, so only classes in this package can implement it.
     */
    interface View extends BaseView<Presenter> {
        public void showCreditCards(ManagePaymentResponse ccInfoAry);

        public void creditCardDeleted();

        public void creditCardEdit(EditCreditCardResponse user);

        public void onFormLoaded(CreditCard creditCard);
    }

    public interface Presenter extends BasePresenter {

        /**
         * Must be called before the other requests, because their errors and results are delivered
         * to this view.
         */
        public void setView(ManagePaymentPresenter.View managePaymentFragment);

        public void fetchCreditCardInfo(Activity activity);

        public void deleteCreditCard(Activity activity, String token, String deleteToken);

        public void editCreditCard(Activity activity, String paymentToken, String editToken);

        public void loadCreditCardForm(Activity activity);
    }
}
