/*
 * View contract that receives the login state (with an isAll flag), reception data, chat
 * permission and online reception state, and exposes a loading header view.
 */
package cn.quaviro.dfchatlib.ui.view;

import cn.quaviro.dfchatlib.ui.base.IBaseView;
import cn.quaviro.dfchatlib.widget.LoadingHeadView;
import cn.quaviro.netlibrary.http.bean.obtain.kf.ReceptionObtain;

public interface IDfChatView extends IBaseView {
    void loginState(boolean loginState,boolean isAll);

    LoadingHeadView getLoadView();

    void onReceptionData(ReceptionObtain data);

    void setChatPermission(boolean allPermission);

    void setReceptionState(boolean online);
}
