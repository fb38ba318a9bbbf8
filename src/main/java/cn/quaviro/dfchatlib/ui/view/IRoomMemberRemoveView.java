/*
 * View contract notified of member removal, receiving the removed user ids on success.
 */
package cn.quaviro.dfchatlib.ui.view;

import cn.quaviro.dfchatlib.ui.base.IBaseView;

import java.util.List;

public interface IRoomMemberRemoveView extends IBaseView {
    void removeSuccess(List<Long> users);

    void removeFail();
}
