/*
 * Lists the devices reported online by a paged request, with pull to refresh and load more, and
 * also builds an evaluation list from cached app entries. onCreate wires the refresh listeners,
 * runs initData, sends the first request, and then installs the online-device adapter on the same
 * RecyclerView. Paging state lives in currentPage and isLoadEndPage: refresh resets both, load
 * more advances the page, and a failed load more steps the page back. Each successful response
 * posts its row count on RxBus, where HelperActivity updates its device tab title.
 */
package com.gt.magicbox.app.login_helper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.app.appraise.adapter.AppraiseManagerAdapter;
import com.gt.magicbox.app.login_helper.adapter.OnlineDeviceListAdapter;
import com.gt.magicbox.app.webview.AppWebActivity;
import com.gt.magicbox.app.webview.WebJsUtils;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.base.recyclerview.BaseRecyclerAdapter;
import com.gt.magicbox.bean.AppErpListBean;
import com.gt.magicbox.bean.OnlineDevciesBean;
import com.gt.magicbox.bean.RxbusUpdateOnlineTabBean;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observable.RetryWhenTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.widget.LoadingLayout;
import com.orhanobut.hawk.Hawk;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class HelperManagerActivity extends BaseActivity {

    View topView;
    RecyclerView recyclerView;
    LoadingLayout loadingLayout;
    private AppraiseManagerAdapter adapter;
    private List<AppErpListBean> appraiseList;
    SmartRefreshLayout refreshLayout;
    /**
     * A 1-based page number sent as "current". A load-more request advances it before the request
     * is sent, not after the response arrives.
     */
    private int currentPage = 1;
    /**
     * Must match the "size" sent in userOnline, because a page shorter than this is taken as the
     * last one.
     */
    private int pageSize = 10;
    private OnlineDeviceListAdapter onlineDeviceListAdapter;
    /**
     * Set when a later page comes back short; only pull to refresh clears it.
     */
    private boolean isLoadEndPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_helper);
        ButterKnife.bind(this);

        initView();

        initData();

        userOnline();

        // The device adapter starts empty and gets its rows when userOnline's response arrives.
        // The page-one branch of onSuccess returns early while the adapter is still null.
        List<OnlineDevciesBean.SubListBean> list = new ArrayList<>();
        initRecyclerView(recyclerView, list);
    }

    private void initView() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts from the first page and forgets an earlier end of list.
                currentPage = 1;
                isLoadEndPage = false;
                userOnline();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; if the request fails,
                // onUserOnlineFailed steps it back.
                currentPage++;
                userOnline();
            }
        });

        goneToolBar();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void initData() {
        // Reads the app entries cached under this key; a missing or empty cache shows the empty
        // state.
        List<AppErpListBean> cacheAppList = Hawk.get("AppErpListBean");
        // 处理评价
        if (cacheAppList != null && cacheAppList.size() > 0) {
            appraiseList = new ArrayList<>();
            for (AppErpListBean appErpListBean : cacheAppList) {
                // Only entries with a non-empty assessUrl are kept, so three cached apps with one
                // lacking an assessUrl leave two rows.
                if (appErpListBean.getAssessUrl() == null || appErpListBean.getAssessUrl().isEmpty()) {
                    continue;
                }
                appraiseList.add(appErpListBean);
            }

            if (appraiseList.size() > 0) {
                loadingLayout.showContent();
                adapter = new AppraiseManagerAdapter(this, appraiseList);
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(View v, Object obj, int postion) {
                        // The suffix is in place while the extra is attached and the activity is
                        // started, so the started page receives the name with 评价 appended.
                        String originalName = appraiseList.get(postion).getName();
                        appraiseList.get(postion).setName(originalName + "评价");
                        Intent intent = new Intent(HelperManagerActivity.this, AppWebActivity.class);
                        intent.putExtra("AppErpListBean", (Serializable) appraiseList.get(postion));
                        intent.putExtra("url", WebJsUtils.getInstance().url(HelperManagerActivity.this, appraiseList.get(postion).getAssessUrl()));
                        startActivity(intent);
                        // 还原名称，避免重复点击时后缀叠加
                        appraiseList.get(postion).setName(originalName);
                    }
                });
            } else {
                loadingLayout.showEmpty();
            }
        } else {
            loadingLayout.showEmpty();
        }
    }

    private void initRecyclerView(RecyclerView recyclerView, List<OnlineDevciesBean.SubListBean> list) {
        // Sets a new layout manager and the online-device adapter, which replaces any adapter
        // initData installed on the same view.
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(lm);
        onlineDeviceListAdapter = new OnlineDeviceListAdapter(this, list);
        recyclerView.setAdapter(onlineDeviceListAdapter);
    }

    /**
     * Undoes the page advance of a failed load more, but only when no refresh or later request has
     * changed currentPage since. For example, load more moves the page from 2 to 3, the request
     * fails, and the page returns to 2, so the next load more asks for 3 again. A failed first
     * page is never rolled back, and both spinners are stopped either way.
     */
    private void onUserOnlineFailed(int requestedPage) {
        if (currentPage == requestedPage && requestedPage > 1) {
            currentPage = requestedPage - 1;
        }
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    private void userOnline() {
        // A TreeMap iterates its keys in sorted order, so "current" comes before "size" wherever
        // the map is walked.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", currentPage);
        // Captures the page this request is for, since currentPage may change before the response
        // or error arrives.
        final int requestedPage = currentPage;
        // Hard-coded to 10, the same value as pageSize.
        map.put("size", 10);

        //易加签
        String yJSign = GT_API_Utils.getYiJIanSign(map);
        // The sign is computed over the same map passed to the request, and the token falls back
        // to an empty string when none is stored. Results pass through the result transformer,
        // then the retry transformer, then reach the observer.
        HttpCall.getApiService().userOnline(yJSign, Hawk.get("token", ""), map)
                .compose(ResultTransformer.transformer())
                .retryWhen(new RetryWhenTransformer(3).transformer())
                .subscribe(new BaseObserver<OnlineDevciesBean>(false) {
                    @Override
                    public void onSuccess(OnlineDevciesBean onlineDevciesBean) {
                        if (onlineDevciesBean != null) {
                            // Every non-null response updates the tab count, even one whose list
                            // is null or empty.
                            RxBus.get().post(new RxbusUpdateOnlineTabBean(onlineDevciesBean.getRowCount()));
                            List<OnlineDevciesBean.SubListBean> subListBeans = onlineDevciesBean.getSubList();

                            // A null list clears the shown devices on any page and stops both
                            // spinners.
                            if (subListBeans == null) {
                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }

                                if (onlineDeviceListAdapter != null) {
                                    onlineDeviceListAdapter.clear();
                                }
                                return;
                            }

                            if (refreshLayout == null) {
                                return;
                            }
                            // Load more is re-enabled on each response that carries a list.
                            refreshLayout.setEnableLoadMore(true);
                            // Page one replaces the list, and later pages append to it.
                            if (currentPage == 1) {
                                // An empty first page shows the empty state and clears the rows.
                                if (subListBeans.size() == 0) {
                                    if (loadingLayout == null) {
                                        return;
                                    }
                                    loadingLayout.showEmpty();
                                    if (refreshLayout != null) {
                                        refreshLayout.finishLoadMore();
                                        refreshLayout.finishRefresh();
                                    }
                                    if (onlineDeviceListAdapter != null) {
                                        onlineDeviceListAdapter.clear();
                                    }
                                    return;
                                }
                                LogUtils.d("currentPage ==0 ");
                                if (onlineDeviceListAdapter == null) return;
                                onlineDeviceListAdapter.clear();
                                onlineDeviceListAdapter.addAll(subListBeans);
                                refreshLayout.finishRefresh();
                                // resetNoMoreData removes a no-more-data mark left by an earlier
                                // end of list, so load more can run again after a refresh.
                                refreshLayout.resetNoMoreData();
                                loadingLayout.showContent();
                            } else {
                                if (refreshLayout == null) {
                                    return;
                                }
                                // An empty later page ends paging at once.
                                if (subListBeans.size() == 0) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    // A short page is taken as the last one. For example, 7 rows
                                    // with a pageSize of 10 sets isLoadEndPage, and the list is
                                    // marked as having no more data after the rows are appended.
                                    if (subListBeans.size() < pageSize) {
                                        isLoadEndPage = true;
                                    }
                                    onlineDeviceListAdapter.addAll(subListBeans);
                                    if (isLoadEndPage) {
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                }
                                // Called for every later-page response, to stop the load-more
                                // spinner.
                                refreshLayout.finishLoadMore();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Both error paths call the base handler first and then roll back the page
                        // this request asked for.
                        onUserOnlineFailed(requestedPage);
                    }

                    @Override
                    public void onFailure(int statusCode, String msg) {
                        super.onFailure(statusCode, msg);
                        onUserOnlineFailed(requestedPage);
                    }
                });
    }
}
