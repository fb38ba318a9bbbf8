/*
 * Loads the business's push voice message settings from the server and lists them with checkboxes.
 * Toggling an entry sends the new receive flag for that template back to the server. Both requests
 * build a sorted map with oem and busId, sign it with GT_API_Utils and send the sign, a Hawk token
 * and the map. They retry through RetryWhenTransformer(3). The loading layout switches between
 * content, empty and error. A progress dialog covers each sync and is closed on success, on error
 * or in onDestroy.
 */
package com.gt.magicbox.app.settings;

import android.os.Bundle;

import butterknife.ButterKnife;

import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;
import cn.quaviro.netlibrary.http.BaseResponse;
import cn.quaviro.netlibrary.http.bean.obtain.PushVoiceSettingObtain;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import cn.quaviro.netlibrary.http.rxjava.observable.ResultTransformer;
import cn.quaviro.netlibrary.http.rxjava.observable.RetryWhenTransformer;
import cn.quaviro.netlibrary.http.rxjava.observer.BaseObserver;

import com.gt.magicbox.R;
import com.gt.magicbox.app.settings.adapter.MainMsgSettingDictionariesAdapter;
import com.gt.magicbox.app.settings.adapter.impl.OnCheckboxListener;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.base.BaseConstant;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.widget.LoadingLayout;
import com.orhanobut.hawk.Hawk;

import java.util.TreeMap;

/**
 * 消息提示
 */
public class MainMsgSettingActivity extends BaseActivity {

    /**
     * Shows the content, empty or error state for the settings list.
     */
    LoadingLayout mainMsgSettingLoading;
    LQRRecyclerView mainMsgSettingRv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_msg_setting_activity);
        ButterKnife.bind(this);
        setToolBarTitle("消息类型设置");

        // initView currently does nothing, so all view setup happens in doOnsetAdapter after the
        // fetch returns.
        initView();

        getSettingData();

    }

    private void initView() {

    }

    /**
     * A null response or null list shows the empty state; a non-null but empty list shows content
     * with no rows.
     */
    private void doOnsetAdapter(PushVoiceSettingObtain obtain) {
        if (obtain == null || obtain.getSettingList() == null) {
            mainMsgSettingLoading.showEmpty();
            return;
        }
        mainMsgSettingLoading.showContent();
        // A new adapter and listener are created for each successful fetch, with the server list
        // passed straight in.
        MainMsgSettingDictionariesAdapter adapter = new MainMsgSettingDictionariesAdapter(this, obtain.getSettingList());
        mainMsgSettingRv.setAdapter(adapter);
        adapter.setOnCheckboxListener(new OnCheckboxListener() {
            @Override
            public void onCheck(boolean isReceive, String templateId) {
                // The checkbox boolean is sent as 1 for receive and 0 for not receive.
                int isCheck;
                if (isReceive) {
                    isCheck = 1;
                } else {
                    isCheck = 0;
                }
                LogUtils.d("templateId = " + templateId + "----" + isReceive);
                setPushVoiceSetting(templateId, isCheck);
            }
        });
    }

    private void getSettingData() {
        // TreeMap keeps keys in sorted order, and this same map is both signed and sent as the
        // request body.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("oem", BaseConstant.oem());
        // busId is the child business id stored in Hawk, shared by both requests on this screen.
        map.put("busId", HawkUtils.getHawkData("childBusId"));
        String sign = GT_API_Utils.getYiJIanSign(map);
        // ResultTransformer unwraps the response to PushVoiceSettingObtain before onSuccess;
        // failures, after retries, reach onError.
        DfChatHttpCall.getApiService().getPushVoiceSetting(sign, Hawk.get("token", ""), map)
                .compose(ResultTransformer.transformer())
                .retryWhen(new RetryWhenTransformer(3).transformer())
                .subscribe(new BaseObserver<PushVoiceSettingObtain>() {
                    @Override
                    protected void onSuccess(PushVoiceSettingObtain data) {
                        // The callback is skipped only when the activity is both destroyed and
                        // finishing.
                        if (isDestroyed() && isFinishing()) {
                            return;
                        }
                        doOnsetAdapter(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isDestroyed() && isFinishing()) {
                            return;
                        }
                        // After a failed load the list shows the error state.
                        mainMsgSettingLoading.showError();
                    }
                });
    }

    /**
     * Each checkbox change sends its own request and shows a sync dialog, which either callback
     * closes.
     */
    private void setPushVoiceSetting(String templateId, int isReceive) {
        showLoadingProgressDialog("同步中..");
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("oem", BaseConstant.oem());
        map.put("busId", HawkUtils.getHawkData("childBusId"));
        map.put("templateId", templateId);
        map.put("isReceive", isReceive);
        String sign = GT_API_Utils.getYiJIanSign(map);
        // Uses the no-data transformer, so onSuccess receives a bare BaseResponse with nothing to
        // apply to the list.
        DfChatHttpCall.getApiService().setPushVoiceSetting(sign, Hawk.get("token", ""), map)
                .compose(ResultTransformer.transformerNoData())
                .retryWhen(new RetryWhenTransformer(3).transformer())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        if (isDestroyed() && isFinishing()) {
                            return;
                        }
                        dismissLoadingProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isDestroyed() && isFinishing()) {
                            return;
                        }
                        dismissLoadingProgressDialog();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a sync dialog still showing if the activity goes away mid-request.
        dismissLoadingProgressDialog();
    }
}
