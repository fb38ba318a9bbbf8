/*
 * Callback for a tapped payment method: its pay type id and whether a method is selected.
 */
package com.gt.magicbox.pay.new_pay.adapter.impl;

/**
 * description:  收款方式监听器
 */

public interface OnCashierMethodClickListener {
	void onMethodClick(long itemData, boolean isChecked);
}
