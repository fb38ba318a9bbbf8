/*
 * Shows one day's transaction totals for the current shop and device, switchable between income
 * and refunds, and prints them. onCreate fills the header from values in Hawk, sets up
 * pull-to-refresh, the income/refund switch and the date picker, then requests today's income
 * figures. Every load goes through getEqOrderCount, which signs a parameter map and calls the API.
 * On success it passes the response to updateDataView and keeps it in orderCountBean for printing.
 * countType and the date text shown in dataSelectTextView are the shared state that refresh,
 * switch, picker and print all read.
 */
package com.gt.magicbox.app;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.gt.magicbox.Constant;
import com.gt.magicbox.R;
import com.gt.magicbox.app.print.YiPrinterUtils;
import com.gt.magicbox.app.widget.LogoKeyValueAdapter;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.base.BaseConstant;
import com.gt.magicbox.bean.KeyValueStringBean;
import com.gt.magicbox.bean.LoginDataV2;
import com.gt.magicbox.bean.OrderCountBean;
import com.gt.magicbox.bean.ShopInfoBean;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.pay.print.PaxPrintHelper;
import com.gt.magicbox.setting.printersetting.PrinterConnectService;
import com.gt.magicbox.utils.DuoFriendUtils;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.SpannableStringUtils;
import com.gt.magicbox.utils.commonutil.PhoneUtils;
import com.gt.magicbox.utils.commonutil.StringUtils;
import com.gt.magicbox.utils.commonutil.TimeUtils;
import com.gt.magicbox.widget.LoadingLayout;
import com.gt.magicbox.widget.LoadingProgressDialog;
import com.gt.magicbox.widget.TimePickerPopupWindows;
import com.kyleduo.switchbutton.SwitchButton;
import com.orhanobut.hawk.Hawk;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

/**
 * 交易统计
 */
public class TradeStaticActivity extends BaseActivity {
    //日期中文格式
    private static final DateFormat DEFAULT_FORMAT_CHINESE = new SimpleDateFormat("yyyy年MM月dd日",
            Locale.getDefault());

    /**
     * Lists the amount for each payment method, built from lists and listRes.
     */
    RecyclerView recyclerView1;


    //下面界面
    TextView list2Title;
    //底部统计详情界面
    LinearLayout dataLinearLayout;
    /**
     * Shows the shop name; for a sub-account the account name is put in front of it.
     */
    TextView shopName;

    //标题笔顺线
    View line1;
    View line2;

    //小点
    View dashedLine;

    View dashedLine2;

    //日期选择
    RelativeLayout dateSelect;
    //收入退款切换
    SwitchButton switchButton;

    //收入退款文字标题
    TextView moneyCount;
    //总金额文字
    TextView moneyTotal;

    //图片
    ImageView rect1;

    //图片
    ImageView rect2;

    /**
     * updateDataView relabels this button for the current countType and makes it visible.
     */
    Button printButton;

    /**
     * Its Chinese date text is the only record of the query date that is used: getEqOrderCount and
     * the print branch both read it back and convert it with chinese2dash.
     */
    TextView dataSelectTextView;
    TextView leftTextView;
    TextView rightTextView;
    SmartRefreshLayout smartRefreshLayout;
    LoadingLayout loadingLayout;
    TextView list1Title;

    RecyclerView recyclerView2;
    View header;
    /**
     * Set INVISIBLE in refund mode, so the second list shows only while income is selected.
     */
    RelativeLayout recyclerViewLayout2;

