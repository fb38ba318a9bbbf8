package com.gt.magicbox.utils.commonutil;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * Starts a WeChat app payment from the pay data the backend signed. The outcome comes back through
 * wxapi.WXPayEntryActivity.
 */
public final class WxPayUtils {
    private WxPayUtils() {
    }

    /** Thrown when WeChat is not installed on the device. */
    public static class WxNotInstallException extends Exception {
        public WxNotInstallException() {
            super("WeChat is not installed");
        }
    }

    /**
     * payData is the backend's JSON: appid, partnerid, prepayid, package, noncestr, timestamp, sign.
     * Returns the prepay id, which the result message carries back.
     */
    public static String wxPay(Activity activity, String appId, String payData) throws Exception {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
        if (!api.isWXAppInstalled()) {
            throw new WxNotInstallException();
        }
        JSONObject json = new JSONObject(payData);
        PayReq req = new PayReq();
        req.appId = json.optString("appid", appId);
        req.partnerId = json.getString("partnerid");
        req.prepayId = json.getString("prepayid");
        req.packageValue = json.optString("package", "Sign=WXPay");
        req.nonceStr = json.getString("noncestr");
        req.timeStamp = json.getString("timestamp");
        req.sign = json.getString("sign");
        api.registerApp(req.appId);
        if (!api.sendReq(req)) {
            throw new IllegalStateException("WeChat refused the pay request");
        }
        return req.prepayId;
    }
}
