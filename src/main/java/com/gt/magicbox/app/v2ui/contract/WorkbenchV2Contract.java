/*
 * Pairs the workbench presenter, which loads business accounts and switches login, with the view
 * that shows the accounts, the loading state and the switch popup.
 */
package com.gt.magicbox.app.v2ui.contract;

import com.gt.baselib.bean.BusAccountsBean;

import java.util.List;

public interface WorkbenchV2Contract {
    interface Presenter {
        void doOnGetBusAccounts();

        void doOnChooseLogin(String account, long imId, long busId);
    }

    interface View {
        void setBusAccounts(List<BusAccountsBean> accountsBeans);

        void showLoadingDialog(String content);

        void dismissLoadingDialog();

        void dismissSwitchAccountPopup();
    }
}
