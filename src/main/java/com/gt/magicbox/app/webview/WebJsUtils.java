/*
 * Builds the URLs that the app's web pages are opened with, by appending login and display query
 * parameters to a caller's base URL, and reads an appKey value back out of a URL. Nearly every
 * builder follows one pattern: choose "&" if the URL already contains "?" and "?" otherwise, then
 * append the stored token, BaseConstant.getEnv(), and a font flag. The font flag is 1 when
 * AppCached.getFontSizeScale() exceeds 1 and 0 otherwise, so a scale of 1.15 gives font=1 and 1.0
 * gives font=0. Variants add isApp, layout heights, shop, business, level, member or device
 * values, and some pass the token as loginToken instead of token. The token, busId and level come
 * from Hawk storage and shopId and childBusId from HawkUtils, and they are read on each call, so a
 * URL reflects what was stored at the moment it was built.
 */
package com.gt.magicbox.app.webview;

import android.content.Context;
import android.text.TextUtils;

import com.gt.magicbox.R;
import com.gt.magicbox.base.AppCached;
import com.gt.magicbox.base.BaseConstant;
import com.gt.magicbox.base.MyApplication;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.commonutil.PhoneUtils;
import com.gt.magicbox.utils.commonutil.ScreenUtils;
import com.orhanobut.hawk.Hawk;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebJsUtils {

    /**
     * Sole instance, created lazily by getInstance; the class has no other fields, so every value
     * comes from storage or arguments at call time.
     */
    private static WebJsUtils webJsUtils;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static WebJsUtils getInstance() {
        if (webJsUtils == null){
            webJsUtils = new WebJsUtils();
        }

        return webJsUtils;
    }

    private WebJsUtils() {
    }

    //解析url中的appKey
    public String urlGetAppKey(String url){
        // Returns null for a null or empty url, when no appKey parameter follows a "?" or "&", or
        // when its value is empty.
        if ((url != null) && (!url.isEmpty())) {
            // The value runs up to the next "&" or "#", so a fragment or a following parameter is
            // not included; "appKey" is matched case-sensitively.
            Pattern p = Pattern.compile("[?&]appKey=([^&#]*)");//匹配appKey参数
            Matcher m = p.matcher(url);
            if (m.find()) {
                String temp2 = m.group();// 取整个匹配结果
                if ((temp2.length() > 0) && (temp2.contains("="))) {
                    // Splitting "&appKey=abc" on "=" gives ["&appKey", "abc"], so index 1 is the
                    // value; for "&appKey=" split drops the trailing empty piece, leaving one
                    // element and a null result.
                    String[] s = temp2.split("=");
                    if (s.length > 1) {
                        return s[1];
                    }
                }
            }
        }
        return null;
    }

    //已登录的跳转登录方式
    public String urlToken(String url) {
        return (url.contains("?") ? url + "&" : url + "?") + "token=" + Hawk.get("token", "")
                + "&env=" + BaseConstant.getEnv()
                + "&font=" + (AppCached.getFontSizeScale() > 1 ? 1 : 0);
    }

    //已登录的跳转登录方式
    public String urlTokenTerminal(String url) {
        // Same as urlToken plus terminal=1 before the font flag; neither of the two adds isApp.
        return (url.contains("?") ? url + "&" : url + "?") + "token=" + Hawk.get("token", "")
                + "&env=" + BaseConstant.getEnv()
                + "&terminal=1"
                + "&font=" + (AppCached.getFontSizeScale() > 1 ? 1 : 0);
    }

    public String getSimpleUrl(String url) {
        // Like urlToken but with isApp=1; it takes no Context and adds no layout heights.
        return (url.contains("?") ? url + "&" : url + "?") +
                "token=" + Hawk.get("token", "")
                + "&env=" + BaseConstant.getEnv()
                + "&isApp=1"
                + "&font=" + (AppCached.getFontSizeScale() > 1 ? 1 : 0);
    }

    public String getMemberUrl(String url,String memberId) {
        // memberId is appended as given, without encoding, and a null argument is written as
        // "null".
        return (url.contains("?") ? url + "&" : url + "?") +
                "token=" + Hawk.get("token", "")
                + "&env=" + BaseConstant.getEnv()
                + "&isApp=1"
                + "&memberId=" + memberId
                + "&font=" + (AppCached.getFontSizeScale() > 1 ? 1 : 0);
    }


    public String urlBusId(Context context, String url) {
        // navBarHeight and tabBarHeight are the pixel sizes of the dp_43 and tab_height dimension
        // resources divided by ScreenUtils.getDpi(); busId falls back to 0 when none is stored.
        return (url.contains("?") ? url + "&" : url + "?") +
                "token=" + Hawk.get("token", "")
                + "&env=" + BaseConstant.getEnv()
                + "&busId=" + Hawk.get("busId", 0)
                + "&isApp=1&" +
                "navBarHeight=" + context.getResources().getDimension(R.dimen.dp_43) / ScreenUtils.getDpi()
                + "&" + "tabBarHeight=" + context.getResources().getDimension(R.dimen.tab_height) / ScreenUtils.getDpi()
                + "&font=" + (AppCached.getFontSizeScale() > 1 ? 1 : 0);
    }

    public String toMinKuUrl(Context context, String url) {
        // No separator test here: the parameters start with "&" unconditionally, so the url is
        // expected to already carry a query string.
        return url +
                "&token=" + Hawk.get("token", "")
                + "&env=" + BaseConstant.getEnv()
                + "&busId=" + Hawk.get("busId", 0) +
                "&isApp=1&" +
                "navBarHeight=" + context.getResources().getDimension(R.dimen.dp_43) / ScreenUtils.getDpi()
                + "&" + "tabBarHeight=" + context.getResources().getDimension(R.dimen.tab_height) / ScreenUtils.getDpi()
                + "&font=" + (AppCached.getFontSizeScale() > 1 ? 1 : 0);
    }

    /** 有手机号时附加phone参数 */
    public String getSimpleUrl(String url, String phone) {
        // The separator is chosen once and shared by both return paths below.
        String join = "?";
        if (url.contains("?")) {
            join = "&";
        }
        // TextUtils.isEmpty also covers null, so a phone of null or "" takes the shorter URL
        // without a phone parameter.
        if (phone != null && !TextUtils.isEmpty(phone)) {
            return url + join +
                    "token=" + Hawk.get("token", "")
                    + "&env=" + BaseConstant.getEnv()
                    + "&isApp=1"
                    + "&phone=" + phone
                    + "&font=" + (AppCached.getFontSizeScale() > 1 ? 1 : 0);
        }
        // Same parameters as the one-argument getSimpleUrl.
        return url + join +
                "token=" + Hawk.get("token", "")
                + "&env=" + BaseConstant.getEnv()
                + "&isApp=1"
                + "&font=" + (AppCached.getFontSizeScale() > 1 ? 1 : 0);
    }

    public String getWorkBenchV2Url(String url){
        String join = "?";
        if (url.contains("?")) {
            join = "&";
        }
        // Uses the application context for the dimension lookups, so it needs no Context argument;
        // shopId comes from HawkUtils rather than Hawk.
        return url + join
                + "token=" + Hawk.get("token", "")
                + "&env=" + BaseConstant.getEnv()
                + "&isApp=1"
                + "&navBarHeight=" + MyApplication.getAppContext().getResources().getDimension(R.dimen.dp_43) / ScreenUtils.getDpi()
                + "&tabBarHeight=" + MyApplication.getAppContext().getResources().getDimension(R.dimen.tab_height) / ScreenUtils.getDpi()
                + "&shopId=" + HawkUtils.getHawkData("shopId")
                + "&font=" + (AppCached.getFontSizeScale() > 1 ? 1 : 0);
    }


    public String personUrl(Context context, String url){
        // Builds exactly the same parameter set, in the same order, as urlBusId.
        return (url.contains("?") ? url + "&" : url + "?") +
                "token=" + Hawk.get("token", "")
                + "&env=" + BaseConstant.getEnv()
                + "&busId=" + Hawk.get("busId", 0)
                + "&isApp=1&" +
                "navBarHeight=" + context.getResources().getDimension(R.dimen.dp_43) / ScreenUtils.getDpi()
                + "&" + "tabBarHeight=" + context.getResources().getDimension(R.dimen.tab_height) / ScreenUtils.getDpi()
                + "&font=" + (AppCached.getFontSizeScale() > 1 ? 1 : 0);
    }

    public String getWorkBenchV2ErpUrl(String url){
        String join = "?";
        if (url.contains("?")) {
            join = "&";
        }
        // Same as getWorkBenchV2Url without the shopId parameter.
        return url + join
                + "token=" + Hawk.get("token", "")
                + "&env=" + BaseConstant.getEnv()
                + "&isApp=1"
                + "&navBarHeight=" + MyApplication.getAppContext().getResources().getDimension(R.dimen.dp_43) / ScreenUtils.getDpi()
                + "&tabBarHeight=" + MyApplication.getAppContext().getResources().getDimension(R.dimen.tab_height) / ScreenUtils.getDpi()
                + "&font=" + (AppCached.getFontSizeScale() > 1 ? 1 : 0);
    }

    public String getWorkBenchV2ErpUrl(String url,String memberId){
        String join = "?";
        if (url.contains("?")) {
            join = "&";
        }
        // Adds the caller's memberId between isApp and the layout heights, unencoded.
        return url + join
                + "token=" + Hawk.get("token", "")
                + "&env=" + BaseConstant.getEnv()
                + "&isApp=1"
                + "&memberId=" + memberId
                + "&navBarHeight=" + MyApplication.getAppContext().getResources().getDimension(R.dimen.dp_43) / ScreenUtils.getDpi()
                + "&tabBarHeight=" + MyApplication.getAppContext().getResources().getDimension(R.dimen.tab_height) / ScreenUtils.getDpi()
                + "&font=" + (AppCached.getFontSizeScale() > 1 ? 1 : 0);
    }

    //erp免登录的跳转登录方式
    public String erpUrl(String url) {
        // level is read from Hawk without a default and eqcode is PhoneUtils.getDeviceUniqueID();
        // both are concatenated as they are, and the heights use the application context.
        return (url.contains("?") ? url + "&" : url + "?") +
                "token=" + Hawk.get("token", "")
                + "&env=" + BaseConstant.getEnv()
                + "&isApp=1&navBarHeight=" + MyApplication.getAppContext().getResources().getDimension(R.dimen.dp_43) / ScreenUtils.getDpi()
                + "&tabBarHeight=" + MyApplication.getAppContext().getResources().getDimension(R.dimen.tab_height) / ScreenUtils.getDpi()
                + "&level=" + Hawk.get("level")
                + "&eqcode=" + PhoneUtils.getDeviceUniqueID()
                + "&font=" + (AppCached.getFontSizeScale() > 1 ? 1 : 0);
    }

    public String mainAppLoadUrl(Context context, String url) {
        // Only navBarHeight is included here, not tabBarHeight; time is
        // System.currentTimeMillis(), so two calls with equal input still give different URLs.
        return (url.contains("?") ? url + "&" : url + "?") +
                "token=" + Hawk.get("token", "")
                + "&env=" + BaseConstant.getEnv()
                + "&isApp=1&navBarHeight=" + context.getResources().getDimension(R.dimen.dp_43) / ScreenUtils.getDpi()
                + "&shopId=" + HawkUtils.getHawkData("shopId")
                + "&time=" + System.currentTimeMillis()
                + "&eqcode=" + PhoneUtils.getDeviceUniqueID()
                + "&font=" + (AppCached.getFontSizeScale() > 1 ? 1 : 0);
    }

    /**
     * Here tabBarHeight, like navBarHeight, is divided by getDpi().
     */
    public String scanUrl(Context context, String url) {
        // Adds the stored shopId after the two heights, and no level or eqcode.
        return (url.contains("?") ? url + "&" : url + "?") +
                "token=" + Hawk.get("token", "")
                + "&env=" + BaseConstant.getEnv()
                + "&isApp=1&navBarHeight=" + context.getResources().getDimension(R.dimen.dp_43) / ScreenUtils.getDpi()
                + "&tabBarHeight=" + context.getResources().getDimension(R.dimen.tab_height) / ScreenUtils.getDpi()
                + "&shopId=" + HawkUtils.getHawkData("shopId")
                + "&font=" + (AppCached.getFontSizeScale() > 1 ? 1 : 0);
    }

    //已登录的跳转登录方式
    public String url(Context context, String url) {
        // Base variant with both layout heights but no shop, business or level values.
        return (url.contains("?") ? url + "&" : url + "?") +
                "token=" + Hawk.get("token", "")
                + "&env=" + BaseConstant.getEnv()
                + "&isApp=1&navBarHeight=" + context.getResources().getDimension(R.dimen.dp_43) / ScreenUtils.getDpi()
                + "&tabBarHeight=" + context.getResources().getDimension(R.dimen.tab_height) / ScreenUtils.getDpi()
                + "&font=" + (AppCached.getFontSizeScale() > 1 ? 1 : 0);
    }

    public String url(Context context, String url, long shopId) {
        // shopId is the caller's long rather than the stored value; the rest matches url(Context,
        // String).
        return (url.contains("?") ? url + "&" : url + "?") +
                "token=" + Hawk.get("token", "")
                + "&env=" + BaseConstant.getEnv()
                + "&isApp=1&navBarHeight=" + context.getResources().getDimension(R.dimen.dp_43) / ScreenUtils.getDpi()
                + "&tabBarHeight=" + context.getResources().getDimension(R.dimen.tab_height) / ScreenUtils.getDpi()
                + "&shopId=" + shopId
                + "&font=" + (AppCached.getFontSizeScale() > 1 ? 1 : 0);
    }

    //app level
    public String urlLevel(Context context, String url) {
        // As in scanUrl, tabBarHeight is tab_height divided by getDpi(). level is written as "null"
        // when absent.
        return (url.contains("?") ? url + "&" : url + "?") +
                "token=" + Hawk.get("token", "")
                + "&env=" + BaseConstant.getEnv()
                + "&isApp=1&navBarHeight=" + context.getResources().getDimension(R.dimen.dp_43) / ScreenUtils.getDpi()
                + "&tabBarHeight=" + context.getResources().getDimension(R.dimen.tab_height) / ScreenUtils.getDpi()
                + "&level=" + Hawk.get("level")
                + "&font=" + (AppCached.getFontSizeScale() > 1 ? 1 : 0);
    }

    //带行业参数的app level
    public String urlLevel(Context context, String url, int industry) {
        // Unlike the two-argument urlLevel, this variant drops tabBarHeight and adds the stored
        // shopId, the caller's industry and the device eqcode.
        return (url.contains("?") ? url + "&" : url + "?") +
                "token=" + Hawk.get("token", "")
                + "&env=" + BaseConstant.getEnv()
                + "&isApp=1&navBarHeight=" + context.getResources().getDimension(R.dimen.dp_43) / ScreenUtils.getDpi()
                + "&shopId=" + HawkUtils.getHawkData("shopId")
                + "&level=" + Hawk.get("level")
                + "&industry=" + industry
                + "&eqcode=" + PhoneUtils.getDeviceUniqueID()
                + "&font=" + (AppCached.getFontSizeScale() > 1 ? 1 : 0);
    }

    //使用传入的token
    public String url(Context context, String url, String token, long shopId) {
        // Uses the caller's token instead of the stored one, with otherwise the same parameters as
        // url(Context, String, long).
        return (url.contains("?") ? url + "&" : url + "?") +
                "token=" + token
                + "&env=" + BaseConstant.getEnv()
                + "&isApp=1&navBarHeight=" + context.getResources().getDimension(R.dimen.dp_43) / ScreenUtils.getDpi()
                + "&tabBarHeight=" + context.getResources().getDimension(R.dimen.tab_height) / ScreenUtils.getDpi()
                + "&shopId=" + shopId
                + "&font=" + (AppCached.getFontSizeScale() > 1 ? 1 : 0);
    }

    public String urlIsDirect(String url) {
        // Adds isDirect=1 right after isApp=1 and reads the heights through the application
        // context.
        return (url.contains("?") ? url + "&" : url + "?") +
                "token=" + Hawk.get("token", "")
                + "&env=" + BaseConstant.getEnv()
                + "&isApp=1&" +
                "isDirect=" + 1
                +"&navBarHeight=" + MyApplication.getAppContext().getResources().getDimension(R.dimen.dp_43) / ScreenUtils.getDpi()
                + "&tabBarHeight=" + MyApplication.getAppContext().getResources().getDimension(R.dimen.tab_height) / ScreenUtils.getDpi()
                + "&font=" + (AppCached.getFontSizeScale() > 1 ? 1 : 0);
    }

    //以loginToken参数传递token
    public String urlLoginToken(String url) {
        // Sends the stored token under the name loginToken instead of token.
        return (url.contains("?") ? url + "&" : url + "?") +
                "loginToken=" + Hawk.get("token", "")
                + "&env=" + BaseConstant.getEnv()
                + "&isApp=1"
                + "&font=" + (AppCached.getFontSizeScale() > 1 ? 1 : 0);
    }

    public String urlLoginTokenTerminal(String url) {
        // Like urlLoginToken but with terminal=1 in place of isApp=1.
        return (url.contains("?") ? url + "&" : url + "?") +
                "loginToken=" + Hawk.get("token", "")
                + "&env=" + BaseConstant.getEnv()
                + "&terminal=1&font=" + (AppCached.getFontSizeScale() > 1 ? 1 : 0);
    }

    //url后拼接childBusId再附加参数
    public String recordListUrl(Context context, String url) {
        url = url + HawkUtils.getHawkData("childBusId");
        return (url.contains("?") ? url + "&" : url + "?") +
                "loginToken=" + Hawk.get("token", "")
                + "&env=" + BaseConstant.getEnv()
                + "&isApp=1&navBarHeight=" + context.getResources().getDimension(R.dimen.dp_43) / ScreenUtils.getDpi()
                + "&tabBarHeight=" + context.getResources().getDimension(R.dimen.tab_height) / ScreenUtils.getDpi()
                + "&font=" + (AppCached.getFontSizeScale() > 1 ? 1 : 0);
    }

    //返回以busId开头的相对路径
    public String recordListUrl(long memberId,long receiveId, int type) {
        // Returns a relative path, not a full URL: "/" plus the stored busId, then a query that
        // always starts with "?"; e.g. busId 7, memberId 3, receiveId 9 and type 1 give
        // "/7?memberId=3&env=...&receiveId=9&type=1&loginToken=...&font=0".
        String url = "/" + HawkUtils.getHawkData("busId")+
                      "?memberId="+memberId +
                      "&env="+BaseConstant.getEnv()+
                      "&receiveId="+ receiveId +
                      "&type="+ type+
                      "&loginToken="+ Hawk.get("token", "")
                        +"&font=" + (AppCached.getFontSizeScale() > 1 ? 1 : 0);
        return  url ;
    }
    //以loginToken参数传递token
    public String urlLoginToken(Context context, String url) {
        // Always appends "?", so the url is expected to have no query string yet; the heights use
        // the given context.
        return url +
                "?loginToken=" + Hawk.get("token", "")
                + "&env=" + BaseConstant.getEnv()
                + "&isApp=1"+
                "&navBarHeight=" + context.getResources().getDimension(R.dimen.dp_43) / ScreenUtils.getDpi()
                + "&tabBarHeight=" + context.getResources().getDimension(R.dimen.tab_height) / ScreenUtils.getDpi()
                + "&font=" + (AppCached.getFontSizeScale() > 1 ? 1 : 0);
    }

}
