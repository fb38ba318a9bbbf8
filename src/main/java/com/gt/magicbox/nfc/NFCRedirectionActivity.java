/*
 * Receives an NFC tag intent, turns the tag id into a hex string and hands it to the screen
 * recorded in Hawk under "currentActivityName", then closes without showing anything. The
 * card-making screen gets the id through a local broadcast, and so does the payment screen when
 * "PaymentType" is 2. QR pay, login and loading screens ignore the tap. Any other case, including
 * no recorded screen, opens the member info screen with the id as "strId".
 */
package com.gt.magicbox.nfc;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.gt.magicbox.member.MemberInfoActivity;
import com.gt.magicbox.utils.ByteUtils;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.orhanobut.hawk.Hawk;

/**
 *  @Description: NFC重定向
 */

public class NFCRedirectionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtils.d("onCreate");
        redirection();
        // redirection runs to completion first, so the finish calls inside it only repeat this
        // one.
        finish();
        super.onCreate(savedInstanceState);
    }

    public void redirection() {
        Intent intent = getIntent();
        byte[] bytes = intent.getByteArrayExtra(NfcAdapter.EXTRA_ID);
        String strId = ByteUtils.bytesToHexString(bytes);
        String currentActivityName = Hawk.get("currentActivityName", "");
        LogUtils.d("currentActivityName:" + currentActivityName);
        if (!TextUtils.isEmpty(currentActivityName)) {
            //NFC制卡环节
            if (currentActivityName.contains("NFCApplyCardActivity")) {
                handleNfcApplyCard(strId);
                return;
            }
            //二维码支付
            if (currentActivityName.contains("QRCodePayActivity")) {
                finish();
                return;
            }
            //非可靠NFC
            int PaymentType = Hawk.get("PaymentType", 0);
            if (currentActivityName.contains("PaymentActivity") && PaymentType == 2) {
                handleNfcPayment(strId);
                Hawk.delete("PaymentType");
                return;
            }
            //登录环节
            if (currentActivityName.contains("LoginActivity")) {
                finish();
                return;
            }
            // 正在载入页面
            if (currentActivityName.contains("LoadingActivity")) {
                finish();
                return;
            }
        }
        // 默认跳转会员信息页
        Intent member = new Intent(this, MemberInfoActivity.class);
        member.putExtra("strId", strId);
        startActivity(member);
    }

    /**
     * 非可靠NFC支付分发
     */
    private void handleNfcPayment(String s) {
        // A local broadcast reaches only receivers registered with this app's
        // LocalBroadcastManager for this action, and the tag id travels as "strId".
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        Intent nfcPayment = new Intent("com.gt.magicbox.action.NFC_ADAPTER_UNRELIABLE_PAYMENT");
        nfcPayment.putExtra("strId", s);
        broadcastManager.sendBroadcast(nfcPayment);
    }

    private void handleNfcApplyCard(String s){
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        Intent applyCard = new Intent("com.gt.magicbox.nfc.action.NFC_ADAPTER_UNRELIABLE_APPLY_CARD");
        applyCard.putExtra("strId", s);
        broadcastManager.sendBroadcast(applyCard);
    }
}
