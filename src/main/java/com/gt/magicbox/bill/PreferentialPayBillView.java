/*
 * Callbacks the presenter uses to hand the bill-code result and the pay-way prompt to the screen.
 */
package com.gt.magicbox.bill;

import cn.quaviro.dfchatlib.ui.base.IBaseView;

import com.gt.magicbox.bill.bean.BillCodeInfoBean;

public interface PreferentialPayBillView extends IBaseView {
    void showLoadCode(BillCodeInfoBean data);

    void doOnShowPayWayDialog();
}
