/*
 * Charges a customer by scanning the payment code on their phone, then confirms the result. When
 * the view is created it reads the enabled pay channels, binds the camera decoder and pre-creates
 * an order on the server. That order number is needed by every later request, and it also opens a
 * socket that delivers result messages. A decoded code is routed by its first digit to a channel
 * and submitted, and the order status is then polled a fixed number of times before a timeout
 * dialog offers a manual query or closing. Socket messages, RxBus events and successful status
 * queries all end in payResult, which isPay limits to one hand-off, while isCodePayRequesting
 * blocks a second scan during a charge.
 */
package com.gt.magicbox.pay.new_pay;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.gt.magicbox.Constant;
import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseConstant;
import com.gt.magicbox.bean.OrderStatusBean;
import com.gt.magicbox.bean.QRCodeBitmapBean;
import com.gt.magicbox.bean.RxbusPaySuccessBean;
import com.gt.magicbox.bean.ScanCodePayResultBean;
import com.gt.magicbox.bean.WxmpPayWayBean;
import com.gt.magicbox.camera.CameraScanView;
import com.gt.magicbox.coupon.new_impl.BaseFragment;
import com.gt.magicbox.http.BaseResponse;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.http.socket.SocketIOManager;
import com.gt.magicbox.pay.PayResultActivity;
import com.gt.magicbox.pay.PaymentActivity;
import com.gt.magicbox.pay.bean.RecommendedBean;
import com.gt.magicbox.pay.sp.SpPax;
import com.gt.magicbox.utils.DeferredDelayHandler;
import com.gt.magicbox.utils.DuoFriendUtils;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.commonutil.ActivityUtils;
import com.gt.magicbox.utils.commonutil.AppManager;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.PhoneUtils;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.gt.magicbox.utils.voice.VoiceUtils;
import com.gt.magicbox.widget.GifDialog;
import com.gt.magicbox.widget.HintDismissDialog;
import com.gt.magicbox.widget.LoadingProgressDialog;
import com.gt.magicbox.widget.PayTimeoutDialog;
import com.gt.magicbox.widget.SupportPayChoseView;
import com.hbzhou.open.flowcamera.util.LogUtil;
import com.orhanobut.hawk.Hawk;
import com.yzq.zxinglibrary.android.CaptureActivityHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.socket.emitter.Emitter;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Must be hosted by NewCodePayActivity, because onCreateView casts the host and later code reads
 * the amount, customer type, member and coupon data from it.
 */
public class CodePayFragment extends BaseFragment {

    public static final String TAG = CodePayFragment.class.getSimpleName();

    private NewCodePayActivity mActivity;
    private Unbinder unbinder;
    /**
     * Channel code reported to the server and the result screen: 0 for codes starting with 1, 1
     * for codes starting with 2 or 3, and 6 for codes starting with 5. initPayTypeValue may set it
     * before preOrder, which sends it plus one.
     */
    private int payType = 0;
    /**
     * Set once a success has been handed off, so payResult ignores every later success and the
     * next screen opens only once.
     */
    private boolean isPay;
    /**
     * True while a scanned code is being charged or polled. onDecodeResult refuses new codes while
     * it is set; responses, dialog dismissals, poll completions and a delayed handler clear it.
     */
    private boolean isCodePayRequesting = false;
    private Disposable payResultDisposable;
    private LoadingProgressDialog dialog;
    private GifDialog payingDialog;
    /**
     * Stays empty until preOrder succeeds. appPayScan sends nothing for an empty order number, so
     * a scan made before then only closes the loading dialog.
     */
    private String orderNo = "";
    private Handler handler = new Handler();
    private long orderId;
    private boolean isYiCodePay;
    private SocketIOManager socketIOManager;
    /**
     * Runs the status polls started by queryTask; payResult and onPause cancel it.
     */
    private DeferredDelayHandler deferredHandler = new DeferredDelayHandler();
    private int modelType = 1;  //1普通收款  2会员充值  3领取会员卡
    /**
     * Set by a non-1001 RxBus success so that the socket listener stops acting on messages for
     * this order.
     */
    private boolean isPosPay = false;
    /**
     * Index of the last finished poll. The status callbacks read it to tell the final automatic
     * poll (4) from earlier ones.
     */
    private int queryPayTaskCount = 0;

