/*
 * Settings screen for one device, driven entirely by the id, name and state extras it receives
 * from the device list. It shows the name and forwards these values to EditNameActivity and
 * MoveSettingsActivity, and it can delete the device through the look-store API. A successful
 * delete posts an RxBus event with code 3, which the device list handles by reloading, and then
 * closes this screen.
 */
package com.gt.lookstore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.quaviro.netlibrary.http.BaseResponse;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import cn.quaviro.netlibrary.http.rxjava.observable.ResultTransformer;
import cn.quaviro.netlibrary.http.rxjava.observer.BaseObserver;

import com.google.gson.Gson;
import com.gt.baselib.utils.BaseToast;
import com.gt.baselib.utils.LogUtils;
import com.gt.lookstore.R;
import com.gt.lookstore.utils.LookStoreConstant;
import com.gt.lookstore.utils.ToastUtil;
import com.gt.printer.bean.RxBusBean;
import com.gt.printer.utils.RxBus;
import com.orhanobut.hawk.Hawk;

import java.util.TreeMap;

public class VideoSettingsActivity extends BaseActivity {
    private String name;
    private long deviceId;
    private int state;
    private Context context;
    private TextView nameEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        name = getIntent().getStringExtra("name");
        // Missing extras default to 0 for both id and state, so a delete started without an id
        // would be sent with id 0.
        deviceId = getIntent().getLongExtra("id", 0);
        state = getIntent().getIntExtra("state", 0);
        context = this;
        initView();
    }

    private void initView() {
        setToolBarTitle("设置");
        setReturnTv("返回");
        setMoreBtn(View.GONE);
        nameEt = (TextView) findViewById(R.id.activity_settings_name_tv);
        // Appending "" turns a null name into the text "null" instead of passing null to setText.
        nameEt.setText(name + "");
        findViewById(R.id.activity_settings_name_touch_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到编辑名称界面
                Intent intent = new Intent(context, EditNameActivity.class);
                intent.putExtra("name", name);
                intent.putExtra("id", deviceId);
                intent.putExtra("state", state);
                startActivity(intent);
            }
        });
        findViewById(R.id.activity_settings_move_set_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MoveSettingsActivity receives only name and id; state goes only to
                // EditNameActivity.
                Intent intent = new Intent(context, MoveSettingsActivity.class);
                intent.putExtra("name", name);
                intent.putExtra("id", deviceId);
                startActivity(intent);
            }
        });
        findViewById(R.id.activity_settings_delete_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        });
    }


    /**
     * Sends only the device id along with the saved token. There is no confirmation step and no
     * wait dialog, so the click goes straight to the request.
     */
    private void delete() {
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("id", deviceId);
        DfChatHttpCall.getLSApiService(LookStoreConstant.BASEURL).delete(Hawk.get("token", ""), treeMap).compose(ResultTransformer.transformerNoData()).subscribe(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                try {
                    // Code 3 makes the subscribed device list reload, so the deleted device drops
                    // out of the list once this screen closes.
                    RxBus.get().post(new RxBusBean(3, ""));
                    LogUtils.e(new Gson().toJson(baseResponse));
                    finish();
                    ToastUtil.getInstance().showNewShort("删除成功");
                } catch (Exception e) {
                    LogUtils.e(Log.getStackTraceString(e));
                }
            }

            @Override
            public void onError(Throwable throwable) {
                BaseToast.getInstance().showToast(getString(R.string.network_error_tip));
                LogUtils.e(Log.getStackTraceString(throwable));
            }
        });
    }
}
