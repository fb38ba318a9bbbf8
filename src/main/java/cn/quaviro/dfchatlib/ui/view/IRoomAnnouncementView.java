/*
 * View contract for a room's announcement list, with hooks to confirm deleting a bulletin and to
 * edit one at a list position.
 */
package cn.quaviro.dfchatlib.ui.view;

import cn.quaviro.dfchatlib.ui.base.IBaseView;
import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;

public interface IRoomAnnouncementView extends IBaseView {
    void showBulletinDelDialog(long uuid, int position);

    void editBulletin(String content, String bulletinId, long createId, int position);

    LQRRecyclerView getRv();
}
