/*
 * Applies a group read receipt to a loaded message list. roomRead takes the message ids carried in
 * the receipt and finds each one in the list with getMsgPosition. It appends the sender's account
 * to that message's reader list and hands the position plus the new JSON back through
 * RoomReadCallback. The list itself is not modified here, so the caller must store the JSON.
 */
package cn.quaviro.dfchatlib.ui.chat;

import cn.quaviro.dfchatlib.db.model.ChatMsg;
import cn.quaviro.dfchatlib.mimc.common.MsgHelper;
import cn.quaviro.dfchatlib.mimc.common.RoomMsgHelper;
import cn.quaviro.dfchatlib.util.StringUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理接收到的消息
 */
public class DealWithReceivedMsg {

    private static DealWithReceivedMsg dealWithReceivedMsg;

    private DealWithReceivedMsg() {
    }

    /**
     * Lazily creates the single shared instance; the second null check inside the lock stops two
     * threads that both saw null from creating two objects.
     */
    public static DealWithReceivedMsg getInstance() {
        if (dealWithReceivedMsg == null) {
            synchronized (DealWithReceivedMsg.class) {
                if (dealWithReceivedMsg == null) {
                    dealWithReceivedMsg = new DealWithReceivedMsg();
                }
            }
        }
        return dealWithReceivedMsg;
    }


    /**
     * 房间内消息已读回执
     *
     * @param list
     * @param msg
     */
    public void roomRead(List<ChatMsg> list, ChatMsg msg, RoomReadCallback callback) {
        List<String> msgIdList = MsgHelper.msgIdList(msg.getMessage());
        if (!StringUtils.isEmpty(msg.getFromAccount()) &&
                msgIdList != null && !msgIdList.isEmpty()) {
            for (int i = 0; i < msgIdList.size(); i++) {
                int position = getMsgPosition(list, msgIdList.get(i));
                if (list != null && !list.isEmpty() && position >= 0) {
                    List<Long> readAccountList = RoomMsgHelper.parseRoomReadList(list.get(position).getReadAccountsJson());
                    if (readAccountList == null) {
                        readAccountList = new ArrayList<>();
                    }
                    // fromAccount must be a decimal number, otherwise Long.parseLong throws
                    // NumberFormatException. The account is appended even if it is already
                    // present, so a repeated receipt lists it twice. For example, readers [1001]
                    // and sender "1002" give "[1001,1002]".
                    readAccountList.add(Long.parseLong(msg.getFromAccount()));
                    callback.call(position,JSON.toJSONString(readAccountList));
                }
            }
        }
    }

    /**
     * 查找消息在列表中的位置
     *
     * @param msgId
     * @return 位置，未找到时为-1
     */
    private int getMsgPosition(List<ChatMsg> list, String msgId) {
        // Linear search returning the first index whose message id equals msgId. It returns -1 for
        // an empty id, a null or empty list, or no match; null entries are skipped.
        int position = -1;
        if (StringUtils.isEmpty(msgId) || list == null || list.size() <= 0) {
            return position;
        }
        ChatMsg noReadSuccessMsg;
        for (int i = 0; i < list.size(); i++) {
            noReadSuccessMsg = list.get(i);
            if (null != noReadSuccessMsg && noReadSuccessMsg.getMsgId().equals(msgId)) {
                position = i;
                break;
            }
        }
        return position;
    }

    public interface RoomReadCallback {
        void call(int position,String readAccountsJson);
    }

}
