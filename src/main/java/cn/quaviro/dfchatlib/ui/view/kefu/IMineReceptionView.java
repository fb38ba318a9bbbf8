/*
 * View contract for the reception list screen, exposing its swipe list with empty state and its
 * loading header.
 */
package cn.quaviro.dfchatlib.ui.view.kefu;

import cn.quaviro.dfchatlib.ui.base.IBaseView;
import cn.quaviro.dfchatlib.widget.LoadingHeadView;
import com.gt.electronic_scale.widget.SwipeRecyclerWithEmptyView;

public interface IMineReceptionView extends IBaseView {
    SwipeRecyclerWithEmptyView getRv();

    LoadingHeadView getLoadingView();
}
