/*
 * View contract told when a modification succeeded, with the value to show, and given a chosen
 * province, city and area.
 */
package cn.quaviro.dfchatlib.ui.view;

import cn.quaviro.dfchatlib.ui.base.IBaseView;

public interface IDisplayMineEditView extends IBaseView {
    void modifySuccess(String showValue);

    void selectCity(String provice,String city,String area);
}
