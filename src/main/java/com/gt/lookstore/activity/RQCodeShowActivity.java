/*
 * Shows a QR code that lets a camera join WiFi, then registers that camera with the server.
 * onCreate reads the uid, wifiName and wifiPassword extras, escapes the two WiFi values with
 * escapeWifi and renders a 400 by 400 code. The button passes the same uid to addDevice, which on
 * success opens AddDeviceSuccessActivity and closes this screen.
 */
package com.gt.lookstore.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.quaviro.netlibrary.http.BaseResponse;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import cn.quaviro.netlibrary.http.rxjava.observable.ResultTransformer;
import cn.quaviro.netlibrary.http.rxjava.observer.BaseObserver;

import com.gt.baselib.utils.BaseToast;
import com.gt.baselib.utils.LogUtils;
import com.gt.lookstore.R;
import com.gt.lookstore.utils.LookStoreConstant;
import com.orhanobut.hawk.Hawk;
import com.yzq.zxinglibrary.encode.CodeCreator;

import java.util.TreeMap;

public class RQCodeShowActivity extends BaseActivity {

    /**
     * Activity reference kept so that the anonymous observer in addDevice can build its Intent.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_r_q_code_show);
        context = this;
        setToolBarTitle("摄像头扫描二维码");
        setReturnTv("返回");
        setMoreBtn(View.GONE);

        // Declared final because the click listener below captures it.
        final String uid = getIntent().getStringExtra("uid");
        String wifiName = getIntent().getStringExtra("wifiName");
        String wifiPassword = getIntent().getStringExtra("wifiPassword");
        ImageView imageView = findViewById(R.id.activity_show_rqcode_im);
        // Standard WiFi QR payload with WPA fixed as the security type; special characters in the
        // values are backslash-escaped.
        String msg = "WIFI:S:" + escapeWifi(wifiName) + ";T:WPA;P:" + escapeWifi(wifiPassword) + ";";
        // the QR content holds the WiFi password, so only the network name is logged
        LogUtils.e("wifiName=" + wifiName);
        final Bitmap bitmap = CodeCreator.createQRCode(msg, 400, 400, null);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }

        findViewById(R.id.activity_show_rqcode_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addDevice(uid);
            }
        });
    }

    /**
     * Puts a backslash before each backslash, semicolon, comma, colon and double quote, so a value
     * cannot end a field of the WIFI payload early; for example a;b becomes a\;b. A null value
     * stays null, and the string concatenation in onCreate then writes the text null into the
     * payload.
     */
    private static String escapeWifi(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (char c : value.toCharArray()) {
            if (c == '\\' || c == ';' || c == ',' || c == ':' || c == '"') {
                sb.append('\\');
            }
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * 添加摄像头
     */
    private void addDevice(String uid) {
        // Request body for the add-device call. The uid serves as both the device alias and its
        // uid, and shopId is read from Hawk storage.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("checkFlags", "1");
        map.put("deviceAlias", uid);
        map.put("shopId", Hawk.get("shopId"));
        map.put("status", "1");
        map.put("uid", uid);
        map.put("type", "2");
        // The token falls back to an empty string when Hawk holds none. The no-data transformer is
        // applied, so onSuccess receives the bare BaseResponse.
        DfChatHttpCall.getLSApiService(LookStoreConstant.BASEURL).addDevice(Hawk.get("token", ""), map)
                .compose(ResultTransformer.<BaseResponse>transformerNoData())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        startActivity(new Intent(context, AddDeviceSuccessActivity.class));
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handling runs first, then a bind-failed toast is shown and the
                        // stack trace is logged.
                        super.onError(e);
                        BaseToast.getInstance().showToast("绑定失败，请检查设备序列号");
                        LogUtils.e(Log.getStackTraceString(e));
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        // A server-reported failure only has its code and message logged here,
                        // after the base handling.
                        super.onFailure(code, msg);
                        LogUtils.e("msg=" + msg + "  code" + code);
                    }
                });
    }

}
