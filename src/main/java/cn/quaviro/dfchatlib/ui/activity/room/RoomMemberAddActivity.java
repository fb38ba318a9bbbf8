/*
 * Supplies BaseActivity's two required overrides, returning a null presenter and layout id 0, and
 * adds no behaviour of its own.
 */
package cn.quaviro.dfchatlib.ui.activity.room;

import cn.quaviro.dfchatlib.ui.base.BaseActivity;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;

/**
 * 群成员新增
 */
public class RoomMemberAddActivity extends BaseActivity {
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return 0;
    }
}
