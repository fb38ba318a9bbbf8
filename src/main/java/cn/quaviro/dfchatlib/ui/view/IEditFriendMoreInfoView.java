/*
 * View contract with result callbacks for a blacklist change, failed or succeeded, and for a
 * friend deletion that succeeded.
 */
package cn.quaviro.dfchatlib.ui.view;

import cn.quaviro.dfchatlib.ui.base.IBaseView;

public interface IEditFriendMoreInfoView extends IBaseView {
    void operatingBlacklistFail();

    void operatingBlacklistSuccess();

    void deleteFriendSuccess();
}
