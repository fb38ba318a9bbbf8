/*
 * Receives WeChat SDK callbacks for mini-program launches and login authorization, turns each into
 * an RxBus event, and then closes itself. onCreate and onNewIntent both hand the incoming intent
 * to the static api, which calls back into onResp, and onResp dispatches on the response type.
 * Authorization responses are routed by their state string: "login" and "bind" are posted
 * directly, and any other state exchanges the code with the backend through getWxOauth, which
 * posts the server's reply. Any other response type closes the activity without posting anything.
 */
package com.gt.magicbox.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonParser;
import com.gt.baselib.utils.BaseToast;
import com.gt.magicbox.bean.RxBusWeChatAuthorize;
import com.gt.magicbox.bean.RxBusWeChatAuthorizeBind;
import com.gt.magicbox.bean.RxH5UpdateBean;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.TreeMap;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private static final String TAG = "WXEntryActivity";

    // IWXAPI 是第三方app和微信通信的openapi接口
    public static IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        // The client is created and registered with the app id before handleIntent, so the SDK can
        // decode the intent that WeChat started this activity with.
        api = WXAPIFactory.createWXAPI(WXEntryActivity.this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the latest delivery when the running activity
        // is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Sends an authorization request with an empty scope if WeChat is installed; otherwise it
     * shows a toast asking the user to install WeChat.
     */
    private void WxPayToUser() {
        if (api.isWXAppInstalled()) {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "";
            api.sendReq(req);
        } else {
            BaseToast.getInstance().showToast("请下载并安装微信");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d(TAG, "result openId = " + resp.openId);
        Log.d(TAG, "result type = " + resp.getType());
        Log.d(TAG, "result errCode = " + resp.errCode + ",errStr" + resp.errStr);
        // Mini-program launch responses: the JSON in extMsg is parsed for a "status" integer, and
        // any parse failure is only printed, because the finally block posts event 24 and closes
        // the activity whatever the outcome.
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            try {
                //拉起小程序页面的可带参WXLaunchMiniProgram.Resp = 19
                WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) resp;
                String extraData = launchMiniProgramResp.extMsg;
                Log.d("resu6lt66677", extraData);
                JsonParser parser = new JsonParser();
                parser.parse(extraData).getAsJsonObject().get("status").getAsInt();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                RxBus.get().post(new RxH5UpdateBean("", 24));
                finish();
            }
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // Authorization responses go to doOnCommandSendAuth; every other type just closes the
            // activity.
            doOnCommandSendAuth(resp);
        } else finish();
    }

    /**
     * A null response, an error code other than ERR_OK, a null or empty state, or a failed cast
     * all show the same failure toast and close. Example: state "login" with code "abc" posts
     * RxBusWeChatAuthorize(0, "abc"); state "mini", as set by WxUtil.init, goes to getWxOauth.
     */
    private void doOnCommandSendAuth(BaseResp resp) {
        if (resp == null) {
            ToastUtil.getInstance().showNewShort("微信授权失败!");
            finish();
            return;
        }
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            ToastUtil.getInstance().showNewShort("微信授权失败!");
            finish();
            return;
        }
        try {
            SendAuth.Resp sendAuthRes = ((SendAuth.Resp) resp);
            String code = sendAuthRes.code;
            String state = sendAuthRes.state;
            if (state == null || TextUtils.isEmpty(state)) {
                ToastUtil.getInstance().showNewShort("微信授权失败!");
                finish();
                return;
            }
            LogUtils.i("doOnCommandSendAuth code = " + code + " , state = " + state);
            // 判断当前是微信登录还是绑定
            if ("login".equals(state)) {
                RxBus.get().post(new RxBusWeChatAuthorize(0, code));
                finish();
            } else if ("bind".equals(state)) {
                RxBus.get().post(new RxBusWeChatAuthorizeBind(code));
                finish();
            } else getWxOauth(code);
        } catch (Exception e) {
            LogUtils.e("doOnCommandSendAuth e = " + e);
            ToastUtil.getInstance().showNewShort("微信授权失败!");
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.d(TAG, "onReq");
    }

    private void getWxOauth(String code) {
        // A TreeMap keeps the parameters in key order for getYiJIanSign; the request carries that
        // signature and the stored token, with an empty string if no token is stored.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("code", code);
        String sign = GT_API_Utils.getYiJIanSign(params);
        HttpCall.getApiService().wxOauth(sign, Hawk.get("token", ""), params).compose(ResultTransformer.transformer()).subscribe(new BaseObserver<String>() {
            @Override
            public void onSuccess(String data) {
                // A non-null reply is posted as an RxH5UpdateBean with code 53 before closing;
                // failures and errors run the base observer's handling and then close.
                if (data != null) {
                    LogUtils.i(TAG + " >>data = " + data);
                    RxBus.get().post(new RxH5UpdateBean(data, 53));
                    finish();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                finish();
            }
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

}
