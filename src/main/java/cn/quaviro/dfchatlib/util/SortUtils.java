package cn.quaviro.dfchatlib.util;

import cn.quaviro.dfchatlib.db.model.ChatMsg;
import cn.quaviro.dfchatlib.db.model.Friend;
import cn.quaviro.dfchatlib.db.model.RoomMember;
import cn.quaviro.netlibrary.http.bean.conversation.ConversationAccountMsgListObtain;
import cn.quaviro.netlibrary.http.bean.obtain.CollectionDataObtain;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class SortUtils {
    private SortUtils() {
    }

    /**
     * Uses RoomMember's own natural ordering.
     */
    public static void sortContacts(List<RoomMember> list) {
        Collections.sort(list);
    }

    public static void sortChatMsg(List<ChatMsg> list) {
        if (null == list || list.isEmpty()) {
            return;
        }

        // Ascending by timestamp: oldest message first.
        Collections.sort(list, new Comparator<ChatMsg>() {
            @Override
            public int compare(ChatMsg o1, ChatMsg o2) {
                if (o1.getTimestamp() - o2.getTimestamp() > 0)
                    return 1;
                else
                    return -1;
            }
        });
    }

    public static void sortFriend(List<Friend> list) {
        if (null == list || list.isEmpty()) {
            return;
        }

        Collections.sort(list, new Comparator<Friend>() {
            @Override
            public int compare(Friend o1, Friend o2) {
                // A pair where either account is empty, or either fails to parse, returns -1 and
                // is not ordered numerically.
                if (StringUtils.isEmpty(o1.getAccount()) || StringUtils.isEmpty(o2.getAccount())) {
                    return -1;
                } else {
                    try {
                        // Accounts are compared as numbers, so "9" sorts before "10".
                        long l = Long.parseLong(o1.getAccount());
                        long r = Long.parseLong(o2.getAccount());
                        if (l - r > 0)
                            return 1;
                        else
                            return -1;
                    } catch (NumberFormatException e) {
                        return -1;
                    }
                }
            }
        });
    }

    public static void sortCollection(List<CollectionDataObtain.RecordsBean> list) {
        if (null == list || list.isEmpty()) {
            return;
        }

        Collections.sort(list, new Comparator<CollectionDataObtain.RecordsBean>() {
            @Override
            public int compare(CollectionDataObtain.RecordsBean o1, CollectionDataObtain.RecordsBean o2) {
                try {
                    // Operands are swapped (o2 minus o1), so the order is descending: newest
                    // createTime first.
                    long l = Long.parseLong(o2.getCreateTime());
                    long r = Long.parseLong(o1.getCreateTime());
                    if (l - r > 0)
                        return 1;
                    else
                        return -1;
                } catch (NumberFormatException e) {
                    return -1;
                }
            }
        });
    }

    public static void sortConversationMsg(List<ConversationAccountMsgListObtain.MsgConversationsBean> list) {
        if (null == list || list.isEmpty()) {
            return;
        }

        Collections.sort(list, new Comparator<ConversationAccountMsgListObtain.MsgConversationsBean>() {
            @Override
            public int compare(ConversationAccountMsgListObtain.MsgConversationsBean o1, ConversationAccountMsgListObtain.MsgConversationsBean o2) {
                // Non-numeric or empty createTime counts as 0 and sorts last in this descending
                // order.
                long calUpdate = StringUtils.str2Long(o1.getCreateTime());
                long oldUpdate = StringUtils.str2Long(o2.getCreateTime());

                if (oldUpdate - calUpdate > 0) {
                    return 1;
                } else {
                    return -1;
                }
            }
        });
    }
}
