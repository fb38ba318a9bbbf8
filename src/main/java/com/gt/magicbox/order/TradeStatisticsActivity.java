/*
 * Runs the trade statistics screen: it shows the shop and on-duty staff names read from Hawk
 * storage, a date, and two tabs, each holding a TabContentFragment, the left for the account's
 * figures and the right for the shop's. At start and on each date picked, it sends two statistics
 * requests for that date, one keyed by business id and one by shop id. Each reply is routed by the
 * shop id it was requested with to the matching fragment through setContent, and is stored so that
 * printing is allowed only once both replies for the current date have arrived.
 */
package com.gt.magicbox.order;

import butterknife.ButterKnife;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.gt.api.util.DateTimeKitUtils;
import com.gt.baselib.utils.BaseToast;
import com.gt.magicbox.R;
import com.gt.magicbox.app.print.YiPrinterUtils;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.bean.ShopInfoBean;
import com.gt.magicbox.bean.StaffBean;
import com.gt.magicbox.bean.StatisticsBean;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.TimeUtils;
import com.orhanobut.hawk.Hawk;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 交易统计
 */

public class TradeStatisticsActivity extends BaseActivity {
    public String TAG = TradeStatisticsActivity.class.getSimpleName();
    TextView shopName;
    TextView dutyStaff;
    TextView selectTime;
    ImageView calendar;
    XTabLayout tab;
    ViewPager pagerContent;
    Button printReceipt;
    private ContentPagerAdapter contentAdapter;
    /**
     * Tab titles and their fragments in matching order: index 0 is the account tab, index 1 the
     * shop tab; the titles' size sets the page count.
     */
    private List<String> tabIndicators;
    private List<Fragment> tabFragments;
    /**
     * Kept as direct references so replies can update the fragments without looking them up
     * through the pager.
     */
    TabContentFragment leftFragment = null;
    TabContentFragment rightFragment = null;
    /**
     * Formats the default date used on first load.
     */
    private static final DateFormat ONLY_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private TimePickerView pvCustomTime;
    /**
     * Latest replies for the current date, cleared when a new date is picked; both must be
     * non-null before printing.
     */
    private StatisticsBean statisticsBeanAllShop =null;
    private StatisticsBean statisticsBeanCurrentShop =null;
    /**
     * The date the visible figures belong to; replies requested for any other date are dropped.
     */
    private String selectTimeString = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_history);
        ButterKnife.bind(this);
        setToolBarTitle(getString(R.string.trade_statistic));
        ShopInfoBean shopInfoBean = (ShopInfoBean) Hawk.get("ShopInfoBean");
        if (shopInfoBean != null) {
            if (!TextUtils.isEmpty(shopInfoBean.getShopName())) {
                shopName.setText(shopInfoBean.getShopName() + "");
            }
        }
        StaffBean.StaffListBean staffBean = (StaffBean.StaffListBean) Hawk.get("StaffListBean");
        if (staffBean != null) {
            if (!TextUtils.isEmpty(staffBean.getName())) {
                dutyStaff.setText(staffBean.getName() + "");
            }
        }
        // initContent must run first: initTab links the tabs to the pager, which needs its adapter
        // already set.
        initContent();
        initTab();
        selectTimeString = TimeUtils.millis2String(System.currentTimeMillis(), ONLY_DATE_FORMAT);
        selectTime.setText(selectTimeString);
        // busId from childBusId with shopId 0 fills the left tab; busId 0 with the stored shopId
        // fills the right tab.
        getTradeStatistics(HawkUtils.getHawkData("childBusId"),0,selectTimeString);
        getTradeStatistics(0,HawkUtils.getHawkData("shopId"),selectTimeString);
        initCustomTimePicker();
    }

    /**
     * Receives clicks on the calendar icon and the print button, wired up by the binder.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.calendar:
                if (pvCustomTime != null) pvCustomTime.show();
                break;
            case R.id.printReceipt:
                // Printing needs both replies for the selected date; they are null until they
                // arrive and again right after a new date is picked.
                if (statisticsBeanAllShop !=null && statisticsBeanCurrentShop !=null &&
                        leftFragment != null && rightFragment !=null) {
                    YiPrinterUtils.printSituation(TradeStatisticsActivity.this,1,selectTimeString);
                }else {
                    BaseToast.getInstance().showToast("数据有误，请重新加载再打印");
                }

                break;
        }
    }

    private void initTab() {
        // Unselected titles dark grey; selected title and indicator red.
        tab.setTabTextColors(0xff333333, 0xffe54a46);
        tab.setSelectedTabIndicatorColor(0xffe54a46);
        ViewCompat.setElevation(tab, 10);
        tab.setupWithViewPager(pagerContent);
    }

    private void initContent() {
        tabIndicators = new ArrayList<>();
        tabFragments = new ArrayList<>();
        tabIndicators.add("本账号统计");
        tabIndicators.add("本门店统计");
        // Built with empty beans so newInstance has a non-null bean to read; real data arrives
        // later through updateFragmentView.
        leftFragment = TabContentFragment.newInstance(new StatisticsBean());
        rightFragment = TabContentFragment.newInstance(new StatisticsBean());
        tabFragments.add(leftFragment);
        tabFragments.add(rightFragment);
        // getItem hands the pager these prebuilt instances.
        contentAdapter = new ContentPagerAdapter(getSupportFragmentManager());
        pagerContent.setAdapter(contentAdapter);
        tab.setupWithViewPager(pagerContent);
    }

    /**
     * pos 0 goes to the left fragment, 1 to the right; any other value, or a missing fragment,
     * does nothing.
     */
    private void setContent(int pos,StatisticsBean statisticsBean){
        LogUtils.d(TAG,"setContent index="+pos);
        if(pos == 0){
            if(leftFragment != null ) {
                leftFragment.updateFragmentView(statisticsBean);
                return;
            }
        }
        if(pos ==1 ){
            if(rightFragment != null) {
                rightFragment.updateFragmentView(statisticsBean);
            }
        }
    }

    class ContentPagerAdapter extends FragmentPagerAdapter {

        public ContentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            LogUtils.d(TAG,"getItem="+position);
            return tabFragments.get(position);
        }

        @Override
        public int getCount() {
            return tabIndicators.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabIndicators.get(position);
        }
    }

    /**
     * 获取交易统计
     * @param busId
     * @param shopId
     * @param startTime
     */
    private void getTradeStatistics(long  busId ,long  shopId,String startTime ) {
        // Ids of zero or below and an empty date are left out of the request rather than sent.
        Map<String, Object> params = new HashMap<>();
        if (busId > 0) {
            params.put("busId", busId);
        }
        if (shopId > 0) {
            params.put("shopId", shopId);
        }
        if (!TextUtils.isEmpty(startTime)) {
            params.put("startTime", startTime);
        }
        HttpCall.getApiService().getTradeStatistics(params)
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<StatisticsBean>() {
                    @Override
                    public void onSuccess(StatisticsBean statisticsBean) {
                        LogUtils.d(TAG,"getTradeStatistics onSuccess  ");
                        // A reply for a date no longer selected is dropped, so a slow earlier
                        // reply can't overwrite newer figures.
                        if(statisticsBean != null && TextUtils.equals(startTime, selectTimeString)){
                            // Routing uses the shopId passed in, not the reply: shopId 0 fills the
                            // left tab, a positive one the right, and a negative one matches
                            // neither, so its reply is discarded.
                            if(shopId ==0){
                                statisticsBeanAllShop = statisticsBean;
                                setContent(0,statisticsBean);
                            }else if(shopId>0){
                                statisticsBeanCurrentShop = statisticsBean;
                                setContent(1,statisticsBean);
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable t) {
                        LogUtils.d(TAG,"getTradeStatistics onError");
                        // Only logs; the base observer still handles the error.
                        super.onError(t);
                    }
                    @Override
                    public void onFailure(int code, String msg) {
                        LogUtils.d(TAG,"getTradeStatistics onFailure busId="+HawkUtils.getHawkData("busId"));
                        super.onFailure(code, msg);
                    }
                });
    }

    /**
     * Builds the date picker once; it shows only year, month and day, limits choice to between 1
     * January two years before the current year and today, and opens on today.
     */
    private void initCustomTimePicker() {
        /*
        * @desc:当前系统时间，显示当前日期。起始时间为当前年往前推两年。
        * */
       ShopInfoBean shopInfoBean = (ShopInfoBean) Hawk.get("ShopInfoBean");
        Calendar calendar = Calendar.getInstance();
        int startYear_i = calendar.get(Calendar.YEAR) -2;
        Calendar startDate = Calendar.getInstance();//开始时间
         // Calendar months are zero-based, so 0 here is January.
         startDate.set(startYear_i,0,1);
        LogUtils.d("startYear="+startYear_i +" startMonth="+1+"  startDay="+1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Old replies are cleared and both panels hidden first, so stale figures can't be
                // shown or printed while the new requests are pending; updateFragmentView shows a
                // panel again.
                statisticsBeanAllShop =null;
                statisticsBeanCurrentShop =null;
                if(leftFragment!=null && leftFragment.rootLayout!=null){
                    leftFragment.rootLayout.setVisibility(View.GONE);
                }
                if(rightFragment!=null && rightFragment.rootLayout!=null) {
                    rightFragment.rootLayout.setVisibility(View.GONE);
                }
                // The picked date becomes current before the requests go out, so only their
                // replies pass the date check in onSuccess.
                selectTimeString = DateTimeKitUtils.formatDate(date);
                selectTime.setText(selectTimeString);
                getTradeStatistics(HawkUtils.getHawkData("childBusId"),0,selectTimeString);
                getTradeStatistics(0,HawkUtils.getHawkData("shopId"),selectTimeString);

            }
        }).setType(new boolean[]{true, true, true, false, false, false}) // 只显示年月日
                .setLabel("年","月","日","时","分","秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .isCenterLabel(true)
                .setBackgroundId(0)
                .setDividerColor(0xffffff)
                .setDate(calendar)
                .setRangDate(startDate,endDate)
                .build();
        LogUtils.d("startDate="+startDate.toString() + "  endDate="+endDate.toString());

    }
}
