/*
 * Contract between the voucher screen and its presenter. The presenter receives the view and the
 * PIN to submit, and reports success back through onVoucherCodeSubmitted with the recharge text.
 */
package com.dormevex.mychatrapp.voucherTopUp;

import android.app.Activity;

import com.dormevex.mychatrapp.base.BasePresenter;
import com.dormevex.mychatrapp.base.BaseView;

public class VoucherTopUpPresenter {

	interface View extends BaseView<VoucherTopUpPresenter.Presenter> {
		
		void onVoucherCodeSubmitted(String voucherRechargeResponse);
	}

	public interface Presenter extends BasePresenter {
		
		void setView(VoucherTopUpPresenter.View view);
		
		void submitVoucherCode(Activity activity, String code);
	}
}
