/*
 * Pairs the module selection screen with its presenter: the view takes item lists and click
 * listeners, and the presenter adds initData to the BasePresenter contract.
 */
package com.gt.magicbox.login.erp_select;

import com.gt.magicbox.base.BasePresenter;
import com.gt.magicbox.base.BaseView;

import java.util.List;

public class ErpSelectContract {
    interface View extends BaseView<Presenter> {
        void showErp(List<ErpViewItem> items);

        void updateErp(List<ErpViewItem> items);

        void setErpItemSelect(ErpSelectAdapter.OnItemClickListener onItemClickListener);

        void setErpItemButtonSelect(ErpSelectAdapter.OnItemClickListener onItemClickListener);
    }


    interface Presenter extends BasePresenter {
        void initData();
    }
}
