/*
 * Wires the views of a plan-summary screen into a PlanSummaryFragment and later releases them. The
 * constructor finds every required child of source by id, casts it to the declared widget type and
 * stores it in a field of target. Three buttons also get debouncing click listeners that call back
 * into the fragment. unbind reverses all of this: it nulls every field it set, detaches the three
 * listeners and drops target. The constructor runs first, and unbind may run only once per
 * instance, because a second call finds target null and throws.
 */
package com.dormevex.mychatrapp.managePlan.summary;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormevex.mychatrapp.R;

public class PlanSummaryFragment_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the bindings. The constructor sets it and unbind nulls it, so a null
     * value means the bindings are already cleared.
     */
    private PlanSummaryFragment target;

    /**
     * These views are kept only so that unbind can detach their click listeners. Each one is
     * assigned right after its button is found.
     */
    private View view7f0a014e;
    private View view7f0a02fd;
    private View view7f0a00f6;

    public PlanSummaryFragment_ViewBinding(final PlanSummaryFragment target, View source) {
        this.target = target;

        // Scratch reference reused by each button lookup, so that the same View object can be both
        // cast into a field and given a listener.
        View view;
        // findRequiredViewAsType throws when the id is absent from source or the view is not of
        // the given class. The quoted description is the text used in that exception, so it should
        // match the field name.
        target.currentAnniversaryTextView = Utils.findRequiredViewAsType(source, R.id.currentAnniversaryTextView, "field 'currentAnniversaryTextView'", TextView.class);
        target.currentAnniversaryDate = Utils.findRequiredViewAsType(source, R.id.currentAnniversaryDate, "field 'currentAnniversaryDate'", TextView.class);
        target.newAnniversaryTextView = Utils.findRequiredViewAsType(source, R.id.newAnniversaryTextView, "field 'newAnniversaryTextView'", TextView.class);
        target.newAnniversaryDate = Utils.findRequiredViewAsType(source, R.id.newAnniversaryDate, "field 'newAnniversaryDate'", TextView.class);
        target.previousPlanTextView = Utils.findRequiredViewAsType(source, R.id.previousPlanTextView, "field 'previousPlanTextView'", TextView.class);
        target.previousPlanDesTextView = Utils.findRequiredViewAsType(source, R.id.previousPlanDesTextView, "field 'previousPlanDesTextView'", TextView.class);
        target.previousPlanBalance = Utils.findRequiredViewAsType(source, R.id.previousPlanBalance, "field 'previousPlanBalance'", TextView.class);
        // Layout rows are bound as RelativeLayout, so the layout must use that class or a subclass
        // for these ids, or the type check throws.
        target.previousPlanAddOnLayout = Utils.findRequiredViewAsType(source, R.id.prevPlanAddonLayout, "field 'previousPlanAddOnLayout'", RelativeLayout.class);
        target.previousPlanDesAddonTextView = Utils.findRequiredViewAsType(source, R.id.previousPlanAddOnDesTextView, "field 'previousPlanDesAddonTextView'", TextView.class);
        target.previousPlanAddOnBalance = Utils.findRequiredViewAsType(source, R.id.previousPlanBalanceAddon, "field 'previousPlanAddOnBalance'", TextView.class);
        target.newPlanTextView = Utils.findRequiredViewAsType(source, R.id.newPlanTextView, "field 'newPlanTextView'", TextView.class);
        target.newPlanDesTextView = Utils.findRequiredViewAsType(source, R.id.newPlanDesTextView, "field 'newPlanDesTextView'", TextView.class);
        target.newPlanBalance = Utils.findRequiredViewAsType(source, R.id.newPlanBalance, "field 'newPlanBalance'", TextView.class);
        target.newPlanDesAddonTextView = Utils.findRequiredViewAsType(source, R.id.newPlanAddOnDesTextView, "field 'newPlanDesAddonTextView'", TextView.class);
        target.newPlanAddOnBalance = Utils.findRequiredViewAsType(source, R.id.newPlanBalanceAddon, "field 'newPlanAddOnBalance'", TextView.class);
        target.newPlanAddOnLayout = Utils.findRequiredViewAsType(source, R.id.newPlanAddonLayout, "field 'newPlanAddOnLayout'", RelativeLayout.class);

        target.prorationLayout = Utils.findRequiredViewAsType(source, R.id.prorationLayout, "field 'prorationLayout'", RelativeLayout.class);
        target.prorationTextView = Utils.findRequiredViewAsType(source, R.id.prorationTextView, "field 'prorationTextView'", TextView.class);
        target.prorationBalance = Utils.findRequiredViewAsType(source, R.id.prorationBalance, "field 'prorationBalance'", TextView.class);
        target.priceChangeLayout = Utils.findRequiredViewAsType(source, R.id.priceChangeLayout, "field 'priceChangeLayout'", RelativeLayout.class);
        target.priceChangeAmountTextView = Utils.findRequiredViewAsType(source, R.id.priceChangeAmountTextView, "field 'priceChangeAmountTextView'", TextView.class);
        target.priceChangeBalance = Utils.findRequiredViewAsType(source, R.id.priceChangeBalance, "field 'priceChangeBalance'", TextView.class);

        target.existingBalanceLayout = Utils.findRequiredViewAsType(source, R.id.existingBalanceLayout, "field 'existingBalanceLayout'", RelativeLayout.class);
        target.existingBalanceTextView = Utils.findRequiredViewAsType(source, R.id.existingBalanceTextView, "field 'existingBalanceTextView'", TextView.class);
        target.existingBalance = Utils.findRequiredViewAsType(source, R.id.existingBalance, "field 'existingBalance'", TextView.class);
        target.minTopUpLayout = Utils.findRequiredViewAsType(source, R.id.minTopUpLayout, "field 'minTopUpLayout'", RelativeLayout.class);
        target.minTopUpTextView = Utils.findRequiredViewAsType(source, R.id.minTopUpTextView, "field 'minTopUpTextView'", TextView.class);
        target.minTopUpBalance = Utils.findRequiredViewAsType(source, R.id.minTopUpBalance, "field 'minTopUpBalance'", TextView.class);

        target.paymentOptions = Utils.findRequiredViewAsType(source, R.id.paymentOptions, "field 'paymentOptions'", TextView.class);
        target.paymentOptionsDes = Utils.findRequiredViewAsType(source, R.id.paymentOptionsDes, "field 'paymentOptionsDes'", TextView.class);
        target.topUpLayout = Utils.findRequiredViewAsType(source, R.id.topUpLayout, "field 'topUpLayout'", LinearLayout.class);
        // The button found by findRequiredView is kept in view, and castView then checks that it
        // is a Button before storing it in the field. The listener below is therefore attached to
        // the very object the fragment holds. The description names both the field and
        // onExistingBalanceButton, so a failed lookup reports both uses.
        target.existingBalanceButton = Utils.castView(view = Utils.findRequiredView(source, R.id.existingBalanceButton, "field 'existingBalanceButton' and method 'onExistingBalanceButton'"), R.id.existingBalanceButton, "field 'existingBalanceButton'", Button.class);
        view7f0a014e = view;
        // DebouncingOnClickListener ignores a click that arrives before the main thread has run
        // the re-enable step queued by the previous click, so a rapid double tap calls
        // onExistingBalanceButton once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onExistingBalanceButton();
            }
        });
        target.bonusLayout = Utils.findRequiredViewAsType(source, R.id.bonusLayout, "field 'bonusLayout'", RelativeLayout.class);
        target.bonusText = Utils.findRequiredViewAsType(source, R.id.bonusDesTextView, "field 'bonusText'", TextView.class);
        target.notationTextView = Utils.findRequiredViewAsType(source, R.id.notationTextView, "field 'notationTextView'", TextView.class);
        target.bonusValue = Utils.findRequiredViewAsType(source, R.id.bonus, "field 'bonusValue'", TextView.class);
        // Separators are looked up as plain View with no type check, so any widget class is
        // accepted for these ids.
        target.separatorPriceChange = Utils.findRequiredView(source, R.id.separator_priceChange, "field 'separatorPriceChange'");
        target.separator2 = Utils.findRequiredView(source, R.id.separator2, "field 'separator2'");

        // The credit-card and voucher buttons have no fragment field; only their click handlers
        // are bound. The lookup still throws if either id is missing from source.
        view = Utils.findRequiredView(source, R.id.creditCardTopUpButton, "method 'onCreditCardTopUpButton'");
        view7f0a00f6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCreditCardTopUpButton();
            }
        });

        view = Utils.findRequiredView(source, R.id.voucherTopUpButton, "method 'onVoucherTopUpButton'");
        view7f0a02fd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onVoucherTopUpButton();
            }
        });
    }

    @Override
    public void unbind() {
        // Taking a local copy lets target be cleared at once, so any later unbind sees null and
        // throws instead of touching the fields again.
        PlanSummaryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.currentAnniversaryTextView = null;
        target.currentAnniversaryDate = null;
        target.newAnniversaryTextView = null;
        target.newAnniversaryDate = null;
        target.previousPlanTextView = null;
        target.previousPlanDesTextView = null;
        target.previousPlanBalance = null;
        target.previousPlanAddOnLayout = null;
        target.previousPlanDesAddonTextView = null;
        target.previousPlanAddOnBalance = null;
        target.newPlanTextView = null;
        target.newPlanDesTextView = null;
        target.newPlanBalance = null;
        target.newPlanDesAddonTextView = null;
        target.newPlanAddOnBalance = null;
        target.newPlanAddOnLayout = null;
        target.prorationLayout = null;
        target.prorationTextView = null;
        target.prorationBalance = null;
        target.priceChangeLayout = null;
        target.priceChangeAmountTextView = null;
        target.priceChangeBalance = null;
        target.existingBalanceLayout = null;
        target.existingBalanceTextView = null;
        target.existingBalance = null;
        target.minTopUpLayout = null;
        target.minTopUpTextView = null;
        target.minTopUpBalance = null;
        target.paymentOptions = null;
        target.paymentOptionsDes = null;
        target.topUpLayout = null;
        target.existingBalanceButton = null;
        target.bonusLayout = null;
        target.bonusText = null;
        target.notationTextView = null;
        target.bonusValue = null;
        target.separatorPriceChange = null;
        target.separator2 = null;

        // Removing the listeners matters because the anonymous listeners capture target, and while
        // attached they would keep the fragment reachable from these views.
        view7f0a014e.setOnClickListener(null);
        view7f0a014e = null;
        view7f0a00f6.setOnClickListener(null);
        view7f0a00f6 = null;
        view7f0a02fd.setOnClickListener(null);
        view7f0a02fd = null;
    }
}
