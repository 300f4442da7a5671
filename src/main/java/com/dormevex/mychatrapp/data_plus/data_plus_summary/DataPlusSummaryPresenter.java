/*
 * Groups the contract between the data plus summary screen and its presenter. Presenter takes the
 * view, loads the summary for a chosen offer and sends the confirmation. View receives the parsed
 * summary, the confirmation result or an error. Presenter is public but View is package-private,
 * so any View implementation must be in this package.
 */
package com.dormevex.mychatrapp.data_plus.data_plus_summary;

import android.app.Activity;

import com.dormevex.mychatrapp.base.BasePresenter;
import com.dormevex.mychatrapp.base.BaseView;
import com.dormevex.mychatrapp.data_plus.data.DataPlusConfirmResponse;
import com.dormevex.mychatrapp.data_plus.data.DataPlusDetailsResponse;
import com.dormevex.mychatrapp.data_plus.data.DataPlusSummaryResponse;
import com.dormevex.mychatrapp.data_plus.data.Offer;

public class DataPlusSummaryPresenter {

    public interface Presenter extends BasePresenter {

        void setView(DataPlusSummaryPresenter.View view);

        /**
         * dataPlusDetailsPosition is the index into the details response's offer list; the
         * fragment passes its chosen offer position.
         */
        void loadPage(Activity activity, String phoneNumber, DataPlusDetailsResponse dataPlusDetailsResponse, Integer dataPlusDetailsPosition);

        void onConfirmClicked(Activity activity, String phoneNumber, DataPlusSummaryResponse summaryResponse, Offer offer);
    }

    interface View extends BaseView<DataPlusSummaryPresenter.Presenter> {
        void setData(DataPlusSummaryResponse dataPlusSummaryResponse);

        void onConfirmReceived(DataPlusConfirmResponse dataPlusConfirmResponse);

        void onErrorReceived();
    }
}
