/*
 * Lets the user type a device serial and routes it by the "type" extra, which defaults to 2 when
 * absent: type 1 binds the serial at once through addDevice, and any other value hands it to
 * ChooseNetTypeActivity. The bind sends a sorted TreeMap of form fields with the token and shopId
 * read from Hawk. On success it announces the change on RxBus and opens the success screen. On
 * error or failure the screen stays open with a toast, so the user can correct the serial and
 * press the button again.
 */
package com.gt.lookstore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.quaviro.netlibrary.http.BaseResponse;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import cn.quaviro.netlibrary.http.rxjava.observable.ResultTransformer;
import cn.quaviro.netlibrary.http.rxjava.observer.BaseObserver;

import com.gt.lookstore.R;
import com.gt.lookstore.utils.LookStoreConstant;
import com.gt.lookstore.utils.ToastUtil;
import com.gt.printer.bean.RxBusBean;
import com.gt.printer.utils.RxBus;
import com.orhanobut.hawk.Hawk;

import java.util.TreeMap;

/**
 * Manual entry screen for a device serial. The typed text is passed on unchanged as the "uid"
 * extra, or bound to the shop straight away for type 1.
 */
public class AddDeviceActivity extends BaseActivity {
    private EditText et;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device);
        // Kept so the anonymous click listener and the observer callbacks can build intents and
        // toasts without qualifying the outer class.
        context = this;
        initView();
    }

    private void initView() {
        et = findViewById(R.id.activity_add_device_et);

        setToolBarTitle("输入设备序列号");
        setMoreBtn(View.GONE);
        setReturnTv("返回");
        findViewById(R.id.activity_add_device_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = et.getText().toString();
                // Only the exact empty string is rejected; text such as " " passes and is sent
                // unchanged.
                if (!"".equals(s)){
                    // Type 1 (scan to add a camera, forwarded by the scan screen) binds the serial
                    // to the shop as a scanned one is; otherwise the network is chosen next.
                    if (getIntent().getIntExtra("type", 2) == 1) {
                        addDevice(s);
                        // Returning here stops the type-1 path from also falling through to the
                        // network-choice screen.
                        return;
                    }
                    Intent intent = new Intent(context, ChooseNetTypeActivity.class);
                    intent.putExtra("uid",s);
                    startActivity(intent);
                    // Finishing removes the entry screen, so going back from the next screen does
                    // not return to this one.
                    finish();
                }else {
                    ToastUtil.getInstance().showNewShort("请输入设备序列号");
                }

            }
        });
    }

    /**
     * Binds uid to the shop stored under "shopId" in Hawk, as AddDeviceScanActivity.addDevice does
     * with type "1".
     */
    private void addDevice(String uid) {
        showDialog();
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("checkFlags", "0");
        params.put("deviceAlias", uid);
        params.put("shopId", Hawk.get("shopId"));
        params.put("status", "1");
        params.put("uid", uid);
        params.put("type", "1");
        // The token falls back to "" when none is stored. BaseObserver hands the outcome to
        // onSuccess, onError or onFailure below, and each of them dismisses the wait dialog.
        DfChatHttpCall.getLSApiService(LookStoreConstant.BASEURL).addDevice(Hawk.get("token", ""), params).compose(ResultTransformer.transformerNoData()).subscribe(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                // Posts event code 3 with empty text to RxBus subscribers before leaving this
                // screen.
                RxBus.get().post(new RxBusBean(3,""));
                Intent intent = new Intent(context, AddDeviceSuccessActivity.class);
                // Type 1 makes the success screen show its network button and read the uid passed
                // next.
                intent.putExtra("type",1);
                intent.putExtra("uid",uid);
                startActivity(intent);
                finish();
                hideDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The screen stays open, so the typed serial can be edited and submitted again.
                Toast.makeText(context, "绑定失败，请检查设备序列号", Toast.LENGTH_SHORT).show();
                hideDialog();
            }

            @Override
            protected void onFailure(int error, String msg) {
                super.onFailure(error, msg);
                // Concatenating with "" turns a null message into the text "null" instead of
                // passing null to the toast.
                ToastUtil.getInstance().showNewShort(msg + "");
                hideDialog();
            }
        });
    }
}
