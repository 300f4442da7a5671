package com.dormevex.mychatrapp.account;

import com.dormevex.mychatrapp.base.BasePresenter;
import com.dormevex.mychatrapp.base.BaseView;

/**
 * Contract between the account screen and its presenter.
 */
public class AccountPresenter {

    /**
     * Presenter for the account screen (AccountFragment).
     */
    public interface Presenter extends BasePresenter {

        /**
         * Takes the view that the presenter will drive.
         */
        void setView(View view);
    }

    /**
     * Required methods for View to implement
     */
   interface View extends BaseView<Presenter> {

    }
}
