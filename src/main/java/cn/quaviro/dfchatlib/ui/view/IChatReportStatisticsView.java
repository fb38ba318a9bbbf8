/*
 * View contract that exposes only the recycler its presenter populates.
 */
package cn.quaviro.dfchatlib.ui.view;

import cn.quaviro.dfchatlib.ui.base.IBaseView;
import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;

public interface IChatReportStatisticsView extends IBaseView {

    LQRRecyclerView getRv();
}
