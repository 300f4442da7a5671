/*
 * Contract between the SIM swap screen and its presenter. The view asks for current details and
 * submits numbers, and the presenter answers through the two view callbacks.
 */
package com.dormevex.mychatrapp.simSwap;

import android.app.Activity;

import com.dormevex.mychatrapp.base.BasePresenter;
import com.dormevex.mychatrapp.base.BaseView;

public class SimSwapPresenter {

    public interface Presenter extends BasePresenter {
        void setView(SimSwapPresenter.View view);
        void getCurrentSimDetails(Activity activity);
        /**
         * Both numbers are expected as 20-character strings, as checked by the fragment before it
         * calls this.
         */
        void submit(Activity activity, String currentSim, String newSim);
    }

    public interface View extends BaseView<SimSwapPresenter.Presenter> {
        void onCurrentSimDetailsReceived(SimSwapResponse simSwap);
        void onConfirmationReceived(SimSwapConfirmResponse simSwapConfirmResponse);
    }
}
