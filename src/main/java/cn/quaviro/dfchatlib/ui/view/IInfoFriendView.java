/*
 * View contract that receives friend info, an error signal, and notice that removal from the
 * blacklist succeeded.
 */
package cn.quaviro.dfchatlib.ui.view;

import cn.quaviro.dfchatlib.ui.base.IBaseView;
import cn.quaviro.netlibrary.http.bean.obtain.FriendInfoObtain;

public interface IInfoFriendView extends IBaseView {
    void showError();

    void blacklistDeleteSuccess();

    void setData(FriendInfoObtain friendInfoObtain);
}
