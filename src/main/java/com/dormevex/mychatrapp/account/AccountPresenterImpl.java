/*
 * Implements the account presenter and page-load callback with empty bodies: setView keeps no
 * view, and received HTML is ignored.
 */
package com.dormevex.mychatrapp.account;

import com.dormevex.mychatrapp.PageLoaderListener;

import org.jsoup.nodes.Document;

public class AccountPresenterImpl implements AccountPresenter.Presenter, PageLoaderListener {

    @Override
    public void setView(AccountPresenter.View view) {
    }

    @Override
    public void onHtmlReceived(Document doc, int requestCode, String csrfToken) {

    }
}
