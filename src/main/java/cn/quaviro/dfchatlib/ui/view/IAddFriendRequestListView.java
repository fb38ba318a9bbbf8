/*
 * View contract for the friend-request list: exposes its recycler and a way to close the screen.
 */
package cn.quaviro.dfchatlib.ui.view;

import cn.quaviro.dfchatlib.ui.base.IBaseView;
import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;

/**
 * 好友添加申请列表
 */
public interface IAddFriendRequestListView extends IBaseView {
    void finishView();
    LQRRecyclerView getListRv();
}
