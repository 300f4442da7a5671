/*
 * Declares the legal screen's presenter contract, in which setView supplies the view, and a view
 * interface bound to that presenter type.
 */
package com.dormevex.mychatrapp.support.legal;

import com.dormevex.mychatrapp.base.BasePresenter;
import com.dormevex.mychatrapp.base.BaseView;

public class SupportLegalPresenter {

    public interface Presenter extends BasePresenter {

        // Binds the presenter to its view.
        void setView(View view);

    }

    interface View extends BaseView<Presenter> {

    }
}
