/*
 * Lets the user choose a top-up amount in steps of 5 and one of their saved credit cards, then
 * hands both to the presenter. When the view is created, the fragment binds its views and gets its
 * presenter injected. It then reads the current and monthly balances from its arguments, rounds
 * the starting amount up to a multiple of 5, caps it at 150 minus the current balance rounded down
 * to a multiple of 5, and asks the presenter for the saved cards. The presenter replies through
 * showCreditCards, startSummaryFragment and onFormLoaded; the last two open the summary or
 * add-card screen through MainActivity. The inner adapter shows either only the selected card or
 * the full list, toggled from the last row.
 */
package com.dormevex.mychatrapp.creditCardTopUp.topup_creditcard;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.account.addCreditCard.AddCreditCardFragment;
import com.dormevex.mychatrapp.account.addCreditCard.CreditCard;
import com.dormevex.mychatrapp.account.managePayment.CreditCardInfo;
import com.dormevex.mychatrapp.account.managePayment.ManagePaymentResponse;
import com.dormevex.mychatrapp.base.BaseFragment;
import com.dormevex.mychatrapp.creditCardTopUp.creditcard_top_up_summary.CreditCardTopUpSummaryFragment;
import com.dormevex.mychatrapp.creditCardTopUp.topup_creditcard.parser.CreditCardRechargeSummaryResponse;
import com.dormevex.mychatrapp.utils.Utils;
import com.localytics.androidx.Localytics;

import java.util.ArrayList;

import javax.inject.Inject;

public class CreditCardRechargeFragment extends BaseFragment<CreditCardRechargePresenter.Presenter> implements CreditCardRechargePresenter.View {

    @Inject
    CreditCardRechargePresenter.Presenter mPresenter;


    @BindView(R.id.accountBalanceAmountTextView)
    TextView accountBalanceAmountTextView;
    @BindView(R.id.myPlanCreditCardList)
    RecyclerView myPlanCreditCardList;
    @BindView(R.id.topUpAmount)
    TextView topUpAmount;
    @BindView(R.id.addBtn)
    Button addBtn;
    @BindView(R.id.subtractBtn)
    Button subtractBtn;
    @BindView(R.id.textData)
    TextView textData;
    @BindView(R.id.continueButton)
    Button continueButton;
    /**
     * Step by which each add or subtract click changes the amount; also the smallest amount the
     * buttons allow, and the grid every amount is rounded to.
     */
    private static final double ADD_ON_VALUE = 5.0;
    /**
     * Used when the monthly balance argument cannot be parsed.
     */
    private static final double INITIAL_ADD_ON_VALUE = 5.0;
    /**
     * Ceiling on the balance after top-up; the largest top-up is this minus the current balance,
     * rounded down to a multiple of ADD_ON_VALUE.
     */
    private static final double DEFAULT_MAX_AMOUNT = 150.0;
    public static final String CURRENT_BALANCE_KEY = "current_balance_key";
    public static final String MONTHLY_BALANCE_KEY = "monthly_balance_key";
    public static final String CREDIT_CARD_SUMMARY_RESPONSE = "credit-card-summary-response";
    public static final String CREDIT_CARD_TYPE = "credit-card-type";
    /**
     * maxAmount is the largest allowed top-up, accountBalance is the parsed current balance (0
     * when the argument is absent), and addOnAmount is the amount currently chosen and shown.
     */
    private double maxAmount, accountBalance, addOnAmount;
    private CreditCardInfo selectedCreditCardInfo;
    private CreditCardInfoAdapter creditCardInfoAdapter;
    /**
     * Full card list from the last payment response; the adapter keeps its own list, which may
     * hold only the selected card.
     */
    private ArrayList<CreditCardInfo> mCreditCardInfoList;
    private ManagePaymentResponse managePaymentResponse;
    private String currentAccountBalance;
    private String balance;
    /**
     * Screen mode read from the SCREEN_MODE argument and passed on to the add-card screen.
     */
    private int successFormMode = 1;
    public static final String CREDIT_CARD_RECHARGE_FRAGMENT_TAG = CreditCardRechargeFragment.class.getName();

