/*
 * Shows the user's saved payment cards in a list, turns taps into presenter requests and reacts to
 * the presenter's callbacks. On creation it binds views, injects the presenter, gives it this view
 * and starts the card fetch behind a progress indicator; showCreditCards stores the response and
 * fills the adapter. The stored response supplies the payment token that the edit, delete and
 * add-card follow-ups need. Edit and add-card results open AddCreditCardFragment with that token,
 * and a finished delete reloads this screen from scratch.
 */
package com.dormevex.mychatrapp.account.managePayment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.account.addCreditCard.AddCreditCardFragment;
import com.dormevex.mychatrapp.account.addCreditCard.CreditCard;
import com.dormevex.mychatrapp.base.BaseFragment;
import com.localytics.androidx.Localytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ManagePaymentFragment extends BaseFragment<ManagePaymentPresenter.Presenter> implements ManagePaymentPresenter.View {

    public static final String MANAGE_PAYMENT_TAG = ManagePaymentFragment.class.getName();
    /**
     * Bundle keys for the arguments handed to AddCreditCardFragment: the payment token, a
     * CreditCard from the add form, or an EditCreditCardResponse from the edit flow.
     */
    public static final String PAYMENT_TOKEN = "payment-token";
    public static final String CARD_INFO = "card";
    public static final String USER_INFO = "user";
    /**
     * Set by showCreditCards and stays null until a fetch result arrives.
     */
    private ManagePaymentResponse managePaymentResponse;

    @BindView(R.id.managePaymentCreditCardDes)
    TextView managePaymentCreditCardDes;

    @BindView(R.id.creditCardList)
    RecyclerView creditCardList;

    @BindView(R.id.addCardBtn)
    Button addCardBtn;

    @Inject
    ManagePaymentPresenter.Presenter mPresenter;

    private CreditCardInfoAdapter creditCardInfoAdapter;

    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_manage_payments, container, false);
        // Binding must come before initUI, which configures the bound list and text view.
        ButterKnife.bind(this, view);
        // Injection fills mPresenter, which must be set before setView and the fetch below run.
        graph().inject(this);
        initUI();
        mPresenter.setView(this);

        // Progress stays up until showCreditCards runs; failures reach the view through showError
        // instead.
        showProgress();
        mPresenter.fetchCreditCardInfo(getActivity());
        return view;
    }

    @Override
    public String getAnalyticsTag() {
        return getString(R.string.analytics_screen_tag_manage_payment_fragment);
    }

    private void initUI() {
        initToolbar(false);
        setToolbarTitle(getString(R.string.toolbar_manage_payment));

        // The text goes through Html.fromHtml, so markup in the string resource is rendered as
        // styled text.
        managePaymentCreditCardDes.setText(Html.fromHtml(getString(R.string.manage_payment_credit_card_des)));

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        creditCardList.setLayoutManager(mLayoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.manage_payment_list_divider));
        creditCardList.addItemDecoration(dividerItemDecoration);
        creditCardList.setNestedScrollingEnabled(false);

        // The adapter starts with no list and reports zero rows until setCreditCardList is called.
        creditCardInfoAdapter = new CreditCardInfoAdapter();
        creditCardList.setAdapter(creditCardInfoAdapter);
    }

    @Override
    public void showCreditCards(ManagePaymentResponse creditCardInfo) {
        // Progress is hidden even for a null response, and in that case the list keeps its
        // previous contents.
        hideProgress();
        this.managePaymentResponse = creditCardInfo;
        if (this.managePaymentResponse != null) {
            creditCardInfoAdapter.setCreditCardList(creditCardInfo.getCreditCardInfoArrayList());
            hideProgress();
        }
    }

    /**
     * Replaces this screen with a fresh instance, whose onCreateView fetches the list again, so
     * the deleted card no longer appears.
     */
    @Override
    public void creditCardDeleted() {
        ((MainActivity) getActivity()).showFragment(new ManagePaymentFragment(), MANAGE_PAYMENT_TAG);
    }

    /**
     * The payment token comes from the fetched list response, not from the edit response. Without
     * a fetched response the edit form is not opened.
     */
    @Override
    public void creditCardEdit(EditCreditCardResponse editCreditCardResponse) {
        if (managePaymentResponse != null) {
            Bundle args = new Bundle();
            args.putString(PAYMENT_TOKEN, managePaymentResponse.getPaymentToken());
            args.putParcelable(USER_INFO, editCreditCardResponse);
            // Uses the same screen mode value as onFormLoaded, so both paths open
            // AddCreditCardFragment in the same mode.
            args.putInt("SCREEN_MODE", 2);
            ((MainActivity) getActivity()).showFragment(new AddCreditCardFragment(), args, AddCreditCardFragment.ADD_CREDIT_CARD_FRAGMENT);
        } else {
            showError(getString(R.string.app_malfunction_generic_error));
        }
    }

    /**
     * Follow-up to onAddCardButtonClicked that opens AddCreditCardFragment with the parsed form
     * and the list's payment token. A null creditCard is still put into the bundle.
     */
    @Override
    public void onFormLoaded(CreditCard creditCard) {
        if (managePaymentResponse != null) {
            Bundle args = new Bundle();
            args.putString(PAYMENT_TOKEN, managePaymentResponse.getPaymentToken());
            args.putParcelable(CARD_INFO, creditCard);
            args.putInt("SCREEN_MODE", 2);
            ((MainActivity) getActivity()).showFragment(new AddCreditCardFragment(), args, AddCreditCardFragment.ADD_CREDIT_CARD_FRAGMENT);
        } else {
            showError(getString(R.string.app_malfunction_generic_error));
        }
    }

    /**
     * Shows progress and asks the presenter for the add-card form; the result arrives in
     * onFormLoaded.
     */
    @OnClick({R.id.addCardBtn})
    public void onAddCardButtonClicked() {
        Localytics.tagEvent(getString(R.string.analytics_manage_payment_add_credit_card));
        showProgress();
        mPresenter.loadCreditCardForm(getActivity());
    }

    /**
     * Keeps a reference to the list it is given, not a copy, so later changes to that list appear
     * after the next notify.
     */
    public class CreditCardInfoAdapter extends RecyclerView.Adapter<CreditCardInfoAdapter.ViewHolder> {

        private ArrayList<CreditCardInfo> creditCardInfoList;

        /**
         * Requires setCreditCardList to have run first, since the list is null until then.
         * position may range from 0 to the current size.
         */
        public void add(int position, CreditCardInfo item) {
            creditCardInfoList.add(position, item);
            notifyItemInserted(position);
        }

        /**
         * Refreshes every row rather than one, so bound rows pick up their shifted positions.
         */
        public void remove(int position) {
            creditCardInfoList.remove(position);
            notifyDataSetChanged();
        }

        void setCreditCardList(ArrayList<CreditCardInfo> creditCardInfoList) {
            this.creditCardInfoList = creditCardInfoList;
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.creditcard_info_layout, parent, false);
            ViewHolder holder = new ViewHolder(view);

            return holder;
        }

        /**
         * Each bind sets fresh listeners that capture this row's position. The card is read from
         * the list by that position when a button is tapped.
         */
        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            holder.cardTypeTextView.setText(creditCardInfoList.get(position).getCardType());
            holder.cardNumberTextView.setText(creditCardInfoList.get(position).getCardNumber());
            holder.expiryTextView.setText(creditCardInfoList.get(position).getCardExpiryDate());
            holder.statusTextView.setText(creditCardInfoList.get(position).getStatus());

            holder.editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the card's edit token along with the payment token from the fetched
                    // response. The presenter's answer arrives in creditCardEdit.
                    showProgress();
                    Map<String, String> attributes = new HashMap<>();
                    // The edit token is logged as the card id, and the partial number is the card
                    // number shown in the row.
                    attributes.put(
                            getActivity().getString(R.string.analytics_credit_card_cardId),
                            creditCardInfoList.get(position).getCardEditToken()
                    );
                    attributes.put(
                            getActivity().getString(R.string.analytics_credit_card_partial_card_number),
                            creditCardInfoList.get(position).getCardNumber()
                    );

                    Localytics.tagEvent(
                            getStringText(R.string.analytics_manage_payment_edit_credit_card),
                            attributes
                    );
                    mPresenter.editCreditCard(getActivity(), managePaymentResponse.getPaymentToken(), creditCardInfoList.get(position).getCardEditToken());
                }
            });

            // Rows without a delete token hide the button. Holders are recycled, so rows with a
            // token set the button visible again.
            if (TextUtils.isEmpty(creditCardInfoList.get(position).getCardDeleteToken())) {
                holder.deleteButton.setVisibility(View.GONE);
            } else {
                holder.deleteButton.setVisibility(View.VISIBLE);
                holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Logs the delete token as the card id, then asks for confirmation before
                        // any request goes out.
                        Map<String, String> attributes = new HashMap<>();
                        attributes.put(
                                getActivity().getString(R.string.analytics_credit_card_cardId),
                                creditCardInfoList.get(position).getCardDeleteToken()
                        );
                        attributes.put(
                                getActivity().getString(R.string.analytics_credit_card_partial_card_number),
                                creditCardInfoList.get(position).getCardNumber()
                        );

                        Localytics.tagEvent(
                                getStringText(R.string.analytics_manage_payment_delete_credit_card),
                                attributes
                        );

                        showDeleteConfirmDialog(position);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // The null check lets initUI attach the adapter before any data arrives.
            return creditCardInfoList == null ? 0 : creditCardInfoList.size();
        }

        /**
         * Looks up the row's views once per holder, so a rebind only sets text and listeners.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView cardTypeTextView, cardNumberTextView, expiryTextView, statusTextView;
            Button editButton, deleteButton;

            ViewHolder(View itemView) {
                super(itemView);

                cardTypeTextView = itemView.findViewById(R.id.cardTypeTextView);
                cardNumberTextView = itemView.findViewById(R.id.cardNumberTextView);
                expiryTextView = itemView.findViewById(R.id.expiryTextView);
                statusTextView = itemView.findViewById(R.id.statusTextView);

                editButton = itemView.findViewById(R.id.editButton);
                deleteButton = itemView.findViewById(R.id.deleteButton);
            }
        }
    }

    /**
     * The request goes out only after the user confirms. The delete token is read by position from
     * the fetched response's card list, the same getter showCreditCards used to fill the adapter.
     */
    public void showDeleteConfirmDialog(final int position) {
        new AlertDialog.Builder(getContext())
                .setMessage(getString(R.string.delete_credit_card_confirm_msg))
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        showProgress();
                        mPresenter.deleteCreditCard(getActivity(), managePaymentResponse.getPaymentToken(), managePaymentResponse.getCreditCardInfoArrayList().get(position).getCardDeleteToken());
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    // Does nothing: the dialog closes and no request is sent.
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }
}
