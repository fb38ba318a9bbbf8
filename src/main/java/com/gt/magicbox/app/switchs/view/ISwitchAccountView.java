/*
 * Adds to IBaseView one accessor that returns the screen's LQRRecyclerView list.
 */
package com.gt.magicbox.app.switchs.view;

import cn.quaviro.dfchatlib.ui.base.IBaseView;
import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;

public interface ISwitchAccountView extends IBaseView {

    LQRRecyclerView getRv();
}
