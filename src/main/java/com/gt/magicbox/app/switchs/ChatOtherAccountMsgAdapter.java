/*
 * Binds one conversation of the selected identity per row: name and avatar, time, a preview of the
 * last message and an unread badge whose colour follows the offline-notice flag. The activity
 * supplies a list already merged and sorted; the adapter only renders it.
 */
package com.gt.magicbox.app.switchs;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.quaviro.dfchatlib.ui.chat.DisplayChat;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.util.TimeUtils;
import cn.quaviro.dfchatlib.widget.AvatarView;
import cn.quaviro.dfchatlib.widget.lqr.LQRAdapterForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolderForRecyclerView;
import cn.quaviro.netlibrary.http.bean.conversation.ConversationAccountMsgListObtain;

import com.gt.magicbox.R;

import java.util.List;

public class ChatOtherAccountMsgAdapter extends LQRAdapterForRecyclerView<ConversationAccountMsgListObtain.MsgConversationsBean> {
    /**
     * Kept for DisplayChat.display, which is given a Context to build the preview text.
     */
    private Context mContext;

    public ChatOtherAccountMsgAdapter(Context context, List<ConversationAccountMsgListObtain.MsgConversationsBean> data) {
        super(context, data, R.layout.chat_other_account_recycle_msg_item);
        this.mContext = context;
    }

    @Override
    public void convert(LQRViewHolderForRecyclerView helper, ConversationAccountMsgListObtain.MsgConversationsBean item, int position) {
        AvatarView avatar = helper.getView(R.id.chat_other_account_recycle_msg_av);
        TextView tvMsg = helper.getView(R.id.chat_other_account_recycle_msg_content_at_tv);
        TextView tvCount = helper.getView(R.id.chat_other_account_recycle_msg_count_tv);
        // A positive roomNo marks a group conversation, shown with the room name and room avatar;
        // otherwise the peer's name and avatar are used.
        if (item.getRoomNo() > 0) {
            helper.setText(R.id.chat_other_account_recycle_msg_name_tv, item.getRoomName());
            avatar.setRoomData(item.getRoomHeadUrl());
        } else {
            helper.setText(R.id.chat_other_account_recycle_msg_name_tv, item.getName());
            if (item.isDefaultHeader()) {
                avatar.setNameDefault(item.getName());
            } else {
                avatar.setData(item.getName(), item.getHeadUrl());
            }
        }
        // createTime is a string parsed to a long before formatting; for rows with a last message
        // the activity has already set it to that message's time.
        helper.setText(R.id.chat_other_account_recycle_msg_time_tv,
                TimeUtils.descriptiveData(StringUtils.str2Long(item.getCreateTime()), false));

        // Without a last message the preview is empty; otherwise DisplayChat renders it from the
        // message type, decoded payload and sender account, and is also given tvMsg.
        helper.setText(R.id.chat_other_account_recycle_msg_content_tv,
                item.getLastMsg() == null ? "" :
                DisplayChat.display(mContext, tvMsg, item.getLastMsg().getType(), DisplayChat.getPayload(item.getLastMsg().getPayload()),
                        String.valueOf(item.getLastMsg().getFromAccount())));
        if (item.getUnread() > 0) {
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText(String.valueOf(item.getUnread()));
        } else {
            tvCount.setVisibility(View.GONE);
        }
        // offlineNotice 0 gives a gray badge, any other value a red one; the colour is set even
        // when the badge is hidden.
        if (item.getOfflineNotice() == 0) {
            tvCount.setBackgroundResource(R.drawable.shape_gray_dot);
        } else {
            tvCount.setBackgroundResource(R.drawable.shape_red_dot);
        }
    }
}
