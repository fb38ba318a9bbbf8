/*
 * View contract that receives customer info to display, or is told to show an error.
 */
package cn.quaviro.dfchatlib.ui.view;

import cn.quaviro.dfchatlib.ui.base.IBaseView;
import cn.quaviro.netlibrary.http.bean.obtain.CustomerInfoObtain;

public interface IInfoCustomerView  extends IBaseView {
    void setData(CustomerInfoObtain customerInfoObtain);

    void showError();
}
