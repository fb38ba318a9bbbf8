/*
 * Builds and sends the login-related HTTP requests. Each method puts its parameters in a TreeMap,
 * derives a sign from that map with GT_API_Utils.getYiJIanSign, and passes both to HttpCall's API
 * service. Most methods return an Observable for the caller to subscribe to, while experienceLogin
 * subscribes itself and only stores its result in Hawk. Passwords are AES-encrypted with AES_KEY
 * before they are sent. queryShop reads childBusId from Hawk and several calls read the saved
 * token, so these expect a login to have stored them. loginNew, experienceLogin, thirdWxAuthLogin
 * and serviceExperience switch to io and back to the main thread here, while checkingSign,
 * changeDevicesBind, queryShop and thirdWxAuth leave scheduling to the caller.
 */
package com.gt.magicbox.login.v2;

import cn.quaviro.dfchatlib.util.RxSchedulerHelper;

import com.gt.magicbox.Constant;
import com.gt.magicbox.base.BaseConstant;
import com.gt.magicbox.bean.ExperienceLoginDataBean;
import com.gt.magicbox.bean.ShopInfoBean;
import com.gt.magicbox.bean.login.ThirdWxAuthBean;
import com.gt.magicbox.bean.sign.SignBean;
import com.gt.magicbox.http.BaseResponse;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import cn.quaviro.netlibrary.utils.AppUtils;
import com.gt.magicbox.utils.commonutil.AESUtil;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.PhoneUtils;
import com.orhanobut.hawk.Hawk;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.TreeMap;

public class LoginModel {

    /** 密码加密密钥 **/
    private static final String AES_KEY = "YOUR_AES_KEY_16B";

    /** 微信开放平台 appId **/
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * 签名校验
     **/
    public Observable<SignBean> checkingSign() {
        final TreeMap<String, Object> treeMap = new TreeMap<>();
        // When the product equals the first entry of BaseConstant.PRODUCTS, the request names
        // MagicBox with oem 0. Any other product is reported as 114yiShop with oem 81.
        if (Constant.product.equals(BaseConstant.PRODUCTS[0])) {
            treeMap.put("appName", "MagicBox");
            treeMap.put("oem", 0);
        } else {
            treeMap.put("appName", "114yiShop");
            treeMap.put("oem", 81);
        }
        String sign = GT_API_Utils.getYiJIanSign(treeMap);
        // Unlike the binding and WeChat calls, this request passes no saved token.
        return HttpCall.getApiService().appSign(sign,treeMap).compose(ResultTransformer.transformer());
    }


