/*
 * View contract that gives its presenter one recycler to fill.
 */
package cn.quaviro.dfchatlib.ui.view;

import cn.quaviro.dfchatlib.ui.base.IBaseView;
import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;

public interface IAppSearchView extends IBaseView {
    LQRRecyclerView getRv();
}
