/*
 * Renames a device. The field is prefilled from the "name" extra. A non-empty entry is sent to the
 * update endpoint together with the "id" and "state" extras, and the token from Hawk. A successful
 * update shows a toast and leaves the screen open. An error shows the network tip and logs the
 * stack trace. No wait dialog is shown while the request runs.
 */
package com.gt.lookstore.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import cn.quaviro.netlibrary.http.BaseResponse;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import cn.quaviro.netlibrary.http.rxjava.observable.ResultTransformer;
import cn.quaviro.netlibrary.http.rxjava.observer.BaseObserver;

import com.gt.baselib.utils.BaseToast;
import com.gt.baselib.utils.LogUtils;
import com.gt.lookstore.R;
import com.gt.lookstore.utils.LookStoreConstant;
import com.gt.lookstore.utils.ToastUtil;
import com.orhanobut.hawk.Hawk;

import java.util.TreeMap;

public class EditNameActivity extends BaseActivity {
    private String name;
    private EditText nameEt;
    private Context context;
    private long deviceId;
    private int state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_name);
        setToolBarTitle("修改名称");
        setMoreBtn(View.GONE);
        setReturnTv("返回");
        context = this;
        name = getIntent().getStringExtra("name");
        // A missing "id" extra gives 0, and a missing "state" extra gives 0; both are sent as they
        // are.
        deviceId = getIntent().getLongExtra("id",0);
        state = getIntent().getIntExtra("state",0);
        nameEt = findViewById(R.id.activity_edit_name_et);
        // Without a name extra the field is left as the layout defines it.
        if (name!=null){
            nameEt.setText(name);
        }

        findViewById(R.id.activity_edit_name_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = nameEt.getText().toString();
                // Only the exact empty string is refused; whitespace-only names are sent.
                if (!"".equals(s)){
                    updateDevice(s,deviceId);
                }else {
                    ToastUtil.getInstance().showNewShort("请输入名称");
                }
            }
        });
    }

    private void updateDevice(String name, long id) {
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("deviceAlias", name);
        // The state received in the intent is sent back unchanged, so the request carries it
        // alongside the new alias.
        treeMap.put("status", state);
        treeMap.put("id", id);
        DfChatHttpCall.getLSApiService(LookStoreConstant.BASEURL)
                .update(Hawk.get("token",""), treeMap)
                .compose(ResultTransformer.transformerNoData())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse response) {
                        // The screen stays open after success; only the system or toolbar back
                        // action leaves it.
                        ToastUtil.getInstance().showNewShort("修改成功");
                    }
                    @Override
                    public void onError(Throwable e) {
                        BaseToast.getInstance().showToast(context.getString(R.string.network_error_tip));
                        LogUtils.e(Log.getStackTraceString((e)));
                    }
                });
    }


}
