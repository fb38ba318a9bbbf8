/*
 * Shows the NFC card bound to a member and lets staff unbind it or replace it. onCreate reads the
 * member passed in, starts an async lookup whose result fills the masked card number and bind
 * time, and prepares two confirmation popups. Clicks routed through onViewClicked only open a
 * popup, and the server calls happen in the popups' positive buttons. Both confirmations call
 * unbinding, and the shared flag closeAfterUnbind decides whether a successful unbind ends this
 * screen with a result. The lookup stores oldCardNoNFC, which the reapply path passes on.
 */
package com.gt.magicbox.nfc;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.bean.NFCCardBean;
import com.gt.magicbox.bean.NewMemberInfoBean;
import com.gt.magicbox.http.BaseResponse;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.member.MemberInfoActivity;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.widget.LoadingProgressDialog;
import com.gt.magicbox.widget.TipsPopupWindows;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * description:制卡详情页
 */
public class NFCApplyCardDetailActivity extends BaseActivity {

    private String                TAG = NFCApplyCardDetailActivity.class.getSimpleName();
    /**
     * Member handed in under "memberInfoBean". Its id keys both the lookup and the unbind request,
     * so it must be set before initNFCData runs, and it is forwarded unchanged to the reapply
     * screen.
     */
    private NewMemberInfoBean.DataBean memberInfoBean;
    // NFC卡号及绑定时间
    TextView nfcApplyCardDetail_textView_NFCCardNo;
    /**
     * Both text views are assigned by the generated binding during ButterKnife.bind, which is why
     * they are not private and why bind must come before initNFCData.
     */
    TextView nfcApplyCardDetail_textView_bindingTime;
    // 旧NFC卡卡号
    private String                oldCardNoNFC;
    // 卡号查询订阅
    private Disposable            findCardDisposable;
    // 解绑成功后是否返回结果并关闭
    private boolean               closeAfterUnbind;

