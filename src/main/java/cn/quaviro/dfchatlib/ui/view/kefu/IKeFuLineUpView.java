/*
 * View contract for the KeFu line-up screen, exposing its swipe list, which has an empty view, and
 * its loading header.
 */
package cn.quaviro.dfchatlib.ui.view.kefu;

import cn.quaviro.dfchatlib.ui.base.IBaseView;
import cn.quaviro.dfchatlib.widget.LoadingHeadView;
import com.gt.electronic_scale.widget.SwipeRecyclerWithEmptyView;

public interface IKeFuLineUpView extends IBaseView {
    SwipeRecyclerWithEmptyView getRv();

    LoadingHeadView getLoadingView();
}
