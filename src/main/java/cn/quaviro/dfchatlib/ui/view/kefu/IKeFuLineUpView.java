package cn.quaviro.dfchatlib.ui.view.kefu;

import cn.quaviro.dfchatlib.ui.base.IBaseView;
import cn.quaviro.dfchatlib.widget.LoadingHeadView;
import cn.quaviro.dfchatlib.widget.rv.SwipeRecyclerWithEmptyView;

/**
 * View contract for the customer service queue list with loading header.
 */
public interface IKeFuLineUpView extends IBaseView {
    SwipeRecyclerWithEmptyView getRv();

    LoadingHeadView getLoadingView();
}
