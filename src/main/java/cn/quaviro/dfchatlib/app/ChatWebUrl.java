package cn.quaviro.dfchatlib.app;

import android.content.Context;
import android.net.Uri;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.util.UIUtils;

import com.orhanobut.hawk.Hawk;

/**
 * app内嵌H5用到的链接
 *
 **/

public class ChatWebUrl {


    /**
     * 订单列表
     *
     * @return res
     */
    public static String getBill(String webUrl, String token, long shopId, String industry) {
        // The page route sits after "#", and the query built by getH5End follows "?".
        return webUrl + "#/?" + getH5End(DfChatLibApp.getInstance().getAppContext(), token, shopId, industry);
    }

    //创建订单
    public static String getBillCreateOrder(String webUrl, String token, long shopId, String industry, String advance, String userPhone, String memberName, long memberId) {

        // userPhone is sent only when a member name is present; otherwise advance is sent in the
        // phone parameter.
        String phoneNumber;
        if (!StringUtils.isEmpty(memberName)) {
            //有会员名时传userPhone
            phoneNumber = userPhone;
        } else {
            //否则传advance
            phoneNumber = advance;
        }

        // Values are URL-encoded; a null memberName or phone appears as the text "null".
        return webUrl + "#/createOrder/?" + getH5End(DfChatLibApp.getInstance().getAppContext(), token, shopId, industry)
                + "&name=" + Uri.encode(memberName) + "&memberId=" + memberId + "&phone=" + Uri.encode(phoneNumber);
    }

    /***************************************************动态/公告/通知*******************************************************/
    public static String momentIndex(Context mContext, String token) {
        // The home feed always sends an empty industry, unlike the pages below, which send the
        // account's industry id.
        return SpChat.getH5RepoUrl("") + "#/?" + getH5End(mContext, token, SpChat.getShopId(), "");
    }

    public static String getActive(Context mContext, String account, String token) {
        // The viewer's own account opens my-active; any other account opens his-active.
        if (SpChat.getImAppAccount().equals(account)) {
            return SpChat.getH5RepoUrl("") + "#/common/my-active?account=" + account + "&" + getH5End(mContext, token, SpChat.getShopId(), String.valueOf(SpChat.getAccountIndustryId()));
        } else {
            return SpChat.getH5RepoUrl("") + "#/common/his-active?account=" + account + "&" + getH5End(mContext, token, SpChat.getShopId(), String.valueOf(SpChat.getAccountIndustryId()));
        }
    }

    public static String postNewsUrl(Context mContext, String token) {
        return SpChat.getH5RepoUrl("") + "#/associates/add-active?" + getH5End(mContext, token, SpChat.getShopId(), String.valueOf(SpChat.getAccountIndustryId()));
    }

    public static String postArticle(Context mContext, String token) {//发布文章
        return SpChat.getH5RepoUrl("") + "#/knowledge/add-article?" + getH5End(mContext, token, SpChat.getShopId(), String.valueOf(SpChat.getAccountIndustryId()));
    }

    public static String postBulletin(Context mContext, String token) {//发布公告
        return SpChat.getH5RepoUrl("") + "#/notice/add-notice?" + getH5End(mContext, token, SpChat.getShopId(), String.valueOf(SpChat.getAccountIndustryId()));
    }

    public static String messageList(Context mContext, String token) {
        return SpChat.getH5RepoUrl("") + "#/associates/msg-list?" + getH5End(mContext, token, SpChat.getShopId(), String.valueOf(SpChat.getAccountIndustryId()));
    }

    public static String myNews(Context mContext, String account, String token) {
        return SpChat.getH5RepoUrl("") + "#/common/my-active?account=" + account + "&" + getH5End(mContext, token, SpChat.getShopId(), String.valueOf(SpChat.getAccountIndustryId()));
    }

    /***************************************************Common*******************************************************/
    public static String getH5End(Context mContext, String token, long shopId, String industry) {
        // 1 maps to pre, 2 to prod, and any other value, including 0, falls back to test.
        String env = "test";
        int envInt = SpChat.getEnv();
        if (envInt == 1) {
            env = "pre";
        } else if (envInt == 2) {
            env = "prod";
        }
        int font = 0;
        // An unset scale reads as 0, so font is 1 only when a stored scale is above 1.
        Float fontSize = Hawk.get("FONT_SCALE", 0F);
        if (fontSize > 1F) {
            font = 1;
        }
        // Bar heights are pixel dimensions divided by UIUtils.getDpi; for example, 129 px / 3
        // gives 43.0. shopId and industry are passed through unchanged.
        return "token=" + token + "&env=" + env + "&isApp=1" + "&navBarHeight=" + mContext.getResources().getDimension(R.dimen.dp_43) / UIUtils.getDpi(mContext) + "&tabBarHeight=" + (mContext.getResources().getDimension(R.dimen.dp_50) / UIUtils.getDpi(mContext)) + "&level=" + SpChat.getLevel() + "&eqcode=" + SpChat.getEqCode() + "&shopId=" + shopId + "&industry=" + industry + "&font=" + font;
    }

}
