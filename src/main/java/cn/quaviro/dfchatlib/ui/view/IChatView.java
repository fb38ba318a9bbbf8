/*
 * View contract for the chat screen. It gives the presenter the message recycler, input field,
 * emoji/more fragment and refresh layout. It also has callbacks to change the room name, set the
 * unread count, show dialogs and tips, apply a forbidden state with a message, offer adding a
 * friend, signal that the first data load finished, and call addAt with a name and account.
 * getHandler exposes a Handler for posting work.
 */
package cn.quaviro.dfchatlib.ui.view;

import android.os.Handler;
import android.widget.EditText;

import cn.quaviro.dfchatlib.db.model.ChatMsg;
import cn.quaviro.dfchatlib.ui.base.IBaseView;
import cn.quaviro.dfchatlib.ui.fragment.chat.EmojiKeyBordMoreFragment;
import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public interface IChatView extends IBaseView {
    LQRRecyclerView getRvMsg();
    EditText getEtContent();

    EmojiKeyBordMoreFragment getKeyBoreMoreFgm();

    SmartRefreshLayout getRefreshLayout();

    void setChangeRoomName(String content);
    void setUnReadCount(int unReadCount);

    void showDialog(int position, ChatMsg message, String content);
    void showNoTitleTipDialog(String content);
    void showNoTitleTipDialog(String content, boolean isCancelable);

    void doOnForbidden(boolean forbidden,String content);

    void showAddFriendTip(String hintMsg, String account);

    void firstInitDataFinish();

    void addAt(String name, String account);

    Handler getHandler();
}
