package cn.quaviro.dfchatlib.ui.adapter;

import android.content.Context;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.app.AppConst;
import cn.quaviro.dfchatlib.db.model.Friend;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.widget.AvatarView;
import cn.quaviro.dfchatlib.widget.lqr.LQRAdapterForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolderForRecyclerView;

import java.util.List;

/**
 * 说明：全局搜索结果
 * <p>
 * A contact or group found by the global search: its name and head.
 */
public class AppSearchAdapter extends LQRAdapterForRecyclerView<Friend> {

    public AppSearchAdapter(Context context, List<Friend> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(LQRViewHolderForRecyclerView helper, Friend item, int position) {
        AvatarView avatarView = helper.getView(R.id.contactFriendIvHead);
        if (item.getRelation() == AppConst.TYPE_ROOM) {
            helper.setText(R.id.contactFriendTvName, item.getRoomName());
            avatarView.setData(item.getRoomName(), item.getRoomHeadUrl());
            return;
        }
        String name = StringUtils.disPlay(item.getNickName(), item.getRemarkName());
        helper.setText(R.id.contactFriendTvName, name);
        if (item.getDefaultHeader() == 1) {
            avatarView.setNameDefault(name);
        } else {
            avatarView.setData(name, item.getHeadUrl());
        }
    }
}
