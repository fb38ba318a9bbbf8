/*
 * Shows one payment order, either as an order detail or as a refund detail, chosen by the "type"
 * extra. In order mode, onCreate fetches the detail by id through getOrderDetails, which stores it
 * in orderDetailBean and calls initData. initData fills the shared key/value list and calls
 * initView, which picks the icon, the pay-type label and the bottom buttons from the order status.
 * Refund mode renders straight from the passed OrderDetailBean through updateReturnView. For POS
 * card orders, a second request appends card rows to the same list. A same-day POS void runs
 * through the external payment app, and its success result calls posRefund, which reloads the
 * detail.
 */
package com.gt.magicbox.app.order;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allinpay.usdk.core.data.Busi_Data;
import com.allinpay.usdk.core.data.RequestData;
import com.allinpay.usdk.core.data.ResponseData;
import com.google.gson.Gson;
import com.gt.baselib.utils.BaseToast;
import com.gt.magicbox.Constant;
import com.gt.magicbox.R;
import com.gt.magicbox.app.print.YiPrinterUtils;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.base.BaseConstant;
import com.gt.magicbox.base.recyclerview.BaseRecyclerAdapter;
import com.gt.magicbox.bean.KeyValueStringBean;
import com.gt.magicbox.bean.OrderDetailBean;
import com.gt.magicbox.bean.OrderListBean;
import com.gt.magicbox.bean.PosOrderDetailBean;
import com.gt.magicbox.bean.QueryOrderPaySuccessBean;
import com.gt.magicbox.bean.RecordMemberPreferentialBean;
import com.gt.magicbox.bean.UpdateOrderListUIBean;
import com.gt.magicbox.http.BaseResponse;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.DialogTransformer;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observable.RetryWhenTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.order.JudgeTimeUtils;
import com.gt.magicbox.order.widget.KeyValueAdapter;
import com.gt.magicbox.pay.PayResultActivity;
import com.gt.magicbox.pay.print.PaxPrintHelper;
import com.gt.magicbox.setting.printersetting.PrinterConnectService;
import com.gt.magicbox.utils.DuoFriendUtils;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.commonutil.AppManager;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.TimeUtils;
import com.gt.magicbox.widget.HintDismissDialog;
import com.gt.magicbox.widget.LoadingProgressDialog;
import com.gt.magicbox.widget.dialog.PrintLoadingDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

/**
 * @Description: 订单详情页面
 */
public class OrderInfoActivity extends BaseActivity {

