/*
 * Keeps the chat library's per-user state in Hawk's key-value store behind static getters and
 * setters: login account and time, profile name, avatar and industry id, IM account, common
 * account, H5 entry URLs, unread and request counts, and feature permission flags. Each pair
 * shares a private key constant, and most getters pass a default so an unset key reads as 0, an
 * empty string or true. clearAll removes only the account-bound keys and leaves the others in
 * place. A second group reads keys under literal names (token, busId, shopId, ShopList and
 * others), which this class writes only through the generic setValue.
 */
package cn.quaviro.dfchatlib.sp;

import android.text.TextUtils;

import cn.quaviro.dfchatlib.model.ShopsEntity;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.LongUtils;
import cn.quaviro.dfchatlib.util.SecretKey;
import cn.quaviro.dfchatlib.util.StringUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地存储
 */
public final class SpChat {

    /**
     * Private so the class is never instantiated; every member is static.
     */
    private SpChat() { }

    private static final String IM_LAST_LOGIN_TIME = "im_last_login_time";
    public static void setLastLoginTime(long millis) {
        Hawk.put(IM_LAST_LOGIN_TIME, millis);
    }
    public static long getLastLoginTime() {
        // Returns 0L until setLastLoginTime has stored a value.
        return Hawk.get(IM_LAST_LOGIN_TIME, 0L);
    }
    /**
     * 工业版本号
     * */
    private static final String DF_CHAT_INDUSTRY_VERSION = "df_chat_industry_version";
    /**
     * No setter exists in this class, so the value comes from whoever writes this key elsewhere; 0
     * when absent.
     */
    public static int getDfChatIndustryVersion() {
        return Hawk.get(DF_CHAT_INDUSTRY_VERSION, 0);
    }

    private static final String IM_LAST_LOGIN_ACCOUNT = "im_last_login_account";
    public static void setLastLoginIM(String account) {
        Hawk.put(IM_LAST_LOGIN_ACCOUNT, account);
    }
    public static String getLastLoginIM() {
        // No default is passed, so an account that was never stored comes back as Hawk's
        // no-default result, null, not an empty string.
        return Hawk.get(IM_LAST_LOGIN_ACCOUNT);
    }

    /**
     * Only deleteIMLoginInfo references this key; nothing in this class reads or writes it.
     */
    private static final String IM_LOGIN_INFO = "im_login_info";

    /**
     * Delegates to SecretKey and does not touch Hawk, unlike getDeviceUniqueID below, which reads
     * the stored "DeviceUniqueID" key.
     */
    public static String getEqCode() {
        return SecretKey.getDeviceUniqueID();
    }

    private static final String ACCOUNT_NAME = "account_name";
    public static void setAccountName(String accountName) {
        Hawk.put(ACCOUNT_NAME, accountName);
    }
    public static String getAccountName() {
        return Hawk.get(ACCOUNT_NAME, "");
    }

    private static final String ACCOUNT_HEAD_URL = "account_head_url";
    public static void setAccountHeadUrl(String accountHeadUrl) {
        Hawk.put(ACCOUNT_HEAD_URL, accountHeadUrl); }
    public static String getAccountHeadUrl() {
        // Unlike getAccountName, no default is passed, so an avatar URL that was never set reads
        // as null.
        return Hawk.get(ACCOUNT_HEAD_URL);
    }

    private static final String ACCOUNT_INDUSTRY_ID = "account_industry_id";
    public static void setAccountIndustryId(long industryId) {
        Hawk.put(ACCOUNT_INDUSTRY_ID, industryId); }
    public static long getAccountIndustryId() {
        return Hawk.get(ACCOUNT_INDUSTRY_ID, 0L);
    }

    private static final String IM_APP_ACCOUNT = "im_app_account";
    public static void setImAppAccount(String appAccount) {
        Hawk.put(IM_APP_ACCOUNT, appAccount);
    }
    public static String getImAppAccount() {
        return Hawk.get(IM_APP_ACCOUNT, "");
    }
    public static long getImAppAccountLong() {
        // An unset account gives the empty-string default, and that is what gets handed to
        // LongUtils.string2Long.
        String string = getImAppAccount();
        return LongUtils.string2Long(string);
    }

