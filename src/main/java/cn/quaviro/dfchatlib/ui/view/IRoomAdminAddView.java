/*
 * View contract that exposes a recycler and the TextView returned by getChooseTv.
 */
package cn.quaviro.dfchatlib.ui.view;

import android.widget.TextView;

import cn.quaviro.dfchatlib.ui.base.IBaseView;
import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;

public interface IRoomAdminAddView extends IBaseView {
    LQRRecyclerView getRv();
    TextView getChooseTv();
}
