/*
 * View contract told whether dissolving a room succeeded or failed.
 */
package cn.quaviro.dfchatlib.ui.view;

import cn.quaviro.dfchatlib.ui.base.IBaseView;

public interface IRoomManagementView extends IBaseView {
    /**
     * 解散成功
     */
    void deleteSuccessful();
    /**
     * 解散失败
     */
    void deleteFail();
}
