/*
 * Sends verification codes, checks them, and updates an account's email or phone through the app's
 * HTTP API. Each static method builds a TreeMap of form fields starting with busId from
 * HawkUtils.getHawkData("childBusId"), derives a signature string from that map with
 * GT_API_Utils.getYiJIanSign, and passes the signature, the stored token and the map to one
 * ApiService call. Nothing is returned: each call goes through
 * ResultTransformer.transformerNoData() and its outcome reaches the caller only through the
 * BaseObserver passed in.
 */
package com.gt.magicbox.app.account.utils;

import com.gt.magicbox.http.BaseResponse;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import com.orhanobut.hawk.Hawk;

import java.util.TreeMap;

public class VerifyHelper {

    /**
     * Private, so the class is used only through its static methods.
     */
    private VerifyHelper(){

    }

    /**
     * 发送验证码
     * @param type  是否是邮箱。
     * @param account
     * @param sendType  发送类型
     * @param baseObserver
     */
    public static void getVerifyCode(boolean type, String account, int sendType, BaseObserver<BaseResponse> baseObserver){
        // true selects the email route (email field, appUserSendEmail) and false the phone route
        // (phone field, appUserSendSms); all other fields are the same in both.
        if(type){
            TreeMap<String, Object> map = new TreeMap<>();
            map.put("busId", HawkUtils.getHawkData("childBusId"));
            map.put("email", account);
            map.put("sendType", sendType);
            // The signature is taken after every field is put, so any new field must be added
            // above this line. A TreeMap keeps its keys sorted, so the map reads busId, email,
            // sendType whatever the put order.
            String fenhangSign = GT_API_Utils.getYiJIanSign(map);
            // Hawk.get returns "" when no token is stored, so the request is still sent, just
            // without a token.
            HttpCall.getApiService().appUserSendEmail(fenhangSign, Hawk.get("token", ""), map)
                    .compose(ResultTransformer.transformerNoData()).subscribe(baseObserver);
        } else {
            TreeMap<String, Object> map = new TreeMap<>();
            map.put("busId", HawkUtils.getHawkData("childBusId"));
            map.put("phone", account);
            map.put("sendType", sendType);
            String fenhangSign = GT_API_Utils.getYiJIanSign(map);
            HttpCall.getApiService().appUserSendSms(fenhangSign, Hawk.get("token", ""), map)
                    .compose(ResultTransformer.transformerNoData()).subscribe(baseObserver);
        }

    }

    /**
     * 验证验证码
     * @param code  验证码
     * @param verType  验证码的类型
     * @param verWay  验证方式
     * @param baseObserver
     */
    public static void verifyCode(String code, int verType, String verWay, BaseObserver<BaseResponse> baseObserver){
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("busId", HawkUtils.getHawkData("childBusId"));
        map.put("code", code);
        map.put("verType", verType);
        map.put("verWay", verWay);
        // Unlike the other two methods there is no email/phone branch here; the channel travels in
        // verWay and the kind of code in verType, both passed through unchanged.
        String fenhangSign = GT_API_Utils.getYiJIanSign(map);
        HttpCall.getApiService().appVerCode(fenhangSign, Hawk.get("token", ""), map)
                .compose(ResultTransformer.transformerNoData()).subscribe(baseObserver);
    }

    /**
     * 更新账户信息
     * @param type  是否是邮箱。
     * @param account
     * @param code
     * @param sendType
     * @param baseObserver
     */
    public static void updateAccount(boolean type, String account, String code, int sendType, BaseObserver<BaseResponse> baseObserver){
        // Same branching as getVerifyCode with the entered code added; on the email route the
        // sorted map reads busId, code, email, sendType.
        if(type){
            TreeMap<String, Object> map = new TreeMap<>();
            map.put("busId", HawkUtils.getHawkData("childBusId"));
            map.put("email", account);
            map.put("code", code);
            map.put("sendType", sendType);
            String fenhangSign = GT_API_Utils.getYiJIanSign(map);
            HttpCall.getApiService().appUserUpdateEmail(fenhangSign, Hawk.get("token", ""), map)
                    .compose(ResultTransformer.transformerNoData()).subscribe(baseObserver);
        } else {
            TreeMap<String, Object> map = new TreeMap<>();
            map.put("busId", HawkUtils.getHawkData("childBusId"));
            map.put("phone", account);
            map.put("code", code);
            map.put("sendType", sendType);
            String fenhangSign = GT_API_Utils.getYiJIanSign(map);
            HttpCall.getApiService().appUserUpdatePhone(fenhangSign, Hawk.get("token", ""), map)
                    .compose(ResultTransformer.transformerNoData()).subscribe(baseObserver);
        }

    }
}