    /**
     * 常用账号: the IM account that receives the messages of the user's other accounts (0 none).
     */
    private static final String COMMON_ACCOUNT = "common_account";
    public static void setCommonAccount(long account) {
        Hawk.put(COMMON_ACCOUNT, account);
    }
    public static long getCommonAccount() {
        // Returns 0L when nothing is stored, the "none" value described above.
        return Hawk.get(COMMON_ACCOUNT, 0L);
    }

    /**
     * H5网页入口
     */
    private static final String H5_REPO_URL = "h5_repo_url";
    public static void setH5RepoUrl(String repoUrl) {
        Hawk.put(H5_REPO_URL, repoUrl);
    }
    public static String getH5RepoUrl(String defaultUrl) {
        // The caller's defaultUrl is returned whenever no URL has been stored, including after a
        // fresh install.
        return Hawk.get(H5_REPO_URL, defaultUrl); }
    /**
     * H5网页工作台入口
     */
    private static final String H5_WORK_URL = "h5_work_url";
    public static void setH5WordUrl(String workUrl) {
        // Stored under H5_WORK_URL; getH5WordUrl reads it back with a caller-supplied fallback.
        Hawk.put(H5_WORK_URL, workUrl);
    }
    public static String getH5WordUrl(String defaultUrl) {
        return Hawk.get(H5_WORK_URL, defaultUrl); }

    /**
     * 客服入口标记
     */
    private static final String KE_FU = "ke_fu";
    public static boolean setKeFu(boolean keFu) {
        // Unlike the other setters, returns Hawk.put's result, which reports whether the write
        // succeeded.
        return Hawk.put(KE_FU, keFu);
    }
    public static boolean getKeFu() {
        return Hawk.get(KE_FU, false);
    }

    private static final String MOMENT_UNREAD_COUNT = "moment_unread_count";
    public static void setMomentUnreadCount(int count) {
        Hawk.put(MOMENT_UNREAD_COUNT, count); }
    public static int getMomentUnreadCount() {
        return Hawk.get(MOMENT_UNREAD_COUNT, 0);
    }

    /**
     * 好友请求红点数量
     */
    private static final String REQUEST_FRIEND_COUNT = "request_friend_count";
    public static void setRequestFriendCount(int count) {
        Hawk.put(REQUEST_FRIEND_COUNT, count); }
    public static int getRequestFriendCount() {
        return Hawk.get(REQUEST_FRIEND_COUNT, 0);
    }

    /**
     * 权限管理
     */
    private static final String PERMISSION_KNOWLEDGE_BASE = "permission_knowledge_base";
    private static final String PERMISSION_NOTICE = "permission_notice";
    private static final String PERMISSION_WORK_ORDER = "permission_work_order";
    public static boolean getPermissionKnowledgeBase() {
        // Permission getters default to true, so a flag that was never written counts as granted;
        // clearAll leaves these three keys alone.
        return Hawk.get(PERMISSION_KNOWLEDGE_BASE, true);
    }
    public static boolean getPermissionNotice() {
        return Hawk.get(PERMISSION_NOTICE, true);
    }
    public static boolean getPermissionWorkOrder() {
        return Hawk.get(PERMISSION_WORK_ORDER, true);
    }
    public static void setPermissionKnowledgeBase(boolean able) {
        Hawk.put(PERMISSION_KNOWLEDGE_BASE, able);
    }
    public static void setPermissionNotice(boolean able) { Hawk.put(PERMISSION_NOTICE, able);
    }
    public static void setPermissionWorkOrder(boolean able) { Hawk.put(PERMISSION_WORK_ORDER, able);
    }

    public static void deleteAccountName() {
        Hawk.delete(ACCOUNT_NAME);
    }
    public static void deleteAccountHeadUrl() {
        Hawk.delete(ACCOUNT_HEAD_URL);
    }
    public static void deleteAccountIndustryId() {
        Hawk.delete(ACCOUNT_INDUSTRY_ID);
    }
    public static void deleteIMAppAccount() {
        Hawk.delete(IM_APP_ACCOUNT);
    }
    public static void deleteIMLoginInfo() {
        Hawk.delete(IM_LOGIN_INFO);
    }
    public static void deleteKeFu() {
        Hawk.delete(KE_FU);
    }
    public static void deleteMomentUnreadCount() { Hawk.delete(MOMENT_UNREAD_COUNT);
    }

