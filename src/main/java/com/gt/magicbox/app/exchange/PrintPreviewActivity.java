/*
 * Shows a shift handover summary for one business session and lets the user ask for a receipt for
 * it. onCreate binds the views and sets up three vertical lists. initData then copies the session
 * id, shop name, worker and start and end times from the intent into fields and calls getTurnDuty,
 * whose response is drawn by parse. dutyReceipt reuses the same fields when the confirm button is
 * pressed, so both requests are built from what initData stored.
 */
package com.gt.magicbox.app.exchange;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.gt.magicbox.R;
import com.gt.magicbox.app.exchange.adapter.PrintPreviewAdapter;
import com.gt.magicbox.app.exchange.adapter.PrintPreviewPayInfoAdapter;
import com.gt.magicbox.app.exchange.adapter.PrintPreviewRefundAdapter;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.http.obtain.TurnDutyObtain;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.utils.DateTimeUtils;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.NumberFormat;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.PhoneUtils;
import com.gt.magicbox.widget.LoadingProgressDialog;
import com.orhanobut.hawk.Hawk;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class PrintPreviewActivity extends BaseActivity {

    @BindView(R.id.sf_print_preview)
    SmartRefreshLayout sfPrintPreview;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_operating_hours)
    TextView tvOperatingHours;
    @BindView(R.id.tv_worker)
    TextView tvWorker;
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.tv_orders)
    TextView tvOrders;
    @BindView(R.id.tv_orders_receivable)
    TextView tvOrdersReceivable;
    @BindView(R.id.tv_orders_discounted)
    TextView tvOrdersDiscounted;
    @BindView(R.id.tv_orders_actual)
    TextView tvOrdersActual;
    @BindView(R.id.tv_refund_orders)
    TextView tvRefundOrders;
    @BindView(R.id.tv_orders_refund_actual)
    TextView tvOrdersRefundActual;
    @BindView(R.id.tv_print_title)
    TextView tvPrintTitle;
    @BindView(R.id.rv_total_data)
    RecyclerView recyclerViewTotalData;
    @BindView(R.id.rv_total_refund_data)
    RecyclerView recyclerViewTotalRefundData;
    @BindView(R.id.recyclerViewPrintPreview)
    RecyclerView recyclerViewPrintPreview;
    @BindView(R.id.layout_refund_data)
    LinearLayout layoutRefundData;

    /**
     * Holds the binding made in onCreate so onDestroy can release it.
     */
    private Unbinder unbinder;
    private String shopName;
    private String worker;
    /**
     * busId, starTime and endTime are copied from the intent in initData and fall back to 0 when
     * an extra is absent; both requests send them.
     */
    private long busId;
    private long starTime;
    private long endTime;

    /**
     * Extra keys that callers use when starting this activity; initData reads each of them back.
     */
    public static final String BUS_ID = "bus_id"; // 营业id
    public static final String BUSINESS_NAME = "business_name"; // 商铺名
    public static final String START_TIME = "start_time"; // 开始营业时间
    public static final String END_TIME = "end_time"; // 结束营业时间
    public static final String WORKER_NAME = "worker_name"; // 员工名

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_print_preview);
        // Must come after setContentView so the ids exist in the inflated layout; every @BindView
        // field stays null until this line runs.
        unbinder = ButterKnife.bind(this);

        setToolBarTitle(getString(R.string.print_preview));

        // initView runs first so each list already has a layout manager before parse gives it an
        // adapter, and initData writes into the views bound above.
        initView();
        initData();
    }

    private void initView() {
        // 不能下拉刷新
        sfPrintPreview.setEnableRefresh(false);

        // Each RecyclerView gets its own LinearLayoutManager because one manager instance can't be
        // attached to more than one list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerViewTotalData.setLayoutManager(linearLayoutManager);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(RecyclerView.VERTICAL);
        recyclerViewTotalRefundData.setLayoutManager(linearLayoutManager2);

        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(this);
        linearLayoutManager3.setOrientation(RecyclerView.VERTICAL);
        recyclerViewPrintPreview.setLayoutManager(linearLayoutManager3);
    }

    private void initData() {
        // With no intent the fields keep their defaults (0 and null), and getTurnDuty below still
        // sends them.
        if (getIntent() != null) {
            // 营业id
            busId = getIntent().getLongExtra(PrintPreviewActivity.BUS_ID, 0);
            // 门店名
            shopName = getIntent().getStringExtra(PrintPreviewActivity.BUSINESS_NAME);
            tvStoreName.setText(shopName);

            worker = getIntent().getStringExtra(PrintPreviewActivity.WORKER_NAME);
            tvWorker.setText(worker);

            // 开始营业时间
            starTime = getIntent().getLongExtra(PrintPreviewActivity.START_TIME, 0);
            // 结束营业时间
            endTime = getIntent().getLongExtra(PrintPreviewActivity.END_TIME, 0);
            // The screen shows both ends formatted with longToSimple1, while the request bodies
            // use longToSimple2.
            tvOperatingHours.setText("" + DateTimeUtils.longToSimple1(starTime) + " - "
                    + DateTimeUtils.longToSimple1(endTime));
            // 设备唯一标识
            tvDeviceName.setText(PhoneUtils.getDeviceUniqueID());
        }
        // Sits outside the intent check, so the summary is always requested once per onCreate.
        getTurnDuty();
    }

    /**
     * 交班
     */
    private void getTurnDuty() {
        // The same map is both signed and serialized as the body, so every parameter has to be put
        // before the sign is computed; TreeMap keeps the keys in ascending order.
        TreeMap treeMap = new TreeMap();

        treeMap.put("busId", busId);
        treeMap.put("shopId", HawkUtils.getHawkData("shopId"));

        treeMap.put("startTime", DateTimeUtils.longToSimple2(starTime));
        treeMap.put("endTime", DateTimeUtils.longToSimple2(endTime));

        String sign = GT_API_Utils.getYiJIanSign(treeMap);

        // The token falls back to an empty string when Hawk holds none.
        HttpCall.getApiService().turnDuty(sign,
                Hawk.get("token", ""),
                JSON.toJSONString(treeMap))
                .compose(ResultTransformer.<TurnDutyObtain>transformer())
                .compose(this.<TurnDutyObtain>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<TurnDutyObtain>() {
                    @Override
                    public void onSuccess(TurnDutyObtain result) {
                        // Only a successful result fills the views; errors and API failures fall
                        // through to BaseObserver and leave the summary fields as laid out.
                        parse(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onFailure(int apiErrorCode, String apiErrorMsg) {
                        super.onFailure(apiErrorCode, apiErrorMsg);
                    }
                });
    }

    /**
     * 解析
     */
    private void parse(TurnDutyObtain result) {
        // Precondition: the single pay and refund summary objects are dereferenced directly; only
        // the three list fields are null-checked below.
        tvOrders.setText(String.valueOf(result.getShiftPayResVO().getOrderCount()));
        tvOrdersReceivable.setText("￥" + NumberFormat.twoDecimals(result.getShiftPayResVO().getTotalFees()));
        tvOrdersDiscounted.setText("-￥" + NumberFormat.twoDecimals(result.getShiftPayResVO().getDiscountFees()));
        tvOrdersActual.setText("￥" + NumberFormat.twoDecimals(result.getShiftPayResVO().getActualFees()));

        // A null or empty pay breakdown is replaced by one placeholder row labelled "无" with zero
        // values, so the table always shows at least one line.
        if (result.getShiftPayResVOs() != null && result.getShiftPayResVOs().size() > 0) {
            PrintPreviewPayInfoAdapter printPreviewPayInfoAdapter = new PrintPreviewPayInfoAdapter(this, result.getShiftPayResVOs());
            recyclerViewTotalData.setAdapter(printPreviewPayInfoAdapter);
        } else {
            List<TurnDutyObtain.ShiftPayResVOsBean> list = new ArrayList<>();
            list.add(new TurnDutyObtain.ShiftPayResVOsBean("无", 0, 0, 0.0));
            PrintPreviewPayInfoAdapter printPreviewPayInfoAdapter = new PrintPreviewPayInfoAdapter(this, list);
            recyclerViewTotalData.setAdapter(printPreviewPayInfoAdapter);
        }

        tvRefundOrders.setText(String.valueOf(result.getShiftRefundResVO().getOrderCount()));
        tvOrdersRefundActual.setText("￥" + NumberFormat.twoDecimals(result.getShiftRefundResVO().getRefundTotalFee()));

        // The refund detail section appears only when the list has at least one entry; with size 0
        // it is GONE, although tvRefundOrders above still shows the count.
        if (result.getShiftRefundResVOs() != null && result.getShiftRefundResVOs().size() > 0) {
            layoutRefundData.setVisibility(View.VISIBLE);
            recyclerViewTotalRefundData.setAdapter(new PrintPreviewRefundAdapter(this, result.getShiftRefundResVOs()));
        } else {
            layoutRefundData.setVisibility(View.GONE);
        }

        // The ERP list follows the same rule: its title is shown and an adapter is set only for a
        // non-empty list, otherwise the title is hidden and the list gets no adapter.
        if (result.getErpResVOs() != null && result.getErpResVOs().size() > 0) {
            tvPrintTitle.setVisibility(View.VISIBLE);
            tvPrintTitle.setText(R.string.tv_print_title);
            recyclerViewPrintPreview.setAdapter(new PrintPreviewAdapter(this, result.getErpResVOs()));
        } else {
            tvPrintTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Called through the debouncing listener in the binding class; only the confirm button is
     * routed here.
     */
    @OnClick({R.id.bt_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_confirm:
                dutyReceipt();
                break;
        }
    }

    /**
     * 下班打印小票
     */
    private void dutyReceipt() {
        // Created anew for each request; each of the three callbacks below dismisses it.
        LoadingProgressDialog loadingProgressDialog = new LoadingProgressDialog(this);

        // Uses different keys from getTurnDuty (onWorkTime and offWorkTime instead of startTime
        // and endTime) and adds shopName, worker and erpModel 290; shopName and worker are null
        // when their extras were missing.
        TreeMap treeMap = new TreeMap();
        treeMap.put("busId", busId);
        treeMap.put("shopId", HawkUtils.getHawkData("shopId"));

        treeMap.put("shopName", shopName);
        treeMap.put("worker", worker);
        treeMap.put("erpModel", 290);
        treeMap.put("onWorkTime", DateTimeUtils.longToSimple2(starTime));
        treeMap.put("offWorkTime", DateTimeUtils.longToSimple2(endTime));
        String sign = GT_API_Utils.getYiJIanSign(treeMap);

        HttpCall.getApiService().dutyReceipt(sign,
                Hawk.get("token", ""),
                JSON.toJSONString(treeMap))
                .compose(ResultTransformer.<String>transformer())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // The returned string is only logged and doesn't change the screen.
                        LogUtils.d("" + result);
                        loadingProgressDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadingProgressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(int apiErrorCode, String apiErrorMsg) {
                        super.onFailure(apiErrorCode, apiErrorMsg);
                        loadingProgressDialog.dismiss();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs once after super.onDestroy; the binding class throws if unbind is called a second
        // time.
        unbinder.unbind();
    }
}
