/*
 * Contract for the store screen: the view calls setView, then getStores with a position given as
 * strings, and the presenter answers through onStoreReceived with both store sets or through the
 * view's error display.
 */
package com.dormevex.mychatrapp.storeLocator;

import android.app.Activity;

import com.dormevex.mychatrapp.base.BasePresenter;
import com.dormevex.mychatrapp.base.BaseView;
import com.dormevex.mychatrapp.storeLocator.Store.StoreResponse;

public class StoreLocatorPresenter {
    public interface Presenter extends BasePresenter{
        void setView(View view);
        void getStores(Activity activity, String latitude, String longitude);
    }

    interface View extends BaseView<Presenter> {
        void onStoreReceived(StoreResponse chatrStores, StoreResponse dealerStores);
    }
}