    public CreditCardRechargeFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts at the default and is narrowed by updateMaxBalance once the current balance is
        // known.
        maxAmount = DEFAULT_MAX_AMOUNT;
        mCreditCardInfoList = new ArrayList<>();
    }

    @Override
    public String getAnalyticsTag() {
        return getStringText(R.string.analytics_screen_tag_creditCard_recharge_fragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_credit_card_recharge, container, false);
        // Views must be bound before initUi and populateData touch them, and the presenter must be
        // injected before setView is called on it.
        ButterKnife.bind(this, view);
        graph().inject(this);
        initUi();
        mPresenter.setView(this);
        // The amount and buttons are set up before the card request goes out; the progress shown
        // next is hidden again in showCreditCards.
        populateData(getArguments());
        showProgress();
        mPresenter.fetchCreditCardInfo(getActivity());
        return view;
    }

    /**
     * Stores both balance strings in the arguments for populateData to read and parse.
     */
    public static CreditCardRechargeFragment newInstance(String currentBalance, String monthlyBalance) {
        CreditCardRechargeFragment creditCardRechargeFragment = new CreditCardRechargeFragment();
        Bundle args = new Bundle();
        args.putString(CURRENT_BALANCE_KEY, currentBalance);
        args.putString(MONTHLY_BALANCE_KEY, monthlyBalance);
        creditCardRechargeFragment.setArguments(args);
        return creditCardRechargeFragment;
    }

    /**
     * Reads the arguments in a fixed order: the current balance sets accountBalance and its label,
     * and the monthly balance seeds the amount. Only then is the amount rounded, capped and
     * displayed. Without a monthly balance the amount starts at ADD_ON_VALUE.
     */
    private void populateData(Bundle args) {
        if (args != null && args.containsKey(CURRENT_BALANCE_KEY)) {
            currentAccountBalance = args.getString(CURRENT_BALANCE_KEY);
            accountBalance = Utils.convertDollarStrToDouble(currentAccountBalance);
            accountBalanceAmountTextView.setText(currentAccountBalance);
        }
        if (args != null && args.containsKey("STARTED_SCREEN_TAG_KEY")) {
            // Kept in the inherited field so startSummaryFragment can pass it on.
            startedScreenTag = args.getString("STARTED_SCREEN_TAG_KEY");
        }
        if (args != null && args.containsKey(MONTHLY_BALANCE_KEY)) {
            balance = args.getString(MONTHLY_BALANCE_KEY);
            try {
                addOnAmount = Utils.convertDollarStrToDouble(balance);
            } catch (NumberFormatException e) {
                addOnAmount = INITIAL_ADD_ON_VALUE;
            }
        } else {
            addOnAmount = ADD_ON_VALUE;
        }
        if (args != null && args.containsKey("SCREEN_MODE")) {
            successFormMode = args.getInt("SCREEN_MODE");
        }
        // Example: a monthly balance of 12.30 becomes 15. With a current balance of 42.50 the cap
        // is 105, so 15 stays and both buttons are enabled.
        addOnAmount = getDisplayAmount(addOnAmount);
        updateMaxBalance(accountBalance, addOnAmount);
        updateBalance(addOnAmount);
    }

    /**
     * Rounds the magnitude up to the next multiple of ADD_ON_VALUE: 12.3 is 2.46 steps, ceil 3, so
     * 15; -7 is 1.4 steps, so 10; exact multiples are unchanged.
     */
    private int getDisplayAmount(double addAmount) {
        int topUpAmount = (int) (Math.ceil(Math.abs(addAmount / ADD_ON_VALUE)) * ADD_ON_VALUE);
        return topUpAmount;
    }

    /**
     * The room left under DEFAULT_MAX_AMOUNT is rounded down to a multiple of ADD_ON_VALUE. For
     * example, a balance of 42.50 leaves 107.5, or 21.5 steps, floored to 105. An amount above
     * that cap is cut down to it before the buttons are refreshed.
     */
    private void updateMaxBalance(double accountBalance, double addAmount) {
        double balance = DEFAULT_MAX_AMOUNT - accountBalance;
        maxAmount = Math.floor(Math.abs(balance / ADD_ON_VALUE)) * ADD_ON_VALUE;
        if (addAmount > maxAmount) {
            this.addOnAmount = maxAmount;
        }
        updateAddAndSubtractBtn();
    }

    /**
     * Enables add only while the amount is below the cap, and subtract only while it is above
     * ADD_ON_VALUE; an amount at or past the cap is also reset to the cap and redisplayed. With a
     * cap of 105: 15 enables both, 5 enables only add, and 105 enables only subtract. An amount
     * below ADD_ON_VALUE, such as 0 after capping to a cap of 0, matches no branch and leaves the
     * buttons as they were.
     */
    private void updateAddAndSubtractBtn() {
        if (addOnAmount < (int) maxAmount && addOnAmount > ADD_ON_VALUE) {
            addBtn.setEnabled(true);
            subtractBtn.setEnabled(true);
        } else if (addOnAmount < (int) maxAmount && addOnAmount == ADD_ON_VALUE) {
            addBtn.setEnabled(true);
            subtractBtn.setEnabled(false);
        } else if (addOnAmount >= (int) maxAmount && addOnAmount >= ADD_ON_VALUE) {
            addBtn.setEnabled(false);
            // With a cap of exactly one step there is no lower amount to go to, so both buttons
            // end up disabled.
            if (ADD_ON_VALUE == (int) maxAmount) {
                subtractBtn.setEnabled(false);
            } else {
                subtractBtn.setEnabled(true);
            }
            setTopUpAmount(maxAmount);
            addOnAmount = maxAmount;
        } else if (addOnAmount == (int) maxAmount && addOnAmount == ADD_ON_VALUE) {
            addBtn.setEnabled(false);
            subtractBtn.setEnabled(false);
        }
    }

    /**
     * Shows cents only when the amount has a fractional part: 12.5 gives 1250 % 100 = 50 and is
     * shown as 12.5, while 15.0 gives 0 and is shown as 15.
     */
    private void setTopUpAmount(double addAmount) {
        String value;
        if ((addAmount * 100 % 100) > 0) {
            value = String.format(getString(R.string.dollar_format), "" + addAmount);
        } else {
            value = String.format(getString(R.string.dollar_format), "" + ((int) addAmount));
        }
        topUpAmount.setText(value);
    }

    /**
     * Every amount change goes through here, so the label, the field and the button states stay in
     * step.
     */
    private void updateBalance(double addAmount) {
        setTopUpAmount(addAmount);
        this.addOnAmount = addAmount;
        updateAddAndSubtractBtn();
    }

    private void initUi() {
        setToolbarTitle(getString(R.string.my_plan_toolbar_title));
        myPlanCreditCardList.setLayoutManager(new LinearLayoutManager(getActivity()));//Can use GridLayoutManager
        myPlanCreditCardList.setNestedScrollingEnabled(false);
        creditCardInfoAdapter = new CreditCardInfoAdapter();
        myPlanCreditCardList.setAdapter(creditCardInfoAdapter);
    }

    @OnClick(R.id.subtractBtn)
    public void onSubtractBtnClick() {
        Localytics.tagEvent(getString(R.string.analytics_credit_Card_top_up_subtract_button));
        // The step applies only if the result stays above 0 and within the cap, so 5 minus 5
        // leaves the amount at 5; the cast drops any cents.
        double tempVal = this.addOnAmount - ADD_ON_VALUE;
        if (tempVal > 0 && tempVal <= maxAmount) {
            this.addOnAmount = (int) tempVal;
        }
        // Runs even when the step was rejected, so the label and buttons are refreshed either way.
        updateBalance(addOnAmount);
    }

    @OnClick(R.id.addBtn)
    public void onAddBtnClick() {
        Localytics.tagEvent(getString(R.string.analytics_credit_Card_top_up_add_button));
        // With a cap of 105, 100 becomes 105; a further click gives 110, which is rejected, so the
        // amount stays 105.
        double tempVal = this.addOnAmount + ADD_ON_VALUE;
        if (tempVal > 0 && tempVal <= maxAmount) {
            this.addOnAmount = (int) tempVal;
        }
        updateBalance(addOnAmount);
    }

    @OnClick(R.id.addNewCardButton)
    public void addNewCardButton(){
        Localytics.tagEvent(getString(R.string.analytics_credit_Card_top_up_add_cc_button));
        // Shows progress while the presenter loads the add-card form, which arrives through
        // onFormLoaded.
        showProgress();
        mPresenter.loadCreditCardForm();
    }

    @Override
    public void showCreditCards(ManagePaymentResponse result) {
        hideProgress();
        managePaymentResponse = result;
        if (managePaymentResponse != null) {
            this.mCreditCardInfoList = managePaymentResponse.getCreditCardInfoArrayList();
            if (mCreditCardInfoList != null && mCreditCardInfoList.size() > 0) {
                selectedCreditCardInfo = mCreditCardInfoList.get(0);
                creditCardInfoAdapter.clearList();
                creditCardInfoAdapter.add(0, mCreditCardInfoList.get(0));
                continueButton.setVisibility(View.VISIBLE);
            }
        }
    }


    @OnClick(R.id.continueButton)
    public void addContinueButton() {
        Localytics.tagEvent(getString(R.string.analytics_credit_Card_top_up_continue_button));
        if (selectedCreditCardInfo != null && managePaymentResponse != null&&addOnAmount>0) {
            showProgress();
            mPresenter.onCardSelected(getActivity(), managePaymentResponse.getPaymentToken(), selectedCreditCardInfo.getCardEditToken(), (int) addOnAmount+"");
        }
    }

    @Override
    public void startSummaryFragment(CreditCardRechargeSummaryResponse response) {
        hideProgress();
        if (response == null)
            return;
        String errorMsg = response.getErrorMsg();
        if (errorMsg == null) {
            Bundle summaryArgs = new Bundle();
            if (!TextUtils.isEmpty(getStartedScreenTag())) {
                summaryArgs.putString("STARTED_SCREEN_TAG_KEY", getStartedScreenTag());
            }
            summaryArgs.putParcelable(CREDIT_CARD_SUMMARY_RESPONSE, response);
            // selectedCreditCardInfo was non-null when addContinueButton sent the request, and a
            // row click only replaces it with another card.
            summaryArgs.putString(CREDIT_CARD_TYPE, selectedCreditCardInfo.getCardType());
            // Assumes the host activity is MainActivity, which swaps in the next fragment.
            MainActivity activity = (MainActivity) getActivity();
            activity.showFragment(new CreditCardTopUpSummaryFragment(), summaryArgs, CreditCardTopUpSummaryFragment.TAG);
        } else {
            showError(errorMsg);
        }
    }

    @Override
    public void onFormLoaded(CreditCard card) {
        Bundle addCreditCardArgs = new Bundle();
        if (managePaymentResponse != null) {
            addCreditCardArgs.putString("payment-token", managePaymentResponse.getPaymentToken());
        }
        addCreditCardArgs.putParcelable("card", card);
        addCreditCardArgs.putString(CREDIT_CARD_RECHARGE_FRAGMENT_TAG, CREDIT_CARD_RECHARGE_FRAGMENT_TAG);
        addCreditCardArgs.putString("CURRENT_BALANCE_KEY", currentAccountBalance);
        addCreditCardArgs.putString("MONTHLY_BALANCE_KEY", balance);
        addCreditCardArgs.putInt("SCREEN_MODE",successFormMode);
        MainActivity activity = (MainActivity) getActivity();
        activity.showFragment(new AddCreditCardFragment(), addCreditCardArgs, AddCreditCardFragment.ADD_CREDIT_CARD_FRAGMENT);
    }

    /**
     * Shows either just the selected card (collapsed) or a copy of the full list (expanded). Its
     * list is kept separate from mCreditCardInfoList, and comparing the two sizes tells which
     * state it is in.
     */
    public class CreditCardInfoAdapter extends RecyclerView.Adapter<CreditCardInfoAdapter.ViewHolder> {
        private ArrayList<CreditCardInfo> creditCardInfoList = new ArrayList<>();

        public void clearList() {
            this.creditCardInfoList.clear();
            notifyDataSetChanged();
        }

        public void add(int position, CreditCardInfo creditCardInfo) {
            this.creditCardInfoList.add(position, creditCardInfo);
            notifyItemInserted(position);
        }

        CreditCardInfoAdapter() {
        }

        /**
         * Replaces the list reference; callers pass a copy so that later clears do not empty the
         * fragment's list.
         */
        void setCreditCardList(ArrayList<CreditCardInfo> creditCardInfoList) {
            this.creditCardInfoList = creditCardInfoList;
            notifyDataSetChanged();
        }

        void initCreditCardList(CreditCardInfo creditCardInfo) {
            this.creditCardInfoList.clear();
            this.creditCardInfoList.add(creditCardInfo);
            notifyDataSetChanged();
        }

        @Override
        public CreditCardInfoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.top_up_creditcard_item_layout, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(CreditCardInfoAdapter.ViewHolder holder, final int position) {
            holder.creditCardTextView.setText(this.creditCardInfoList.get(position).getCardType());
            holder.creditCardNumTextView.setText(this.creditCardInfoList.get(position).getCardNumber());
            holder.creditCardExpiryTextView.setText(this.creditCardInfoList.get(position).getCardExpiryDate());
            // With a single card, the toggle's visibility is left as inflated from the layout.
            if (mCreditCardInfoList.size() > 1) {
                if (creditCardInfoList != null && creditCardInfoList.size() == position + 1) {
                    holder.listExpendButton.setVisibility(View.VISIBLE);
                } else {
                    holder.listExpendButton.setVisibility(View.INVISIBLE);
                }
            }

            if (selectedCreditCardInfo != null && this.creditCardInfoList.get(position) != null) {
                if (selectedCreditCardInfo.isEquals(this.creditCardInfoList.get(position))) {
                    holder.creditCardTextView.setTextAppearance(getActivity(), R.style.credit_card_text_bold_style);
                    holder.creditCardNumTextView.setTextAppearance(getActivity(), R.style.credit_card_text_bold_style);
                    holder.creditCardExpiryTextView.setTextAppearance(getActivity(), R.style.credit_card_text_bold_style);
                } else {
                    holder.creditCardTextView.setTextAppearance(getActivity(), R.style.credit_card_text_book_style);
                    holder.creditCardNumTextView.setTextAppearance(getActivity(), R.style.credit_card_text_book_style);
                    holder.creditCardExpiryTextView.setTextAppearance(getActivity(), R.style.credit_card_text_book_style);
                }
            }
            holder.listExpendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A shorter adapter list means the list is collapsed, so the click expands it;
                    // otherwise it collapses back to the selected card.
                    if (creditCardInfoList.size() != mCreditCardInfoList.size()) {
                        expendCreditCardList();
                    } else {
                        collapseCreditCardList();
                    }
                }
            });
            holder.topUpCreditCardItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rebinds every row so the bold style moves to the newly selected card.
                    selectedCreditCardInfo = creditCardInfoList.get(position);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            if (creditCardInfoList == null)
                return 0;
            return creditCardInfoList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            LinearLayout topUpCreditCardItem;
            TextView creditCardTextView;
            TextView creditCardNumTextView;
            TextView creditCardExpiryTextView;
            LinearLayout listExpendButton;

            ViewHolder(View itemView) {
                super(itemView);
                topUpCreditCardItem = itemView.findViewById(R.id.topUpCreditCardItem);
                creditCardTextView = itemView.findViewById(R.id.creditCardTextView);
                creditCardNumTextView = itemView.findViewById(R.id.creditCardNumTextView);
                creditCardExpiryTextView = itemView.findViewById(R.id.creditCardExpiryTextView);
                listExpendButton = itemView.findViewById(R.id.listExpendButton);
            }
        }
    }

    public void expendCreditCardList() {
        // Copies the list so the adapter never holds mCreditCardInfoList itself. Otherwise the
        // clear in initCreditCardList would empty the fragment's list too.
        ArrayList<CreditCardInfo> mCreaditCarList = new ArrayList<>();
        mCreaditCarList.addAll(mCreditCardInfoList);
        creditCardInfoAdapter.setCreditCardList(mCreaditCarList);
    }

    public void collapseCreditCardList() {
        // With no cards there is nothing to show; otherwise the first card becomes the selection
        // if none is set.
        if (mCreditCardInfoList.size() > 0) {
            if (selectedCreditCardInfo == null) {
                selectedCreditCardInfo = mCreditCardInfoList.get(0);
            }
            creditCardInfoAdapter.initCreditCardList(selectedCreditCardInfo);
        }
    }

}
