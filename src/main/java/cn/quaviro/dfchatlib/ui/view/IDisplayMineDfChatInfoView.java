/*
 * View contract that receives one ExternalDataObtain result to display.
 */
package cn.quaviro.dfchatlib.ui.view;

import cn.quaviro.dfchatlib.ui.base.IBaseView;
import cn.quaviro.netlibrary.http.bean.obtain.ExternalDataObtain;

public interface IDisplayMineDfChatInfoView extends IBaseView {
    void setData(ExternalDataObtain externalDataObtain);
}
