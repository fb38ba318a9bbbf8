/*
 * View contract for creating or editing room info: it supplies the list widget and receives the
 * server's create-room result on success.
 */
package cn.quaviro.dfchatlib.ui.view;

import cn.quaviro.dfchatlib.ui.base.IBaseView;
import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;
import cn.quaviro.netlibrary.http.bean.obtain.CreateRoomObtain;

public interface IRoomCreateEditInfoView extends IBaseView {
    void createSuccessful(CreateRoomObtain createRoomObtain);

    LQRRecyclerView getRv();
}
