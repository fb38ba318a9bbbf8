/*
 * View contract that gives its presenter the map view and a recycler, and a startTransAnimator
 * hook to trigger the animation.
 */
package cn.quaviro.dfchatlib.ui.view;

import cn.quaviro.dfchatlib.ui.base.IBaseView;
import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;

import com.amap.api.maps2d.MapView;

public interface IMapLocationView extends IBaseView {
    LQRRecyclerView getRv();

    void startTransAnimator();

    MapView getMapView();
}
