/*
 * Stores the legal view passed to setView, then uses that view's object graph to inject this
 * presenter.
 */
package com.dormevex.mychatrapp.support.legal;

import android.app.Activity;

public class SupportLegalPresenterImpl implements SupportLegalPresenter.Presenter {

    private SupportLegalPresenter.View mView;

    private Activity activity;

    @Override
    public void setView(SupportLegalPresenter.View view) {
        mView = view;
        mView.graph().inject(this);
    }

}
