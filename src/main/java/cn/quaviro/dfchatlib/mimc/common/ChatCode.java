/*
 * Holds the string codes that tag chat messages by type, plus three checks that test a code
 * against fixed groups of them. Each string equals its constant's name, and every check uses
 * exact, case-sensitive equals. isBaseType and isRoomOperationType test disjoint groups.
 * isSupportMsgType accepts every room operation code and every base code except INDUSTRY_MSG.
 * Nothing here holds state, so the checks can be called in any order.
 */
package cn.quaviro.dfchatlib.mimc.common;

/**
 * mimc中用于区分消息类型的常量类
 */
public final class ChatCode {
    /**
     * The private constructor keeps the class from being instantiated; every member is reached
     * statically.
     */
    private ChatCode() {}

    /**
     * The only numeric constant. As a static final int set to a literal, it is a compile-time
     * constant that javac copies into calling classes.
     */
    public static final int VERSION = 0;

    /**
     * The String constants are compile-time constants too, so callers compiled against an old
     * value keep comparing against the old text until they are recompiled.
     */
    public static final String TEXT = "TEXT";
    public static final String ROOM_AT = "ROOM_AT";
    public static final String ROOM_AT_NEW = "ROOM_AT_NEW";

    public static final String IMG = "IMG";
    public static final String GIF = "GIF";
    public static final String EMOTICON = "EMOTICON";

    public static final String VOICE = "VOICE";
    public static final String VIDEO = "VIDEO";
    public static final String FILE = "FILE";
    public static final String MAP = "MAP";
    public static final String PRODUCT = "PRODUCT";
    /**
     * TRANSMIT through VOICE_TRANSLATION pass none of the three checks below. The same holds for
     * the voice-call, KE_FU_, repository, read-state, contact and CRM codes further down.
     */
    public static final String TRANSMIT = "TRANSMIT";
    public static final String ON_LINE_STATUS = "ON_LINE_STATUS";
    public static final String OFFLINE_NOTIFICATION = "OFFLINE_NOTIFICATION";
    public static final String NOTYFY = "NOTYFY";
    public static final String VOICE_TRANSLATION = "VOICE_TRANSLATION";

    /**
     * 发起语音通话
     */
    public static final String INITIATE_VOICE_CALL = "INITIATE_VOICE_CALL";
    /**
     * 同意语音通话
     */
    public static final String VOICE_CALL_AGREE = "VOICE_CALL_AGREE";
    /**
     * 拒绝语音通话
     */
    public static final String VOICE_CALL_REJECT = "VOICE_CALL_REJECT";
    /**
     * 取消语音通话
     */
    public static final String VOICE_CALL_CANCEL = "VOICE_CALL_CANCEL";
    /**
     * 超时
     */
    public static final String VOICE_CALL_TIMEOUT = "VOICE_CALL_TIMEOUT";

    /**
     * The eleven codes from ROOM_CREATE to ROOM_OWNER_CHANGE, skipping ROOM_MEMBER_ADD, form the
     * group that isRoomOperationType accepts and isSupportMsgType also accepts.
     */
    public static final String ROOM_CREATE = "ROOM_CREATE";
    public static final String ROOM_JOIN = "ROOM_JOIN";
    public static final String ROOM_JOIN_APPLY = "ROOM_JOIN_APPLY";
    public static final String ROOM_KICK = "ROOM_KICK";
    /**
     * ROOM_MEMBER_ADD is listed in none of the three checks, so each of them returns false for it.
     */
    public static final String ROOM_MEMBER_ADD = "ROOM_MEMBER_ADD";
    public static final String ROOM_ADMIN_CHANGE = "ROOM_ADMIN_CHANGE";
    public static final String ROOM_DELETE = "ROOM_DELETE";
    public static final String ROOM_REMOVE = "ROOM_REMOVE";
    public static final String ROOM_BULLETIN = "ROOM_BULLETIN";
    public static final String ROOM_NAME = "ROOM_NAME";
    public static final String ROOM_FORBIDDEN = "ROOM_FORBIDDEN";
    public static final String ROOM_OWNER_CHANGE = "ROOM_OWNER_CHANGE";
    public static final String USER_CHANGE = "USER_CHANGE";
    public static final String ORGANIZATION_CHANGE = "ORGANIZATION_CHANGE";
    public static final String ORGANIZATION_USER_CHANGE = "ORGANIZATION_USER_CHANGE";

