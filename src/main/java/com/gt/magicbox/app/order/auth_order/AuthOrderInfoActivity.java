/*
 * Shows one pre-authorization order passed in the launching Intent and lets the cashier void it.
 * onCreate reads the serialized RecordsBean and, when it is present, initData builds the key/value
 * rows and then initView fills the header, amount and list. The void button is made visible only
 * when authStatus is 1. Its confirmation dialog launches the external payment activity with
 * request code 0, and onActivityResult hands the reply to receiveData. On a success message,
 * receiveData posts the update to the server and replaces the status row in place. The lists,
 * statusBean and keyValueAdapter fields are shared by these steps, so initView must have run
 * before a result arrives.
 */
package com.gt.magicbox.app.order.auth_order;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.allinpay.usdk.core.data.Busi_Data;
import com.allinpay.usdk.core.data.RequestData;
import com.allinpay.usdk.core.data.ResponseData;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.bigkoo.svprogresshud.listener.OnDismissListener;
import com.gt.baselib.utils.BaseToast;
import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.base.recyclerview.BaseRecyclerAdapter;
import com.gt.magicbox.bean.AuthOrderListBean;
import com.gt.magicbox.bean.KeyValueStringBean;
import com.gt.magicbox.bean.RxbusPaySuccessBean;
import com.gt.magicbox.bean.UpdateAuthOrderListUIBean;
import com.gt.magicbox.http.BaseResponse;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observable.RetryWhenTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.order.widget.KeyValueAdapter;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.commonutil.AppManager;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.TimeUtils;
import com.gt.magicbox.widget.LoadingProgressDialog;
import com.gt.magicbox.widget.PayTimeoutDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class AuthOrderInfoActivity extends BaseActivity {

    /**
     * View fields are assigned by AuthOrderInfoActivity_ViewBinding during ButterKnife.bind in
     * onCreate and are null again after unbind.
     */
    ImageView infoIcon;
    TextView payType;
    RelativeLayout titleLayout;
    TextView money;
    RelativeLayout moneyLayout;
    RecyclerView keyValueView;
    TextView payingTip1;
    TextView payingTip2;
    LinearLayout payingLayout;
    LinearLayout bottomButtonLayout;
    ImageView searchToolbarBack;
    View divideLine;
    TextView key1;
    TextView key2;
    RelativeLayout countLayout;
    TextView filter;

    /**
     * Rows shown by keyValueAdapter: initData clears and refills this list, and receiveData swaps
     * the status entry in the same instance.
     */
    List<KeyValueStringBean> lists = new ArrayList<>();
    Button leftWhiteButton;
    Button rightRedButton;
    TextView value1;
    TextView value2;
    TextView moneyKey;
    TextView rightTextView;

    private RequestData requestData;
    private long orderId;
    AuthOrderListBean.RecordsBean recordsBean;
    private KeyValueAdapter keyValueAdapter;
    /**
     * Kept so receiveData can locate the status row with indexOf; it stays null when authStatus is
     * outside payStatus, and then no row is swapped after a void.
     */
    private KeyValueStringBean statusBean;

    /**
     * Formats createTime millis as year-month-day and 24-hour hour:minute:second.
     */
    private static final DateFormat DEFAULT_FORMAT =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    private int payMode;
    /**
     * Indexed by authStatus 0 to 3: not authorized, authorized, authorization voided,
     * authorization completed; updateCancelAuthPosOrder sends 2 to mark the void.
     */
    private String[] payStatus = {"未预授权", "预授权", "预授权撤销", "预授权完成"};

    private Integer[] icons = {R.drawable.order_list_wechat, R.drawable.order_list_alipay,
            R.drawable.order_list_cash, R.drawable.order_list_member_pay,
            R.drawable.order_list_bank_card, R.drawable.oreder_list_wallet,
            R.drawable.chose_yipay_enable, R.drawable.icon_order_pos};

    private String TAG = AuthOrderInfoActivity.class.getSimpleName();
    private long clickTime = 0;
    /**
     * Only 0 (order details) is handled; any other value, or a missing RecordsBean, makes onCreate
     * show a toast and finish.
     */
    private int activityType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_info_new);
        ButterKnife.bind(this);
        goneToolBar();
        Intent intent = getIntent();
        // A missing extra yields null, which sends onCreate into the error branch below.
        recordsBean = (AuthOrderListBean.RecordsBean) intent.getSerializableExtra("RecordsBean");
        activityType = intent.getIntExtra("type", 0);
        orderId = intent.getIntExtra("orderId", 0);

        if (activityType == 0 && recordsBean != null) {
            initData();
        } else {
            BaseToast.getInstance().showToast("订单请求参数异常");
            AppManager.getInstance().finishActivity();
        }

    }

    //订单详情
    public static final int TYPE_ORDER_INFO = 0;
    //退菜详情
    public static final int TYPE_RETURN_ORDER_INFO = 1;

    /**
     * Builds the detail rows in a fixed order: status, order number, creation time, then the
     * optional card, card type, reference number and operator rows, each added only when its value
     * is non-empty.
     */
    private void initData() {
        if (activityType == 0) {
            //订单详情
            filter.setText("订单详情");
            lists.clear();
            if (recordsBean != null) {
                // Guards the array index so an unexpected status from the server leaves out the
                // status row instead of throwing.
                if (recordsBean.getAuthStatus() >= 0 && recordsBean.getAuthStatus() < payStatus.length) {
                    statusBean = new KeyValueStringBean("订单状态", payStatus[recordsBean.getAuthStatus()]);
                    lists.add(statusBean);
                }
                lists.add(new KeyValueStringBean("订单号", recordsBean.getMbOrderNo()));
                lists.add(new KeyValueStringBean("创建时间", TimeUtils.millis2String(recordsBean.getCreateTime(), DEFAULT_FORMAT)));

                if (!TextUtils.isEmpty(recordsBean.getCardNo())) {
                    String cardNoTail = "";
                    // Keeps only the last four characters, e.g. "1234567890" gives "7890"; a card
                    // number of four characters or fewer leaves the tail empty, so the row shows
                    // the prefix alone.
                    if (!TextUtils.isEmpty(recordsBean.getCardNo()) && recordsBean.getCardNo().length() > 4) {
                        cardNoTail = recordsBean.getCardNo().substring(recordsBean.getCardNo().length() - 4, recordsBean.getCardNo().length());
                    }
                    lists.add(new KeyValueStringBean("银行卡", "尾号" + cardNoTail));
                }

                //银行卡类型:0:储蓄卡,1:信用卡
                if (!TextUtils.isEmpty(recordsBean.getCardTypeIdenty())) {
                    String cardType = recordsBean.getCardTypeIdenty();
                    String cardTypeName = "未知";
                    // Any code other than "0" or "1" keeps the unknown label.
                    switch (cardType) {
                        case "0":
                            cardTypeName = "储蓄卡";
                            break;
                        case "1":
                            cardTypeName = "信用卡";
                            break;
                        default:
                            break;
                    }
                    lists.add(new KeyValueStringBean("银行卡类型", cardTypeName));
                }

                if (!TextUtils.isEmpty(recordsBean.getRefNo())) {
                    lists.add(new KeyValueStringBean("参考号", recordsBean.getRefNo()));
                }

                if (!TextUtils.isEmpty(recordsBean.getOperNo())) {
                    lists.add(new KeyValueStringBean("操作员号", recordsBean.getOperNo()));
                }

                initView();
            }
        }
    }

    /**
     * Runs only from initData, after recordsBean has been checked for null.
     */
    private void initView() {
        if (lists != null) {
            // Status 1 is the only state with an action; other states keep the bottom button area
            // as the layout declares it.
            if (recordsBean.getAuthStatus() == 1) {
                //显示底部操作按钮区域
                bottomButtonLayout.setVisibility(View.VISIBLE);
                leftWhiteButton.setVisibility(View.GONE);
                rightRedButton.setVisibility(View.VISIBLE);
                rightRedButton.setText("预授权撤销");
                rightRedButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //预授权撤销操作
                        showAuthCancelDialog();
                    }
                });

            }
            infoIcon.setImageResource(R.drawable.icon_order_pos);
            payType.setText("预授权订单");
            moneyKey.setText("订单金额");
            countLayout.setVisibility(View.GONE);
            money.setText("¥" + AmountUtils.amountToDouble(recordsBean.getAmount()));
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            keyValueView.setLayoutManager(manager);
            // The adapter holds the same lists instance, so receiveData can edit it and pass it
            // back through setData.
            keyValueAdapter = new KeyValueAdapter(this, lists);
            keyValueAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onClick(View view, Object data, int position) {
                    //条目点击暂不处理
                }

            }


            );
            keyValueView.setAdapter(keyValueAdapter);
        }
    }

    /**
     * Bound to both the back arrow and rightTextView, but only the back arrow's id has a case, so
     * a rightTextView tap falls to default and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_toolbar_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        // Opaque dark grey in ARGB form.
        setStatusBar(0xff333333);
        super.onResume();
    }

    /**
     * Builds a bank pre-authorization void request from the record's auth number, amount and
     * original date, then starts the payment app's activity by explicit component; the reply comes
     * back through onActivityResult with request code 0.
     */
    public void doAuthCancelTrans() {

        requestData = new RequestData();
        Intent intent = new Intent();
        // An explicit component only resolves if that package is installed; otherwise
        // startActivityForResult throws ActivityNotFoundException.
        intent.setComponent(new ComponentName("com.allinpay.usdk", "com.allinpay.usdk.MainActivity"));
        Bundle bundle = new Bundle();
        requestData.putValue("BUSINESS_ID", Busi_Data.BUSI_AUTH_VOID_BANK);
        requestData.putValue("ORIG_AUTH_NO", recordsBean.getAuthNo());
        requestData.putValue("AMOUNT", recordsBean.getAmount());
        requestData.putValue("ORIG_DATE", recordsBean.getDate());
        bundle.putSerializable("REQUEST", requestData);
        intent.putExtras(bundle);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Codes 0 and 1 both go to receiveData; this activity starts only code 0, and resultCode
        // is logged but never checked.
        if (requestCode == 0) {
            receiveData(requestCode, resultCode, intent);
            Log.d("MIS", "调用返回：" + resultCode);
        } else if (requestCode == 1) {
            receiveData(requestCode, resultCode, intent);
        }
    }

    /**
     * A null intent is ignored without feedback, and an intent with no extras shows an error
     * toast. Success is decided only by whether REJCODE_CN contains the success word, regardless
     * of resultCode.
     */
    private void receiveData(int requestCode, int resultCode, Intent intent) {
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                BaseToast.getInstance().showToast("交易结果异常-空");
                return;
            }
            ResponseData respone = (ResponseData) bundle.getSerializable("RESPONSE");
            LogUtils.d("respone=" + respone.toString());
            Log.d("MIS", "交易结果：" + respone.getValue("REJCODE_CN"));
            BaseToast.getInstance().showToast("交易结果：" + respone.getValue("REJCODE_CN"));
            // On success the server update starts first; the screen change below does not wait for
            // it.
            if (!TextUtils.isEmpty(respone.getValue("REJCODE_CN")) && respone.getValue("REJCODE_CN").contains("成功")) {
                //更新本地页面-刷新订单列表
                updateCancelAuthPosOrder(respone.getMap());
                if (lists != null && statusBean != null) {
                    // Replacing the row by index keeps its position at the top of the list, and
                    // hiding the button area stops a second void of the same order.
                    int index = lists.indexOf(statusBean);
                    if (index >= 0 && index < lists.size()) {
                        lists.set(index, new KeyValueStringBean("订单状态", "预授权撤销"));
                        keyValueAdapter.setData(lists);
                        bottomButtonLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * 预授权撤销操作
     */
    private void showAuthCancelDialog() {
        // Cancel only closes the dialog; confirm closes it and then starts the void transaction.
        final PayTimeoutDialog dialog = new PayTimeoutDialog(AuthOrderInfoActivity.this,
                "预授权撤销提示", "预授权订单撤销后，钱将退回顾客的银行卡中，是否继续操作？", R.style.HttpRequestDialogStyle);
        dialog.getLeftButton().setText("取消");
        dialog.getRightButton().setText("确定");
        dialog.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        dialog.getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }

                //调用预授权撤销
                doAuthCancelTrans();
            }
        });
        dialog.dismiss();
        dialog.show();
    }

    /**
     * Sends the payment app's response fields together with the order identifiers to the server.
     * Response keys are lowercased into a TreeMap, so every key is kept in sorted order before
     * signing. The fixed keys are added after that loop and keep their camel case. The loading
     * dialog is closed by whichever callback ends the request, and its dismiss listener then posts
     * the event.
     */
    private void updateCancelAuthPosOrder(HashMap map) {
        final LoadingProgressDialog loadingProgressDialog = new LoadingProgressDialog(this,
                "正在保存订单...");
        loadingProgressDialog.show();
        // Because every terminal callback dismisses the dialog, RxbusPaySuccessBean(4) is posted
        // whether the update succeeds or fails.
        loadingProgressDialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(SVProgressHUD hud) {
                RxBus.get().post(new RxbusPaySuccessBean(4));
            }
        });
        //参数排序
        TreeMap<String, Object> treemap = new TreeMap<>();
        // A response key that differs only in case from another overwrites it here, since both
        // lowercase to the same TreeMap key.
        for (Object entry : map.entrySet()) {
            treemap.put(((Map.Entry<String, Object>) entry).getKey().toLowerCase(), ((Map.Entry<String, Object>) entry).getValue());
            System.out.println("Key = " + ((Map.Entry<String, Object>) entry).getKey().toLowerCase() + ", Value = " + ((Map.Entry<String, Object>) entry).getValue());
        }

        treemap.put("authMoney", recordsBean.getAuthMoney());
        // 2 is the voided index in payStatus.
        treemap.put("authStatus", 2);
        // mainBusId takes the stored busId while busId takes the stored childBusId.
        treemap.put("mainBusId", HawkUtils.getHawkData("busId"));
        treemap.put("id", recordsBean.getId());
        treemap.put("busId", HawkUtils.getHawkData("childBusId"));
        treemap.put("shopId", HawkUtils.getHawkData("shopId"));
        String sign = GT_API_Utils.getYiJIanSign(treemap);
        HttpCall.getApiService().posOrderUpdate(sign, treemap)
                .compose(ResultTransformer.transformerNoData())
                //请求超时重试机制
                .retryWhen(new RetryWhenTransformer(3).transformer())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (loadingProgressDialog != null) {
                            loadingProgressDialog.dismiss();
                        }
                        // Posted only on success, so other screens observing the bus refresh their
                        // order list only after the server accepted the change.
                        RxBus.get().post(new UpdateAuthOrderListUIBean());
                        LogUtils.i("onSuccess data=" + baseResponse.toString());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Dismiss runs before the base handler so the loading dialog closes even
                        // if that handler shows an error.
                        if (loadingProgressDialog != null) {
                            loadingProgressDialog.dismiss();
                        }
                        super.onError(e);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (loadingProgressDialog != null) {
                            loadingProgressDialog.dismiss();
                        }
                        super.onFailure(code, msg);
                    }
                });
    }

}
