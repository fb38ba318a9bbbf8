/*
 * Lets the user choose how a device identified by the "uid" extra will connect. The WiFi option
 * opens WiFiNetExplainActivity with the uid and leaves this screen on the back stack. The wired
 * option binds the device here with type "2". It then opens the success screen without extras, so
 * the success screen hides its network button.
 */
package com.gt.lookstore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.quaviro.netlibrary.http.BaseResponse;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import cn.quaviro.netlibrary.http.rxjava.observable.ResultTransformer;
import cn.quaviro.netlibrary.http.rxjava.observer.BaseObserver;

import com.gt.baselib.utils.LogUtils;
import com.gt.lookstore.R;
import com.gt.lookstore.utils.LookStoreConstant;
import com.gt.lookstore.utils.ToastUtil;
import com.orhanobut.hawk.Hawk;

import java.util.TreeMap;

public class ChooseNetTypeActivity extends BaseActivity {
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_net_type);
        context = this;
        setToolBarTitle("选择网络连接方式");
        setMoreBtn(View.GONE);
        setReturnTv("返回");
        // uid is read once and captured by both listeners; a missing extra gives null, which is
        // passed on unchanged.
        final String uid = getIntent().getStringExtra("uid");
        findViewById(R.id.activity_net_type_wifi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WiFiNetExplainActivity.class);
                intent.putExtra("uid",uid);
                // No finish here, so backing out of the WiFi explanation returns to this choice.
                startActivity(intent);
            }
        });
        findViewById(R.id.activity_net_type_line).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addDevice(uid);
            }
        });
    }

    private void addDevice(String uid) {
        showDialog();
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("checkFlags", "0");
        params.put("deviceAlias", uid);
        params.put("shopId", Hawk.get("shopId"));
        params.put("status", "1");
        params.put("uid", uid);
        // Type "2" is sent here, while the direct-bind flows send "1".
        params.put("type", "2");
        DfChatHttpCall.getLSApiService(LookStoreConstant.BASEURL).addDevice(Hawk.get("token", ""), params).compose(ResultTransformer.transformerNoData()).subscribe(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                // No type extra is sent, so AddDeviceSuccessActivity reads -1 and hides its
                // network button.
                Intent intent = new Intent(context, AddDeviceSuccessActivity.class);
                startActivity(intent);
                finish();
                hideDialog();
            }

            //设备激活失败,onError
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Toast.makeText(context, "绑定失败，请检查设备序列号", Toast.LENGTH_SHORT).show();
                // The full stack trace is logged in addition to the user toast.
                LogUtils.e(Log.getStackTraceString(e));
                hideDialog();
            }

            @Override
            protected void onFailure(int error, String msg) {
                super.onFailure(error, msg);
                // Concatenating with "" turns a null server message into "null".
                ToastUtil.getInstance().showNewShort(msg + "");
                hideDialog();
            }
        });
    }
}
