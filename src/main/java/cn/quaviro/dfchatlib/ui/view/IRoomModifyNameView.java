/*
 * Empty view contract that adds no methods to IBaseView.
 */
package cn.quaviro.dfchatlib.ui.view;

import cn.quaviro.dfchatlib.ui.base.IBaseView;

public interface IRoomModifyNameView extends IBaseView {
}
