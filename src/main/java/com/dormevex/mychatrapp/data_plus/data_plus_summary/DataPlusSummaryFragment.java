/*
 * Shows the summary of a chosen data plus offer and sends its confirmation. The arguments supply
 * the phone number, the details response, the chosen offer index and a fallback anniversary date.
 * Once the view exists, the presenter loads the summary and calls setData, which fills the labels
 * and keeps the response. The confirm button passes that summary and the chosen Offer back to the
 * presenter. onConfirmReceived then opens SuccessFragment in data plus mode, while onErrorReceived
 * makes the button unclickable.
 */
package com.dormevex.mychatrapp.data_plus.data_plus_summary;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.base.BaseFragment;
import com.dormevex.mychatrapp.common_screen.SuccessFragment;
import com.dormevex.mychatrapp.data_plus.data.DataPlusConfirmResponse;
import com.dormevex.mychatrapp.data_plus.data.DataPlusDetailsResponse;
import com.dormevex.mychatrapp.data_plus.data.DataPlusSummaryResponse;
import com.dormevex.mychatrapp.data_plus.data.Offer;
import com.localytics.androidx.Localytics;

import javax.inject.Inject;

public class DataPlusSummaryFragment extends BaseFragment<DataPlusSummaryPresenter.Presenter> implements DataPlusSummaryPresenter.View {

    public static final String TAG = DataPlusSummaryFragment.class.getName();
    /**
     * Argument key for the anniversary date that is used when the confirmation response has none.
     */
    public static final String DATA_PLUS_ANNIVERSARY_TAG = "anniversaryDay";

    @BindView(R.id.summaryTitle)
    TextView summaryTitle;
    @BindView(R.id.summarySubTitle)
    TextView summarySubTitle;
    @BindView(R.id.dataPlanDes)
    TextView dataPlanDes;
    @BindView(R.id.beforeDataPlus)
    TextView beforeDataPlus;
    @BindView(R.id.dataPlanBalanceTextView)
    TextView dataPlanBalanceTextView;
    @BindView(R.id.accountBalanceBefore)
    TextView accountBalanceBefore;
    @BindView(R.id.afterDataPlusTextView)
    TextView afterDataPlusTextView;
    @BindView(R.id.accountBalanceAfter)
    TextView accountBalanceAfter;
    @BindView(R.id.summaryConfirmButton)
    Button confirmButton;

    @Inject
    DataPlusSummaryPresenter.Presenter mPresenter;

    private DataPlusDetailsResponse detailsResponse;
    private DataPlusSummaryResponse summaryResponse;
    private String phoneNumber;
    private String anniversaryDate;
    /**
     * Index into detailsResponse's offer list; it stays 0 when the arguments lack
     * dataPlusOfferPosition.
     */
    private int chosenOfferPosition;

    public DataPlusSummaryFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        Bundle bundle = getArguments();
        // Each argument is read only when its key is present, so a missing key leaves its field
        // null or 0.
        if (bundle != null) {
            if (bundle.containsKey("phoneNumber")) {
                phoneNumber = bundle.getString("phoneNumber");
            }
            if (bundle.containsKey("dataPlusDetailsResponse")) {
                detailsResponse = bundle.getParcelable("dataPlusDetailsResponse");
            }
            if (bundle.containsKey("dataPlusOfferPosition")) {
                chosenOfferPosition = bundle.getInt("dataPlusOfferPosition");
            }
            if (bundle.containsKey(DATA_PLUS_ANNIVERSARY_TAG)) {
                anniversaryDate = bundle.getString(DATA_PLUS_ANNIVERSARY_TAG);
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_data_plus_summary, container, false);
        ButterKnife.bind(this, view);
        // Injection must run before setView, because mPresenter stays null until graph().inject
        // fills it.
        graph().inject(this);
        mPresenter.setView(this);
        setToolbarTitle(getString(R.string.toolbar_dashboard));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setData hides the progress indicator when the summary arrives.
        showProgress();
        mPresenter.loadPage(getActivity(), phoneNumber, detailsResponse, chosenOfferPosition);
    }

    @OnClick(R.id.summaryConfirmButton)
    public void onSummaryConfirmButton() {
        Localytics.tagEvent(getString(R.string.analytics_data_plus_summary_confirm_button));
        showProgress();
        // Requires a detailsResponse with an offer at chosenOfferPosition. summaryResponse is
        // whatever setData last stored, and it is null if no summary has arrived yet.
        mPresenter.onConfirmClicked(getActivity(), phoneNumber, summaryResponse, detailsResponse.getOffers().get(chosenOfferPosition));
    }

    @Override
    public String getAnalyticsTag() {
        return getString(R.string.analytics_screen_tag_dataplus_summary_fragment);
    }

    @Override
    public void setData(DataPlusSummaryResponse response) {
        hideProgress();
        // Stored for the confirm click and for the success screen arguments.
        summaryResponse = response;
        // Only the text updates are posted to the UI thread, so this method may be called from
        // another thread; hiding the progress and assigning the field run on the caller's thread.
        getActivity().runOnUiThread(() -> {
            summaryTitle.setText(response.getSummaryString());
            summarySubTitle.setText(response.getDetailsHeader());
            dataPlanDes.setText(response.getDetailsName());
            beforeDataPlus.setText(response.getBalanceBeforeString());
            dataPlanBalanceTextView.setText(response.getDetailsValue());
            accountBalanceBefore.setText(response.getBalanceBeforeValue());
            afterDataPlusTextView.setText(response.getBalanceAfterString());
            accountBalanceAfter.setText(response.getBalanceAfterValue());
        });
    }

    @Override
    public void onConfirmReceived(DataPlusConfirmResponse dataPlusConfirmResponse) {
        hideProgress();
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to the anniversary
        // date from the arguments, which may itself be null.
        if (TextUtils.isEmpty(dataPlusConfirmResponse.getAnniversaryDate())) {
            dataPlusConfirmResponse.setAnniversaryDate(anniversaryDate);
        }
        Bundle successBundle = new Bundle();
        successBundle.putParcelable("DATAPLUS_CONFIRM_RESPONSE_KEY", dataPlusConfirmResponse);
        successBundle.putParcelable("DATAPLUS_SUMMARY_RESPONSE_KEY", summaryResponse);
        // Screen mode that makes SuccessFragment show the data plus confirmation
        successBundle.putInt("SCREEN_MODE_KEY", SuccessFragment.DATA_PLUS_SUCCESS_MODE);
        ((MainActivity) getActivity()).showFragment(new SuccessFragment(), successBundle, SuccessFragment.TAG);
    }

    @Override
    public void onErrorReceived() {
        // Only the button's clickability changes; the summary text already shown stays as it is.
        confirmButton.setClickable(false);
    }
}
