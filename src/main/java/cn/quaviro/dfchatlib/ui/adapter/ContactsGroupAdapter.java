/*
 * Binds group records, stored as Friend objects, to group contact rows. Each row shows the room
 * name and an owner or admin tag taken from the admin level. The avatar is built from the topic id
 * and the room head URL.
 */
package cn.quaviro.dfchatlib.ui.adapter;

import android.content.Context;
import android.view.View;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.db.model.Friend;
import cn.quaviro.dfchatlib.widget.AvatarView;
import cn.quaviro.dfchatlib.widget.lqr.LQRAdapterForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolderForRecyclerView;

import java.util.List;

/**
 * 说明：群组
 */

public class ContactsGroupAdapter extends LQRAdapterForRecyclerView<Friend> {


    public ContactsGroupAdapter(Context context, List<Friend> data, int layoutId) {
        super(context, data, layoutId);

    }

    @Override
    public void convert(LQRViewHolderForRecyclerView helper, Friend item, int position) {
        helper.setText(R.id.contactGroupTvName, item.getRoomName());
        int admin = item.getAdmin();
        // 2 = group owner, 1 = group admin
        if (admin == 2) {
            helper.setViewVisibility(R.id.contactGroupTagOwner, View.VISIBLE);
            helper.setViewVisibility(R.id.contactGroupTagAdmin, View.GONE);
        } else if (admin == 1) {
            helper.setViewVisibility(R.id.contactGroupTagAdmin, View.VISIBLE);
            helper.setViewVisibility(R.id.contactGroupTagOwner, View.GONE);
        } else {
            helper.setViewVisibility(R.id.contactGroupTagOwner, View.GONE);
            helper.setViewVisibility(R.id.contactGroupTagAdmin, View.GONE);
        }

        AvatarView avatarView = ((AvatarView) helper.getView(R.id.contactGroupIvHead));
        // Group avatars are keyed by topic id and room head URL rather than by a display name.
        avatarView.setRoomData(item.getTopicId(), item.getRoomHeadUrl());

    }
}
