/*
 * In-place sorts for the chat library's list types, each built on Collections.sort, which is
 * stable, so elements with equal keys keep their earlier order. Numeric keys stored as strings are
 * read through StringUtils.str2Long or accountKey, so text that does not parse sorts as 0 or
 * Long.MIN_VALUE instead of throwing.
 */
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
     * Order comes from RoomMember's own compareTo, and the list passed in must be non-null.
     */
    public static void sortContacts(List<RoomMember> list) {
        Collections.sort(list);
    }

    public static void sortChatMsg(List<ChatMsg> list) {
        if (null == list || list.isEmpty()) {
            return;
        }

        // Ascending by timestamp, so the oldest message comes first; explicit comparisons instead
        // of subtraction keep the sign correct for any pair of longs.
        Collections.sort(list, new Comparator<ChatMsg>() {
            @Override
            public int compare(ChatMsg o1, ChatMsg o2) {
                if (o1.getTimestamp() > o2.getTimestamp())
                    return 1;
                else if (o1.getTimestamp() < o2.getTimestamp())
                    return -1;
                else
                    return 0;
            }
        });
    }

    /**
     * The sort key for a friend is the account parsed as a long, or Long.MIN_VALUE when the
     * account is empty or not a number, such as "abc".
     */
    private static long accountKey(Friend friend) {
        try {
            return StringUtils.isEmpty(friend.getAccount()) ? Long.MIN_VALUE : Long.parseLong(friend.getAccount());
        } catch (NumberFormatException e) {
            return Long.MIN_VALUE;
        }
    }

    public static void sortFriend(List<Friend> list) {
        if (null == list || list.isEmpty()) {
            return;
        }

        Collections.sort(list, new Comparator<Friend>() {
            @Override
            public int compare(Friend o1, Friend o2) {
                // Accounts are compared as numbers, so "9" sorts before "10". An account that is
                // empty or fails to parse counts as Long.MIN_VALUE and sorts first.
                return Long.compare(accountKey(o1), accountKey(o2));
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
                // Operands are swapped (o2 against o1), so the order is descending: newest
                // createTime first. A non-numeric createTime counts as 0.
                return Long.compare(StringUtils.str2Long(o2.getCreateTime()), StringUtils.str2Long(o1.getCreateTime()));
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
                long calUpdate = StringUtils.str2Long(o1.getCreateTime());
                long oldUpdate = StringUtils.str2Long(o2.getCreateTime());

                // The comparison is reversed (a larger o2 returns 1), so conversations run newest
                // createTime first: for times "5" and "9", "9" sorts first. A non-numeric
                // createTime counts as 0 and falls behind every positive time.
                if (oldUpdate > calUpdate) {
                    return 1;
                } else if (oldUpdate < calUpdate) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
    }
}
