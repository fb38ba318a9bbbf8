/*
 * View contract for a room's forbidden-member list, exposing the list widget and a removal prompt
 * taking index, user id and name.
 */
package cn.quaviro.dfchatlib.ui.view;

import cn.quaviro.dfchatlib.ui.base.IBaseView;
import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;

public interface IRoomForbiddenView extends IBaseView{
    LQRRecyclerView getRv();
    void removeForbiddenTip(int index, long userId, String userName);
}
