/*
 * Keeps the support view it is given and asks that view's object graph to inject this presenter,
 * so setView must be called before anything relies on injected members.
 */
package com.dormevex.mychatrapp.support;

import com.dormevex.mychatrapp.PageLoaderListener;

import org.jsoup.nodes.Document;

public class SupportPresenterImpl implements SupportPresenter.Presenter, PageLoaderListener {

    private SupportPresenter.View mView;

    @Override
    public void setView(SupportPresenter.View view) {
        mView = view;
        mView.graph().inject(this);
    }

    @Override
    public void onHtmlReceived(Document html, int statusCode, String errorMessage) {
    }
}