    public static final String KE_FU_CUSTOMER_INFO = "KE_FU_CUSTOMER_INFO";
    public static final String KE_FU_PAS_ON = "KE_FU_PAS_ON";
    public static final String KE_FU_LINE_UP = "KE_FU_LINE_UP";
    public static final String KE_FU_DELETE = "KE_FU_DELETE";
    public static final String KE_FU_ADD = "KE_FU_ADD";
    public static final String KE_FU_FANS_OVER_TIME = "KE_FU_FANS_OVER_TIME";
    public static final String KE_FU_WXMP_UNSUPPORTED = "KE_FU_WXMP_UNSUPPORTED";
    public static final String DFLOG = "DFLOG";
    public static final String KE_FU_RECEPTION_LINE_UP_PASS_ON = "KE_FU_RECEPTION_LINE_UP_PASS_ON";
    public static final String KE_FU_RECEPTION_CHANGE = "KE_FU_RECEPTION_CHANGE";
    public static final String KE_FU_RECEPTION_END = "KE_FU_RECEPTION_END";
    public static final String KE_FU_NEW_CUSTOMER_RING = "KE_FU_NEW_CUSTOMER_RING";

    public static final String REPOSITORY_READ = "REPOSITORY_READ";
    public static final String REPO_REPOSITORY = "REPO_REPOSITORY";
    public static final String REPO_NOTICE = "REPO_NOTICE";
    public static final String REPO_ASSOCIATES = "REPO_ASSOCIATES";

    public static final String ROOM_READ = "ROOM_READ";
    public static final String ROOM_NOT_DISTURB = "ROOM_NOT_DISTURB";
    public static final String ROOM_RECALL = "ROOM_RECALL";
    public static final String CONVERSATION_READ = "CONVERSATION_READ";
    public static final String CONVERSATION_DEL = "CONVERSATION_DEL";
    public static final String MSG_READ = "MSG_READ";
    public static final String MSG_RECALL = "MSG_RECALL";

    public static final String CONTACTS_REMARK_NAME_CHANGE = "CONTACTS_REMARK_NAME_CHANGE";
    public static final String CONTACTS_NOT_DISTURB = "CONTACTS_NOT_DISTURB";
    public static final String ADD_FRIEND_REQUEST = "ADD_FRIEND_REQUEST";
    public static final String ADD_FRIEND_RESPONSE = "ADD_FRIEND_RESPONSE";
    public static final String DEL_FRIEND = "DEL_FRIEND";
    public static final String FANS_HOME_WELCOME_LINE_UP_OFF_WORK = "FANS_HOME_WELCOME_LINE_UP_OFF_WORK";
    public static final String FANS_RECEPTION = "FANS_RECEPTION";
    public static final String FANS_COMMON_PROBLEM = "FANS_COMMON_PROBLEM";
    public static final String FANS_CHANGE_SHOP_PASS_ON = "FANS_CHANGE_SHOP_PASS_ON";
    public static final String PULL_BLACK_FRIEND = "PULL_BLACK_FRIEND";
    public static final String CANCEL_PULL_BLACK_FRIEND = "CANCEL_PULL_BLACK_FRIEND";
    public static final String WORK_ORDER_READ = "WORK_ORDER_READ";

    public static final String CRM_CONTRACT = "CRM_CONTRACT";
    public static final String CRM_CUSTOMER = "CRM_CUSTOMER";
    public static final String CRM_CUSTOMER_OPPORTUNITY = "CRM_CUSTOMER_OPPORTUNITY";
    public static final String CRM_INTENTION_CUSTOMER = "CRM_INTENTION_CUSTOMER";
    public static final String MEMBER_CARD = "MEMBER_CARD";
    public static final String ORDER = "ORDER";
    public static final String COUPON = "COUPON";
    public static final String NOTICE_READ = "NOTICE_READ";
    public static final String CIRCLE_READ = "CIRCLE_READ";
    /**
     * INDUSTRY_MSG is the one code that isBaseType accepts but isSupportMsgType rejects.
     */
    public static final String INDUSTRY_MSG = "INDUSTRY_MSG";
    public static final String INDUSTRY_MSG_READ = "INDUSTRY_MSG_READ";

