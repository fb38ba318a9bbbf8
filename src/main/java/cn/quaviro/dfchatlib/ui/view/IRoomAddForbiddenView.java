/*
 * View contract that exposes a recycler, the TextView returned by getChooseTv and a select-all
 * CheckBox.
 */
package cn.quaviro.dfchatlib.ui.view;

import android.widget.CheckBox;
import android.widget.TextView;

import cn.quaviro.dfchatlib.ui.base.IBaseView;
import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;

public interface IRoomAddForbiddenView extends IBaseView {
    LQRRecyclerView getRv();

    TextView getChooseTv();

    CheckBox getSelectAllCb();
}
