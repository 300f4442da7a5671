/*
 * Shows a confirmation screen for a plan change with autopay: it reads the chosen plan, add-on and
 * plan summary from the fragment arguments, asks the presenter for the detail rows, and lists them
 * in two RecyclerViews. The presenter answers through showDetails, which fills both lists, the
 * autopay title and an optional HTML note, and links the terms checkbox to the confirm button.
 * Confirming sends the payment token from those details back to the presenter, and
 * onSuccessfulPlanChange then opens the success screen. The stored details response ties these
 * steps together, so a confirm click before details arrive only tags analytics and shows progress.
 */
package com.dormevex.mychatrapp.managePlan.doubleCheckAutopay;

import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.base.BaseFragment;
import com.dormevex.mychatrapp.common_screen.InformationFragment;
import com.dormevex.mychatrapp.common_screen.SuccessFragment;
import com.dormevex.mychatrapp.managePlan.PlanType;
import com.dormevex.mychatrapp.managePlan.data.AddOn;
import com.dormevex.mychatrapp.managePlan.data.Plan;
import com.dormevex.mychatrapp.managePlan.summary.PlanSummaryResponse;
import com.dormevex.mychatrapp.utils.Utils;
import com.localytics.androidx.Localytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

public class PlanDoubleCheckDetailsAutoPayFragment extends BaseFragment<PlanDoubleCheckDetailsAutoPayPresenter.Presenter>
        implements PlanDoubleCheckDetailsAutoPayPresenter.View {

    public static final String PLAN_DOUBLE_CHECK_DETAILS_AUTOPAY_FRAGMENT = PlanDoubleCheckDetailsAutoPayFragment.class.getName();
    /**
     * Argument keys read in onCreateView; each entry is optional there, and a missing one leaves
     * its field unset.
     */
    public static String SELECTED_PLAN_KEY = "SELECTED_PLAN_KEY";
    public static String ADD_ON_KEY = "ADD_ON_KEY";

    public static String PLAN_SUMMARY_RESPONSE_KEY = "PLAN_SUMMARY_RESPONSE_KEY";

    @BindView(R.id.changeSummaryTermsOfServiceCheckbox)
    CheckBox changeSummaryTermsOfServiceCheckbox;

    @BindView(R.id.changeSummaryTermsOfServiceText)
    TextView changeSummaryTermsOfServiceText;

    @BindView(R.id.details_recyclerView)
    RecyclerView detailsRecyclerView;

    @BindView(R.id.autoPayTitle)
    TextView autoPayTitle;

    @BindView(R.id.autoPay_recyclerView)
    RecyclerView autoPayRecyclerView;

    @BindView(R.id.confirmMyPaymentButton)
    Button confirmButton;

    @BindView(R.id.notationTextView)
    TextView notationTextView;

    @Inject
    PlanDoubleCheckDetailsAutoPayPresenter.Presenter mPresenter;

    /**
     * Parsed details from the presenter; null until showDetails runs, or when it receives null,
     * and the confirm click skips the presenter call while it is null.
     */
    private PlanDoubleCheckDetailsAutoPayResponse planDoubleCheckDetailsResponse;

    private Plan selectedPlan;

    private AddOn addOn;

    private PlanSummaryResponse planSummaryResponse;

    /**
     * Both lists use the same adapter class, each over its own map of label to value.
     */
    private RecyclerAdapter detailsAdapter;
    private RecyclerAdapter autoPayAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This reads the summary under a different key than PLAN_SUMMARY_RESPONSE_KEY;
        // onCreateView later overwrites the field when PLAN_SUMMARY_RESPONSE_KEY is present, so
        // that key wins.
        Bundle bundle = getArguments();
        if (bundle != null){
            planSummaryResponse = bundle.getParcelable("plan-summary-response");
        }
    }

    @Override
    public String getAnalyticsTag() {
        return getString(R.string.analytics_screen_tag_plan_plan_change_details_fragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_plan_change_double_check_autopay, container, false);
        // Views are bound before injection, and setView below must come after inject because
        // mPresenter is only assigned there.
        ButterKnife.bind(this, view);
        graph().inject(this);

        setToolbarTitle(getString(R.string.toolbar_title));

        Bundle bundle = getArguments();

        if (bundle != null){
            if (bundle.containsKey(SELECTED_PLAN_KEY)){
                selectedPlan = bundle.getParcelable(SELECTED_PLAN_KEY);
            }
            if (bundle.containsKey(ADD_ON_KEY)){
                addOn = bundle.getParcelable(ADD_ON_KEY);
            }
            if (bundle.containsKey(PLAN_SUMMARY_RESPONSE_KEY)){
                planSummaryResponse = bundle.getParcelable(PLAN_SUMMARY_RESPONSE_KEY);
            }
        }


        // ORing keeps the existing paint flags and only adds the underline.
        changeSummaryTermsOfServiceText.setPaintFlags(changeSummaryTermsOfServiceText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        mPresenter.setView(this);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The indicator stays up until showDetails calls hideProgress.
        showProgress();

        // planSummaryResponse, addOn and selectedPlan must all have been supplied in the
        // arguments, since each is dereferenced here and in the call below.
        String existingBalanceValue = Utils.removeDollarSymbol(planSummaryResponse.getExistingBalanceValue());
        String amountDue = Utils.removeDollarSymbol(planSummaryResponse.getAmountDueValue());

        double balanceBefore = 0;

        // An empty stripped value counts as zero; any other text must parse as a double or
        // parseDouble throws NumberFormatException.
        if (existingBalanceValue.length() != 0){
            balanceBefore = Double.parseDouble(existingBalanceValue);
        }

        double amountDueValue = 0;

        if (amountDue.length() != 0){
            amountDueValue = Double.parseDouble(amountDue);
        }

        // The amount due is passed as both the anniversary bill and the due amount. Balance after
        // is balance before minus amount due: for stripped values "20.00" and "5.50" it sends
        // String.valueOf(14.5), which is "14.5". The auto-pay plan type maps to AUTOPAY_PLAN and
        // every other type to REGULAR_PLAN.
        mPresenter.getPlanDetails(getActivity(), addOn.getId(), Utils.getNumberOnlyPhoneNumber(((MainActivity)getActivity()).getUserData().getPhoneNumber()),
                selectedPlan.getPlanId(), Utils.removeDollarSymbol(planSummaryResponse.getAmountDueValue()),
                Utils.removeDollarSymbol(planSummaryResponse.getProrationValue()), Utils.removeDollarSymbol(planSummaryResponse.getAmountDueValue()),
                Utils.removeDollarSymbol(planSummaryResponse.getExistingBalanceValue()), String.valueOf(balanceBefore - amountDueValue),
                selectedPlan.getPlanType() == Plan.AUTO_PAY_PLAN_TYPE? PlanType.AUTOPAY_PLAN : PlanType.REGULAR_PLAN,
                Utils.convertDateFormat(planSummaryResponse.getNewAnniversaryDateValue(), Locale.getDefault()),
                planSummaryResponse.rightSectionHasElements());

    }


    // Keep the 'Confirm My Payment' button state in sync with the terms checkbox every time
    // the screen is shown again.
    @Override
    public void onResume() {
        super.onResume();
        updateConfirmButton(changeSummaryTermsOfServiceCheckbox.isChecked());
    }

    @Override
    public void showDetails(final PlanDoubleCheckDetailsAutoPayResponse planDoubleCheckDetailsResponse) {

        // Progress is hidden before the null check, so it also clears on the error path.
        hideProgress();

        // Stored even when null, so a later confirm click can tell that no payment token is
        // available.
        this.planDoubleCheckDetailsResponse = planDoubleCheckDetailsResponse;

        if (planDoubleCheckDetailsResponse == null)
            showError(getString(R.string.app_malfunction_generic_error));
        else {
            // The view updates are posted to the UI thread, so the presenter may call this method
            // from another thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Map iteration order decides row order; the parser builds these maps as
                    // LinkedHashMaps, so rows follow the page.
                    detailsAdapter = new RecyclerAdapter(planDoubleCheckDetailsResponse.getRegularDetails());

                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                    detailsRecyclerView.setLayoutManager(mLayoutManager);
                    detailsRecyclerView.setItemAnimator(new DefaultItemAnimator());
                    detailsRecyclerView.setAdapter(detailsAdapter);

                    autoPayTitle.setText(planDoubleCheckDetailsResponse.getAutoPayTitle());

                    autoPayAdapter = new RecyclerAdapter(planDoubleCheckDetailsResponse.getAutoPayDetails());

                    RecyclerView.LayoutManager mLayoutManager1 = new LinearLayoutManager(getActivity());
                    autoPayRecyclerView.setLayoutManager(mLayoutManager1);
                    autoPayRecyclerView.setItemAnimator(new DefaultItemAnimator());
                    autoPayRecyclerView.setAdapter(autoPayAdapter);
                    // Nested scrolling is disabled only on the autopay list; the details list
                    // keeps the default.
                    autoPayRecyclerView.setNestedScrollingEnabled(false);

                    // The listener is attached only once details arrive; before that, the button
                    // state comes from onResume alone.
                    changeSummaryTermsOfServiceCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            updateConfirmButton(isChecked);
                        }
                    });

                    String notationText = planDoubleCheckDetailsResponse.getNotationText();
                    // The note view is made visible only for non-empty text; otherwise it keeps
                    // the visibility set by the layout.
                    if (!TextUtils.isEmpty(notationText)) {
                        notationTextView.setVisibility(View.VISIBLE);
                        // API 24 and later take the flags overload; older versions only offer the
                        // single-argument form.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            notationTextView.setText(Html.fromHtml(notationText, Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            notationTextView.setText(Html.fromHtml(notationText));
                        }
                    }
                }
            });
        }
    }


    /**
     * Shows a map as one row per entry, with the key in stringTextView and its value in
     * valueTextView.
     */
    public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.MyViewHolder> {

        private Map<String, String> itemList;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView string, value;

            public MyViewHolder(View view) {
                super(view);
                string = view.findViewById(R.id.stringTextView);
                value = view.findViewById(R.id.valueTextView);

            }
        }


        public RecyclerAdapter(Map<String, String> list) {
            // Holds the caller's map as given; getItemCount follows its size.
            itemList = list;
        }

        @Override
        public RecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.double_check_summary_item_view, parent, false);

            return new RecyclerAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerAdapter.MyViewHolder holder, int position) {
            // Positions index the map's iteration order, rebuilt as a list on every bind: position
            // 1 takes the second key and that key's value. Each bind copies all keys.
            ArrayList<String> keys = new ArrayList<>(itemList.keySet());

            String label = keys.get(position);

            holder.string.setText(label);
            holder.value.setText(itemList.get(label));
        }

        @Override
        public int getItemCount() {
            return itemList.size();
        }
    }

    @Override
    public void onSuccessfulPlanChange() {
        // Clears the progress shown by the confirm click before moving to the success screen.
        hideProgress();
        ((MainActivity)getActivity()).showFragment(
                SuccessFragment.newInstance(SuccessFragment.CHANGE_PLAN_AUTO_PAY_SUCCESS_MODE, ""),
                null, SuccessFragment.TAG);
    }

    // Method to set the visual status of the Disabled / Enabled button
    private void updateConfirmButton(boolean shouldEnable) {

        confirmButton.setEnabled(shouldEnable);

        // Enabled buttons are fully opaque.
        float alpha =  1;

        TypedValue disabledButtonAlpha = new TypedValue();

        // If the button is disabled, we set the alpha value of the field, with the
        // value obtained from the dimen xml.
        if (shouldEnable == false)
            getResources().getValue(R.dimen.alpha_of_disabled_button, disabledButtonAlpha, false);

        // The TypedValue is filled only in the disabled case, which is the only case that reads
        // getFloat.
        alpha = shouldEnable ? alpha : disabledButtonAlpha.getFloat();

        confirmButton.setAlpha(alpha);
    }

    @OnClick(R.id.confirmMyPaymentButton)
    public void onConfirmMyPaymentButtonClick(){

        Map<String, String> analyticsAttributesMap = new HashMap<>();
        // The plan and add-on ids are tagged before the request is attempted, so the event is
        // recorded even when no details are loaded.
        analyticsAttributesMap.put(getActivity().getString(R.string.analytics_plan_change_summary_confirm_attr_key_plan_id_button), selectedPlan.getPlanId());
        analyticsAttributesMap.put(getActivity().getString(R.string.analytics_plan_change_summary_confirm_attr_key_addon_id_button), addOn.getId());
        Localytics.tagEvent(getStringText(R.string.analytics_plan_change_summary_confirm_button), analyticsAttributesMap);

        showProgress();

        // The payment token comes from the parsed details, so confirming needs showDetails to have
        // stored a non-null response first.
        if (planDoubleCheckDetailsResponse != null) {
            mPresenter.confirmPlanChange(planDoubleCheckDetailsResponse.getPaymentToken(), planSummaryResponse.rightSectionHasElements());
        }
    }

    @OnClick(R.id.changeSummaryTermsOfServiceText)
    public void onChangeSummaryTermsOfServiceClick(){
        // Opens the terms page in the app's information screen, passing its title, content URL and
        // mode through the bundle.
        Bundle bundle = new Bundle();
        bundle.putString("FORM_TITLE_EXTRA", getString(R.string.terms_service));
        bundle.putString("FORM_WEB_CONTENT_URL_EXTRA", getString(R.string.autopay_summary_terms_of_service_url));
        bundle.putInt("FORM_MODE_EXTRA", 3);
        ((MainActivity)getActivity()).showFragment(InformationFragment.newInstance(), bundle, InformationFragment.TAG);
    }
}