    /**
     * These views are bound by ButterKnife.bind in onCreate, so nothing may touch them before that
     * call.
     */
    @BindView(R.id.infoIcon)
    ImageView infoIcon;
    @BindView(R.id.payType)
    TextView payType;
    @BindView(R.id.moneyKey)
    TextView moneyKey;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.moneyLayout)
    RelativeLayout moneyLayout;
    @BindView(R.id.keyValueView)
    RecyclerView keyValueView;
    @BindView(R.id.leftWhiteButton)
    Button leftWhiteButton;
    @BindView(R.id.rightRedButton)
    Button rightRedButton;
    @BindView(R.id.bottomButtonLayout)
    LinearLayout bottomButtonLayout;
    @BindView(R.id.filter)
    TextView filter;
    @BindView(R.id.rightTextView)
    TextView rightTextView;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.payingTip1)
    TextView payingTip1;
    @BindView(R.id.value1)
    TextView value1;
    @BindView(R.id.payingTip2)
    TextView payingTip2;
    @BindView(R.id.value2)
    TextView value2;
    @BindView(R.id.payingLayout)
    LinearLayout payingLayout;


    /**
     * Created by initView or updateReturnView. getPosOrderInfo refreshes it only when it already
     * exists.
     */
    private KeyValueAdapter keyValueAdapter;

    /**
     * Rows shared by several paths. initData clears and rebuilds them in order mode,
     * getPosOrderInfo appends card rows, and updateReturnView appends refund rows without clearing
     * first.
     */
    List<KeyValueStringBean> lists = new ArrayList<>();


    /**
     * Indexed by the order status code 0 to 5, which initData bounds-checks first. For example,
     * status 3 gives "退款中", while status 6 or -1 adds no status row.
     */
    public static String[] payStatus = {"待支付", "已支付", "已退款", "退款中", "支付失败", "支付中"};
    /**
     * Comes from the intent. It is read for money, id, order number, pay time and sub type by
     * initData, initView, the print and query handlers, doTrans and posRefund.
     */
    OrderListBean.RecordsBean recordsBean;
    /**
     * In refund mode it arrives with the intent. In order mode getOrderDetails replaces it with
     * the server response on each load.
     */
    private OrderDetailBean orderDetailBean;
    /**
     * Either passed in or set by getPosOrderInfo. When present, the reversal action is enabled and
     * updateReturnView labels the refund method as bank card unless returnType is 2.
     */
    private PosOrderDetailBean posOrderDetailBean;
    //整合图标
    private Integer[] icons = {R.drawable.order_list_wechat, R.drawable.order_list_alipay,
            R.drawable.order_list_cash, R.drawable.order_list_member_pay,
            R.drawable.order_list_bank_card, R.drawable.oreder_list_wallet,
            R.drawable.chose_yipay_enable, R.drawable.icon_order_pos};
    /**
     * 日期格式
     */
    private static final DateFormat DEFAULT_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /**
     * Used as the log tag by the print and query callbacks.
     */
    private String TAG = OrderInfoActivity.class.getSimpleName();
    //点击时间
    private long clickTime = 0;
    //==============打印动画================
    private PrintLoadingDialog printLoadingDialog;
    /**
     * Read from the "type" extra in onCreate. Any value other than the two constants below, or a
     * missing bean for the chosen mode, makes onCreate toast and finish.
     */
    private int activityType = 0;//订单详情订单类型 0 订单详情 1 退款详情
    public static final int TYPE_ORDER_INFO = 0;
    public static final int TYPE_RETURN_ORDER_INFO = 1;
    /**
     * Taken from the "orderId" extra, or from the record's id when that extra is 0. posRefund
     * later reuses it to reload the same order.
     */
    private long orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_info_new);
        ButterKnife.bind(this);
        goneToolBar();
        Intent intent = getIntent();
        recordsBean = (OrderListBean.RecordsBean) intent.getSerializableExtra("RecordsBean");
        orderDetailBean = (OrderDetailBean) intent.getSerializableExtra("OrderDetailBean");
        posOrderDetailBean = (PosOrderDetailBean) intent.getSerializableExtra("PosOrderDetailBean");
        activityType = intent.getIntExtra("type", 0);//0 订单详情页面 1 退款详情页面
        orderId = intent.getLongExtra("orderId", 0);
        // Order mode needs a RecordsBean and loads the detail over the network. Refund mode needs
        // an OrderDetailBean and renders it at once. An orderId of 0 means the extra was absent,
        // so the record id is used instead.
        if (activityType == TYPE_ORDER_INFO && recordsBean != null) {
            if (orderId == 0) {
                orderId = recordsBean.getId();
            }
            getOrderDetails(orderId);
        } else if (activityType == TYPE_RETURN_ORDER_INFO && orderDetailBean != null) {
            initData();
        } else {
            BaseToast.getInstance().showToast("订单请求参数异常");
            AppManager.getInstance().finishActivity();
        }
        // Created after the branch, so it also exists when the activity is finishing. onDestroy
        // dismisses it.
        printLoadingDialog = new PrintLoadingDialog(this);
    }

    /**
     * Rebuilds the rows for the current mode. This runs again whenever getOrderDetails succeeds,
     * including the reload after posRefund.
     */
    private void initData() {
        if (activityType == TYPE_ORDER_INFO) {
            filter.setText("订单详情");
            // The clear is needed because initData runs again after a POS reversal reload. Without
            // it, every reload would duplicate all rows.
            lists.clear();
            if (orderDetailBean != null && orderDetailBean.getMagicBoxOrder() != null) {
                // The status row appears only for codes inside payStatus. Other codes skip the row
                // rather than index out of range.
                if (orderDetailBean.getMagicBoxOrder().getStatus() >= 0 && orderDetailBean.getMagicBoxOrder().getStatus() < payStatus.length) {
                    lists.add(new KeyValueStringBean("订单状态",
                            payStatus[orderDetailBean.getMagicBoxOrder().getStatus()]));
                }
                lists.add(new KeyValueStringBean("订单号", orderDetailBean.getMagicBoxOrder().getOrderNo()));
                lists.add(new KeyValueStringBean("创建时间", TimeUtils.millis2String(orderDetailBean.getMagicBoxOrder().getTime(), DEFAULT_FORMAT)));
                // Order source and pay time come from the list record, not from the fetched
                // detail. The pay-time row is added only when the record status is non-zero and
                // its pay time is positive.
                lists.add(new KeyValueStringBean("订单来源", TextUtils.isEmpty(recordsBean.getModelDesc()) ? "" : recordsBean.getModelDesc()));
                if (recordsBean.getStatus() != 0) {
                    if (recordsBean.getPayTime() > 0) {
                        lists.add(new KeyValueStringBean("收款时间", TimeUtils.millis2String(recordsBean.getPayTime(), DEFAULT_FORMAT)));
                    }
                }
                //收款人名字
                if (orderDetailBean != null
                        && orderDetailBean.getMagicBoxShiftRecords() != null
                        && !TextUtils.isEmpty(orderDetailBean.getMagicBoxShiftRecords().getStaffName())) {
                    lists.add(new KeyValueStringBean("收款人", orderDetailBean.getMagicBoxShiftRecords().getStaffName()));
                }
                // Runs only when the detail carries a magicBoxOrder. Without one, the icon,
                // buttons and adapter stay unset, and getPosOrderInfo later finds no adapter to
                // refresh.
                initView();
            }
        } else if (activityType == TYPE_RETURN_ORDER_INFO) {
            filter.setText("退款详情");
            if (orderDetailBean != null) {
                updateReturnView(orderDetailBean.getMagicBoxOrder(), orderId);
            }
        }
        // POS card orders (type 5, subType 3) fetch extra card details that are appended to lists
        // afterwards. The refund screen opened from initView receives no RecordsBean, so on that
        // path this fetch runs only in order mode.
        if (recordsBean != null && recordsBean.getType() == 5 && recordsBean.getSubType() == 3) {
            getPosOrderInfo(recordsBean.getOrderNo());
        }
    }

    /**
     * Maps the order type to an index into icons and BaseConstant.PAY_TYPE. For POS orders (type
     * 5), subType 1 or 2 becomes the record's subType minus one, for example subType 2 gives index
     * 1. subType 3 becomes 7, the last icon.
     */
    private void initView() {
        int orderType = orderDetailBean.getMagicBoxOrder().getType();
        if (lists != null) {
            //订单如果是pos机收款，显示的图标
            if (orderType == 5) {
                if (orderDetailBean.getMagicBoxOrder().getSubType() == 1
                        || orderDetailBean.getMagicBoxOrder().getSubType() == 2) {
                    orderType = recordsBean.getSubType() - 1;
                } else if (orderDetailBean.getMagicBoxOrder().getSubType() == 3) {
                    //判断当前时间与交易时间是否是同一天
                    if (JudgeTimeUtils.isSameDate(System.currentTimeMillis(), orderDetailBean.getMagicBoxOrder().getPayTime())
                            && orderDetailBean.getMagicBoxOrder().getStatus() == 1) {
                        // The reversal text button appears only for a paid order (status 1) whose
                        // pay time falls on today's date, which matches the same-day check in
                        // onViewClicked.
                        rightTextView.setVisibility(View.VISIBLE);
                    } else {
                        rightTextView.setVisibility(View.GONE);
                    }
                    orderType = 7;
                }
            }
            // Icons are bounds-checked at both ends, so a type outside 0 to 7 keeps the layout's
            // default image.
            if (orderType < icons.length && orderType >= 0)
                infoIcon.setImageResource(icons[orderType]);

            if (orderType < BaseConstant.PAY_TYPE.length)
                payType.setText(BaseConstant.PAY_TYPE[orderType]);
            int status = orderDetailBean.getMagicBoxOrder().getStatus();//        0 待支付，1 已支付，2 已退款，3 退款中，4 支付失败 5 支付中

            // Status codes follow the comment above: 0 unpaid, 1 paid, 2 refunded, 3 refunding, 4
            // failed, 5 paying. Status 4, 5 and unknown codes set no buttons.
            switch (status) {
                //待支付
                case 0:
                    bottomButtonLayout.setVisibility(View.VISIBLE);
                    leftWhiteButton.setVisibility(View.GONE);
                    rightRedButton.setVisibility(View.VISIBLE);
                    // The right button is the only one shown here, so its margins are cleared and
                    // it is stretched to fill the bottom bar.
                    LinearLayout.LayoutParams buttonParams = (LinearLayout.LayoutParams) rightRedButton.getLayoutParams();
                    buttonParams.setMargins(0, 0, 0, 0);
                    buttonParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    buttonParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    rightRedButton.setLayoutParams(buttonParams);
                    rightRedButton.setText("查询支付状态");
                    rightRedButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A 500 ms debounce. clickTime is shared with printOrder, so a tap on
                            // either button within 500 ms of the last handled tap on the other is
                            // also ignored.
                            if (SystemClock.uptimeMillis() - clickTime < 500L) {
                                return;
                            }
                            getOrderStatus();
                            clickTime = SystemClock.uptimeMillis();
                        }
                    });
                    break;
                //支付成功
                case 1:
                    bottomButtonLayout.setVisibility(View.VISIBLE);
                    // Paid orders of type 3 get only a full-width print button. Every other paid
                    // type gets print on the left and refund on the right.
                    if (orderType == 3) {
                        leftWhiteButton.setVisibility(View.GONE);
                        LinearLayout.LayoutParams buttonParams2 = (LinearLayout.LayoutParams) rightRedButton.getLayoutParams();
                        buttonParams2.setMargins(0, 0, 0, 0);
                        buttonParams2.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        buttonParams2.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        rightRedButton.setLayoutParams(buttonParams2);
                        rightRedButton.setText("打印小票");
                        rightRedButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                printOrder();
                            }
                        });
                    } else {
                        leftWhiteButton.setText("打印小票");
                        leftWhiteButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                printOrder();
                            }
                        });
                        rightRedButton.setText("退款");
                        rightRedButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The refund screen gets both the list record and any POS card
                                // detail already loaded. posOrderDetailBean may still be null if
                                // getPosOrderInfo has not returned yet.
                                Intent intentReturn = new Intent(OrderInfoActivity.this, ReturnMoneyActivity.class);
                                intentReturn.putExtra("RecordsBean", recordsBean);
                                intentReturn.putExtra("PosOrderDetailBean", posOrderDetailBean);
                                startActivity(intentReturn);
                            }
                        });
                    }
                    break;
                //已退款 || 正在退款
                case 2:
                case 3:
                    bottomButtonLayout.setVisibility(View.VISIBLE);
                    leftWhiteButton.setVisibility(View.VISIBLE);
                    rightRedButton.setVisibility(View.VISIBLE);
                    leftWhiteButton.setText("打印小票");
                    leftWhiteButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            printOrder();
                        }
                    });
                    rightRedButton.setText("查看退款详情");
                    rightRedButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (orderDetailBean != null) {
                                // Opens a second instance of this activity in refund mode with the
                                // same detail. orderId comes from the record, and no RecordsBean
                                // is passed.
                                Intent intent = new Intent(OrderInfoActivity.this, OrderInfoActivity.class);
                                intent.putExtra("type", TYPE_RETURN_ORDER_INFO);
                                intent.putExtra("OrderDetailBean", orderDetailBean);
                                if (posOrderDetailBean != null) {
                                    intent.putExtra("PosOrderDetailBean", posOrderDetailBean);
                                }
                                intent.putExtra("orderId", recordsBean.getId());
                                startActivity(intent);
                            }

                        }
                    });
                    if (recordsBean.getType() != 3) {
                        recordsBean.getType();
                    }
                    break;
                //订单失败
                case 4:


                default:
                    break;
            }

            // The headline amount uses the list record's money, not the fetched detail's.
            money.setText("¥" + recordsBean.getMoney());

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            keyValueView.setLayoutManager(layoutManager);
            // The adapter wraps the shared lists, so rows appended later by getPosOrderInfo show
            // up after its setData call.
            keyValueAdapter = new KeyValueAdapter(this, lists);
            keyValueAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onClick(View v, Object o, int position) {
                    //此处点击不需要事件

                }
            });
            keyValueView.setAdapter(keyValueAdapter);
            // Both paying-layout values show the same record amount.
            value1.setText("¥ " + recordsBean.getMoney());
            value2.setText("¥ " + recordsBean.getMoney());
        }
    }

    /**
     * 打印小票
     */
    private void printOrder() {
        // Shares the 500 ms debounce with the query button. clickTime is stamped at the end even
        // when recordsBean is null.
        if (SystemClock.uptimeMillis() - clickTime < 500L) {
            return;
        }
        if (recordsBean != null) {
            // Remaps POS types for the receipt. subType 1 or 2 gives 0 or 1, subType 3 gives 7,
            // and any other POS subType falls back to 0, for example subType 4 gives 0.
            int orderType = recordsBean.getType();
            if (recordsBean.getType() == 5) {
                if (recordsBean.getSubType() == 1
                        || recordsBean.getSubType() == 2) {
                    //pos 机收款 银行卡
                    orderType = recordsBean.getSubType() - 1;
                } else if (recordsBean.getSubType() == 3) {
                    //如果是POS机的Pos机收款 因为已经有一个pos机收款类型了，所以将pos机收款设置成7 区分与其他类型
                    orderType = 7;
                } else {
                    orderType = 0;
                }
            }
            // Picks the printer by device. Products at PRODUCTS[5] or [3] print over ESC through
            // PrinterConnectService, PAX OEM builds use PaxPrintHelper, and all others send
            // orderDetailBean to YiPrinterUtils behind a loading dialog. The printed time is the
            // current time, not the pay time.
            if (Constant.product.equals(BaseConstant.PRODUCTS[5]) || Constant.product.equals(BaseConstant.PRODUCTS[3])) {
                PrinterConnectService.printEsc0829(recordsBean.getOrderNo(), (recordsBean.getMoney() + "元"),
                        "", orderType, 1, TimeUtils.millis2String(System.currentTimeMillis(), DEFAULT_FORMAT), null);
            } else if (BaseConstant.isOemPax()) {
                PaxPrintHelper.checkOrPrintReceipts(this, recordsBean.getOrderNo(),
                        (recordsBean.getMoney() + "元"),
                        "", orderType, 1,
                        TimeUtils.millis2String(System.currentTimeMillis(), DEFAULT_FORMAT), null);
            } else {
                printLoadingDialog.show();
                // Each of the three callbacks dismisses the loading dialog, so success, error and
                // failure all leave the screen usable.
                YiPrinterUtils.printConsumeReceipt(false, orderDetailBean, new BaseObserver<BaseResponse>() {

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (baseResponse != null && getApplicationContext() != null)
                            BaseToast.getInstance().showToast("打印成功");
                        LogUtils.i(TAG, "onSuccess");
                        printLoadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d(TAG, "onError=");
                        super.onError(e);
                        printLoadingDialog.dismiss();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        LogUtils.d(TAG, "onFailure code=" + code);
                        super.onFailure(code, msg);
                        printLoadingDialog.dismiss();
                    }
                });
            }
        }
        clickTime = SystemClock.uptimeMillis();
    }

    /**
     * Back closes the screen. The reversal text starts a void only when POS detail has loaded and
     * the record's pay time is today; otherwise it shows a settlement-passed toast.
     */
    @OnClick({R.id.search_toolbar_back, R.id.rightTextView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_toolbar_back:
                finish();
                break;
            case R.id.rightTextView:
                //pos机订单详情 冲正
                if (posOrderDetailBean != null) {
                    if (JudgeTimeUtils.isSameDate(System.currentTimeMillis(), recordsBean.getPayTime())) {
                        doTrans(posOrderDetailBean.getTraceNo());
                    } else {
                        BaseToast.getInstance().showToast("已过清算时间");
                    }
                }
                break;
            default:
                break;

        }
    }

    @Override
    protected void onResume() {

        // Sets the status bar colour before calling super.onResume.
        setStatusBar(0xFF333333);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a print dialog that may still be showing so it does not outlive this window.
        if (printLoadingDialog != null) {
            printLoadingDialog.dismiss();
        }
    }

    /**
     * Asks the server whether an unpaid order has since been paid. TreeMap keeps the parameter
     * keys in sorted order for getYiJIanSign.
     */
    private void getOrderStatus() {
        LoadingProgressDialog dialog = new LoadingProgressDialog(this, "查询中...");
        dialog.show();

        TreeMap<String, Object> params = new TreeMap<>();
        params.put("orderNo", recordsBean.getOrderNo());
        // The shift id is read from Hawk storage.
        params.put("shiftId", HawkUtils.getHawkData("shiftId"));
        String sign = GT_API_Utils.getYiJIanSign(params);

        HttpCall.getApiService().getOrderStatusNew(sign, params)
                .compose(ResultTransformer.transformerNoData())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        //查询支付状态(已支付)
                        LogUtils.d(TAG, "getOrderStatus onSuccess ");
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // On code 0, optional data is parsed with Gson only to take its pay type
                        // into payMode. With empty data, payMode keeps its earlier value, which
                        // defaults to 0, before payResult opens the success screen.
                        if (data != null && data.getCode() == 0) {
                            if (data.getData() != null && !TextUtils.isEmpty(data.getData().toString())) {
                                QueryOrderPaySuccessBean bean = new Gson().fromJson(data.getData().toString(), QueryOrderPaySuccessBean.class);
                                LogUtils.d("data.getData().toString()=" + data.getData().toString());
                                payMode = bean.getPayType();
                            }
                            payResult(true, recordsBean.getMoney() + "");
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d(TAG, "getOrderStatus onError e" + e.getMessage());
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        super.onError(e);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // The failure path also interprets codes. 0 counts as paid and opens the
                        // success screen, 1 shows an unpaid hint, and any other code shows a
                        // query-failed hint, before the base handler runs.
                        if (code == 0) {
                            //已支付
                            payResult(true, recordsBean.getMoney() + "");
                        } else if (code == 1) {
                            //未支付
                            if (!TextUtils.isEmpty(msg)) {
                                new HintDismissDialog(OrderInfoActivity.this, "该订单未支付").show();
                            } else
                                new HintDismissDialog(OrderInfoActivity.this, "该订单未支付").show();
                        } else {
                            new HintDismissDialog(OrderInfoActivity.this, "查询失败").show();
                        }
                        LogUtils.d(TAG, "getOrderStatus onFailure msg=" + msg);
                        super.onFailure(code, msg);
                    }
                });
    }

    /**
     * Set only by getOrderStatus and forwarded by payResult as the "payType" extra.
     */
    private int payMode;

    /**
     * 支付成功失败获取结果
     *
     * @param success
     * @param message
     */
    public void payResult(boolean success, String message) {
        // On success it opens PayResultActivity with FLAG_ACTIVITY_CLEAR_TOP, the amount as
        // "message" and the member bean from DuoFriendUtils. Whether or not it succeeds, this
        // screen is then finished through AppManager.
        if (success) {
            Intent intent = new Intent(getApplicationContext(), PayResultActivity.class);
            intent.putExtra("success", success);
            intent.putExtra("message", message);
            intent.putExtra("payType", payMode);
            intent.putExtra("orderNo", recordsBean.getOrderNo());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            DuoFriendUtils.putMemberBean(this, intent);
            startActivity(intent);
        }
        AppManager.getInstance().finishActivity(OrderInfoActivity.class);
    }


    /**
     * Called from onCreate and after a POS reversal. DialogTransformer shows a dialog for the
     * request, and a non-null result replaces orderDetailBean and re-runs initData.
     */
    public void getOrderDetails(long orderId) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("orderId", orderId);
        String sign = GT_API_Utils.getYiJIanSign(params);

        HttpCall.getApiService().getOrderDetails(sign, params)
                .compose(ResultTransformer.transformer())
                .compose(new DialogTransformer().transformer())
                .subscribe(new BaseObserver<OrderDetailBean>() {
                    @Override
                    public void onSuccess(OrderDetailBean data) {
                        if (data != null) {
                            orderDetailBean = data;
                            initData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                    }
                });

    }

    /**
     * Renders refund mode. For POS orders only subType 1 or 2 is remapped, to 0 or 1. Any other
     * POS subType keeps index 5, for example subType 3 shows icon 5, unlike printOrder and
     * initView.
     */
    private void updateReturnView(OrderDetailBean.MagicBoxOrderBean returnOrderDetail, long orderId) {
        int payOrDrawType = -1;
        if (returnOrderDetail != null) {
            payOrDrawType = returnOrderDetail.getType();
            if (payOrDrawType == 5
                    && (returnOrderDetail.getSubType() == 1
                    || returnOrderDetail.getSubType() == 2)) {
                //pos机银行卡收款使用子类型对应的支付类型
                payOrDrawType = returnOrderDetail.getSubType() - 1;
            }
            if (payOrDrawType < icons.length && payOrDrawType >= 0)
                infoIcon.setImageResource(icons[payOrDrawType]);
            if (payOrDrawType < BaseConstant.PAY_TYPE.length)
                payType.setText(BaseConstant.PAY_TYPE[payOrDrawType]);
            // The headline switches from the order amount to the refunded amount.
            moneyKey.setText("实退金额");
            money.setText("¥ " + returnOrderDetail.getReturnMoney());
            if (orderDetailBean != null
                    && orderDetailBean.getReturnShiftRecords() != null
                    && !TextUtils.isEmpty(orderDetailBean.getReturnShiftRecords().getStaffName())) {
                lists.add(new KeyValueStringBean("退款操作人", orderDetailBean.getReturnShiftRecords().getStaffName() + ""));
            }
            lists.add(new KeyValueStringBean("发起时间", TimeUtils.millis2String(returnOrderDetail.getReturnTime(), DEFAULT_FORMAT)));
            // Chooses the refund-method row. With no POS detail, or with returnType 2, it uses
            // RETURN_PAY_TYPE by returnType, shows "未知" when out of range, and handles POS card
            // refunds (type 5, returnType 3) separately. Otherwise it shows "银行卡".
            if (posOrderDetailBean == null || returnOrderDetail.getReturnType() == 2) {
                if (returnOrderDetail.getReturnType() > -1
                        && returnOrderDetail.getReturnType() < BaseConstant.RETURN_PAY_TYPE.length) {
                    // For POS card refunds the label comes from PAY_TYPE by subType minus one.
                    // That row is added only for subType 1 or 2, so other subTypes show no refund
                    // method at all.
                    if (returnOrderDetail.getType() == 5 && returnOrderDetail.getReturnType() == 3) {
                        if (returnOrderDetail.getSubType() == 1
                                || returnOrderDetail.getSubType() == 2) {
                            lists.add(new KeyValueStringBean("退款方式", BaseConstant.PAY_TYPE[returnOrderDetail.getSubType() - 1] + ""));
                        }
                    } else {
                        lists.add(new KeyValueStringBean("退款方式", BaseConstant.RETURN_PAY_TYPE[returnOrderDetail.getReturnType()] + ""));
                    }
                } else {
                    lists.add(new KeyValueStringBean("退款方式", "未知"));
                }
            } else {
                lists.add(new KeyValueStringBean("退款方式", "银行卡"));
            }
        }
        // Adds the cause row only when the cause is non-empty.
        if (!TextUtils.isEmpty(returnOrderDetail.getReturnCause())) {
            lists.add(new KeyValueStringBean("退款原因", returnOrderDetail.getReturnCause()));
        }
        // Only refunds still in progress (status 3) get an arrival note. returnType 0 or 1 gives a
        // 24-hour estimate, a POS bank-card refund (type 5, returnType 3) gives one to seven days,
        // and any other case gives no note. The extra arguments are key and value colours.
        if (returnOrderDetail.getStatus() == 3) {
            if (returnOrderDetail.getReturnType() == 0 || returnOrderDetail.getReturnType() == 1) {
                lists.add(new KeyValueStringBean("备注", "预计24小时内到账", 0xFFBDBDBD, 0xFFF8A264));
                //订单类型是pos机 并且退款方式是银行卡
            } else if (returnOrderDetail.getType() == 5 && returnOrderDetail.getReturnType() == 3) {
                lists.add(new KeyValueStringBean("备注", "预计1~7天内到账", 0xFFBDBDBD, 0xFFF8A264));
            }
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        keyValueView.setLayoutManager(layoutManager);
        // A fresh adapter is built each time. The list is not cleared, so it relies on a refund
        // screen starting with an empty list.
        keyValueAdapter = new KeyValueAdapter(this, lists);
        keyValueView.setAdapter(keyValueAdapter);
        bottomButtonLayout.setVisibility(View.VISIBLE);
        leftWhiteButton.setVisibility(View.GONE);
        LinearLayout.LayoutParams buttonParams = (LinearLayout.LayoutParams) rightRedButton.getLayoutParams();
        buttonParams.setMargins(0, 0, 0, 0);
        buttonParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        buttonParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        rightRedButton.setLayoutParams(buttonParams);
        rightRedButton.setText("打印退款小票");
        // The listener captures returnOrderDetail, so the receipt prints from the refund data
        // shown on screen.
        rightRedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOnPrintRefundReceipt(returnOrderDetail);
            }
        });
        // The paying-layout values show the original order money, not the refunded amount.
        value1.setText("¥ " + returnOrderDetail.getMoney());
        value2.setText("¥ " + returnOrderDetail.getMoney());
    }

    /**
     * Prints a refund receipt with the same device routing as printOrder. It has no debounce, so
     * each tap starts a new print.
     */
    private void doOnPrintRefundReceipt(OrderDetailBean.MagicBoxOrderBean orderDetail) {
        if (orderDetail != null) {
            //获取打印图标
            int payOrDrawType = -1;
            String transId = "";
            // POS orders map subType 1 or 2 to 0 or 1, and every other POS subType to 0.
            payOrDrawType = orderDetail.getType();
            if (payOrDrawType == 5) {
                if (orderDetail.getSubType() == 1
                        || orderDetail.getSubType() == 2) {
                    //pos机银行卡收款使用子类型对应的支付类型
                    payOrDrawType = orderDetail.getSubType() - 1;
                } else {
                    payOrDrawType = 0;
                }
            }
            // transId is never assigned here, so "空" is what the ESC and PAX receipts receive.
            // Both use the refund time and a RecordMemberPreferentialBean built from discount,
            // fenbi, integral and coupon.
            if (Constant.product.equals(BaseConstant.PRODUCTS[5])||Constant.product.equals(BaseConstant.PRODUCTS[3])) {
                PrinterConnectService.printReturnMoney(orderDetail, orderDetail.getOrderNo(), (orderDetail.getMoney() + "元"),
                        TextUtils.isEmpty(transId) ? "空" : transId, payOrDrawType, orderDetail.getStatus(),
                        TimeUtils.millis2String(orderDetail.getReturnTime(), DEFAULT_FORMAT),
                        new RecordMemberPreferentialBean(orderDetail.getDiscount(), orderDetail.getFenbi(), orderDetail.getIntegral(), orderDetail.getCoupon()));
            } else if (BaseConstant.isOemPax()) {
                PaxPrintHelper.printReturnReceipts(this, orderDetail, orderDetail.getOrderNo(), (orderDetail.getMoney() + "元"),
                        TextUtils.isEmpty(transId) ? "空" : transId, payOrDrawType, orderDetail.getStatus(),
                        TimeUtils.millis2String(orderDetail.getReturnTime(), DEFAULT_FORMAT),
                        new RecordMemberPreferentialBean(orderDetail.getDiscount(), orderDetail.getFenbi(), orderDetail.getIntegral(), orderDetail.getCoupon()));
            } else {
                printLoadingDialog.show();
                // The YiPrinter path sends the whole orderDetailBean field, not the orderDetail
                // argument. Each callback dismisses the loading dialog.
                YiPrinterUtils.printRefundReceipt(false, orderDetailBean, new BaseObserver<BaseResponse>() {

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        LogUtils.i(TAG, "onSuccess");
                        BaseToast.getInstance().showToast("打印成功");
                        printLoadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d(TAG, "onError=");
                        super.onError(e);
                        printLoadingDialog.dismiss();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        LogUtils.d(TAG, "onFailure code=" + code);
                        super.onFailure(code, msg);
                        printLoadingDialog.dismiss();
                    }
                });
            }
        }
    }

    /**
     * Builds a bank-card void request for the com.allinpay.usdk payment app. It carries the
     * record's amount and the original trace number, and starts the app with request code 0 so the
     * result returns through onActivityResult.
     */
    public void doTrans(String traceNo) {
        /**
         * 通联交易红冲
         */
        requestData = new RequestData();
        Intent intent = new Intent();
        ComponentName comp = new ComponentName("com.allinpay.usdk", "com.allinpay.usdk.MainActivity");
        intent.setComponent(comp);
        Bundle data = new Bundle();
        requestData.putValue("BUSINESS_ID", Busi_Data.BUSI_VOID_BANK);
        requestData.putValue("AMOUNT", recordsBean.getMoney() + "");
        requestData.putValue("ORIG_TRACE_NO", traceNo);
        data.putSerializable("REQUEST", requestData);

        intent.putExtras(data);
        startActivityForResult(intent, 0);
    }

    /**
     * Holds the void request built by doTrans.
     */
    private RequestData requestData;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 0 and 1 both go to receiveData. Only code 0 is started from this class,
        // and only that code is logged.
        if (requestCode == 0) {
            receiveData(requestCode, resultCode, data);
            Log.d("MIS", "调用返回：" + resultCode);
        } else if (requestCode == 1) {
            receiveData(requestCode, resultCode, data);
        }
    }

    /**
     * Reads the void result from the payment app. A null intent is ignored silently, missing
     * extras show an "empty result" toast, and a missing RESPONSE returns quietly.
     */
    private void receiveData(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                BaseToast.getInstance().showToast("交易结果异常-空");
                return;
            }
            ResponseData respone = (ResponseData) bundle.getSerializable("RESPONSE");
            if (respone == null) {
                return;
            }
            LogUtils.d("respone=" + respone.toString());
            Log.d("MIS", "交易结果：" + respone.getValue("REJCODE_CN"));

            // A reject text containing "成功" or "已撤销" counts as success, so an already-voided
            // transaction still gets recorded on the server through posRefund.
            if (respone != null && !TextUtils.isEmpty(respone.getValue("REJCODE_CN")) &&
                    (respone.getValue("REJCODE_CN").contains("成功") || respone.getValue("REJCODE_CN").contains("已撤销"))) {
                //网络请求接口
                posRefund();
            }

        }
    }

    /**
     * 获取pos订单详情
     */
    private void getPosOrderInfo(String orderNo) {
        // Loads bank-card details for a POS order behind a loading dialog. The request is retried
        // through RetryWhenTransformer(5), and every callback dismisses the dialog.
        LoadingProgressDialog loadingProgressDialog = new LoadingProgressDialog(this);
        loadingProgressDialog.show();
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("orderNo", orderNo);
        String sign = GT_API_Utils.getYiJIanSign(params);
        HttpCall.getApiService().getPosOrder(sign, params)
                .compose(ResultTransformer.transformer())
                .retryWhen(new RetryWhenTransformer(5).transformer())
                .subscribe(new BaseObserver<PosOrderDetailBean>() {
                    @Override
                    public void onSuccess(PosOrderDetailBean data) {
                        if (loadingProgressDialog != null) {
                            loadingProgressDialog.dismiss();
                        }
                        LogUtils.i("onSuccess data=" + data);
                        if (data != null) {
                            posOrderDetailBean = data;
                            String lastFourNumber = "";
                            // The tail is taken only when the card number is longer than four
                            // characters. For example, "6222001234" gives "1234", while an exactly
                            // four-character number leaves it empty.
                            if (!TextUtils.isEmpty(data.getCardNo()) && data.getCardNo().length() > 4) {
                                lastFourNumber = data.getCardNo().substring(data.getCardNo().length() - 4, data.getCardNo().length());
                            }
                            //银行卡 有则显示
                            if (!TextUtils.isEmpty(posOrderDetailBean.getCardNo()))
                                lists.add(new KeyValueStringBean("银行卡", data.getIssNo() + "(尾号" + lastFourNumber + ")"));
                            if (!TextUtils.isEmpty(posOrderDetailBean.getCardTypeIdenty())) {
                                //卡类型标识：0-储蓄卡，1-信用卡
                                String cardTypeStr = "";
                                // The card type flag "0" maps to 储蓄卡 and "1" to 信用卡. Any other
                                // non-empty value shows 未知.
                                switch (data.getCardTypeIdenty()) {
                                    case "0":
                                        cardTypeStr = "储蓄卡";
                                        break;
                                    case "1":
                                        cardTypeStr = "信用卡";
                                        break;
                                    default:
                                        cardTypeStr = "未知";
                                        break;
                                }
                                lists.add(new KeyValueStringBean("银行卡类型", cardTypeStr));
                            }
                            if (!TextUtils.isEmpty(posOrderDetailBean.getRefNo()))
                                lists.add(new KeyValueStringBean("参考号", posOrderDetailBean.getRefNo()));
                            if (!TextUtils.isEmpty(posOrderDetailBean.getOperNo()))
                                lists.add(new KeyValueStringBean("操作员号", posOrderDetailBean.getOperNo()));
                            // The adapter is null when initView never ran, for example when the
                            // detail had no magicBoxOrder. The rows then stay in lists without
                            // being shown.
                            if (keyValueAdapter != null) {
                                keyValueAdapter.setData(lists);
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loadingProgressDialog != null) {
                            loadingProgressDialog.dismiss();
                        }
                        LogUtils.i("onError e=" + e.toString());
                        super.onError(e);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (loadingProgressDialog != null) {
                            loadingProgressDialog.dismiss();
                        }
                        LogUtils.i("onFailure code=" + code);
                        super.onFailure(code, msg);
                    }
                });

    }

    /**
     * pos记录退款
     */
    private void posRefund() {
        // Records the POS reversal on the server behind a loading dialog that every callback
        // dismisses.
        LoadingProgressDialog loadingProgressDialog = new LoadingProgressDialog(this);
        loadingProgressDialog.show();
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("busId", HawkUtils.getHawkData("busId"));
        params.put("orderNo", recordsBean.getOrderNo());
        // refundType 1 with the stored busId records the POS reversal on the server. Once it is
        // recorded, the detail is reloaded and the order list notified.
        params.put("refundType", 1);
        String sign = GT_API_Utils.getYiJIanSign(params);
        HttpCall.getApiService().posRefund(sign, params)
                .compose(ResultTransformer.transformerNoData())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        if (loadingProgressDialog != null) {
                            loadingProgressDialog.dismiss();
                        }
                        // The reload uses the orderId field fixed in onCreate. Because initData
                        // clears lists before rebuilding, the refreshed screen shows no stale
                        // rows.
                        getOrderDetails(orderId);
                        RxBus.get().post(new UpdateOrderListUIBean());
                        LogUtils.i("onSuccess data=" + data.toString());

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loadingProgressDialog != null) {
                            loadingProgressDialog.dismiss();
                        }
                        LogUtils.i("onError e=" + e.toString());
                        super.onError(e);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (loadingProgressDialog != null) {
                            loadingProgressDialog.dismiss();
                        }
                        LogUtils.i("onFailure code=" + code);
                        super.onFailure(code, msg);
                    }
                });

    }
}
