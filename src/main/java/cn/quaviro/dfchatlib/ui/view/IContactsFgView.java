/*
 * Contract outside IBaseView that gives a presenter the refresh layout, the contacts recycler and
 * a footer TextView.
 */
package cn.quaviro.dfchatlib.ui.view;

import android.widget.TextView;

import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public interface IContactsFgView {
    SmartRefreshLayout getRefreshLayout();
    LQRRecyclerView getRvContacts();
    TextView getFooterView();
}