    public static final String SHAKE_CONFIRM = "SHAKE_CONFIRM";
    //IM支持的消息类型
    public static boolean isSupportMsgType(String chatType){
        // The null test comes first and && short-circuits, so a null chatType returns false
        // instead of reaching equals. The accepted set is isBaseType's set minus INDUSTRY_MSG,
        // plus isRoomOperationType's set. For example, "IMG" and "ROOM_KICK" give true, while
        // "INDUSTRY_MSG", "ROOM_MEMBER_ADD" and "img" give false.
        boolean isSupport = chatType != null && !chatType.isEmpty() &&
                            (chatType.equals(ChatCode.TEXT) ||
                            chatType.equals(ChatCode.ROOM_AT) ||
                            chatType.equals(ChatCode.ROOM_AT_NEW) ||
                            chatType.equals(ChatCode.IMG) ||
                            chatType.equals(ChatCode.GIF) ||
                            chatType.equals(ChatCode.EMOTICON) ||
                            chatType.equals(ChatCode.VOICE) ||
                            chatType.equals(ChatCode.VIDEO) ||
                            chatType.equals(ChatCode.FILE) ||
                            chatType.equals(ChatCode.MAP) ||
                            chatType.equals(ChatCode.PRODUCT) ||
                            chatType.equals(ChatCode.ROOM_CREATE) ||
                            chatType.equals(ChatCode.ROOM_JOIN) ||
                            chatType.equals(ChatCode.ROOM_JOIN_APPLY) ||
                            chatType.equals(ChatCode.ROOM_KICK) ||
                            chatType.equals(ChatCode.ROOM_ADMIN_CHANGE) ||
                            chatType.equals(ChatCode.ROOM_DELETE) ||
                            chatType.equals(ChatCode.ROOM_REMOVE) ||
                            chatType.equals(ChatCode.ROOM_BULLETIN) ||
                            chatType.equals(ChatCode.ROOM_NAME) ||
                            chatType.equals(ChatCode.ROOM_FORBIDDEN) ||
                            chatType.equals(ChatCode.ROOM_OWNER_CHANGE));
        return isSupport;
    }

    public static boolean isBaseType(String chatType) {
        // Uses the same null guard and exact matching. It accepts the eleven codes from TEXT to
        // PRODUCT plus INDUSTRY_MSG, and shares no code with isRoomOperationType.
        boolean isBase = chatType != null && !chatType.isEmpty() &&
                (chatType.equals(ChatCode.TEXT) ||
                 chatType.equals(ChatCode.ROOM_AT) ||
                 chatType.equals(ChatCode.ROOM_AT_NEW) ||
                 chatType.equals(ChatCode.IMG) ||
                 chatType.equals(ChatCode.GIF) ||
                 chatType.equals(ChatCode.EMOTICON) ||
                 chatType.equals(ChatCode.VOICE) ||
                 chatType.equals(ChatCode.VIDEO) ||
                 chatType.equals(ChatCode.FILE) ||
                 chatType.equals(ChatCode.MAP) ||
                 chatType.equals(ChatCode.PRODUCT) ||
                 chatType.equals(ChatCode.INDUSTRY_MSG));
        return isBase;
    }

    /**
     * 判读是否为群操作类型
     *
     * @param chatType 消息类型
     * @return 是/否
     */
    public static boolean isRoomOperationType(String chatType) {
        // Every code that returns true here also returns true from isSupportMsgType. The reverse
        // does not hold: "TEXT" is supported but is not a room operation.
        boolean isRoomOperationType = chatType != null && !chatType.isEmpty() &&
                (chatType.equals(ChatCode.ROOM_CREATE) ||
                    chatType.equals(ChatCode.ROOM_JOIN) ||
                    chatType.equals(ChatCode.ROOM_JOIN_APPLY) ||
                    chatType.equals(ChatCode.ROOM_KICK) ||
                    chatType.equals(ChatCode.ROOM_ADMIN_CHANGE) ||
                    chatType.equals(ChatCode.ROOM_DELETE) ||
                    chatType.equals(ChatCode.ROOM_REMOVE) ||
                    chatType.equals(ChatCode.ROOM_BULLETIN) ||
                    chatType.equals(ChatCode.ROOM_NAME) ||
                    chatType.equals(ChatCode.ROOM_FORBIDDEN) ||
                    chatType.equals(ChatCode.ROOM_OWNER_CHANGE));
        return isRoomOperationType;
    }
}
