/*
 * Connects DataPlusSummaryFragment to its inflated layout. The constructor looks up each annotated
 * view by id in the source view, writes it into the matching fragment field and wires the confirm
 * button to onSummaryConfirmButton through a debouncing listener. unbind reverses this by clearing
 * every field and detaching the click listener, and it can run only once per binding.
 */
package com.dormevex.mychatrapp.data_plus.data_plus_summary;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormevex.mychatrapp.R;

public class DataPlusSummaryFragment_ViewBinding implements Unbinder {
    private DataPlusSummaryFragment target;

    /**
     * The confirm button view, kept so that unbind can remove its click listener after the
     * fragment fields are cleared.
     */
    private View view2131362475;

    public DataPlusSummaryFragment_ViewBinding(final DataPlusSummaryFragment target, View source) {
        this.target = target;

        View view;
        // Each description string names the field in the exception raised when the id is absent
        // from the layout or the view has the wrong type.
        target.summaryTitle = Utils.findRequiredViewAsType(source, R.id.summaryTitle, "field 'summaryTitle'", TextView.class);
        target.summarySubTitle = Utils.findRequiredViewAsType(source, R.id.summarySubTitle, "field 'summarySubTitle'", TextView.class);
        target.dataPlanDes = Utils.findRequiredViewAsType(source, R.id.dataPlanDes, "field 'dataPlanDes'", TextView.class);
        target.beforeDataPlus = Utils.findRequiredViewAsType(source, R.id.beforeDataPlus, "field 'beforeDataPlus'", TextView.class);
        target.dataPlanBalanceTextView = Utils.findRequiredViewAsType(source, R.id.dataPlanBalanceTextView, "field 'dataPlanBalanceTextView'", TextView.class);
        target.accountBalanceBefore = Utils.findRequiredViewAsType(source, R.id.accountBalanceBefore, "field 'accountBalanceBefore'", TextView.class);
        target.afterDataPlusTextView = Utils.findRequiredViewAsType(source, R.id.afterDataPlusTextView, "field 'afterDataPlusTextView'", TextView.class);
        target.accountBalanceAfter = Utils.findRequiredViewAsType(source, R.id.accountBalanceAfter, "field 'accountBalanceAfter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.summaryConfirmButton, "field 'confirmButton' and method 'onSummaryConfirmButton'");
        target.confirmButton = Utils.castView(view, R.id.summaryConfirmButton, "field 'confirmButton'", Button.class);
        view2131362475 = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, which limits repeated confirm
        // requests from one burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSummaryConfirmButton();
            }
        });
    }

    @Override
    public void unbind() {
        DataPlusSummaryFragment target = this.target;
        // A second unbind finds target null and throws, so the bindings can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.summaryTitle = null;
        target.summarySubTitle = null;
        target.dataPlanDes = null;
        target.beforeDataPlus = null;
        target.dataPlanBalanceTextView = null;
        target.accountBalanceBefore = null;
        target.afterDataPlusTextView = null;
        target.accountBalanceAfter = null;
        target.confirmButton = null;

        view2131362475.setOnClickListener(null);
        view2131362475 = null;

    }
}
