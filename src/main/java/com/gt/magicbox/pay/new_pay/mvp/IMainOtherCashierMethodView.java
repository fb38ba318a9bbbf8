/*
 * View contract through which the presenter delivers the fetched payment method list, or null when
 * the request fails.
 */
package com.gt.magicbox.pay.new_pay.mvp;

import cn.quaviro.dfchatlib.ui.base.IBaseView;

import com.gt.magicbox.http.obtain.AppMemberPayTypeObtain;

import java.util.List;

public interface IMainOtherCashierMethodView extends IBaseView {
	void setPayMethodData(List<AppMemberPayTypeObtain> list);
}
