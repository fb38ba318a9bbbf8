/*
 * Receives WeChat payment results from the SDK, forwards them on RxBus as AppPayMsg, then closes
 * without a transition animation. Each delivered intent, from onCreate or onNewIntent, is decoded
 * by mWxApi, which calls onResp.
 */
package com.gt.magicbox.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.newpostech.sdk.nfc.Logutils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";

    private IWXAPI mWxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        mWxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp == null) {
            LogUtils.e(TAG, "onPayResp with null resp");
            // A null response is still reported, as resultCode -1 with no prepay id, so a listener
            // waiting on the payment gets an answer.
            RxBus.get().post(new AppPayMsg(-1, null, "unknown error"));
            finish();
            // Passing 0, 0 straight after finish() removes the exit animation.
            overridePendingTransition(0, 0);
            return;
        }

        LogUtils.d(TAG, "onPayResp, errCode = " + resp.errCode);

        // 支付返回
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Only pay responses post an event. The prepay id is sent as prepayId and orderNo
            // stays empty, so isSameOrder matches these messages by prepay id.
            PayResp payResp = (PayResp) resp;
            String payOderNo = payResp.prepayId;

            Logutils.d(TAG, "onPayResp, prepayId : " + payOderNo);
            RxBus.get().post(new AppPayMsg(resp.errCode, payOderNo, payResp.errStr));
        }

        finish();
        overridePendingTransition(0, 0);
    }
}