    private TimePickerPopupWindows timePickerPopWindows;
    private LoadingProgressDialog loadingProgressDialog;
    private String selectTime = "";//日期选择
    private String selectTimeChinese;//日期显示中文
    /**
     * lists and listRes are parallel: entry i of listRes is the icon for row i of lists, and the
     * adapter receives both.
     */
    List<KeyValueStringBean> lists = new ArrayList<>();
    List<Integer> listRes = new ArrayList<>();
    /**
     * Same pairing for the income-source list, but it is cleared only when a response carries
     * tradeData.
     */
    List<KeyValueStringBean> lists2 = new ArrayList<>();
    List<Integer> listRes2 = new ArrayList<>();
    private String popClickFrom;
    /**
     * Sent as countWay; the switch sets 2 when checked and 1 when unchecked.
     */
    private int countType = 1;  //1收入，2退款
    /**
     * The last non-null response; the printer and PAX print branches skip printing while it is
     * null.
     */
    private OrderCountBean orderCountBean; //统计数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_count);
        ButterKnife.bind(this);
        setToolBarTitle("交易统计");
        // Without a ShopInfoBean, or when its name is empty, shopName keeps the text it has in the
        // layout.
        ShopInfoBean shopInfoBean = (ShopInfoBean) Hawk.get("ShopInfoBean");
        if (shopInfoBean != null) {
            if (!TextUtils.isEmpty(shopInfoBean.getShopName())) {
                String shopName = shopInfoBean.getShopName();
                LoginDataV2 loginDataV2 = (LoginDataV2) Hawk.get("LoginDataV2");
                String nameStr = null;
                if (loginDataV2 != null && loginDataV2.getBusData() != null) {
                    nameStr = StringUtils.disPlaySecondStr(loginDataV2.getBusData().getName(), loginDataV2.getBusData().getRealName());
                }
                //主账号
                if (DuoFriendUtils.isMainAccount()) {
                    this.shopName.setText(shopInfoBean.getShopName());
                } else { //子账号
                    // Names longer than 10 characters keep their first 11; for example, a
                    // 15-character name becomes 11, and an 11-character name is left whole.
                    if (shopName.length() > 10) {
                        shopName = shopName.substring(0, 11);
                    }
                    // If a sub-account has no account name, nothing is set and the layout text
                    // remains.
                    if (nameStr != null && !TextUtils.isEmpty(nameStr)) {
                        int length = getResources().getDimensionPixelSize(R.dimen.dp_18);
                        // Account names longer than 8 characters keep their first 9; for example,
                        // 12 becomes 9.
                        if (nameStr.length() > 8) {
                            nameStr = nameStr.substring(0, 9);
                        }
                        String text = nameStr + "   " + shopName;
                        // Passes the dp_18 pixel size with the range 0 to nameStr.length(), which
                        // covers only the account name and not the three spaces or the shop name.
                        this.shopName.setText(SpannableStringUtils.diffTextSize(text, length, 0, nameStr.length()));
                    }
                }
            }
        }

