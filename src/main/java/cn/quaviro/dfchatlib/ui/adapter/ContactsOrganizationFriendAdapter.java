/*
 * Shows organization members with a display name, an avatar and title tags. The header appears
 * only on the first row. A null entry shows the unknown-name string and clears the tag view.
 */
package cn.quaviro.dfchatlib.ui.adapter;

import android.content.Context;
import android.view.View;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.db.model.Friend;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.widget.AvatarView;
import cn.quaviro.dfchatlib.widget.TagTextView;
import cn.quaviro.dfchatlib.widget.lqr.LQRAdapterForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolderForRecyclerView;

import java.util.List;

/**
 * 说明：组织架构人员
 */

public class ContactsOrganizationFriendAdapter extends LQRAdapterForRecyclerView<Friend> {

    private List<Friend> contacts;
    private Context mContext;

    public ContactsOrganizationFriendAdapter(Context context, List<Friend> friendList) {
        super(context, friendList, R.layout.item_contact_organization_item);
        this.mContext = context;
        this.contacts = friendList;
    }

    @Override
    public void convert(LQRViewHolderForRecyclerView helper, Friend item, int position) {

        // The header visibility is set before the null check, so it applies to null entries too.
        helper.setViewVisibility(R.id.orgContactGroupDes, position == 0 ? View.VISIBLE : View.GONE);
        if (item != null) {
            String disPlayName = StringUtils.disPlay(item.getNickName(), item.getRemarkName());
            helper.setText(R.id.orgItemTvName, disPlayName);
            AvatarView avatarView = ((AvatarView) helper.getView(R.id.orgItemIvHead));

            // A default-header value of 1 means the avatar is drawn from the display name instead
            // of the head URL.
            if(item.getDefaultHeader() == 1) {
                avatarView.setNameDefault(disPlayName);
            } else {
                avatarView.setData(disPlayName, item.getHeadUrl());
            }
            TagTextView tagView = (TagTextView) helper.getView(R.id.orgItemTagView);
            // Titles are read from the adapter's own list at the same position and drawn with the
            // theme text colour and the owner-tag background.
            tagView.setTags(contacts.get(position).getTitles(), R.color.theme_color_text, R.drawable.shape_group_owner_bg);
        } else {
            helper.setText(R.id.orgItemTvName, mContext.getString(R.string.unknow));
            helper.setText(R.id.orgItemTagView, "");
        }
    }
}
