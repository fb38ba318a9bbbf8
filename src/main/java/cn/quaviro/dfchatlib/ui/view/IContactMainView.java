/*
 * Contract that does not extend IBaseView; it exposes two recyclers and a loading header view.
 */
package cn.quaviro.dfchatlib.ui.view;

import cn.quaviro.dfchatlib.widget.LoadingHeadView;
import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;

public interface IContactMainView {
    LQRRecyclerView getListFcRv();
    LQRRecyclerView getListRv();
    LoadingHeadView getLoadingView();
}
