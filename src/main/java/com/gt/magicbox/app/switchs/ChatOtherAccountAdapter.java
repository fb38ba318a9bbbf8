/*
 * Binds each switchable identity to a row with avatar, name, unread badge and a chosen marker. The
 * activity calls setChooseAccount to move the marker, which redraws every row; getChooseAccountPos
 * finds the marked entry's index.
 */
package com.gt.magicbox.app.switchs;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.quaviro.dfchatlib.widget.AvatarView;
import cn.quaviro.dfchatlib.widget.lqr.LQRAdapterForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolderForRecyclerView;
import cn.quaviro.netlibrary.http.bean.conversation.ConversationAccountObtain;

import com.gt.magicbox.R;

import java.util.List;

public class ChatOtherAccountAdapter extends LQRAdapterForRecyclerView<ConversationAccountObtain> {
    private long chooseAccount;
    /**
     * Kept so getChooseAccountPos can search the same list the adapter was built with.
     */
    private List<ConversationAccountObtain> data;

    public ChatOtherAccountAdapter(Context context, List<ConversationAccountObtain> data) {
        super(context, data, R.layout.chat_other_account_recycle_item);
        this.data = data;
    }

    @Override
    public void convert(LQRViewHolderForRecyclerView helper, ConversationAccountObtain item, int position) {
        AvatarView avatar = helper.getView(R.id.chat_other_account_recycle_av);
        TextView tvCount = helper.getView(R.id.chat_other_account_recycle_count_tv);
        TextView chooseTv = helper.getView(R.id.chat_other_account_recycle_choose_tv);
        // Accounts flagged for a default header get a name-based avatar instead of loading
        // headUrl.
        if (item.isDefaultHeader()) {
            avatar.setNameDefault(item.getName());
        } else {
            avatar.setData(item.getName(), item.getHeadUrl());
        }
        helper.setText(R.id.chat_other_account_recycle_tv, item.getName());

        // The badge shows the raw unread count, e.g. 3 shows "3"; zero or negative hides it.
        if (item.getUnread() > 0) {
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText(String.valueOf(item.getUnread()));
        } else {
            tvCount.setVisibility(View.GONE);
        }
        // Only a positive chooseAccount can mark a row, so no row shows the marker before a
        // selection.
        if (chooseAccount > 0 && chooseAccount == item.getAccount()) {
            chooseTv.setVisibility(View.VISIBLE);
        } else {
            chooseTv.setVisibility(View.GONE);
        }
    }

    /**
     * 选中账号
     */
    public void setChooseAccount(long account) {
        this.chooseAccount = account;
        // A full redraw is needed because both the old and the new marked rows change.
        notifyDataSetChangedWrapper();
    }

    /**
     * 获取选中的账号位置
     */
    public int getChooseAccountPos() {
        // Returns -1 when nothing is chosen, the list is empty or no entry matches; e.g. accounts
        // [11, 22, 33] with 22 chosen gives 1.
        if (chooseAccount <= 0 || data == null || data.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getAccount() == chooseAccount) {
                return i;
            }
        }
        return -1;
    }
}