        //刷新
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Uses showDialog false, so only the refresh header signals loading; every
                // response callback calls finishRefresh to close it.
                getEqOrderCount(countType, false);
            }
        });

        loadingLayout.showContent();
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The two label colours swap, so the left label (income) and the right label
                // (refunds) get opposite colours depending on the switch.
                leftTextView.setTextColor(isChecked ? 0xFFFECBCB : 0xFFF04A4A);
                rightTextView.setTextColor(isChecked ? 0xFFF04A4A : 0xFFFECBCB);
                countType = isChecked ? 2 : 1;
                // Each switch change reloads data for the new type with the loading dialog shown.
                getEqOrderCount(countType, true);
                recyclerViewLayout2.setVisibility(isChecked ? View.INVISIBLE : View.VISIBLE);
            }
        });

        //虚线使用软件绘制
        dashedLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Starts with today's date in Chinese format; getEqOrderCount later reads this same text
        // back as startTime.
        selectTimeChinese = TimeUtils.millis2String(System.currentTimeMillis(), DEFAULT_FORMAT_CHINESE);
        dataSelectTextView.setText(selectTimeChinese);
        timePickerPopWindows = new TimePickerPopupWindows(this, true, false);
        //底部时间选择点击事件
        timePickerPopWindows.setConfirmAndCancelListener(new TimePickerPopupWindows.OnConfirmAndCancelListener() {

            @Override
            public void onCancel() {
                popClickFrom = "";
                timePickerPopWindows.dismiss();
            }

            @Override
            public void onConfirm(String currentTime) {
                confirm(currentTime);
            }
        });
        // The first load is for income (1), matching the initial countType, and shows the dialog.
        getEqOrderCount(1);
    }

    /**
     * Refills lists and listRes from countData, and lists2 and listRes2 from tradeData. It then
     * gives both RecyclerViews a new layout manager and adapter on every call rather than updating
     * an adapter in place.
     */
    private void updateDataView(OrderCountBean orderCountBean) {
        lists.clear();
        listRes.clear();
        if (orderCountBean != null) {
            // The labels follow countType: countType 2 gives 打印退款统计 on the button and 退款方式 as the
            // first list title.
            String inAndOut = countType == 1 ? "收入" : "退款";
            printButton.setText("打印" + inAndOut + "统计");
            printButton.setVisibility(View.VISIBLE);
            list1Title.setText(inAndOut + "方式");
            if (orderCountBean.getCountData() != null) {
                moneyCount.setText("共" + orderCountBean.getCountData().getPayCount() + "笔订单，合计" + inAndOut);
                moneyTotal.setText("¥ " + orderCountBean.getCountData().getPayMoney());
                lists.add(new KeyValueStringBean("微信支付", "¥ " + orderCountBean.getCountData().getWechatMoney()));
                listRes.add(R.drawable.statistics_wechat);
                lists.add(new KeyValueStringBean("支付宝", "¥ " + orderCountBean.getCountData().getAliPayMoney()));
                listRes.add(R.drawable.statistics_alipay);
                // The yipay row appears only when Hawk holds 0 under "yipay". A missing key
                // defaults to 1, so the list has four rows by default and five with yipay.
                if (Hawk.get("yipay", 1) == 0) {
                    listRes.add(R.drawable.statistics_yipay);
                    lists.add(new KeyValueStringBean("翼支付", "¥ " + orderCountBean.getCountData().getYiPayMoney()));
                }
                lists.add(new KeyValueStringBean("现金", "¥ " + orderCountBean.getCountData().getCashMoney()));
                listRes.add(R.drawable.statistics_cash);
                lists.add(new KeyValueStringBean("会员储值卡", "¥ " + orderCountBean.getCountData().getMemberMoney()));
                listRes.add(R.drawable.statistics_member);
            }

            // lists2 is cleared only inside this block, so a response without tradeData leaves the
            // previous income-source rows showing.
            if (orderCountBean.getTradeData() != null) {
                list2Title.setText("收入来源");
                List<OrderCountBean.TradeDataBean> tradeDataBeans = orderCountBean.getTradeData();
                lists2.clear();
                listRes2.clear();
                // Three fixed icons cover the first three sources, and each source from index 3 on
                // adds one statistics_from_pay. For example, 5 sources add icons at i=3 and i=4,
                // giving 5; with fewer than 3 sources there are still 3 icons.
                listRes2.add(R.drawable.statistics_from_pay);
                listRes2.add(R.drawable.statistics_member);
                listRes2.add(R.drawable.statistics_member_buy);
                for (int i = 0; i < tradeDataBeans.size(); i++) {
                    OrderCountBean.TradeDataBean dataBean = tradeDataBeans.get(i);
                    lists2.add(new KeyValueStringBean(dataBean.getModelDesc(), "¥ " + dataBean.getMoneyCount()));
                    if (i > 2) {
                        listRes2.add(R.drawable.statistics_from_pay);
                    }
                }
            }
        }

        // New managers and adapters are created each time, and they reference the same list
        // objects that are refilled above.
        LinearLayoutManager layoutManager = new LinearLayoutManager(TradeStaticActivity.this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView1.setLayoutManager(layoutManager);
        LogoKeyValueAdapter adapter = new LogoKeyValueAdapter(this, lists, listRes);
        recyclerView1.setAdapter(adapter);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(TradeStaticActivity.this);
        layoutManager2.setOrientation(RecyclerView.VERTICAL);
        recyclerView2.setLayoutManager(layoutManager2);
        LogoKeyValueAdapter adapter2 = new LogoKeyValueAdapter(this, lists2, listRes2);
        recyclerView2.setAdapter(adapter2);
    }

    private void confirm(String currentTime) {
        // Called from the picker's onConfirm with the picked date in dash form. The date is shown
        // converted to Chinese, and getEqOrderCount converts it back for startTime.
        selectTime = currentTime;
        dataSelectTextView.setText(TimeUtils.dash2Chinese(currentTime));
        timePickerPopWindows.dismiss();
        //调用接口查询数据
        getEqOrderCount(countType);
    }

    /**
     * @param countWay 1收入，2退款
     */
    public void getEqOrderCount(int countWay) {
        // The one-argument form always shows the loading dialog.
        getEqOrderCount(countWay, true);
    }

    /**
     * @param countWay 根据收入和退款区分
     */
    public void getEqOrderCount(int countWay, boolean showDialog) {
        // TreeMap iterates its keys in sorted order, so the map given to getYiJIanSign and sent
        // with the request has a fixed key order.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("busId", HawkUtils.getHawkData("childBusId"));
        map.put("countWay", countWay);
        map.put("erpType", 0);
        map.put("eqCode", PhoneUtils.getDeviceUniqueID());
        map.put("shopId", HawkUtils.getHawkData("shopId"));
        // startTime is omitted when the date text is empty; otherwise the displayed Chinese date
        // is converted back to dash form.
        if (!TextUtils.isEmpty(dataSelectTextView.getText().toString())) {
            map.put("startTime", TimeUtils.chinese2dash(dataSelectTextView.getText().toString()));
        }
        // The dialog is created once, on the first load, and reused by later calls.
        if (loadingProgressDialog == null) {
            loadingProgressDialog = new LoadingProgressDialog(this, "加载中");
        }
        if (showDialog) {
            loadingProgressDialog.show();
        }
        // The sign is computed over the finished map, so any parameter added after this line would
        // not be covered by it.
        String sign = GT_API_Utils.getYiJIanSign(map);
        HttpCall.getApiService().getEqOrderCount(sign, map)
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<OrderCountBean>() {
                    @Override
                    public void onSuccess(OrderCountBean bean) {
                        // A null bean leaves the old lists and orderCountBean in place, but
                        // refresh and dialog are still stopped.
                        if (bean != null) {
                            dataLinearLayout.setVisibility(View.VISIBLE);
                            updateDataView(bean);
                            // Stored after the lists are rebuilt; the print branches read it.
                            orderCountBean = bean;
                        }
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                        }
                        if (loadingProgressDialog != null) {
                            loadingProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the message is set here; the data shown before and orderCountBean
                        // are not touched.
                        loadingLayout.setErrorText("加载数据出错");
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                        }
                        if (loadingProgressDialog != null) {
                            loadingProgressDialog.dismiss();
                        }
                        // The base observer's handling runs after the refresh header and dialog
                        // have been closed.
                        super.onError(e);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // The server's message is appended to the error text, and the same cleanup
                        // as in onError follows.
                        loadingLayout.setErrorText("加载数据出错:" + msg);
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                        }
                        if (loadingProgressDialog != null) {
                            loadingProgressDialog.dismiss();
                        }
                        super.onFailure(code, msg);
                    }
                });
    }

    /**
     * Receives clicks from the binding's listeners for dateSelect and printButton; any other id
     * does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dateSelect://弹出选择时间弹框
                //获取当前系统时间
                Calendar calendar = Calendar.getInstance();
                // The picker opens anchored at list1Title, with the current date and time as its
                // starting values.
                int currentYear = calendar.get(Calendar.YEAR);
                int currentMonth = calendar.get(Calendar.MONTH) + 1;// 注意！得到的月份要加1后才是真实月份
                int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
                int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
                int currentMinute = calendar.get(Calendar.MINUTE);
                //接受日期参数
                timePickerPopWindows.gotoTimePickerPopupWindow(this.list1Title, currentYear, currentMonth, currentDay,
                        currentHour, currentMinute);
                break;

            //根据不同产品，执行不同的打印逻辑
            case R.id.printButton:
                // Printing needs a date text. The first two branches also need a loaded
                // orderCountBean, while the last passes only the type and the dash date and uses
                // no loaded data in this method.
                if (!TextUtils.isEmpty(dataSelectTextView.getText().toString())) {
                    // A product equal to BaseConstant.PRODUCTS[3] prints through
                    // PrinterConnectService, OEM PAX devices print through PaxPrintHelper, and all
                    // others print through YiPrinterUtils.
                    if (Constant.product.equals(BaseConstant.PRODUCTS[3])) {
                        if (orderCountBean != null) {
                            PrinterConnectService.printPayMoneyStatistics(countType == 1, orderCountBean, dataSelectTextView.getText().toString());
                        }
                    } else if (BaseConstant.isOemPax()) {
                        if (orderCountBean != null) {
                            PaxPrintHelper.printPayMoneyStatistics(this, countType == 1, orderCountBean, dataSelectTextView.getText().toString());
                        }
                    } else {
                        // countType 1 maps to 1 (income), and any other value maps to 2.
                        YiPrinterUtils.printSituation(this, countType == 1 ? 1 : 2, TimeUtils.chinese2dash(dataSelectTextView.getText().toString()));
                    }
                }
                break;
        }
    }
}
