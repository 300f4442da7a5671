/*
 * Pairs the Data Plus activation screen with its presenter: the view hands itself over through
 * setView, asks for the page with loadPage, and gets the parsed details back through setData.
 */
package com.dormevex.mychatrapp.data_plus.data_plus_activation;

import android.app.Activity;

import com.dormevex.mychatrapp.base.BasePresenter;
import com.dormevex.mychatrapp.base.BaseView;
import com.dormevex.mychatrapp.data_plus.data.DataPlusDetailsResponse;

/**
 * Contract between the Data Plus activation fragment and its presenter.
 */
public class DataPlusActivationPresenter {

    public interface Presenter extends BasePresenter {

        void setView(DataPlusActivationPresenter.View view);

        void loadPage(Activity activity);
    }

    interface View extends BaseView<DataPlusActivationPresenter.Presenter> {
        void setData(DataPlusDetailsResponse dataPlusDetailsResponse);
    }
}
