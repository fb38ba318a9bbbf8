/*
 * Binds organization members as selectable rows for CreateGroupActivity. The state comes from the
 * activity: forward mode, add-member mode, the accounts already in the room and the current
 * selection. Forward mode hides the checkbox. The user's own account and, in add-member mode,
 * existing room members are greyed out and disabled. The checked state is taken from the
 * activity's selection list. A click reports the new checked state and the row position to the
 * listener, which is expected to update that selection.
 */
package cn.quaviro.dfchatlib.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.db.model.Friend;
import cn.quaviro.dfchatlib.mimc.common.MsgHelper;
import cn.quaviro.dfchatlib.ui.activity.room.CreateGroupActivity;
import cn.quaviro.dfchatlib.ui.adapter.impl.OnOrganizationsFriendOnClick;
import cn.quaviro.dfchatlib.util.ListUtils;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.widget.AvatarView;
import cn.quaviro.dfchatlib.widget.lqr.LQRAdapterForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolderForRecyclerView;

import java.util.List;

/**
 * 说明：组织架构人员选择
 */

public class ContactsOrganizationChooseFriendAdapter extends LQRAdapterForRecyclerView<Friend> {

    private Context mContext;
    /**
     * Same list as the base adapter's data; the checked state is looked up in it by position.
     */
    private List<Friend> orgFriends;
    private OnOrganizationsFriendOnClick onOrganizationsFriendOnClick;
    /**
     * Supplies the add-member mode, the existing room accounts and the selected accounts each time
     * a row is bound.
     */
    private CreateGroupActivity getParentActivity;
    private boolean isForwardModel;

    public void setOnOrganizationsFriendOnClick(OnOrganizationsFriendOnClick onOrganizationsFriendOnClick) {
        this.onOrganizationsFriendOnClick = onOrganizationsFriendOnClick;
    }

    public ContactsOrganizationChooseFriendAdapter(Context context, CreateGroupActivity activity, List<Friend> orgFriends) {
        super(context, orgFriends, R.layout.item_fragment_contact_list);
        this.mContext = context;
        this.getParentActivity = activity;
        this.orgFriends = orgFriends;
        // Read once here, so later forward-mode changes on the activity do not reach this adapter.
        this.isForwardModel = activity.isForwardModel();
    }

    @Override
    public void convert(LQRViewHolderForRecyclerView helper, Friend item, int position) {
        // The header shows only on the first row.
        helper.setViewVisibility(R.id.orgContactGroupDes, position == 0 ? View.VISIBLE : View.GONE);

        TextView tvName = (TextView) helper.getView(R.id.tvName);
        final CheckBox cb = (CheckBox) helper.getView(R.id.cbCheck);

        String disPlayName = StringUtils.disPlay(item.getNickName(), item.getRemarkName());

        tvName.setText(disPlayName);

        AvatarView avatarView = ((AvatarView) helper.getView(R.id.ivContactHeader));

        // A default-header value of 1 draws a name-based avatar instead of loading the head URL.
        if(item.getDefaultHeader() == 1) {
            avatarView.setNameDefault(disPlayName);
        } else {
            avatarView.setData(disPlayName, item.getHeadUrl());
        }

        if (isForwardModel) {
            cb.setVisibility(View.GONE);
        } else {
            cb.setVisibility(View.VISIBLE);
            cb.setChecked(item.getCheck() == 1 ? true : false);
        }

        // The current user's own row is greyed out and disabled, so it cannot be toggled.
        if (MsgHelper.isMine(item.getAccount())) {
            //不能删除自己
            tvName.setTextColor(mContext.getResources().getColor(R.color.b3b8bc));
            cb.setEnabled(false);
            cb.setBackgroundResource(R.mipmap.checkbox_unable);

        }else {
            // Colour, enabled state and background are reset here because rows are reused and may
            // have been disabled for another account.
            tvName.setTextColor(mContext.getResources().getColor(R.color.color_2B2B2B));
            cb.setEnabled(true);
            cb.setBackgroundResource(R.drawable.selector_cb_friend);

            //根据当前房间获取已有的人员
            if (item.getAccount() != null) {
                // Only in add-member mode with a non-empty list of existing room accounts. Each
                // entry is compared through String.valueOf, so numeric ids match the string
                // account. A match greys out the row and disables its box.
                if (getParentActivity != null && !getParentActivity.isDestroyed() &&
                        getParentActivity.getAddMemberModel() &&
                        getParentActivity.getExistedRoomAccounts() != null &&
                        !getParentActivity.getExistedRoomAccounts().isEmpty()) {
                    for (int index = 0; index < getParentActivity.getExistedRoomAccounts().size(); index++) {
                        if (item.getAccount().equals(String.valueOf(getParentActivity.getExistedRoomAccounts().get(index)))) {
                            tvName.setTextColor(mContext.getResources().getColor(R.color.b3b8bc));
                            cb.setEnabled(false);
                            cb.setBackgroundResource(R.mipmap.checkbox_unable);
                            break;
                        }
                    }
                }
            }
        }

        // The shown checked state comes from whether this account is in the activity's current
        // selection.
        cb.setChecked(ListUtils.getSame(orgFriends.get(position).getAccount(), getParentActivity.getSelectAccount()));

        // CheckBox toggles itself before its click listener runs, so isChecked() reports the new
        // state. The position is the one captured at bind time.
        cb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onOrganizationsFriendOnClick != null) {
                    onOrganizationsFriendOnClick.doOnClick(cb.isChecked(), position);
                }
            }
        });
    }
}
