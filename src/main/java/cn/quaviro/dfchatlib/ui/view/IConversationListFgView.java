/*
 * View contract for the conversation list. It exposes a swipeable recycler with an empty view, its
 * refresh layout and a Handler, plus a tip dialog whose cancelability the caller chooses.
 */
package cn.quaviro.dfchatlib.ui.view;

import android.os.Handler;

import cn.quaviro.dfchatlib.ui.base.IBaseView;
import com.gt.electronic_scale.widget.SwipeRecyclerWithEmptyView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public interface IConversationListFgView extends IBaseView {
    SwipeRecyclerWithEmptyView getRv();

    SmartRefreshLayout getRefreshLayout();

    void showNoTitleTipDialog(String content, boolean isCancelable);

    Handler getHandler();
}
