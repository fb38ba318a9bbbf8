/*
 * Shows a fixed bulletin-detail layout; createPresenter returns null and the class itself loads no
 * data.
 */
package cn.quaviro.dfchatlib.ui.activity.room;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.ui.base.BaseActivity;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;

public class RoomAnnouncementDetailActivity extends BaseActivity {

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_room_announcement_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

}