    public static CodePayFragment newInstance() {
        return new CodePayFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_code_pay, null);
        // Throws ClassCastException if any other activity hosts this fragment.
        mActivity = (NewCodePayActivity) getActivity();
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // initView must run before preOrder, because it sets payType from the stored channel flags
        // and preOrder sends that value.
        initView();
        initCameraScanView();
        preOrder();
        super.onViewCreated(view, savedInstanceState);
    }

    @BindView(R.id.tip)
    TextView tip;

    @BindView(R.id.supportPayView)
    SupportPayChoseView supportPayView;

    @BindView(R.id.cameraScanView)
    CameraScanView cameraScanView;

    private void initView() {
        // Pay results from other screens arrive here. Type 1001 only closes the socket; any other
        // type counts as a terminal success and uses the event's order number when it has one.
        payResultDisposable = RxBus.get().toObservable(RxbusPaySuccessBean.class).subscribe(new Consumer<RxbusPaySuccessBean>() {
            @Override
            public void accept(RxbusPaySuccessBean bean) throws Exception {
                if (bean != null) {
                    payType = bean.getPayType();
                    if (payType == 1001) {
                        socketIOManager.disSocket();
                    } else {
                        // Marks the payment as coming from the terminal, so later socket messages
                        // for this order are ignored.
                        isPosPay = true;
                        if (!TextUtils.isEmpty(bean.getOrderNo()))
                            orderNo = bean.getOrderNo();
                        payResult(true, "" + mActivity.originMoney);
                    }
                }
            }
        });
        LogUtils.d("payingDialog == null");
        payingDialog = new GifDialog(mActivity, GifDialog.TYPE_ANIM, R.drawable.paying_anim
                , (int) getResources().getDimension(R.dimen.dp_131), (int) getResources().getDimension(R.dimen.dp_131));
        // Dismissing the paying animation, by the user or in onDestroyView, frees the scanner for
        // another code.
        payingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                isCodePayRequesting = false;
            }
        });
        if (cameraScanView != null && cameraScanView.getTip() != null) {
            cameraScanView.getTip().setVisibility(View.GONE);
        }
        tip.setText(Html.fromHtml("请扫描顾客<font color=\"#f04a4a\">付款码</font><font color=\"#ffffff\">进行收款</font>"));
        initSupportPay();
        initPayTypeValue();
    }

    public void preOrder() {
        TreeMap<String, Object> map = new TreeMap<String, Object>();
        // Customer types 5 and 3 become a recharge order, 8 a card issue, and all others a normal
        // payment. payResult later branches on the same types.
        if (mActivity.customerType == 5 || mActivity.customerType == 3) {
            modelType = 2;
        } else if (mActivity.customerType == 8) {
            modelType = 3;
        } else {
            modelType = 1;
        }
        // A card id is sent only when the host holds a member card to issue.
        if (mActivity.receiveMemberCardBean != null)
            map.put("ctId", mActivity.receiveMemberCardBean.getCtId());
        map.put("busId", HawkUtils.getHawkData("busId"));
        map.put("eqCode", PhoneUtils.getDeviceUniqueID());
        map.put("erpType", 0);
        map.put("modelType", modelType);
        map.put("money", mActivity.originMoney);
        // The server's pay type is one above the local code, so local 0 is sent as 1 and local 1
        // as 2.
        map.put("payType", payType + 1);
        map.put("shiftId", HawkUtils.getHawkData("shiftId"));
        map.put("shopId", HawkUtils.getVariantsShopId());
        map.put("shopName", Hawk.get("shopName", ""));
        // The customer counts as a member only with a positive member id.
        if (mActivity.memberNfcBean != null && mActivity.memberNfcBean.getMemberId() > 0) {
            map.put("isMember", 1);
        } else {
            map.put("isMember", 0);
        }
        // The signature is computed from the map, so every parameter must be added before this
        // line; the TreeMap keeps its keys in sorted order.
        String yiJIanSign = GT_API_Utils.getYiJIanSign(map);
        LogUtils.d("timeStamp", "yiJIanSign=" + yiJIanSign);
        HttpCall.getApiService().appPreOrder(yiJIanSign, Hawk.<String>get("token", ""), map)
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<QRCodeBitmapBean>() {
                    @Override
                    public void onSuccess(QRCodeBitmapBean data) {
                        // Without an order number nothing is stored and no socket opens, so later
                        // scans cannot charge.
                        if (data != null && !TextUtils.isEmpty(data.orderNo)) {
                            orderNo = data.orderNo;
                            mActivity.orderNo = orderNo;
                            orderId = data.orderId;
                            mActivity.orderID = orderId;
                            LogUtils.i(TAG, "data qrUrl=" + data.qrUrl + "  orderId=" + orderId);
                            payResultSocket(orderNo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        isCodePayRequesting = false;
                        // A network error closes the payment screen, since there is no order to
                        // charge.
                        AppManager.getInstance().finishActivity(mActivity);
                        super.onError(e);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Code 2001 keeps the screen open and refreshes the stored channel flags;
                        // any other failure closes it.
                        if (code == 2001) {
                            getWxmpBusOpenPay();
                        } else {
                            AppManager.getInstance().finishActivity(mActivity);
                        }
                        super.onFailure(code, msg);
                    }
                });
    }

    private void initCameraScanView() {
        cameraScanView.setCodeCallBack(mActivity, new CaptureActivityHandler.OnDecodeListener() {
            @Override
            public void onResult(String result) {
                // Releases the camera before charging the decoded code; onResume sets the decode
                // callback again.
                cameraScanView.releaseZxingCamera();
                onDecodeResult(true, result, "");
            }
        });
    }

    /**
     * Acts only when result is true and message is non-empty; address is only logged.
     */
    public void onDecodeResult(boolean result, String message, String address) {
        if (result) {
            if (!TextUtils.isEmpty(message)) {
                LogUtils.e("onDecodeResult = " + address + ",result = " + message + ",isCodePayRequesting=" + isCodePayRequesting);
                // A second code arriving while one is still being charged shows a toast and
                // finishes the activity instead of charging twice.
                if (!isCodePayRequesting) {
                    showLoading("加载中...");
                    VoiceUtils.playSound(R.raw.beep);
                    isCodePayRequesting = true;
                    // The first digit picks the channel. A stored flag of 0 enables it, and a
                    // missing key defaults to 1. For example, a code starting with 1 and wxpay 0
                    // is charged as type 0, one starting with 2 or 3 and alipay 0 as type 1, and
                    // one starting with 5 and yipay 0 as type 6. dfpay 0 enables both types 0 and
                    // 1.
                    if (message.startsWith("1") &&
                            (Hawk.get("wxpay", 1) == 0 ||
                            Hawk.get("dfpay", 1) == 0)) {
                        isYiCodePay = false;
                        appPayScan(0, message, orderNo);
                    } else if ((message.startsWith("2") || message.startsWith("3")) &&
                            (Hawk.get("alipay", 1) == 0 ||
                            Hawk.get("dfpay", 1) == 0)) {
                        isYiCodePay = false;
                        appPayScan(1, message, orderNo);
                    } else if (message.startsWith("5") &&
                            Hawk.get("yipay", 1) == 0) {
                        isYiCodePay = true;
                        appPayScan(6, message, orderNo);
                    } else {
                        // An unmatched prefix or a disabled channel shows a toast and frees the
                        // scanner after 2500 ms.
                        ToastUtil.getInstance().showToast("支付失败，请使用其他支付方式支付");
                        delaySetIsRequestingData();
                    }
                } else {
                    ToastUtil.getInstance().showToast("支付查询中，请稍后.");
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            }
        }
    }

    /**
     * Submits the scanned auth code against the pre-created order, then starts status polling.
     */
    private void appPayScan(int type, String authCode, String orderNo) {
        if (!TextUtils.isEmpty(orderNo)) {
            isCodePayRequesting = true;
            TreeMap<String, Object> map = new TreeMap<>();
            map.put("authCode", authCode);
            map.put("busId", HawkUtils.getHawkData("busId"));
            map.put("outTradeNo", orderNo);
            map.put("payType", type);
            map.put("totalFee", mActivity.originMoney);
            // On Pax OEM builds the request also carries the stored recommender id as a
            // one-element list, plus a fixed scene code.
            if (BaseConstant.isOemPax()) {
                RecommendedBean recommendedBean = SpPax.getRecommendedBean();
                if (recommendedBean != null) {
                    List<Object> recommenders = new ArrayList<>();
                    recommenders.add(Long.valueOf(recommendedBean.getTonglianId()));
                    map.put("recommenders", recommenders);
                }
                map.put("sceneCode", "2800130100000000");
            }
            String yiJIanSign = GT_API_Utils.getYiJIanSign(map);
            // payType is set before the request so that any later payResult reports the channel
            // this scan used.
            payType = type;
            HttpCall.getApiService().payScan(yiJIanSign, Hawk.<String>get("token", ""), map)
                    .compose(ResultTransformer.<BaseResponse>transformerNoData())
                    .subscribe(new BaseObserver<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            dismissLoading();
                            // Code 0 or a null response frees the scanner. Any other code shows
                            // its message, and dismissing that dialog frees the scanner. Polling
                            // starts in either case.
                            if (response == null || response.getCode() == 0) {
                                isCodePayRequesting = false;
                            } else {
                                if (!TextUtils.isEmpty(response.getMessage()))
                                    showCodePayFailDialog(response.getMessage());
                            }
                            queryTask();
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.d(TAG, "onError=");
                            dismissLoading();
                            isCodePayRequesting = false;
                            delaySetIsRequestingData();
                            super.onError(e);
                            // After a network error the activity is finished, if it is still
                            // alive.
                            if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing())
                                getActivity().finish();
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            LogUtils.d(TAG, "onFailure code=" + code);
                            dismissLoading();
                            isCodePayRequesting = false;
                            showCodePayFailDialog(msg);
                            super.onFailure(code, msg);
                        }
                    });
        } else {
            // No order number yet, so nothing is sent.
            dismissLoading();
            isCodePayRequesting = false;
        }
    }

    /**
     * Shows the server message. The scanner is freed only when the dialog is dismissed.
     */
    private void showCodePayFailDialog(String msg) {
        HintDismissDialog hintDismissDialog = new HintDismissDialog(mActivity, msg);
        hintDismissDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                isCodePayRequesting = false;
            }
        });
        hintDismissDialog.show();
    }

    /**
     * Posts getOrderStatus(true) to deferredHandler with the queryDelays schedule. The listener
     * compares each finished index with the last position of queryDelays. It does nothing once the
     * activity is finishing or destroyed.
     */
    private void queryTask() {
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            // Pax builds show the plain loading dialog; other builds show the paying animation.
            if (BaseConstant.isOemPax()) {
                showLoading("支付中...");
            } else {
                if (payingDialog != null && !payingDialog.isShowing()) {
                    payingDialog.show();
                }
            }
            // Five entries, so finishTask treats index 4 as the last poll.
            final int[] queryDelays = {5, 5, 5, 5, 5};
            deferredHandler.postTask(new Runnable() {
                @Override
                public void run() {
                    getOrderStatus(true);
                }
            }, new DeferredDelayHandler.TaskExecuteListener() {
                @Override
                public void finishTask(int index) {
                    // Each finished poll frees the scanner and records its index for the status
                    // callbacks.
                    isCodePayRequesting = false;
                    queryPayTaskCount = index;
                    LogUtils.d("index=" + index);
                    // After the last poll, at index 4, the count resets, loading closes and the
                    // user gets the timeout dialog.
                    if (index == queryDelays.length - 1) {
                        queryPayTaskCount = 0;
                        dismissLoading();
                        showPayTimeoutDialog();
                    }
                }
            }, queryDelays);
        }
    }


    /**
     * The left button runs one manual query. The right button gives up: it unlocks the order,
     * closes both dialogs and finishes the activity.
     */
    private void showPayTimeoutDialog() {
        final PayTimeoutDialog dialog = new PayTimeoutDialog(mActivity,
                getString(R.string.pay_timeout),
                getString(R.string.pay_timeout_tip),
                R.style.HttpRequestDialogStyle);
        dialog.getLeftButton().setText("查询支付结果");
        dialog.getRightButton().setText("关闭");
        dialog.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                getOrderStatus(false);
            }
        });
        dialog.getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissLoading();
                // 解锁该订单
                scanQRUnlock();
                dialog.dismiss();
                if (payingDialog != null) {
                    payingDialog.dismiss();
                }
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        dialog.show();
    }

    /**
     * Sends nothing without an order number; the response is only logged.
     */
    private void scanQRUnlock() {
        if (!TextUtils.isEmpty(orderNo)) {
            TreeMap<String, Object> map = new TreeMap<String, Object>();
            map.put("outTradeNo", orderNo);
            String yiJIanSign = GT_API_Utils.getYiJIanSign(map);
            HttpCall.getApiService().scanQRUnlock(yiJIanSign, map)
                    .compose(ResultTransformer.<BaseResponse>transformerNoData())
                    .subscribe(new BaseObserver<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            LogUtils.i(TAG, "onSuccess");
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.d(TAG, "onError=");
                            super.onError(e);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            LogUtils.d(TAG, "onFailure code=" + code);
                            super.onFailure(code, msg);
                        }
                    });
        }
    }

    /**
     * isAppActiveQuery is true for automatic polls, which stay quiet on pending or failed answers.
     * It is false for a manual query, which reports those answers to the user.
     */
    private void getOrderStatus(final boolean isAppActiveQuery) {
        showLoading("查询中...");
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("orderNo", orderNo);
        map.put("shiftId", HawkUtils.getHawkData("shiftId"));
        String yiJIanSign = GT_API_Utils.getYiJIanSign(map);
        HttpCall.getApiService().orderStatus(yiJIanSign, Hawk.<String>get("token", ""), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<OrderStatusBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<OrderStatusBean> response) {
                        LogUtils.d(TAG, "getOrderStatus onSuccess ");
                        // Code 0 means paid and hands off to payResult.
                        if (response != null && response.getCode() == 0) {
                            dismissLoading();
                            payResult(true, "" + mActivity.originMoney);
                        } else if (response != null && (response.getCode() == 9999 || response.getCode() == 1)) {
                            dismissLoading();
                            if (!isAppActiveQuery) {
                                ToastUtil.getInstance().showToast(response.getMsg());
                            }
                        } else if (!isAppActiveQuery) {
                            ToastUtil.getInstance().showToast("等待支付中.");
                            if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                                showPayTimeoutDialog();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d(TAG, "getOrderStatus onError e" + e.getMessage());
                        // Only the last automatic poll (index 4) or a manual query closes the
                        // loading dialog and reports the error. Earlier poll errors stay silent so
                        // the next poll can retry.
                        if (queryPayTaskCount == 4 || !isAppActiveQuery) {
                            dismissLoading();
                            super.onError(e);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Only the final poll closes the loading dialog here; earlier polls leave
                        // it open for the next one.
                        if (queryPayTaskCount == 4) {
                            dismissLoading();
                        }
                        // A failure callback with code 0 still counts as paid.
                        if (code == 0) {
                            payResult(true, "" + mActivity.originMoney);
                        } else if (code == 1 && !isAppActiveQuery) {
                            HintDismissDialog hintDismissDialog = new HintDismissDialog(mActivity, "该订单未支付");
                            hintDismissDialog.show();
                        } else if (!isAppActiveQuery) {
                            HintDismissDialog hintDismissDialog = new HintDismissDialog(mActivity, "查询失败");
                            hintDismissDialog.show();
                        }
                        LogUtils.d(TAG, "getOrderStatus onFailure msg=" + msg);
                        super.onFailure(code, msg);
                    }
                });
    }

    /**
     * Loads which channels the business has open and stores the wxpay, alipay and dfpay flags that
     * onDecodeResult reads on each scan.
     */
    private void getWxmpBusOpenPay() {
        HttpCall.getApiService().getWxmpPay(HawkUtils.getHawkData("busId"))
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<WxmpPayWayBean>() {
                    @Override
                    public void onSuccess(WxmpPayWayBean wxmpPayWayBean) {
                        LogUtils.d("getWxmpBusOpenPay onSuccess  ");
                        if (wxmpPayWayBean != null) {
                            Hawk.put("wxpay", wxmpPayWayBean.getWxpay());
                            Hawk.put("alipay", wxmpPayWayBean.getAlipay());
                            Hawk.put("dfpay", wxmpPayWayBean.getDfpay());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("getWxmpBusOpenPay onError");
                        super.onError(e);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        LogUtils.d("getWxmpBusOpenPay onFailure busId=" + HawkUtils.getHawkData("busId"));
                        super.onFailure(code, msg);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing payingDialog also runs its listener, which frees the scanner.
        unbinder.unbind();
        if (payingDialog != null) {
            payingDialog.dismiss();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Opens a socket for this order. On connect it authenticates with the order number, and each
     * event carries a result message that is parsed and may end in payResult.
     */
    private void payResultSocket(final String orderNo) {
        socketIOManager = new SocketIOManager(Constant.SOCKET_SERVER_URL);
        socketIOManager.setOnConnect(new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                LogUtils.d("socket.io", "auth key : dfmagicboxsocket_" + orderNo);
                // The auth key joins a fixed prefix to the order number, which ties the events to
                // this order.
                socketIOManager.getSocket().emit("androidAuth", "dfmagicboxsocket_" + orderNo);
                LogUtils.d("socket.io", "call: send android auth over");
            }
        });

        socketIOManager.setSocketEvent(new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                JSONObject retJson = (JSONObject) args[0];
                String retData = "";
                try {
                    // A missing message field leaves retData empty.
                    retData = retJson.get("message").toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Handles a message that arrives as an escaped JSON string. For example,
                // "{\"status\":\"success\"}" with its outer quotes becomes "{"status":"success"}"
                // once backslashes are removed, and the quote trim below leaves
                // {"status":"success"}. Any backslash inside the data is removed as well.
                String json = retData.replace("\\", "");
                if (!TextUtils.isEmpty(json) && json.startsWith("\"") && json.endsWith("\"")) {
                    LogUtils.d("socket.io", "startsWith---------");
                    json = json.substring(1, json.length() - 1);
                }
                // Messages are handled only while NewCodePayActivity is the top activity and the
                // payment did not come from the terminal.
                if (ActivityUtils.getTopActivity(getActivity()).contains("NewCodePayActivity") && !isPosPay) {
                    LogUtils.d("socket.io", "retData=" + retData);
                    LogUtils.d("socket.io", "json=" + json);
                    Gson gson = new Gson();
                    ScanCodePayResultBean bean = gson.fromJson(json, ScanCodePayResultBean.class);
                    if (bean != null) {
                        boolean status = false;
                        // Only the exact text success counts as paid.
                        if (!TextUtils.isEmpty(bean.status)) {
                            if (bean.status.equals("success"))
                                status = true;
                        }
                        // Only channel codes 0 and 1 in the message replace payType; other values
                        // keep the scanned channel.
                        if (bean.payType != -1) {
                            if (bean.payType == 0 || bean.payType == 1) {
                                LogUtils.d("payResultSocket payType=" + bean.payType);
                                payType = bean.payType;
                            }
                        }
                        // payResult acts only when status is true. isPay is set afterwards
                        // only when the status was success.
                        payResult(status, "" + mActivity.originMoney);
                        if (status) isPay = true;
                    }
                }
            }
        });
        socketIOManager.connectSocket();
    }

    /**
     * Every call cancels pending polls, even when result is false. Only the first successful call
     * with a host activity goes on, and later calls are ignored through isPay.
     */
    public void payResult(boolean result, String message) {
        LogUtils.i("payResult = " + result + ",message = " + message);
        if (deferredHandler != null) {
            deferredHandler.cancel();
        }
        if (result && mActivity != null && !isPay) {
            isPay = true;
            // Recharge (types 5 and 3) and card issue (type 8) are completed by the host activity
            // and open no result screen here.
            if (mActivity.customerType == 5 || mActivity.customerType == 3) {
                mActivity.memberRecharge(payType, orderNo);
            } else if (mActivity.customerType == 8) {
                mActivity.receiveMemberCard(payType);
            } else {
                LogUtil.d("mActivity.customerType =" + mActivity.customerType);
                // Type 12 also records the coupon and a member payment. With no coupon data the
                // discount is 0 and the total is originMoney, so 50.0 gives discount 0 and total
                // 50.0.
                if (mActivity.customerType == 12) {
                    mActivity.useCoupon(payType, orderNo);
                    double disCountMoney = mActivity.useCouponArgBean == null ? 0 : mActivity.useCouponArgBean.getDiscountMoney();
                    double totalMoney = mActivity.useCouponArgBean == null ? mActivity.originMoney : mActivity.useCouponArgBean.getTotalMoney();
                    mActivity.newMemberPay(mActivity.originMoney,
                            disCountMoney,
                            mActivity.originMoney,
                            totalMoney, payType, "", new NewCodePayActivity.MemberPayCallBack() {
                                @Override
                                public void onMemberPayCallBack(boolean isSuccess, String errorMsg) {
                                }
                            });
                }
                Intent intent = new Intent(mActivity, PayResultActivity.class);
                intent.putExtra("success", result);
                intent.putExtra("message", message);
                intent.putExtra("payType", payType);
                intent.putExtra("orderNo", orderNo);
                intent.putExtra("orderId", orderId);
                intent.putExtra("customerType", mActivity.customerType);
                LogUtils.i(TAG, " Intent orderId=" + orderId);
                // FLAG_ACTIVITY_CLEAR_TOP reuses an existing PayResultActivity in the task and
                // clears the activities above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                if (mActivity.commonCouponBean != null) {
                    intent.putExtra("CommonCouponBean", mActivity.commonCouponBean);
                }
                if (mActivity.memberNfcBean != null) {
                    intent.putExtra("MemberNfcBean", mActivity.memberNfcBean);
                }
                intent.putExtra("orderMoney", mActivity.orderMoney);
                DuoFriendUtils.putMemberBean(mActivity, intent);
                startActivity(intent);
            }
            // Both payment screens are closed in every successful branch.
            AppManager.getInstance().finishActivity(NewCodePayActivity.class);
            AppManager.getInstance().finishActivity(PaymentActivity.class);
        }
    }

    /**
     * Frees the scanner after 2500 ms rather than at once.
     */
    private void delaySetIsRequestingData() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isCodePayRequesting = false;
            }
        }, 2500);
    }

    /**
     * Each channel flag defaults to 1, which means disabled, when it is not stored.
     */
    private void initSupportPay() {
        supportPayView.initSupportView(Hawk.get(
                "dfpay",
                1),
                Hawk.get("wxpay", 1),
                Hawk.get("alipay", 1),
                Hawk.get("yipay", 1));
    }

    /**
     * An enabled dfpay or wxpay gives 0; otherwise an enabled alipay gives 1. With none enabled
     * payType keeps its value, which is 0 on first use.
     */
    private void initPayTypeValue(){
        if(Hawk.get("dfpay", 1) == 0){
            payType = 0;
        }else if(Hawk.get("wxpay", 1) == 0){
            payType = 0;
        }else if(Hawk.get("alipay", 1) == 0){
            payType = 1;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        // The decode callback is set on every resume, because onPause and each decode release the
        // camera.
        initCameraScanView();
        super.onResume();
    }

    @Override
    public void onPause() {
        // Polling stops while paused and is not restarted by onResume.
        deferredHandler.cancel();
        if (cameraScanView != null) {
            cameraScanView.releaseZxingCamera();
        }
        super.onPause();
    }

    private void showLoading(String msg) {
        if (mActivity != null && !mActivity.isDestroyed() && !mActivity.isFinishing()) {
            // A single dialog is reused; a call made while it is showing keeps the old text.
            if (dialog == null) {
                dialog = new LoadingProgressDialog(mActivity, msg);
            }

            if (!dialog.isShowing()) {
                dialog.showWithStatus(msg);
            }
        }
    }

    private void dismissLoading() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the RxBus subscription and the socket, which are not tied to the view.
        if (payResultDisposable != null) {
            payResultDisposable.dispose();
        }
        if (socketIOManager != null) {
            socketIOManager.disSocket();
        }
        dismissLoading();
        super.onDestroy();
    }

}
