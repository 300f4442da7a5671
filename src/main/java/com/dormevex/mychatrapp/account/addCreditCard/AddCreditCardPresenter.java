package com.dormevex.mychatrapp.account.addCreditCard;

import android.app.Activity;

import com.dormevex.mychatrapp.base.BasePresenter;
import com.dormevex.mychatrapp.base.BaseView;

/**
 * Contract between the add or edit credit card screen and its presenter.
 */
public class AddCreditCardPresenter {
    /**
     * Listens to user actions from the UI (AddCreditCardFragment), retrieves the data and updates
     * the UI as required.
     */
    public interface Presenter extends BasePresenter {
        /**
         *
         * @param creditCard  - Credit Card Model.
         * @param activity - Activity
         * @param csrfToken - CSRF Token
         */
        void  submitCard(CreditCard creditCard, Activity activity, String csrfToken);

        /**
         *
         * @param creditCard - Credit Card Model.
         * @param activity - Activity
         * @param csrfToken - CSRF Token
         */
        void  changeCard(CreditCard creditCard, Activity activity, String csrfToken);

        /**
         * Sets the view and injects the presenter through that view's graph.
         */
        void setView(View view);
    }

    /**
     * Required methods for View to implement
     */
    interface View extends BaseView<Presenter> {

        /**
         * Called when the credit card is successfully added.
         */
        void onCreditCardAdded();

        /**
         * If edit is successful of credit card.
         */
        void onCreditCardChanged();
    }
}
