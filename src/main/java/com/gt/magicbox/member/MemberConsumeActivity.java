/*
 * Shows a paged list of member consumption records for the business stored under "busId", filtered
 * by shop, record type and an optional day window. onCreate binds views, builds the list, requests
 * page 1 and separately requests the shop list that fills a one-tab drop-down. Pull-to-refresh,
 * load-more, shop picks and filter picks each reset or advance the shared fields currentPage,
 * currentShopId, recordType, isLimitDay and limitDay, then call getMemberConsume. getMemberConsume
 * drops replies that no longer match those fields. Page 1 replaces the adapter's rows; later pages
 * append to them.
 */
package com.gt.magicbox.member;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.bean.AllianceShopBean;
import com.gt.magicbox.bean.MemberConsumeBean;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.member.widget.ConsumeFilterDialog;
import com.gt.magicbox.member.widget.MemberConsumeAdapter;
import com.gt.magicbox.order.JudgeTimeUtils;
import com.gt.magicbox.order.widget.DropDownMenu;
import com.gt.magicbox.order.widget.MenuListAdapter;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.commonutil.AppManager;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.widget.LoadingLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 功能描述: 会员消费列表
 */
public class MemberConsumeActivity extends BaseActivity{

    private static final String TAG = MemberConsumeActivity.class.getSimpleName();
    RecyclerView recyclerView;
    LoadingLayout loadingLayout;
    SmartRefreshLayout refreshLayout;
    TextView shopName;
    TextView filter;
    DropDownMenu dropDownMenu;

