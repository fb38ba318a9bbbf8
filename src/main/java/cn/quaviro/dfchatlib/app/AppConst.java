package cn.quaviro.dfchatlib.app;

import cn.quaviro.dfchatlib.sp.SpChat;

/**
 * 常量
 *
 **/

public final class AppConst {

    /**
     * Only read in a false state; the value is fixed at compile time, so branches on it are never
     * taken.
     */
    public static final boolean isAccountStatus = false;
    public static final String TAG = "bingo_im";
    public static final int DEBUG_LEVEL = 7;

    /**
     * 1000 * 60 * 60 = 3,600,000, which is one hour when read as milliseconds.
     */
    public static final long MSG_CAN_RECALL_TIME=1000 * 60 * 60 ;
    public static final int GROUP_CHOOSE_FRIEND_LIMIT = 500;
    public static final String DEFAULT_HEAD_URL = "M00/00/16/cWrKpVukTUqAFM7FAAACfr93cSQ847.png";

    public static final int TYPE_NEW_FRIEND = 0;
    public static final int TYPE_FRIEND = 1;
    public static final int TYPE_ORGANIZATIONS = 2;
    public static final int TYPE_CUSTOMER = 3;
    public static final int TYPE_BLACKLIST = 4;
    public static final int TYPE_INDUSTRY = 5;

    public static final int CHANNEL_H5_ETC = 1;
    public static final int CHANNEL_WE_CHAT = 2;
    public static final int CHANNEL_PC = 3;

    /**发送状态**/
    public final static int SEND_OK = 0;
    public final static int SEND_ING = 1;
    public final static int SEND_ERROR = 2;

    public static final String SYSTEM_NOTIFY = "99999999999";
    public static final String TRANSMIT_ACCOUNT = "11111111";
    public static final String SYSTEM_INDUSTRY_NOTIFY = "88888888888";
    public static final String SYSTEM_INDUSTRY_NOTIFY_APP = "88888888888100";
    public static final String ANDROID_JS_KEY = "dfAndroidApp";
    /**
     * These share the values 3 and 4 with TYPE_CUSTOMER and TYPE_BLACKLIST, so compare them only
     * against the field each set is meant for.
     */
    public static final int FRIEND_DELETED = 3;
    public static final int FRIEND_PULL_BLACK = 4;

    //群聊
    public static final int TYPE_ROOM = 66;

    /**
     * 好友关系来源 0搜索 1扫一扫 2 群聊
     */
    public static final int SOURCE_SEARCH = 0;
    public static final int SOURCE_QR_CODE = 1;
    public static final int SOURCE_ROOM = 2;

    public static final String gaodeKey = "YOUR_AMAP_KEY";

    private AppConst() {
    }

    /**
     * Builds the share text for a friend code. Only the download link differs, chosen by whether
     * the OEM name contains 多粉.
     */
    public static String copy(String code) {
        String oemName = SpChat.getOemName();
        if (oemName.contains("多粉")) {
            return "长按复制此消息，打开" + oemName + "即可添加我为好友，口令：" + code +
                    " " + oemName + "下载地址： https://a.app.qq.com/o/simple.jsp?pkgname=com.gt.magicbox";
        } else {
            return "长按复制此消息，打开" + oemName + "即可添加我为好友，口令：" + code +
                    " " + oemName + "下载地址： https://a.app.qq.com/o/simple.jsp?pkgname=com.gt.magicbox_114";
        }
    }


}
