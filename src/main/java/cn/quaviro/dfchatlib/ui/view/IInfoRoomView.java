/*
 * View contract that exposes the rows returned by getRoomStickyView and getRoomDisturbView, and is
 * told when the room has been deleted.
 */
package cn.quaviro.dfchatlib.ui.view;

import cn.quaviro.dfchatlib.ui.base.IBaseView;
import cn.quaviro.dfchatlib.widget.HorizontalViewLine;

public interface IInfoRoomView extends IBaseView {
    HorizontalViewLine getRoomStickyView();
    HorizontalViewLine getRoomDisturbView();

    void deleteRoomSuccess();
}
