/*
 * Binds Friend records to friend contact rows, using a caller-supplied layout. StringUtils.disPlay
 * picks the shown name from the nickname and getRemarkName. The avatar either draws a name-based
 * default or loads the head URL, depending on the friend's default-header flag.
 */
package cn.quaviro.dfchatlib.ui.adapter;

import android.content.Context;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.db.model.Friend;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.widget.AvatarView;
import cn.quaviro.dfchatlib.widget.lqr.LQRAdapterForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolderForRecyclerView;

import java.util.List;

/**
 * 说明：好友
 */

public class ContactsFriendAdapter extends LQRAdapterForRecyclerView<Friend> {

    private Context mContext;

    public ContactsFriendAdapter(Context context, List<Friend> data, int layoutId) {
        super(context, data, layoutId);
        this.mContext = context;

    }

    @Override
    public void convert(LQRViewHolderForRecyclerView helper, Friend item, int position) {
        String disPlayName = StringUtils.disPlay(item.getNickName(), item.getRemarkName());
        helper.setText(R.id.contactFriendTvName, disPlayName);

        AvatarView avatarView = ((AvatarView) helper.getView(R.id.contactFriendIvHead));

        // A default-header value of 1 means the avatar is drawn from the display name, and the
        // head URL is ignored.
        if(item.getDefaultHeader() == 1) {
            avatarView.setNameDefault(disPlayName);
        } else {
            avatarView.setData(disPlayName, item.getHeadUrl());
        }

    }
}
