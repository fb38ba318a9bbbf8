/*
 * View contract that exposes the recycler holding the collection list.
 */
package cn.quaviro.dfchatlib.ui.view;

import cn.quaviro.dfchatlib.ui.base.IBaseView;
import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;

/**
 * 收藏
 */
public interface ICollectionAllView extends IBaseView {
    LQRRecyclerView getRv();
}