    /**
     * 新登录接口
     **/
    public Observable<String> loginNew(String loginName, String loginPassword, boolean sign_in_mode) throws Exception {
        LogUtils.d("login loginNew");
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("eqCode", PhoneUtils.getDeviceUniqueID());
        treeMap.put("eqDesc", "Android");
        treeMap.put("eqName", AppUtils.getDeviceBrand() + " " + AppUtils.getSystemModel());
        treeMap.put("loginName", loginName);
        // An encryption exception leaves through the throws clause, so no request is built or
        // returned.
        treeMap.put("password", AESUtil.encrypt(AES_KEY.getBytes(), loginPassword));
        treeMap.put("eqType", 1);
        // ident is 67 here, the same as thirdWxAuthLogin, while changeDevicesBind sends 77.
        treeMap.put("ident", 67);
        treeMap.put("versionType", 0);
        String sign = GT_API_Utils.getYiJIanSign(treeMap);
        // No ResultTransformer is applied, so the caller gets the response as a String and must
        // interpret it.
        return HttpCall.getApiService().baseLoginV2(sign, treeMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 体验账号登录
     **/
    public void experienceLogin() {
        if (BaseConstant.isOemPax()) {
            //pax渠道不需要体验登录
            LogUtils.d("pax渠道不需要体验登录");
            // Returns before any request is made, so Pax builds never store an
            // ExperienceLoginDataBean.
            return;
        }
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("eqType", 1);
        treeMap.put("loginName", Constant.EXPERIENCE_USER);
        try {
            treeMap.put("password", AESUtil.encrypt(AES_KEY.getBytes(), Constant.EXPERIENCE_PWD));
        } catch (Exception e) {
            LogUtils.e("experienceLogin e = " + e);
        }
        String sign = GT_API_Utils.getYiJIanSign(treeMap);
        // Subscribes here rather than returning the stream. Its only effect is the Hawk entry
        // written on success, and errors fall to BaseObserver's handling.
        HttpCall.getApiService().experienceLogin(sign, treeMap).
                compose(ResultTransformer.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ExperienceLoginDataBean>() {
                    @Override
                    public void onSuccess(ExperienceLoginDataBean experienceLoginDataBean) {
                        // A null payload leaves any previously stored bean untouched.
                        if (experienceLoginDataBean != null) {
                            Hawk.put("ExperienceLoginDataBean", experienceLoginDataBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onFailure(int errorType, String message) {
                        super.onFailure(errorType, message);
                    }
                });
    }

    /**
     * 在别的设备登录后需要重新绑定设备
     **/
    public Observable<BaseResponse> changeDevicesBind(String loginName, String loginPassword) {
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("eqCode", PhoneUtils.getDeviceUniqueID());
        treeMap.put("eqDesc", "Android");
        treeMap.put("eqName", AppUtils.getDeviceBrand() + " " + AppUtils.getSystemModel());
        treeMap.put("eqType", 1);
        treeMap.put("ident", 77);
        treeMap.put("loginName", loginName);
        try {
            treeMap.put("password", AESUtil.encrypt(AES_KEY.getBytes(), loginPassword));
        } catch (Exception e) {
            // Returns null instead of an Observable when encryption fails, so callers must
            // null-check before subscribing.
            return null;
        }
        treeMap.put("versionType", 0);
        String sign = GT_API_Utils.getYiJIanSign(treeMap);
        // A null sign also yields null rather than an error stream.
        if (null != sign) {
            // Sends the token currently saved in Hawk, or an empty string when none is stored.
            return HttpCall.getApiService().appChangeBinding(sign, Hawk.get("token", ""), treeMap)
                    .compose(ResultTransformer.transformerNoData());
        } else {
            return null;
        }
    }

    /**
     * 登录后拿到主账号查询门店信息
     **/
    public Observable<List<ShopInfoBean.ShopsEntity>> queryShop() {
        TreeMap<String, Object> treeMap = new TreeMap<>();
        // Expects the childBusId saved at login, for example by LoginHelper.resetLoginData.
        treeMap.put("busId", HawkUtils.getHawkData("childBusId"));
        String sign = GT_API_Utils.getYiJIanSign(treeMap);
        // ResultTransformer turns the response into its data, here the list of shops.
        return HttpCall.getApiService().getShopInfoByBusId2(sign, treeMap)
                .compose(ResultTransformer.transformer());
    }

    /**
     * 获取微信用户信息
     *
     * @param code 微信授权code
     */
    public Observable<ThirdWxAuthBean> thirdWxAuth(String code) {
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("code", code);
        treeMap.put("appId", WX_APP_ID);
        String sign = GT_API_Utils.getYiJIanSign(treeMap);
        // Sends the saved token, or an empty string, with the code and app id.
        return HttpCall.getApiService().wxAuth(sign, Hawk.get("token", ""), treeMap)
                .compose(ResultTransformer.transformer());
    }

    /**
     * Performs the WeChat login or binding with an openId.
     */
    public Observable<BaseResponse> thirdWxAuthLogin(int loginStyle, String openId, String loginName) {
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("openId", openId);
        treeMap.put("loginStyle", loginStyle);
        treeMap.put("eqCode", PhoneUtils.getDeviceUniqueID());
        treeMap.put("eqDesc", "Android");
        treeMap.put("eqName", AppUtils.getDeviceBrand() + " " + AppUtils.getSystemModel());
        // loginName is added only when non-null. A login by openId alone leaves the key out
        // entirely, and the sign then covers one field fewer.
        if (loginName != null)
            treeMap.put("loginName", loginName);
        treeMap.put("eqType", 1);
        treeMap.put("ident", 67);
        treeMap.put("type", 1);
        treeMap.put("versionType", 0);
        String sign = GT_API_Utils.getYiJIanSign(treeMap);
        // Switches to io and back to the main thread here through RxSchedulerHelper.ioToMain. The
        // response is not unwrapped by ResultTransformer.
        return HttpCall.getApiService().thirdPartyLoginWx(sign, Hawk.get("token", ""), treeMap)
                .compose(RxSchedulerHelper.ioToMain());
    }

    /**
     * Unsigned request with no parameters, scheduled io-to-main like thirdWxAuthLogin.
     */
    public Observable<BaseResponse> serviceExperience() {
        return HttpCall.getApiService().serviceExperience()
                .compose(RxSchedulerHelper.ioToMain());
    }

}
