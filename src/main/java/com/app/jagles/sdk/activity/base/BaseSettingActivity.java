/*
 * Base for setting screens. onCreate prepares a long-duration image toast, and a loading-dialog
 * field is declared for subclasses. onStart flips the title back area for right-to-left locales.
 * handleNetworkReceiver is protected and registered nowhere here, so a subclass must call it; it
 * throttles checks and toasts when offline. hasOptionState tests raw response text for an option
 * result.
 */
package com.app.jagles.sdk.activity.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import com.app.jagles.R;
import com.app.jagles.sdk.constant.SrcStringManager;
import com.app.jagles.sdk.dialog.AlertToast;
import com.app.jagles.sdk.dialog.LoadingDialog;
import com.app.jagles.sdk.utils.JAToast;
import com.app.jagles.sdk.utils.NetworkUtil;

import java.util.Locale;

public class BaseSettingActivity extends BaseActivity {
    // 吐司
    protected AlertToast mSettingFailTipToast;
    // 加载动画
    protected LoadingDialog mSettingLoadingDialog;
    // 是否已连接网络
    private boolean isNetworkConnected = true;
    /**
     * Time of the last check that was not skipped; it starts at 0, so the first call always runs.
     */
    private long mLastNetworkReceiveTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSettingFailTipToast = new AlertToast(this);
        mSettingFailTipToast.setImageResource(R.mipmap.equipment_tip_1);
        mSettingFailTipToast.setDuration(Toast.LENGTH_LONG);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // A 180-degree rotation mirrors the back area for right-to-left locales; the zero-rotation
        // test keeps a repeated onStart from turning it back.
        final int directionality = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault());
        if (directionality == ViewCompat.LAYOUT_DIRECTION_RTL) {
            final View parent = findViewById(R.id.common_title_back_fl);
            if (parent != null && parent.getRotation() == 0) {
                parent.setRotation(180);
            }
        }
    }

    /**
     * 处理网络状态变化广播接收
     */
    protected void handleNetworkReceiver(Context context) {

        long current = System.currentTimeMillis();
        // Calls within 4000 ms of the last handled one are dropped: handled at 10000 ms, a call at
        // 13000 returns, one at 14000 runs.
        if (current - mLastNetworkReceiveTime < 4000) {
            return;
        }
        mLastNetworkReceiveTime = current;
        isNetworkConnected = NetworkUtil.isNetworkConnected(context);
        Log.d("BaseSettingActivity", "handleNetworkReceiver: ------>" + isNetworkConnected);
        if (!isNetworkConnected) {
            JAToast.show(context, getSourceString(SrcStringManager.SRC_myDevice_networkAlert));
        }

    }

    /**
     * 是否有Option的响应状态
     */
    protected boolean hasOptionState(String responseJson, String status) {
        boolean has;
        // An empty or null status looks for a success result, and any other value looks for a
        // failed one; the status text itself is never searched. These are plain substring tests
        // with no JSON parsing, so the quoted words may appear anywhere, and a null responseJson
        // throws.
        if (TextUtils.isEmpty(status)) {
            has = responseJson.contains("\"option\"") && responseJson.contains("\"success\"") ? true : false;
        } else {
            has = responseJson.contains("\"option\"") && responseJson.contains("\"failed\"") ? true : false;
        }
        return has;
    }

    /**
     * 是否有Option的响应状态
     */
    protected boolean hasOptionState(String responseJson) {
        return hasOptionState(responseJson, "");
    }
}
