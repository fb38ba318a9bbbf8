/*
 * Sends a logout request for the current device and user, built from values stored in Hawk. The
 * call is asynchronous; its outcome is only logged and then passed on to the base observer.
 */
package com.gt.magicbox.app.helper;

import com.gt.magicbox.http.BaseResponse;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.PhoneUtils;
import com.orhanobut.hawk.Hawk;

import java.util.TreeMap;

public class CommonNetworkApiUtils {

    public static void loginOutNew(){
        // A TreeMap keeps keys in sorted order, so both the signature helper and the request see
        // bindId, busId, eqCode, loginName in that order. A missing bindId is sent as 0.
        TreeMap<String, Object> parms = new TreeMap<>();
        parms.put("bindId",Hawk.get("bindId",0));
        parms.put("busId", HawkUtils.getHawkData("childBusId"));
        parms.put("eqCode", PhoneUtils.getDeviceUniqueID());
        parms.put("loginName", Hawk.get("userName",""));
        // The signature covers exactly these four entries, so any parameter added later must be
        // put into the map before this line.
        String sign = GT_API_Utils.getYiJIanSign(parms);
        // Returns at once, and the observer methods run when the response arrives. A missing
        // stored token is sent as an empty string.
        HttpCall.getApiService()
                .appLogout(sign,Hawk.get("token",""),parms)
                .compose(ResultTransformer.transformerNoData())
                .subscribe(new BaseObserver<BaseResponse>(false) {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        LogUtils.i("onSuccess data=" + data.toString());

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.i("onError e=" + e.toString());

                        super.onError(e);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        LogUtils.i("onFailure code=" + code);
                        super.onFailure(code, msg);
                    }
                });
    }
}
