/*
 * Shows one category of plans in a list under a header taken from headerPlan. newInstance packs
 * the header plan, the plan list, the plan type and the expired flag into the arguments. onCreate
 * reads them back into fields, onViewCreated sets the header and the list, and the inner adapter
 * reads the same fields for each row. A tap stamps the plan type on that row's plan and opens
 * PlanFragment with it. The fragment must be built through newInstance, since onViewCreated and
 * the adapter use headerPlan and planArrayList without null checks.
 */
package com.dormevex.mychatrapp.managePlan;

import android.os.Bundle;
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
import com.dormevex.mychatrapp.managePlan.Plan.PlanFragment;
import com.dormevex.mychatrapp.managePlan.data.Plan;

import java.util.ArrayList;

/**
 * Lists the plans of one category, the current plan marked; a plan opens its details.
 */
public class PlanListFragment extends BaseFragment {

    public static final String TAG = PlanListFragment.class.getName();
    /**
     * Argument key of the plan type; MainActivity also uses it as the tag of the plan-change deep
     * link's MyPlanFragment.
     */
    public static final String PLAN_TYPE_KEY = "PLAN_TYPE_KEY";
    /**
     * Argument keys, used only by newInstance and onCreate.
     */
    private static final String HEADER_PLAN_KEY = "HEADER_PLAN_KEY";
    private static final String PLAN_LIST_KEY = "PLAN_LIST_KEY";
    private static final String IS_CURRENT_PLAN_EXPIRED = "is_current_plan_expired";

    @BindView(R.id.headerTextView) TextView headerTextView;
    @BindView(R.id.planList) RecyclerView planList;
    private Plan headerPlan;
    private ArrayList<Plan> planArrayList;
    private int planType;
    private boolean isCurrentPlanExpired;

    /**
     * Plan must be Parcelable, since both the header plan and every list entry travel inside the
     * arguments Bundle.
     */
    public static PlanListFragment newInstance(Plan headerPlan, ArrayList<Plan> planArrayList, int planType, boolean isCurrentPlanExpired) {
        PlanListFragment myFragment = new PlanListFragment();

        Bundle args = new Bundle();
        args.putParcelable(HEADER_PLAN_KEY, headerPlan);
        args.putParcelableArrayList(PLAN_LIST_KEY, planArrayList);
        args.putInt(PLAN_TYPE_KEY, planType);
        args.putBoolean(IS_CURRENT_PLAN_EXPIRED, isCurrentPlanExpired);
        myFragment.setArguments(args);

        return myFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: null plans, type 0 and not expired.
        if (getArguments() != null) {
            headerPlan = getArguments().getParcelable(HEADER_PLAN_KEY);
            planArrayList = getArguments().getParcelableArrayList(PLAN_LIST_KEY);
            planType = getArguments().getInt(PLAN_TYPE_KEY);
            isCurrentPlanExpired = getArguments().getBoolean(IS_CURRENT_PLAN_EXPIRED);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plan_list, container, false);

        ButterKnife.bind(this, view);

        setToolbarTitle(getString(R.string.toolbar_title));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        headerTextView.setText(headerPlan.getPlanTitle());

        // A vertical layout manager and a divider in the same orientation give one row per plan,
        // separated by the list divider drawable.
        planList.setLayoutManager(new LinearLayoutManager(getActivity()));

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.manage_payment_list_divider));
        planList.addItemDecoration(dividerItemDecoration);

        // The adapter is an inner class, so it reads planArrayList, planType, headerPlan and
        // isCurrentPlanExpired straight from this fragment.
        planList.setAdapter(new PlanAdapter());
    }

    @Override
    public String getAnalyticsTag() {
        return getString(R.string.analytics_screen_tag_plan_list_fragment);
    }

    /**
     * One row per plan: amount, title and, for the current plan, a marker.
     */
    public class PlanAdapter extends RecyclerView.Adapter<PlanAdapter.ViewHolder> {

        @Override
        public PlanAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.plan_list_item_layout, parent, false);

            return new PlanAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(PlanAdapter.ViewHolder holder, int position) {
            // Rows follow planArrayList order; getItemCount and this lookup use the same list, so
            // position is always in range.
            final Plan plan = planArrayList.get(position);
            holder.planAmountTextView.setText(plan.getPlanAmount());
            holder.planTitleTextView.setText(plan.getPlanTitle());
            // GONE is set explicitly because a recycled holder may still show the marker from an
            // earlier current-plan row.
            holder.currentPlanTextView.setVisibility(plan.isCurrentPlan() ? View.VISIBLE : View.GONE);
            // A new listener is set on every bind, replacing the one from the holder's previous
            // plan, so a tap always opens the plan now shown.
            holder.planLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The parser does not set the type; the auto-pay double check reads it.
                    plan.setPlanType(planType);
                    ((MainActivity) getActivity()).showFragment(PlanFragment.newInstance(plan, headerPlan, isCurrentPlanExpired), PlanFragment.TAG);
                }
            });
        }

        @Override
        public int getItemCount() {
            // An empty list gives no rows, with only the header shown.
            return planArrayList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView planAmountTextView, planTitleTextView, currentPlanTextView;
            LinearLayout planLayout;

            /**
             * Views are looked up once per holder, so binding only sets values.
             */
            ViewHolder(View view) {
                super(view);

                planAmountTextView = view.findViewById(R.id.planAmountTextView);
                planTitleTextView = view.findViewById(R.id.planTitleTextView);
                currentPlanTextView = view.findViewById(R.id.currentPlanTextView);
                planLayout = view.findViewById(R.id.planLayout);
            }
        }
    }
}
