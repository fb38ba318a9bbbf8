/*
 * View contract for searching chat history, exposing only the results list widget.
 */
package cn.quaviro.dfchatlib.ui.view;

import cn.quaviro.dfchatlib.ui.base.IBaseView;
import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;

public interface ISearchChatHistoryView extends IBaseView {
    LQRRecyclerView getRv();
}