    /**
     * Rows requested per page; a later page that returns fewer rows than this, after day
     * filtering, marks the end of the data.
     */
    private int pageSize = 10;
    private MemberConsumeAdapter orderListAdapter;
    /**
     * Holds only the rows from the latest accepted reply, after day filtering; the adapter keeps
     * the rows shown on screen.
     */
    private List<MemberConsumeBean.DataBean.SubListBean> orderItemBeanList = new ArrayList<>();
    /**
     * 1-based number of the newest page request; replies and failures are matched against it.
     */
    private int currentPage = 1;
    /**
     * Captured once in onCreate, so the day-window cutoff stays measured from when the screen
     * opened, even after a pull-to-refresh.
     */
    private long currentTime;
    private List<View> popupViews = new ArrayList<>();
    private MenuListAdapter mMenuListAdapter;
    private ListView listView;
    private String[] headers = {"\u8bf7\u9009\u62e9\u95e8\u5e97"};
    private ConsumeFilterDialog filterDialog;
    /**
     * Stays 0 until a shop is picked, alongside the R.string.all_shop label set in initView.
     */
    private long currentShopId = 0;
    /**
     * Sent to the server as is and replaced by the filter dialog's choice.
     */
    private int recordType = -1;
    private boolean isLimitDay = false;
    /**
     * Read only while isLimitDay is true; the filter dialog sets it to 0, 6 or 29.
     */
    private int limitDay = 0;
    /**
     * Once set, this is cleared by a shop or filter change or by pull-to-refresh.
     */
    private boolean isLoadEndPage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_consume);
        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this);
        currentTime = System.currentTimeMillis();
        initView();
        initData();
    }

    private void initView() {
        goneToolBar();
        shopName.setVisibility(View.VISIBLE);
        shopName.setText(R.string.all_shop);
        filter.setVisibility(View.VISIBLE);
        initRecyclerView(recyclerView, orderItemBeanList);
        // Page 1 is requested at once with shop 0 and recordType -1, without waiting for the shop
        // list that initData fetches.
        getMemberConsume(currentPage, pageSize, currentShopId, recordType);

        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts from page 1 with the current shop and filter, and reopens
                // paging.
                currentPage = 1;
                isLoadEndPage = false;
                getMemberConsume(currentPage, pageSize, currentShopId,recordType);
            }
        });

        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number is advanced before the request so the reply check in onSuccess
                // sees the new value; onFailure steps it back.
                currentPage++;
                getMemberConsume(currentPage, pageSize, currentShopId,recordType);
            }
        });
    }

    /**
     * 初始化 Recycler view
     *
     * @param recyclerView
     * @param list
     */
    private void initRecyclerView(RecyclerView recyclerView, List<MemberConsumeBean.DataBean.SubListBean> list) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the application context and the field's initial list; later rows reach
        // it through clear and addAll.
        orderListAdapter = new MemberConsumeAdapter(getApplicationContext(), list);
        recyclerView.setAdapter(orderListAdapter);
    }

    /**
     * 获取会员消费记录
     *
     * @param curPage
     * @param pageSize
     * @param shopId
     * @param recordType
     */
    private void getMemberConsume(final int curPage, int pageSize, final long shopId, final int recordType) {
        LogUtils.d("getMemberConsume curPage="+curPage);
        HttpCall.getApiService()
                .findMemberConsume(curPage, pageSize, HawkUtils.getHawkData("busId"),shopId, recordType)
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<MemberConsumeBean>() {
                    @Override
                    protected void onSuccess(MemberConsumeBean data) {
                        LogUtils.d("MemberConsumeBean data="+data);
                        LogUtils.d("MemberConsumeBean data="+(data != null ? data.getData() : null));
                        LogUtils.d("MemberConsumeBean data="+(data != null && data.getData() != null ? data.getData().getSubList() : null));
                        // Drops replies whose page, shop or record type no longer match the
                        // fields. For example, a page-2 reply for shop 0 that arrives after the
                        // user picked shop 5 and reset to page 1 is ignored.
                        if (curPage != currentPage || shopId != currentShopId || recordType != MemberConsumeActivity.this.recordType) {
                            return;
                        }
                        orderItemBeanList.clear();
                        if (data != null && data.getData() != null && data.getData() != null && data.getData().getSubList() != null) {
                            // The day window is applied on the client, to this page's rows only. A
                            // row is kept if it falls on the same date as currentTime, or if it
                            // was created at or after the cutoff from
                            // JudgeTimeUtils.getTimeFromCurrentToLimit(currentTime, limitDay). For
                            // example, timeType 2 sets limitDay to 6.
                            if(isLimitDay){
                                for (int i = 0; i <data.getData().getSubList().size() ; i++) {
                                    MemberConsumeBean.DataBean.SubListBean subListBean =  data.getData().getSubList().get(i);
                                    boolean isSameDay = JudgeTimeUtils.isSameDate(currentTime, subListBean.getCreateDate());
                                    if(isSameDay || subListBean.getCreateDate()>=JudgeTimeUtils.getTimeFromCurrentToLimit(currentTime,limitDay)){//只保留限定天数内的记录
                                        orderItemBeanList.add(subListBean);
                                    }
                                }
                            }else{
                                // Without a day window, the server's list object becomes the field
                                // directly instead of being copied.
                                orderItemBeanList = data.getData().getSubList();
                            }
                            // Replies for an earlier page or selection were dropped above, so the
                            // field matches curPage here.
                            if (currentPage == 1) {
                                // An empty first page shows the empty state, including one that
                                // the day filter emptied.
                                if (orderItemBeanList.size()==0) {
                                    loadingLayout.showEmpty();
                                    refreshLayout.finishRefresh();
                                }else{
                                    LogUtils.d("currentPage ==0 ");
                                    // Replacing the rows instead of appending keeps a refresh from
                                    // duplicating them; resetNoMoreData reopens load-more after an
                                    // earlier end.
                                    orderListAdapter.clear();
                                    orderListAdapter.addAll(orderItemBeanList);
                                    refreshLayout.finishRefresh();
                                    refreshLayout.resetNoMoreData();
                                    loadingLayout.showContent();
                                }
                            } else {
                                if (orderItemBeanList.size() == 0) {
                                    // An empty later page closes load-more, including a page whose
                                    // rows all fell outside the day window.
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    // With pageSize 10, a page of 7 rows sets isLoadEndPage, while
                                    // a full page of 10 leaves it unset.
                                    if (orderItemBeanList.size() < pageSize) {
                                        isLoadEndPage = true;
                                    }
                                    LogUtils.d("currentPage == "+curPage);
                                    // Rows from this page are always added; when isLoadEndPage is
                                    // set, loading more is closed as well.
                                    orderListAdapter.addAll(orderItemBeanList);
                                    if(isLoadEndPage){
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                }
                                // Runs for every later page that got past the null checks, ending
                                // the load-more spinner.
                                refreshLayout.finishLoadMore();
                            }
                            LogUtils.d("MemberConsumeBean orderItemBeanList="+orderItemBeanList.size());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d(TAG, "verificationSecondCard onError");
                        super.onError(e);
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        // Ends whichever gesture is running; a failed load-more page is rolled back.
                        loadingLayout.showError();
                        // When the failed request is the current one, this runs before the
                        // rollback below, so it still sees the failed page number and ends
                        // load-more rather than refresh.
                        updateRefreshLayout();
                        // Only the current page is rolled back. For example, if page 3 fails,
                        // currentPage goes back to 2 and the next load-more asks for page 3 again.
                        // Page 1 and stale requests are left alone.
                        if (curPage > 1 && curPage == currentPage) {
                            currentPage--;
                        }
                        super.onFailure(errorCode, message);
                    }
                });
    }

    /**
     * 初始化页面头部
     */
    private void initDropMenuView(final List<AllianceShopBean> data) {
        // Called from initData's success; the drop-down has one header, so this ListView is its
        // only panel.
        listView = new ListView(this);
        listView.setDividerHeight(0);
        final List<String> menuList = new ArrayList<>();
        // A null shop list gives an empty menu, so no item click can reach data.get(i).
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                menuList.add(data.get(i).getBusinessName());
            }
        }
        mMenuListAdapter = new MenuListAdapter(this, menuList);
        listView.setAdapter(mMenuListAdapter);
        popupViews.add(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                mMenuListAdapter.setSelectedPosition(i);
                dropDownMenu.setTabText(menuList.get(i));
                // Position i indexes both menuList and data, which are built in the same order.
                currentShopId = data.get(i).getId();
                currentPage = 1;
                isLoadEndPage = false;
                dropDownMenu.closeMenu();
                shopName.setText(menuList.get(i));
                // Rows are cleared at once so the old shop's rows are not shown while the new page
                // loads.
                orderListAdapter.clear();
                getMemberConsume(currentPage, pageSize, currentShopId, recordType);
            }
        });
        dropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews);
        // With exactly one tab, the tab itself is hidden; the shopName text view opens the menu
        // instead, through onViewClicked.
        if(dropDownMenu.tabList!=null&&dropDownMenu.tabList.length==1){
            dropDownMenu.tabList[0].setVisibility(View.GONE);
        }
    }

    private void initData() {
        HttpCall.getApiService()
                .getShopInfoByBusId(HawkUtils.getHawkData("busId"))
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<List<AllianceShopBean>>() {
                    @Override
                    protected void onSuccess(List<AllianceShopBean> data) {
                        LogUtils.i(TAG, "onSuccess");
                        // The drop-down is built only when this request succeeds; on failure or
                        // error it is never set up.
                        initDropMenuView(data);
                    }

                    @Override
                    protected void onFailure(int errorCode, String message) {
                        super.onFailure(errorCode, message);
                        LogUtils.i(TAG, "onFailure");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.i(TAG, "onError");
                    }
                });
    }


    /**
     * 更新刷新layout
     */
    private void updateRefreshLayout() {
        // The current page decides which gesture to end: page 1 means a refresh or the first load,
        // and any later page means load-more.
        if (currentPage == 1)
            refreshLayout.finishRefresh();
        else
            refreshLayout.finishLoadMore();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.consume_toolbar_back:
                AppManager.getInstance().finishActivity();
                break;
            case R.id.shopName:
                LogUtils.d("dropDownMenu.switchMenu");
                // Switches only when the single-tab menu from initDropMenuView exists.
                if(dropDownMenu.tabList!=null&&dropDownMenu.tabList.length==1){
                    dropDownMenu.switchMenu(dropDownMenu.tabList[0]);
                }
                break;
            case R.id.filter:
                // The dialog is created once and reused, but its listener is set again on every
                // tap.
                if(filterDialog == null){
                    filterDialog = new ConsumeFilterDialog(this,R.style.ShortcutMenuDialog);
                }
                filterDialog.setDialogFilterListener(new ConsumeFilterDialog.OnConsumeDialogFilterListener() {
                    @Override
                    public void onFilter(int recordType, int timeType) {
                        // The dialog's recordType parameter shadows the field, hence the qualified
                        // assignment; the request below passes the new value.
                        MemberConsumeActivity.this.recordType = recordType;
                        orderListAdapter.clear();
                        currentPage = 1;
                        isLoadEndPage = false;
                        // timeType -1 and 0 remove the day window; 1, 2 and 3 set limitDay to 0, 6
                        // and 29; any other value keeps the previous window.
                        switch (timeType){
                            case -1:  //全部
                            case 0:
                                isLimitDay = false;
                                break;
                            case 1://今天
                                isLimitDay = true;
                                limitDay = 0;
                                break;
                            case 2://近一周
                                isLimitDay = true;
                                limitDay = 6;
                                break;
                            case 3://近一月
                                isLimitDay = true;
                                limitDay = 29;
                                break;
                            default:
                                break;
                        }
                        getMemberConsume(currentPage,pageSize,currentShopId, recordType);
                    }
                });
                filterDialog.show();
                break;
        }
    }
}
