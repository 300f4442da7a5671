/*
 * Shows the header, title and category rows of one plan list, regular or auto-pay, taken from the
 * PlanResponse in its arguments. onViewCreated keeps the whole chosen list in plans and gives the
 * adapter only its header rows. A tap on a row cuts the plans between that header and the next out
 * of plans and opens PlanListFragment with them. So plans must be set before any row can be
 * tapped, and onViewCreated sets it before it sets the adapter.
 */
package com.dormevex.mychatrapp.managePlan;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.base.BaseFragment;
import com.dormevex.mychatrapp.managePlan.data.Plan;
import com.dormevex.mychatrapp.managePlan.myplan.PlanResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the categories (header rows) of the regular or the auto-pay plan list; a category opens
 * the plans that follow its header.
 */
public class PlanSubTypeFragment extends BaseFragment {

    /**
     * TAG is the class name, passed to showFragment with each new instance.
     */
    public static final String TAG = PlanSubTypeFragment.class.getName();
    private static final String PLAN_RESPONSE_KEY = "PLAN_RESPONSE_KEY";
    private static final String PLAN_TYPE_KEY = "PLAN_TYPE_KEY";
    private static final String IS_CURRENT_PLAN_EXPIRED = "is_current_plan_expired";

    @BindView(R.id.headerTextView) TextView headerTextView;
    @BindView(R.id.subHeaderTextView) TextView subHeaderTextView;
    @BindView(R.id.currentAddOnTextView) TextView currentAddOnTextView;
    @BindView(R.id.planCategoryList) RecyclerView planCategoryList;
    private PlanResponse planResponse;
    private int planType;
    private boolean isCurrentPlanExpired;
    /**
     * The full chosen list, with headers and plans mixed in order; getCategoryPlans reads it on
     * every tap.
     */
    private List<Plan> plans;

    /**
     * planType is Plan.REGULAR_PLAN_TYPE or Plan.AUTO_PAY_PLAN_TYPE.
     */
    public static PlanSubTypeFragment newInstance(PlanResponse planResponse, int planType, boolean isCurrentPlanExpired) {
        PlanSubTypeFragment myFragment = new PlanSubTypeFragment();

        Bundle args = new Bundle();
        // Arguments travel in a Bundle so that a recreated fragment gets back the same response,
        // type and flag.
        args.putParcelable(PLAN_RESPONSE_KEY, planResponse);
        args.putInt(PLAN_TYPE_KEY, planType);
        args.putBoolean(IS_CURRENT_PLAN_EXPIRED, isCurrentPlanExpired);
        myFragment.setArguments(args);

        return myFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the response stays null, so this fragment needs newInstance.
        if (getArguments() != null) {
            planResponse = getArguments().getParcelable(PLAN_RESPONSE_KEY);
            planType = getArguments().getInt(PLAN_TYPE_KEY);
            isCurrentPlanExpired = getArguments().getBoolean(IS_CURRENT_PLAN_EXPIRED);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plan_sub_type, container, false);

        ButterKnife.bind(this, view);

        setToolbarTitle(getString(R.string.toolbar_title));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only Plan.AUTO_PAY_PLAN_TYPE selects the auto-pay data; any other value, not only
        // Plan.REGULAR_PLAN_TYPE, shows the regular list.
        if (planType == Plan.AUTO_PAY_PLAN_TYPE) {
            headerTextView.setText(planResponse.getAutoPayPlanHeader());
            subHeaderTextView.setText(planResponse.getAutoPayPlanTitle());
            plans = planResponse.getAutoPayPlanList();
        } else {
            headerTextView.setText(planResponse.getRegularPlanHeader());
            subHeaderTextView.setText(planResponse.getRegularPlanTitle());
            plans = planResponse.getRegularPlanList();
        }

        // TextUtils.isEmpty is true for null as well as an empty string, so a missing add-on
        // string also hides the view, which then takes no space.
        if (TextUtils.isEmpty(planResponse.getCurrentAddOnInfoString())) {
            currentAddOnTextView.setVisibility(View.GONE);
        } else {
            currentAddOnTextView.setText(planResponse.getCurrentAddOnInfoString());
        }

        planCategoryList.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The dividers use the app's own drawable in place of the platform default.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.manage_payment_list_divider));
        planCategoryList.addItemDecoration(dividerItemDecoration);

        // The page has no auto-pay block when its list is null; the list is then empty.
        ArrayList<Plan> headers = new ArrayList<>();
        if (plans != null) {
            for (Plan plan : plans) {
                // Header rows keep their list order, so the categories appear in the order the
                // response gives them.
                if (plan.isHeader()) headers.add(plan);
            }
        }
        // An empty header list gives an adapter with no rows rather than a crash.
        planCategoryList.setAdapter(new PlanCategoryAdapter(headers));
    }

    /**
     * The plans of a category are the rows after its header, up to the next header.
     */
    private ArrayList<Plan> getCategoryPlans(Plan headerPlan) {
        ArrayList<Plan> categoryPlans = new ArrayList<>();
        // indexOf finds the first plan equal to the header, and the loop starts just after it and
        // stops at the next header or at the list end. For example, with plans [H1, a, b, H2, c],
        // H1 gives [a, b] and H2 gives [c]; a header followed directly by another header gives an
        // empty list.
        for (int i = plans.indexOf(headerPlan) + 1; i < plans.size() && !plans.get(i).isHeader(); i++) {
            categoryPlans.add(plans.get(i));
        }
        return categoryPlans;
    }

    @Override
    public String getAnalyticsTag() {
        return getString(R.string.analytics_screen_tag_plan_sub_type_fragment);
    }

    /**
     * One row per category header; a tap opens PlanListFragment for that category.
     */
    public class PlanCategoryAdapter extends RecyclerView.Adapter<PlanCategoryAdapter.ViewHolder> {

        /**
         * Holds only header rows; the adapter keeps the list it was given, not a copy.
         */
        private ArrayList<Plan> headerList;

        PlanCategoryAdapter(ArrayList<Plan> headerList) {
            this.headerList = headerList;
        }

        @Override
        public PlanCategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.plan_category_item_layout, parent, false);

            return new PlanCategoryAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(PlanCategoryAdapter.ViewHolder holder, int position) {
            // headerPlan is final so that the click listener below can capture it.
            final Plan headerPlan = headerList.get(position);
            holder.planCategoryTextView.setText(headerPlan.getPlanTitle());
            // A recycled holder gets a new listener on each bind, which replaces the old one, so a
            // tap always opens the row's current header.
            holder.planCategoryLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((MainActivity) getActivity()).showFragment(PlanListFragment.newInstance(headerPlan, getCategoryPlans(headerPlan), planType, isCurrentPlanExpired), PlanListFragment.TAG);
                }
            });
        }

        @Override
        public int getItemCount() {
            return headerList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView planCategoryTextView;
            LinearLayout planCategoryLayout;

            ViewHolder(View view) {
                super(view);

                // The views are looked up once per holder, not on every bind.
                planCategoryTextView = view.findViewById(R.id.planCategoryTextView);
                planCategoryLayout = view.findViewById(R.id.planCategoryLayout);
            }
        }
    }
}
