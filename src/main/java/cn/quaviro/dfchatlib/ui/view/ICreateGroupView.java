/*
 * View contract whose only callback reports that inviting members succeeded.
 */
package cn.quaviro.dfchatlib.ui.view;

import cn.quaviro.dfchatlib.ui.base.IBaseView;

/**
 * 建群，设置房间成员
 */
public interface ICreateGroupView extends IBaseView {
    void inviteMemberSuccessful();
}
