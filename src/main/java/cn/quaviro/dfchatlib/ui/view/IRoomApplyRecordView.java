/*
 * View contract for a room's application records: it supplies the list widget and can close
 * itself.
 */
package cn.quaviro.dfchatlib.ui.view;

import cn.quaviro.dfchatlib.ui.base.IBaseView;
import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;

public interface IRoomApplyRecordView extends IBaseView{
    LQRRecyclerView getListRv();

    void finishView();
}
