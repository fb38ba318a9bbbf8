/*
 * View contract for a room's admin list, exposing its count label, list widget and a per-entry
 * admin removal callback.
 */
package cn.quaviro.dfchatlib.ui.view;

import android.widget.TextView;

import cn.quaviro.dfchatlib.ui.base.IBaseView;
import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;

public interface IRoomAdminSetView extends IBaseView {
    TextView adminSetCountsTv();

    LQRRecyclerView getRv();

    void removeAdmin(int index, long userId, String name);
}