    // 解绑，重新制卡确认弹窗
    private TipsPopupWindows unbindTips, reapplyTips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nfc_apply_card_detail);
        ButterKnife.bind(this);

        LoadingProgressDialog loading = new LoadingProgressDialog(this);
        loading.show();

        setToolBarTitle("制卡详情");

        Intent intent = getIntent();
        if (null != intent) {
            memberInfoBean = (NewMemberInfoBean.DataBean) intent.getSerializableExtra
                    ("memberInfoBean");
        }

        initNFCData();
        initTipsPopWindow();

        // initNFCData only subscribes, so this dialog covers setup alone and is dismissed before
        // the lookup answers.
        loading.dismiss();
    }

    /**
     * 确认提示弹窗
     */
    private void initTipsPopWindow() {
        // 解绑弹窗
        unbindTips = new TipsPopupWindows(this, new TipsPopupWindows.OnClickListener() {
            @Override
            public void negativeClick(TipsPopupWindows popupWindowsView) {
                if (null != popupWindowsView && popupWindowsView.isShowing()) {
                    popupWindowsView.dismiss();
                }
            }

            @Override
            public void positiveClick(TipsPopupWindows popupWindowsView) {
                // The unbind request is only started here. Result 1 is set and the screen closes
                // once the server reports success.
                closeAfterUnbind = true;
                unbinding();
            }
        }, true);
        unbindTips.setTipsText("取消绑定后，已绑定的实体卡\n将失效，是否继续？");

        // 重新制卡提示弹窗
        reapplyTips = new TipsPopupWindows(this, new TipsPopupWindows.OnClickListener() {
            @Override
            public void negativeClick(TipsPopupWindows popupWindowsView) {
                if (null != popupWindowsView && popupWindowsView.isShowing()) {
                    popupWindowsView.dismiss();
                }
            }

            @Override
            public void positiveClick(TipsPopupWindows popupWindowsView) {
                // 解绑旧卡后进入制卡界面
                unbinding();

                // The unbind request is fired without waiting for its answer, and this path leaves
                // closeAfterUnbind as it is. The new screen opens and this one finishes at once,
                // with the old card number passed along as "oldCardNoNFC".
                Intent intent = new Intent(getApplicationContext(), NFCApplyCardActivity.class);
                intent.putExtra("memberInfoBean", memberInfoBean);
                intent.putExtra("oldCardNoNFC", oldCardNoNFC);
                startActivity(intent);

                NFCApplyCardDetailActivity.this.finish();
            }
        }, true);
        reapplyTips.setTipsText("绑定新卡时，旧卡将失效， \n是否继续？");
    }

    /**
     * 获取NFC绑定信息
     */
    private void initNFCData() {
        // Work runs on the IO thread and the result is observed on the main thread because the
        // success consumer writes to TextViews. The Disposable is kept so that onDestroy can
        // cancel a pending lookup.
        findCardDisposable = HttpCall.getApiService().findNFCCardNo(memberInfoBean.getMemberId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject baseResponse) throws Exception {

                        LogUtils.d(TAG, "findNFCCardNo onSuccess ");

                        LogUtils.d(TAG, "findNFCCardNo onSuccess baseResponse = " + baseResponse
                                .toString());

                        //数据处理
                        NFCCardBean nfcCardBean = new Gson().fromJson(baseResponse,
                                NFCCardBean.class);

                        // An exception thrown in this consumer, for example from a response
                        // without data, is passed to the error consumer below, which only logs it.
                        oldCardNoNFC = nfcCardBean.getData().getCardNoNFC();

                        String oldNfcCardNo = "";
                        // Masks every character except the last two, so "12345678" becomes
                        // "******78". A one-character number is shown in full because i >= -1
                        // holds for i = 0, and an empty number gives an empty string.
                        for (int i = 0; i < oldCardNoNFC.length();
                             i++) {
                            // 后两位数明文展示
                            if (i >= oldCardNoNFC.length() - 2) {
                                oldNfcCardNo += oldCardNoNFC.charAt(i);
                            } else {
                                oldNfcCardNo += "*";
                            }
                        }

                        nfcApplyCardDetail_textView_NFCCardNo.setText(oldNfcCardNo);

                        nfcApplyCardDetail_textView_bindingTime.setText(nfcCardBean.getData()
                                .getCreateDateNFC());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        // Failures are only logged, and the two text views keep whatever text they
                        // already had.
                        LogUtils.d(TAG, "findNFCCardNo onError e:" + throwable.toString());
                    }
                });
    }

    /**
     * Click target for both rows, wired by the generated binding. Each case centres its popup on
     * the window, using the card number view as the anchor, and the isShowing check stops a second
     * tap from showing it again.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 取消绑定
            case R.id.nfcApplyCardDetail_relativeLayout_unbunging:
                if (null != unbindTips && !unbindTips.isShowing()) {
                    unbindTips.showAtLocation(nfcApplyCardDetail_textView_NFCCardNo, Gravity
                            .CENTER, 0, 0);
                }
                break;
            // 重新绑定实体卡
            case R.id.nfcApplyCardDetail_relativeLayout_reapplyCard:
                if (null != reapplyTips && !reapplyTips.isShowing()) {
                    reapplyTips.showAtLocation(nfcApplyCardDetail_textView_NFCCardNo, Gravity
                            .CENTER, 0, 0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 解除绑定
     */
    private void unbinding() {
        // Uses the transformer for responses without a data body. onSuccess ends the screen with
        // MemberInfoActivity.UPDATE_ACTIVITY only when the unbind popup has set closeAfterUnbind.
        // Errors and failures are logged and then passed to BaseObserver's own handling.
        HttpCall.getApiService().unbindNFCCard(memberInfoBean.getMemberId())
                .compose(ResultTransformer.transformerNoData())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse msg) {

                        LogUtils.d(TAG, "unbindNFCCard onSuccess ");
                        if (closeAfterUnbind) {
                            // 设置返回结果
                            setResult(MemberInfoActivity.UPDATE_ACTIVITY);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d(TAG, "unbindNFCCard onError e: " + e.toString());
                        super.onError(e);
                    }

                    @Override
                    protected void onFailure(int errorCode, String msg) {
                        LogUtils.d(TAG, "unbindNFCCard onFailure code: " + errorCode + "\nmsg:" +
                                msg);
                        super.onFailure(errorCode, msg);
                    }
                });
    }

    /**
     * 销毁弹窗，防止内存泄漏
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling the lookup stops its consumer from writing to the views of a destroyed
        // activity. Popups that are still showing are dismissed before their references are
        // dropped.
        if (null != findCardDisposable && !findCardDisposable.isDisposed()) {
            findCardDisposable.dispose();
        }

        if (null != unbindTips && unbindTips.isShowing()) {
            unbindTips.dismiss();
        }

        if (null != reapplyTips && reapplyTips.isShowing()) {
            reapplyTips.dismiss();
        }

        unbindTips = null;

        reapplyTips = null;
    }
}
