package com.gt.magicbox.utils.commonutil;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Starts an Alipay app payment from the order string the backend signed and reads its result.
 */
public final class AliPayUtils {
    private AliPayUtils() {
    }

    /** Gets the Alipay result, on a background thread. */
    public interface IAliPayCb {
        void onAliPayCbInThread(Map<String, String> result);
    }

    public static void aliPay(final Activity activity, final String orderInfo, final IAliPayCb cb) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                if (cb != null) {
                    cb.onAliPayCbInThread(result);
                }
            }
        }).start();
    }

    private static String status(Map<String, String> result) {
        return result == null ? null : result.get("resultStatus");
    }

    /** A message for the user. */
    public static String parseAliPayResult(Map<String, String> result) {
        String status = status(result);
        if ("9000".equals(status)) {
            return "支付成功";
        } else if ("8000".equals(status) || "6004".equals(status)) {
            return "支付结果确认中";
        } else if ("6001".equals(status)) {
            return "支付已取消";
        } else if ("6002".equals(status)) {
            return "网络连接出错";
        } else if ("4000".equals(status)) {
            return "支付失败";
        }
        return "支付结果未知";
    }

    /** True when the payment may have gone through, so the backend must be asked. */
    public static boolean needQueryPayResult(Map<String, String> result) {
        String status = status(result);
        return "9000".equals(status) || "8000".equals(status) || "6004".equals(status);
    }
}
