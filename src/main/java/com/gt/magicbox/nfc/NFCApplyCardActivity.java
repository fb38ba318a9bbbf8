/*
 * Drives the screen that binds a physical member card to the member passed in the starting intent.
 * The screen moves through three panels: a prompt, a progress bar and a success panel. Card
 * numbers come from three sources: the payment hardware's card-check callback, RxBus NfcResultBean
 * events and a local broadcast. Each source ends in bindNFCCard, which sends the member id, the
 * card number and the stored busId, shopId and eqId to the server. Polling of the hardware reader
 * starts in onResume and stops in onPause, while the flags isNFCBindingCard, isApplyed and
 * isVisible decide which scans and server results are acted on.
 */
package com.gt.magicbox.nfc;

import android.animation.ValueAnimator;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.base.MyApplication;
import com.gt.magicbox.bean.NewMemberInfoBean;
import com.gt.magicbox.bean.NfcResultBean;
import com.gt.magicbox.bean.SunmiNFCBean;
import com.gt.magicbox.bean.UpdateMemberInfoBean;
import com.gt.magicbox.http.BaseResponse;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.sunmi.SunmiNfcHelper;
import com.gt.magicbox.utils.ByteUtils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.commonutil.AppManager;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.gt.magicbox.widget.MyPopupWindows;
import com.sunmi.pay.hardware.aidl.AidlConstants;
import com.sunmi.pay.hardware.aidlv2.readcard.CheckCardCallbackV2;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 办理会员实体卡
 */

