/*
 * View contract that exposes the recycler listing files.
 */
package cn.quaviro.dfchatlib.ui.view;

import cn.quaviro.dfchatlib.ui.base.IBaseView;
import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;

/**
 * 文件柜
 */
public interface IFileAllView extends IBaseView {
    LQRRecyclerView getRv();
}
