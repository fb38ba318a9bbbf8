package com.gt.magicbox.bean;

import com.gt.magicbox.R;

/**
 * 主页底部的一个 tab：名称与选中/未选中图标由 tab 类型决定
 */
public class TabItemBean {
    public enum TAB {
        CRM("CRM", R.drawable.wz_crm_unselect, R.drawable.wz_crm_select),
        MESSAGE("消息", R.drawable.wz_message_unselect, R.drawable.wz_message_select),
        WORK_BENCH("工作台", R.drawable.wz_workbench_unselect, R.drawable.wz_workbench_select),
        ORDER_CENTER("订单中心", R.drawable.wz_order_center_unselect, R.drawable.wz_order_center_select),
        ME("我的", R.drawable.wz_me_unselect, R.drawable.wz_me_select);

        private final String tabName;
        private final int iconNormal;
        private final int iconSelect;

        TAB(String tabName, int iconNormal, int iconSelect) {
            this.tabName = tabName;
            this.iconNormal = iconNormal;
            this.iconSelect = iconSelect;
        }
    }

    private TAB tab;

    public TabItemBean(TAB tab) {
        this.tab = tab;
    }

    public TAB getTab() {
        return tab;
    }

    public String getTabName() {
        return tab.tabName;
    }

    public int getIconNormal() {
        return tab.iconNormal;
    }

    public int getIconSelect() {
        return tab.iconSelect;
    }
}
