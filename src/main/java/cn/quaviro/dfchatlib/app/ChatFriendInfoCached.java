package cn.quaviro.dfchatlib.app;

import cn.quaviro.dfchatlib.db.DBManagerFriend;
import cn.quaviro.dfchatlib.db.DBManagerRoom;
import cn.quaviro.dfchatlib.db.model.Friend;
import cn.quaviro.dfchatlib.util.StringUtils;

import org.litepal.crud.callback.FindCallback;

/**
 * 记录聊天页面相关数据
 **/

public final class ChatFriendInfoCached {
    /**
     * State of the chat currently open. setChatFriend fills it and clearCachedData resets it;
     * every field is static and shared process-wide.
     */
    public static String toChatAccount;
    public static String toChatName;
    public static String toChatHead;
    public static long roomNo = 0;            //群号码
    public static long memberCount = 0;         //群人数(成员列表)
    public static long deleted = 0;
    public static long pulledBlack = 0;

    public static int forbidden = 0;
    public static int relation = 0;

    public static int defaultHeader;
    public static int status;
    public static long shopId;
    public static long memberId;
    public static long lineUpId;
    public static int channel;
    public static String industry;//行业
    public static String phone;

    private ChatFriendInfoCached() {
    }

    /**
     * 获取对话
     */
    public static void setChatFriend(final String account, final FindCallback<Friend> friendFindCallback) {
        //当前会话信息
        DBManagerFriend.getInstance().getFriendAsync(account, new FindCallback<Friend>() {
            @Override
            public void onFinish(Friend bean) {
                // The account is a friend, so fill the single-chat fields. roomNo, memberCount and
                // forbidden are zeroed so nothing from an earlier group chat carries over.
                if (bean != null) {
                    toChatAccount = account;
                    toChatName = StringUtils.disPlay(bean.getNickName(), bean.getRemarkName());
                    toChatHead = bean.getHeadUrl();
                    defaultHeader = bean.getDefaultHeader();
                    industry = bean.getIndustry();
                    phone = bean.getPhone();
                    status = bean.getStatus();
                    memberId = bean.getMemberId();
                    shopId = bean.getShopId();
                    relation = bean.getRelation();
                    lineUpId = bean.getLineUpId();
                    channel = bean.getChannel();
                    deleted = bean.getDeleted();
                    pulledBlack = bean.getPulledBlack();
                    roomNo = 0;
                    memberCount = 0;
                    forbidden = 0;
                    // The callback is optional and runs only after the fields are set, so it can
                    // read them.
                    if (friendFindCallback != null) {
                        friendFindCallback.onFinish(bean);
                    }
                } else {
                    // No friend has this account, so try it as a group id before giving up.
                    setFriendCachedDataRoom(account, friendFindCallback);//房间
                }
            }
        });
    }

    /**
     * 验证群
     */
    private static void setFriendCachedDataRoom(final String account, final FindCallback<Friend> friendFindCallback) {
        DBManagerRoom.getInstance().getRoomsByTopicIdAsync(account, new FindCallback<Friend>() {
            @Override
            public void onFinish(Friend bean) {
                // Neither friend nor group: reset everything and report null, so callers never see
                // a previous chat's data.
                if (bean == null || bean.getRelation() != AppConst.TYPE_ROOM) {
                    clearCachedData();
                    if (friendFindCallback != null) {
                        friendFindCallback.onFinish(null);
                    }
                    return;
                }

                toChatAccount = account;
                toChatName = bean.getRoomName();
                toChatHead = bean.getRoomHeadUrl();

                //群聊
                roomNo = bean.getRoomNo();
                memberCount = bean.getMemberCount();
                relation = bean.getRelation();
                forbidden = bean.getForbidden();
                // Single-chat fields are zeroed so nothing from an earlier friend chat carries
                // over into the group view.
                defaultHeader = 0;
                status = 0;
                shopId = 0L;
                memberId = 0L;
                lineUpId = 0L;
                channel = 0;
                industry = "";
                phone = "";
                deleted = 0;
                pulledBlack = 0;
                if (friendFindCallback != null) {
                    friendFindCallback.onFinish(bean);
                }
            }
        });
    }

    /**
     * Strings are reset to "" rather than null, and numbers to 0.
     */
    public static void clearCachedData() {
        toChatAccount = "";
        toChatName = "";
        toChatHead = "";
        // 单聊
        defaultHeader = 0;
        status = 0;
        shopId = 0L;
        memberId = 0L;
        lineUpId = 0L;
        channel = 0;
        industry = "";
        phone = "";
        // 群聊
        roomNo = 0;
        memberCount = 0;
        forbidden = 0;
        relation = 0;
        deleted = 0;
        pulledBlack = 0;
    }

}
