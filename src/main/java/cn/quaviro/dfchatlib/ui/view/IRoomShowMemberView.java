/*
 * View contract for a room's member list: it supplies the list widget, shows an add-friend prompt,
 * handles a transfer with its timeline id and reports admin changes.
 */
package cn.quaviro.dfchatlib.ui.view;

import cn.quaviro.dfchatlib.ui.base.IBaseView;
import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;

public interface IRoomShowMemberView extends IBaseView {
    LQRRecyclerView getRv();

    void showAddFriendTip(String hintMsg, String account);

    void doOnTransfer(String data, long timelineId);
    /**
     * 变更管理员成员成功
     */
    void changeAdminSuccess();


}