    /**
     * Deletes seven account-bound keys; last login time and account, common account, H5 URLs,
     * friend request count, industry version and permissions survive.
     */
    public static void clearAll() {
        deleteAccountName();
        deleteAccountHeadUrl();
        deleteAccountIndustryId();
        deleteIMAppAccount();
        deleteIMLoginInfo();
        deleteKeFu();
        deleteMomentUnreadCount();
    }

    // 【非IM】
    public static int getEnv() {
        // Getters from here on read literal keys with defaults of 0 or an empty string.
        return Hawk.get("ENV", 0); }
    public static String geCrmUrl() {
        return Hawk.get("WorkbenchIndexBeanCrmUrl", ""); }
    public static String geCustomerUrl() {
        return Hawk.get("WorkbenchIndexBeanCustomerUrl", ""); }
    public static String getToken() {
        return Hawk.get("token", ""); }
    public static int getLevel() {
        return Hawk.get("level", 0); }
    public static String getDeviceUniqueID() {
        return Hawk.get("DeviceUniqueID", ""); }
    public static String getOemName() {
        return Hawk.get("oemName", "示例"); }
    public static long getBusId() {
        // A non-zero child business id wins: childBusId 7 returns 7 whatever busId holds, while
        // childBusId 0 with busId 42 returns 42.
        long childBusId = Hawk.get("childBusId", (long)0);
        return childBusId == 0 ? Hawk.get("busId", (long)0) : childBusId; }
    public static long getShopId() {
        long shopId = 0;
        try {
            // Read without a default because the stored value may be an Integer or a Long; Integer
            // 15 is widened to 15L, any other type leaves 0, and exceptions are logged with 0
            // returned.
            Object obj = Hawk.get("shopId");
            if (obj == null) {
                return 0;
            }
            if (obj instanceof Integer) {
                shopId = ((Integer) obj).longValue(); }
            if (obj instanceof Long) {
                shopId = (long) obj; }
        } catch (Exception e) {
            LogUtils.e(e); }
        return shopId; }
    public static String getShopName() {
        return Hawk.get("shopName", ""); }
    public static List<String> getShopList() {
        Object obj = Hawk.get("ShopList");
        // Stays null, not an empty list, when the key is absent, the JSON is empty, the parsed
        // list is empty or parsing throws.
        List<String> list = null;
        if (obj != null) {
            // Serialises whatever object Hawk returns to a JSON string with fastjson and parses it
            // back as a list of ShopsEntity, so the result doesn't depend on the stored object's
            // concrete type.
            String json = JSON.toJSON(obj).toString();
            if (!StringUtils.isEmpty(json)) {
                try {
                    List<ShopsEntity> collection = JSON.parseObject(json, new TypeReference<List<ShopsEntity>>() {});
                    if (collection != null && !collection.isEmpty()) {
                        list = new ArrayList<>();
                        for (ShopsEntity entity : collection) {
                            // Keeps one business name per entity in list order, null names
                            // included.
                            list.add(entity.getBusinessName()); } }
                } catch (Exception e) {
                    LogUtils.e("getShopList e = " + e); }
            }
        }
        return list; }
    public static long getAppLoginSuccessTime() {
        // 0L when the key was never written.
        return Hawk.get("loginSuccessTime", 0L); }
    public static void setValue(String key, String value) {
        // A null or empty key is ignored without storing anything.
        if (key == null || TextUtils.isEmpty(key)) {
            return; }
        Hawk.put(key, value);
    }
    public static String getValue(String key) {
        if (key == null || TextUtils.isEmpty(key)) {
            // A null or empty key gives null, whereas a valid key that was never stored gives "",
            // so callers can tell the two apart.
            return null; }
        return Hawk.get(key, ""); }
    public static void deleteValue(String key) {
        if (key == null || TextUtils.isEmpty(key)) {
            return; }
        // Removes an arbitrary key; an invalid key is ignored.
        Hawk.delete(key); }
}