public class NFCApplyCardActivity extends BaseActivity {
    /**
     * Action for the local broadcast whose "strId" extra carries a card number; the receiver below
     * passes that number to bindNFCCard.
     */
    public static final String NFC_ADAPTER_UNRELIABLE_APPLY_CARD = "com.gt.magicbox.nfc.action.NFC_ADAPTER_UNRELIABLE_APPLY_CARD"; // 广播
    RelativeLayout nfcApplyCardActivity_relativeLayout_step1; // 展示：添加!!!NFC支付!!!卡
    ProgressBar nfcApplyCardActivity_progressBar_step2; // 展示：办卡中的进度条
    TextView nfcApplyCardActivity_textView_step2_progress_text; // 展示：办理x%
    RelativeLayout nfcApplyCardActivity_relativeLayout_step2;
    TextView nfcApplyCardActivity_textView_step2_cardNumber;
    RelativeLayout nfcApplyCardActivity_relativeLayout_step2_success; // 展示：办卡成功
    /**
     * Member who gets the card, read from the "memberInfoBean" intent extra; bindNFCCard reads its
     * member id, so the activity must be started with this extra.
     */
    private NewMemberInfoBean.DataBean memberInfoBean = null;
    private String TAG = NFCApplyCardActivity.class.getSimpleName();
    /**
     * Set when the server answers while the screen is visible, on success or failure; once true,
     * new scans are ignored and going back no longer sends oldCardNoNFC.
     */
    private boolean isApplyed = false; // 是否已经办过
    /**
     * Cleared when the user backs out, so the callbacks for the request sent at that moment change
     * no views and show no popup.
     */
    private boolean isVisible = true;
    /**
     * Card number the member held before; when it is null or empty, backing out sends no request.
     */
    private String oldCardNoNFC = ""; // 原会员卡号（NFC）
    private Handler handler = new Handler();
    /**
     * True while a bind request is pending; the RxBus and card-reader paths set it before binding,
     * and every server callback resets it, so two scans cannot send two requests at once.
     */
    private boolean isNFCBindingCard = false;
    private MyPopupWindows failPopWindows;
    private Disposable disposable;
    private LocalBroadcastManager mBroadcastManager;
    private NfcAdapter mNfcAdapter;
    private PendingIntent mPendingIntent;
    /**
     * Gate for the polling loop in checkCard: true from onResume to onPause, so a reader callback
     * that arrives after pause does not start a new check.
     */
    private boolean isCheckingCard = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_nfc_apply_card);
        setToolBarTitle("办理会员实体卡");
        Intent intent = getIntent();
        if (intent != null) {
            memberInfoBean = (NewMemberInfoBean.DataBean) intent.getSerializableExtra("memberInfoBean");
            oldCardNoNFC = intent.getStringExtra("oldCardNoNFC");
        }
        // Views must be bound before initView, because changeVisibility uses the bound fields.
        ButterKnife.bind(this);
        initView();
        initFailPopWindows();
        setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击返回键，取消办卡
                if (!isApplyed && !TextUtils.isEmpty(oldCardNoNFC)) {
                    // Cleared first so the callbacks for this request leave the UI alone while the
                    // activity finishes.
                    isVisible = false;
                    bindNFCCard(oldCardNoNFC);
                }
                finish();
            }
        });
        // Binds the result code of each NfcResultBean posted on RxBus straight through
        // bindNFCCard, without bindCard's progress view; the flags drop it while a bind is pending
        // or after a result.
        disposable = RxBus.get().toObservable(NfcResultBean.class)
                .subscribe(new Consumer<NfcResultBean>() {
                    @Override
                    public void accept(NfcResultBean nfcResultBean) throws Exception {
                        if (!isNFCBindingCard && !isApplyed && null != nfcResultBean && !TextUtils.isEmpty(nfcResultBean.getResultCode())) {
                            isNFCBindingCard = true;
                            bindNFCCard(nfcResultBean.getResultCode());
                        }
                    }
                });
        LogUtils.d("NFCApplyCardActivity RxBus.get().post(new SunmiNFCBean());");
        RxBus.get().post(new SunmiNFCBean()); // 通知尝试获取NFC数据
    }

    /**
     * 初始化页面
     */
    private void initView() {
        changeVisibility(1);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registers the receiver at most once: mBroadcastManager is set here, so later onStart
        // calls skip this block, and onDestroy unregisters it.
        if (mNfcAdapter == null && mBroadcastManager == null) { // NFC适配器不可用，接收本地广播发送的卡号
            // 注册广播
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(NFC_ADAPTER_UNRELIABLE_APPLY_CARD);
            mBroadcastManager = LocalBroadcastManager.getInstance(this);
            mBroadcastManager.registerReceiver(receiver, intentFilter);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d("mNfcAdapterIsNull:" + (null == mNfcAdapter ? "true" : "false"));
        if (mNfcAdapter != null) {
            mNfcAdapter.enableForegroundDispatch(this, mPendingIntent, null, null);
        }
        // Must be set before checkCard, which returns at once while this flag is false.
        isCheckingCard = true;
        checkCard();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.d("mNfcAdapterIsNull:" + (null == mNfcAdapter ? "true" : "false"));
        if (mNfcAdapter != null) {
            mNfcAdapter.disableForegroundDispatch(this);
        }
        // Clearing the flag first stops reader callbacks from arming a new check; cancelCheckCard
        // then stops the pending one, and any exception it throws is only printed.
        isCheckingCard = false;
        try {
            MyApplication.mReadCardOptV2.cancelCheckCard();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.d("onNewIntent: NFCInitView");
        // After a result, new tag intents are ignored; otherwise the tag id from EXTRA_ID is
        // turned into a hex string and only logged.
        if (isApplyed) {
            return;
        }
        byte[] myNFCID = intent.getByteArrayExtra(NfcAdapter.EXTRA_ID);
        String strId = ByteUtils.bytesToHexString(myNFCID);
        LogUtils.d("strId: " + strId);
    }

    /**
     * 读到卡号后开始绑卡
     */
    private void bindCard(String strId) {
        // 界面跳转
        changeVisibility(2);
        // A failure popup left from an earlier attempt is closed before the new attempt starts.
        dismissFailPopWindows();
        // 进度条
        ValueAnimator animator = ValueAnimator.ofInt(0, 25).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                nfcApplyCardActivity_progressBar_step2.setProgress((Integer) (valueAnimator.getAnimatedValue()));
                nfcApplyCardActivity_textView_step2_progress_text.setText((Integer) (valueAnimator.getAnimatedValue()) + "%");
            }
        });
        animator.start();
        bindNFCCard(strId);
    }

    /**
     * 绑定实体卡
     */
    private void bindNFCCard(final String finalStrId) {
        LogUtils.d("getMemberId:" + memberInfoBean.getMemberId() + "\nstrId:" + finalStrId +
                "\nbusId:" + HawkUtils.getHawkData("busId") +
                "\nshopId:" + HawkUtils.getHawkData("shopId") +
                "\neqId:" + HawkUtils.getHawkData("eqId"));
        // The response passes through ResultTransformer.transformerNoData before it reaches the
        // observer, and each of the three callbacks resets isNFCBindingCard.
        HttpCall.getApiService().applyNFCCard(memberInfoBean.getMemberId(),
                finalStrId,
                HawkUtils.getHawkData("busId"),
                HawkUtils.getHawkData("shopId"),
                HawkUtils.getHawkData("eqId"))
                .compose(ResultTransformer.<BaseResponse>transformerNoData())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        isNFCBindingCard = false; // 绑定NFC结束
                        LogUtils.d(TAG, "applyNFCCard onSuccess ");
                        // When the user has backed out, nothing below runs, so isApplyed stays
                        // false.
                        if (isVisible) {
                            // 进度条
                            ValueAnimator animator = ValueAnimator.ofInt(40, 65, 80, 100).setDuration(1000);
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                    nfcApplyCardActivity_progressBar_step2.setProgress((Integer) (valueAnimator.getAnimatedValue()));
                                    nfcApplyCardActivity_textView_step2_progress_text.setText((Integer) (valueAnimator.getAnimatedValue()) + "%");
                                }
                            });
                            animator.start();
                            // 界面跳转
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    changeVisibility(3);
                                }
                            }, 1000);
                            // Masks every character except the last two: for "1A2B3C" indexes 4
                            // and 5 are kept, which gives "****3C"; a one-character id is shown
                            // unmasked, and an empty id gives "".
                            String titleCardNumber = "";
                            for (int i = 0; i < finalStrId.length(); i++) {
                                if (i >= finalStrId.length() - 2) {
                                    String temp = finalStrId.charAt(i) + "";
                                    titleCardNumber += temp;
                                } else {
                                    titleCardNumber += "*";
                                }
                            }
                            // 显示卡号
                            nfcApplyCardActivity_textView_step2_cardNumber.setText("绑定卡号：" + titleCardNumber);
                            // Notifies RxBus subscribers of UpdateMemberInfoBean once the server
                            // has accepted the card.
                            RxBus.get().post(new UpdateMemberInfoBean());
                            // 成功办卡
                            isApplyed = true;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.d(TAG, "applyNFCCard onError e" + e.getMessage());
                        isNFCBindingCard = false; // 绑定NFC结束
                        if (isVisible) {
                            // 办卡失败
                            isApplyed = true;
                            gotoFailPopWindows();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        isNFCBindingCard = false; // 绑定NFC结束
                        LogUtils.d(TAG, "applyNFCCard onFailure msg=" + msg + "\ncode:" + code);
                        if (isVisible) {
                            ToastUtil.getInstance().showNewShort(msg);
                            // 办卡失败
                            isApplyed = true;
                            gotoFailPopWindows();
                        }
                    }
                });
    }

    /**
     * Hides all three panels, then shows the one for step: 1 is the prompt, 2 is the progress
     * panel reset to 0%, and 3 is the success panel with progress set to 100%; any other value
     * leaves all three hidden.
     */
    public void changeVisibility(int step) {
        nfcApplyCardActivity_relativeLayout_step2.setVisibility(View.GONE);
        nfcApplyCardActivity_relativeLayout_step2_success.setVisibility(View.GONE);
        nfcApplyCardActivity_relativeLayout_step1.setVisibility(View.GONE);
        switch (step) {
            case 1:
                // 显示：添加!!!NFC支付!!!卡
                nfcApplyCardActivity_relativeLayout_step1.setVisibility(View.VISIBLE);
                break;
            case 2:
                // 展示：办卡中的进度条
                nfcApplyCardActivity_relativeLayout_step2.setVisibility(View.VISIBLE);
                nfcApplyCardActivity_progressBar_step2.setProgress(0);
                nfcApplyCardActivity_textView_step2_progress_text.setText("0%");
                break;
            case 3:
                // 展示：办卡成功
                nfcApplyCardActivity_progressBar_step2.setProgress(100);
                nfcApplyCardActivity_textView_step2_progress_text.setText("100%");
                nfcApplyCardActivity_relativeLayout_step2_success.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化失败页面
     */
    private void initFailPopWindows() {
        View contentView;
        contentView = getLayoutInflater().inflate(R.layout.pop_apply_card_fail, null, false);
        // Built once in onCreate and reused for every failure.
        failPopWindows = new MyPopupWindows(contentView, this);
    }

    /**
     * 关闭失败页面
     */
    private void dismissFailPopWindows() {
        // Only a popup that is showing is dismissed, so calling this with no popup open does
        // nothing.
        if (failPopWindows != null && failPopWindows.isShowing()) {
            failPopWindows.dismiss();
        }
    }

    /**
     * 转到失败页面
     */
    private void gotoFailPopWindows() {
        // Centred in the window of the success panel and shifted 60 dp along x; at density 2.0
        // that shift is 120 px.
        failPopWindows.showAtLocation(nfcApplyCardActivity_relativeLayout_step2_success, Gravity.CENTER, NFCApplyCardActivity.dip2px(NFCApplyCardActivity.this, 60), 0);
        // Three seconds after the popup appears, AppManager finishes this activity, so any failure
        // ends the screen.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppManager.getInstance().finishActivity(NFCApplyCardActivity.class);
            }
        }, 3000);
    }

    /**
     * Converts dp to px: density 2.0 and 60 dp give 60 * 2 + 0.5 = 120.5, which truncates to 120;
     * for positive values the added 0.5 rounds to the nearest pixel.
     */
    public static int dip2px(Context mContext, float dpValue) {
        float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 点击返回键，取消办卡
            if (!isApplyed && !TextUtils.isEmpty(oldCardNoNFC)) {
                // Sends the same old-card request as the toolbar back button, and clears isVisible
                // so its callbacks leave the UI alone.
                isVisible = false;
                bindNFCCard(oldCardNoNFC);
            }
        }
        // The back key event is still passed on to the superclass after the request is sent.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the one registration done in onStart.
        if (mBroadcastManager != null) {
            mBroadcastManager.unregisterReceiver(receiver);
        }
        // Ends the RxBus subscription, so no NfcResultBean reaches this activity after it is
        // destroyed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each matching broadcast sends a request directly, without the isNFCBindingCard and
            // isApplyed checks or the progress view.
            if (NFC_ADAPTER_UNRELIABLE_APPLY_CARD.equals(intent.getAction())) {
                String strId = intent.getStringExtra("strId");
                bindNFCCard(strId);
            }
        }
    };

    /**
     * Arms one MIFARE card check on the payment hardware with a timeout argument of 3; findRFCard
     * and onError call back here, so checks repeat until onPause clears isCheckingCard.
     */
    private void checkCard() {
        if (!isCheckingCard) {
            return;
        }
        try {
            MyApplication.mReadCardOptV2.checkCard(AidlConstants.CardType.MIFARE.getValue(), mCheckCardCallback, 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only MIFARE is requested, so the magnetic and IC card callbacks are left empty.
     */
    private CheckCardCallbackV2 mCheckCardCallback = new CheckCardCallbackV2.Stub() {

        @Override
        public void findMagCard(Bundle bundle) throws RemoteException {

        }

        @Override
        public void findICCard(String atr) throws RemoteException {

        }

        @Override
        public void findRFCard(String uuid) throws RemoteException {
            try {
                // The card number is read through SunmiNfcHelper rather than taken from uuid; an
                // empty number arms the check again.
                String cardNo = SunmiNfcHelper.readCardNo();
                LogUtils.d("card=" + cardNo);
                if (!TextUtils.isEmpty(cardNo)) {
                    // The guard and bindCard touch views and shared flags, so they run on the main
                    // thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isNFCBindingCard && !isApplyed) {
                                isNFCBindingCard = true;
                                bindCard(cardNo);
                            }
                        }
                    });
                } else {
                    checkCard();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(int code, String message) throws RemoteException {
            // Any reader error arms the check again, which keeps the loop running while
            // isCheckingCard is true.
            checkCard();
        }

    };
}
