/*
 * Declares the contract between the support screen and its presenter: the presenter receives its
 * view through setView, and the view is typed to that presenter.
 */
package com.dormevex.mychatrapp.support;

import com.dormevex.mychatrapp.base.BasePresenter;
import com.dormevex.mychatrapp.base.BaseView;

public class SupportPresenter {

    public interface Presenter extends BasePresenter {

        // Binds the presenter to its view.
        void setView(View view);

    }

    interface View extends BaseView<Presenter> {

    }
}
