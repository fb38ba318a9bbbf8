/*
 * Contract that exposes one recycler and does not extend IBaseView.
 */
package cn.quaviro.dfchatlib.ui.view;

import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;

public interface IContactsFriendsView {
    LQRRecyclerView getRecyclerView();
}
