/*
 * Shows a selectable list of credit cards that toggles between a collapsed view and an expanded
 * view. Collapsed, it shows only the selected card; expanded, it shows a copy of the full list.
 * creditCardInfoList holds the rows on screen, and mCreditCardInfoList holds every card. The
 * two-argument initCreditCardList must be called before any row is bound, because binding reads
 * the full list's size.
 */
package com.dormevex.mychatrapp.autoPay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.account.managePayment.CreditCardInfo;

import java.util.ArrayList;

public class AutoPayEnrollmentAdapter extends RecyclerView.Adapter<AutoPayEnrollmentAdapter.ViewHolder> {

    /**
     * The rows currently displayed; getItemCount and binding use only this list.
     */
    private ArrayList<CreditCardInfo> creditCardInfoList;
    private Context context;
    private boolean isAutoPay;
    /**
     * Every available card. The expand button compares its size with the displayed list to tell
     * expanded from collapsed.
     */
    private ArrayList<CreditCardInfo> mCreditCardInfoList;
    private CreditCardInfo selectedCreditCardInfo;

    AutoPayEnrollmentAdapter(Context context, boolean isAutoPay) {
        super();
        this.context = context;
        this.isAutoPay = isAutoPay;
        creditCardInfoList = new ArrayList<>();
    }

    /**
     * Only stores the full list and the selection. The displayed rows stay unchanged until the
     * one-card overload or expendCreditCardList is called.
     */
    void initCreditCardList(ArrayList<CreditCardInfo> creditCardInfoList, CreditCardInfo selectedCreditCard) {
        this.mCreditCardInfoList = creditCardInfoList;
        this.selectedCreditCardInfo = selectedCreditCard;
        notifyDataSetChanged();
    }

    void setCreditCardList(ArrayList<CreditCardInfo> array) {
        creditCardInfoList = array;
        notifyDataSetChanged();
    }

    /**
     * Sets the collapsed state: the displayed list is cleared in place and then holds exactly one
     * card.
     */
    void initCreditCardList(CreditCardInfo creditCardInfo) {
        creditCardInfoList.clear();
        creditCardInfoList.add(creditCardInfo);
        notifyDataSetChanged();
    }

    public void add(int position, CreditCardInfo item) {
        creditCardInfoList.add(position, item);
        notifyItemInserted(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.top_up_creditcard_item_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.creditCardTextView.setText(creditCardInfoList.get(position).getCardType());
        holder.creditCardNumTextView.setText(creditCardInfoList.get(position).getCardNumber());
        holder.creditCardExpiryTextView.setText(creditCardInfoList.get(position).getCardExpiryDate());
        // The toggle appears only on the last displayed row, and only when there are at least two
        // cards. For example, with 3 cards the toggle shows at position 0 while collapsed and at
        // position 2 while expanded. With one card, its visibility is left as the layout inflated
        // it.
        if (mCreditCardInfoList.size() > 1) {
            final int lastPosition = creditCardInfoList != null ?
                    creditCardInfoList.size() : 0;
            if (lastPosition == (position + 1)) {
                holder.listExpendButton.setVisibility(View.VISIBLE);
            } else {
                holder.listExpendButton.setVisibility(View.INVISIBLE);
            }
        }
        if (selectedCreditCardInfo != null && creditCardInfoList.get(position) != null) {
            // Both branches set a style because row views are recycled; otherwise a bold style
            // could remain on a row that is no longer selected.
            if (selectedCreditCardInfo.isEquals(creditCardInfoList.get(position))) {
                holder.creditCardTextView.setTextAppearance(context, R.style.credit_card_text_bold_style);
                holder.creditCardNumTextView.setTextAppearance(context, R.style.credit_card_text_bold_style);
                holder.creditCardExpiryTextView.setTextAppearance(context, R.style.credit_card_text_bold_style);
            } else {
                holder.creditCardTextView.setTextAppearance(context, R.style.credit_card_text_book_style);
                holder.creditCardNumTextView.setTextAppearance(context, R.style.credit_card_text_book_style);
                holder.creditCardExpiryTextView.setTextAppearance(context, R.style.credit_card_text_book_style);
            }
        }
        holder.listExpendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unequal sizes mean the list is collapsed, so it is expanded; equal sizes mean it
                // is already expanded and gets collapsed.
                if (creditCardInfoList.size() != mCreditCardInfoList.size()) {
                    expendCreditCardList();
                } else {
                    collapseCreditCardList();
                }
            }
        });
        holder.topUpCreditCardItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time. Rebinding every row moves the bold
                // style to the new selection without collapsing the list.
                selectedCreditCardInfo = creditCardInfoList.get(position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return creditCardInfoList == null ? 0 : creditCardInfoList.size();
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

    public void expendCreditCardList() {
        ArrayList<CreditCardInfo> temp = new ArrayList<>();
        // Uses a copy so that a later clear() in the collapse path empties the copy rather than
        // the full list.
        temp.addAll(mCreditCardInfoList);
        setCreditCardList(temp);
    }

    public void collapseCreditCardList() {
        // With no cards at all, nothing changes.
        if (mCreditCardInfoList.size() > 0) {
            if (selectedCreditCardInfo == null) {
                // When nothing has been chosen yet, the first card becomes both the selection and
                // the single row shown.
                selectedCreditCardInfo = mCreditCardInfoList.get(0);
            }
            initCreditCardList(selectedCreditCardInfo);
        }
    }

    public CreditCardInfo getSelectedItem() {
        return selectedCreditCardInfo;
    }
}
