/*
 * Renders a single-choice list of payment methods, each row showing an icon picked by pay type id,
 * a name and a checkbox. Tapping the checkbox or the whole row updates the shared selected
 * position and redraws every row so at most one box stays checked. It then reports the tapped pay
 * type id, and whether any row is now selected, to the optional listener.
 */
package com.gt.magicbox.pay.new_pay.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import cn.quaviro.dfchatlib.widget.lqr.LQRAdapterForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolderForRecyclerView;

import com.gt.magicbox.R;
import com.gt.magicbox.http.obtain.AppMemberPayTypeObtain;
import com.gt.magicbox.pay.new_pay.adapter.impl.OnCashierMethodClickListener;
import com.gt.magicbox.pay.new_pay.constant.PayWayConstant;

import java.util.List;

public class MainOtherCashierMethodAdapter extends LQRAdapterForRecyclerView<AppMemberPayTypeObtain> {
	
	/**
	 * Index of the checked row, or -1 when none is checked; convert compares each row's position
	 * against it.
	 */
	private int selectPos = -1; // 只能支持单选
	
	private OnCashierMethodClickListener onCashierMethodClickListener;
	
	public MainOtherCashierMethodAdapter(Context context, List<AppMemberPayTypeObtain> mData) {
		super(context, mData, R.layout.main_other_cashier_method_recycle_item);
	}
	
	@Override
	public void convert(LQRViewHolderForRecyclerView helper, final AppMemberPayTypeObtain item, final int position) {
		helper.setBackgrounResource(R.id.main_other_cashier_method_recycle_iv, getResId(item.getPayTypeId()));
		helper.setText(R.id.main_other_cashier_method_recycle_key_tv, item.getPayTypeName());
		final CheckBox cb = (CheckBox) helper.getView(R.id.main_other_cashier_method_recycle_cb);
		// Set on every bind because recycled row views keep whatever checked state they last
		// showed.
		cb.setChecked(selectPos == position);
		
		// A CheckBox toggles itself before its click listener runs, so isChecked here already
		// holds the new state.
		cb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cb.setChecked(cb.isChecked());
				onCheckBoxClickEvent(cb, position);
				if (onCashierMethodClickListener != null) {
					// selectPos >= 0 is true when this tap left a row selected; tapping the
					// already checked row unchecks it, sets -1 and reports false.
					onCashierMethodClickListener.onMethodClick(item.getPayTypeId(), selectPos >= 0);
				}
			}
		});
		
		helper.getView(R.id.main_other_cashier_method_recycle_rl).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The row container does not toggle anything itself, so the checkbox is flipped by
				// hand before the shared handling.
				cb.setChecked(!cb.isChecked());
				onCheckBoxClickEvent(cb, position);
				if (onCashierMethodClickListener != null) {
					onCashierMethodClickListener.onMethodClick(item.getPayTypeId(), selectPos >= 0);
				}
			}
		});
		
	}
	
	public void setOnCashierMethodClickListener(OnCashierMethodClickListener onCashierMethodClickListener) {
		this.onCashierMethodClickListener = onCashierMethodClickListener;
	}
	
	/**
	 * Stores the tapped row as the selection or clears it, then redraws all rows so a previously
	 * checked box is reset by convert.
	 */
	private void onCheckBoxClickEvent(final CheckBox cb, final int position) {
		if (cb.isChecked()) {
			selectPos = position;
		} else {
			selectPos = -1;
		}
		notifyDataSetChanged();
	}
	
	/**
	 * Unknown ids fall back to the scan icon; for example PAY_MAGIC_BOX (100) gets
	 * main_other_cashier_method_pay_div.
	 */
	private int getResId(long payTypeId) {
		if (payTypeId == PayWayConstant.PAY_SCAN) { // 扫码
			return R.drawable.main_other_cashier_method_pay_div;
		} else if (payTypeId == PayWayConstant.PAY_MEMBER_CARD) { // 会员卡
			return R.drawable.main_other_cashier_method_pay_member;
		} else if (payTypeId == PayWayConstant.PAY_CASH) { // 现金
			return R.drawable.main_other_cashier_method_pay_cash;
		} else if (payTypeId == PayWayConstant.PAY_P_WX) { // 云管家微信
			return R.drawable.main_other_cashier_method_pay_wechat;
		} else if (payTypeId == PayWayConstant.PAY_P_ALI) { // 云管家支付宝
			return R.drawable.main_other_cashier_method_pay_ali;
		} else if (payTypeId == PayWayConstant.PAY_BANK_CARD) { // 银行卡支付
			return R.drawable.main_other_cashier_method_pay_bank;
		}
		return R.drawable.main_other_cashier_method_pay_div;
	}
}
