/*
 * Lets the user edit and save the real name. onCreate binds the EditText, fills it from the
 * vf_name intent extra and wires the toolbar's save action. A non-empty entry is trimmed and sent
 * to the change-name API with a signed parameter map while a loading dialog shows. On success the
 * cached LoginDataV2 in Hawk gets the new name, an UpdateUserInfoMsg is posted on the RxBus and
 * the activity finishes. Success, error and failure each close the dialog.
 */
package com.gt.magicbox.app.account;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gt.magicbox.R;
import com.gt.magicbox.app.msg.UpdateUserInfoMsg;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.bean.LoginDataV2;
import com.gt.magicbox.http.BaseResponse;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.commonutil.StringUtils;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.gt.magicbox.widget.LoadingProgressDialog;
import com.orhanobut.hawk.Hawk;

import java.util.TreeMap;

/**
 * <pre>
 *     desc   : 真实姓名修改
 *
 * </pre>
 */

public class ModifyNameActivity extends BaseActivity {

    /**
     * Intent extra key under which callers pass the current name to prefill the field.
     */
    public final static String VF_NAME = "vf_name";
    EditText etVerifyModifyName;

    private Unbinder unbinder;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_modify_name);
        unbinder = ButterKnife.bind(this);

        setToolBarTitle(getString(R.string.account_modify_name));
        name = getIntent().getStringExtra(VF_NAME);
        // Without the extra, the field starts empty.
        if(name != null){
            etVerifyModifyName.setText(name);
        }
        setToolBarRight(getString(R.string.account_save));
        setToolBarRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field shows a hint toast and sends nothing.
                if(StringUtils.isEmpty(etVerifyModifyName.getText())){
                    ToastUtil.getInstance().showToast(R.string.account_plz_input_name);
                } else{

                    doOnAppUserUpdateMsg(etVerifyModifyName.getText().toString().trim());
                }
            }
        });
    }

    /**
     * Kept so dismiss can close it from the callbacks and from onDestroy.
     */
    private LoadingProgressDialog dialog;

    private void doOnAppUserUpdateMsg(final String name) {
        // 修改真实姓名
        dialog = new LoadingProgressDialog(this);
        dialog.show();
        final TreeMap<String, Object> params = new TreeMap<>();
        // The key-sorted map is signed, and the same map is sent along with the token.
        params.put("busId", HawkUtils.getHawkData("childBusId"));
        params.put("realName", name);
        String secretData = GT_API_Utils.getYiJIanSign(params);
        HttpCall.getApiService().changeName(secretData, Hawk.get("token", ""), params)
                .compose(ResultTransformer.<BaseResponse>transformerNoData())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        ModifyNameActivity.this.dismiss();
                        ToastUtil.getInstance().showToast(R.string.account_modify_successful);

                        // Updates the cached login data so screens that read Hawk see the new
                        // name; with no cached data it stops after the toast, without posting or
                        // finishing.
                        LoginDataV2 loginData = Hawk.get("LoginDataV2");
                        if (loginData == null ) {
                            return;
                        }
                        LoginDataV2.BusDataBean busData = loginData.getBusData();
                        busData.setRealName(name);
                        loginData.setBusData(busData);

                        Hawk.put("LoginDataV2",loginData);
                        // Tells subscribers to reload user info before this screen closes.
                        RxBus.get().post(new UpdateUserInfoMsg());
                        ModifyNameActivity.this.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ModifyNameActivity.this.dismiss();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        ModifyNameActivity.this.dismiss();
                    }
                });
    }

    private void dismiss() {
        // The null check is needed because the dialog exists only after the first save.
        if(dialog != null){
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding releases the bound EditText field.
        unbinder.unbind();
        dismiss();
    }
}
