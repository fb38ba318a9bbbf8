/*
 * Shows a paged, filterable list of pre-authorization orders from the order service or, when
 * opened with a non-zero "type" extra, a search screen built on the same layout. onCreate picks
 * the mode, builds the RecyclerView adapter and, in list mode, wires pull-to-refresh, load-more
 * and the filter dialog. Each of those paths sets currentPage, isLoadEndPage and the filter fields
 * before calling getOrderList. getOrderList signs a sorted parameter map and feeds the reply into
 * the adapter, the loading layout and the refresh layout. An RxBus UpdateAuthOrderListUIBean event
 * also calls getOrderList, and onDestroy disposes that subscription.
 */
package com.gt.magicbox.app.order.auth_order;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.bean.AuthOrderListBean;
import com.gt.magicbox.bean.UpdateAuthOrderListUIBean;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.commonutil.InputMethodUtils;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.PhoneUtils;
import com.gt.magicbox.widget.LoadingLayout;
import com.gt.magicbox.widget.SearchView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class AuthOrderListActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.searchView)
    SearchView searchView;
    @BindView(R.id.filter)
    TextView filter;
    @BindView(R.id.search_toolbar_back)
    ImageView searchToolbarBack;
    @BindView(R.id.leftTextView)
    TextView leftTextView;
    @BindView(R.id.divideLine)
    View divideLine;

    @BindView(R.id.searchToolbar)
    RelativeLayout searchToolbar;
    /**
     * Screen mode read from the "type" extra; onCreate treats any value other than TYPE_ORDER_LIST
     * as the search screen.
     */
    private int type = 0;
    public static final int TYPE_ORDER_LIST = 0;  //订单列表
    public static final int TYPE_ORDER_SEARCH = 1;  //搜索订单列表

    private String TAG = AuthOrderListActivity.class.getSimpleName();

    /**
     * 1-based page sent as "current". Load-more increments it, refresh and filtering reset it to
     * 1, and a failed request steps it back so the same page can be asked for again.
     */
    private int currentPage = 1;
    private int pageSize = 20;
    private int orderStatus = -1;  //全部-1
    /**
     * Set from the dialog through filterModelType. Only 1 to 3 are sent; -1 means no authStatus
     * parameter.
     */
    private int authStatus = -1;  //全部-1
    private int orderPayType = -1;  //全部-1
    private AuthOrderFilterDialog filterDialog;  //过滤弹窗
    /**
     * Filter times from the dialog, sent as stime and etime only when non-empty and not containing
     * 设置.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * Set once a later page comes back shorter than pageSize; reset together with currentPage on
     * refresh and on filtering.
     */
    private boolean isLoadEndPage;
    private AuthOrderListAdapter authOrderListAdapter;
    /**
     * RxBus subscription, kept so onDestroy can dispose it.
     */
    private Disposable updateDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_list);
        // Binding must come before the init methods, which read the bound views.
        ButterKnife.bind(this);
        goneToolBar();
        type = getIntent().getIntExtra("type", 0);
        if (type == TYPE_ORDER_LIST) {
            initOrderView();
        } else {
            initSearchView();
        }

        // Any UpdateAuthOrderListUIBean posted on RxBus reloads currentPage with the current
        // filters, in either mode.
        updateDisposable = RxBus.get().toObservable(UpdateAuthOrderListUIBean.class)
                .subscribe(new Consumer<UpdateAuthOrderListUIBean>() {
                    @Override
                    public void accept(UpdateAuthOrderListUIBean updateAuthOrderListUIBean) throws Exception {
                        getOrderList();
                    }
                })
        ;
    }

    /**
     * Creates the adapter over the given list and stores it in authOrderListAdapter, which the
     * rest of the class uses. Tapping a row opens AuthOrderInfoActivity with that row's record
     * under the "RecordsBean" extra.
     */
    private void initRecyclerView(RecyclerView recyclerView, List<AuthOrderListBean.RecordsBean> recordsBeanList) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        authOrderListAdapter = new AuthOrderListAdapter(getApplicationContext(), recordsBeanList);
        authOrderListAdapter.setOnItemClickListener(new AuthOrderListAdapter.OnItemClickListener() {

            @Override
            public void OnItemClick(View view, AuthOrderListAdapter.MyHolder holder, int position) {
                LogUtils.d("OnItemClick position=" + position);
                if (authOrderListAdapter == null || authOrderListAdapter.getDataList() == null) {
                    return;
                }
                Intent intent = new Intent(getApplicationContext(), AuthOrderInfoActivity.class);
                intent.putExtra("RecordsBean", (Serializable) authOrderListAdapter.getDataList().get(position));

                startActivity(intent);

            }
        });
        recyclerView.setAdapter(authOrderListAdapter);
    }

    /**
     * List mode hides the search box, shows the title, prepares the filter dialog, loads page 1
     * and wires refresh and load-more.
     */
    private void initOrderView() {
        divideLine.setVisibility(View.GONE);
        searchView.setVisibility(View.GONE);
        leftTextView.setVisibility(View.VISIBLE);
        leftTextView.setText("预授权订单列表");

        // The dialog is created once and reused on every filter click.
        if (filterDialog == null) {
            filterDialog = new AuthOrderFilterDialog(this, R.style.ShortcutMenuDialog);
        }

        // Applying a filter restarts from page 1 with an emptied list and the loading view, so
        // rows from the old filter never mix with new ones. Only consumeModelType and the two
        // times are kept.
        filterDialog.setDialogFilterListener(new AuthOrderFilterDialog.OnConsumeDialogFilterListener() {
            @Override
            public void onFilter(int consumeModelType, int payModelType, int orderPayType, String startTime, String endTime) {
                //更新
                AuthOrderListActivity.this.startTime = startTime;
                AuthOrderListActivity.this.endTime = endTime;

                filterModelType(consumeModelType);

                currentPage = 1;
                isLoadEndPage = false;
                loadingLayout.showLoading();
                clearAdapter();
                getOrderList();
            }
        });

        filterDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Restores the dark status bar color after the dialog closes.
                setStatusBar(0xFF333333);
            }
        });
        // In list mode the search field takes no input; tapping clickView opens the search screen
        // instead.
        if (searchView.getSearchEditText() != null) {
            searchView.getSearchEditText().setEnabled(false);
        }
        initRecyclerView(recyclerView, new ArrayList<>());
        getOrderList();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPage = 1;
                isLoadEndPage = false;
                getOrderList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the next page. If that request fails, onError steps currentPage back.
                currentPage++;
                getOrderList();
            }
        });
    }

    /**
     * Search mode shows an empty list without a header and the content view; no request is made
     * here.
     */
    private void initSearchView() {
        filter.setText("搜索");
        initRecyclerView(recyclerView, new ArrayList<>());
        authOrderListAdapter.setHeaderLayoutVisible(false);
        loadingLayout.showContent();
        //开始搜索
        //输入时监听
        searchView.getSearchEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i1, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i1, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                EditText editText = searchView.getSearchEditText();
                if (!TextUtils.isEmpty(editText.getText().toString())) {
                    searchView.getSearchEditText().getText().toString().length();
                }
            }
        });
    }

    /**
     * Maps the dialog choice to authStatus. 1, 2 and 3 pass through; 0 and any other value mean
     * all (-1). For example, a choice of 2 sets authStatus to 2, and getOrderList then sends
     * authStatus=2.
     */
    private void filterModelType(int consumeModelType) {
        switch (consumeModelType) {
            case 0:
                authStatus = -1;
                break;
            case 1:
                authStatus = 1;
                break;
            case 2:
                authStatus = 2;
                break;
            case 3:
                authStatus = 3;
                break;
            default:
                authStatus = -1;
                break;
        }
    }

    /**
     * Replaces the adapter data with a fresh empty list, so the screen is blank while a filtered
     * page 1 loads.
     */
    public void clearAdapter() {
        if (authOrderListAdapter != null) {
            authOrderListAdapter.setData(new ArrayList<>());
            authOrderListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Requests currentPage with pageSize rows for the stored busId and shopId and this device's
     * ID, plus the optional filters. The TreeMap keeps its keys sorted, and the same map is passed
     * both to the signing helper and to the request.
     */
    public void getOrderList() {
        TreeMap treeMap = new TreeMap();
        treeMap.put("busId", HawkUtils.getHawkData("busId"));
        treeMap.put("current", currentPage);
        treeMap.put("eqCode", PhoneUtils.getDeviceUniqueID());
        treeMap.put("shopId", HawkUtils.getHawkData("shopId"));
        treeMap.put("size", pageSize);

        // Only statuses 1 to 3 are sent; -1 leaves this filter off.
        if (authStatus > 0 && authStatus < 4) {
            treeMap.put("authStatus", authStatus);
        }
        if (!TextUtils.isEmpty(startTime) && !startTime.contains("设置")) {
            treeMap.put("stime", startTime);
        }

        if (!TextUtils.isEmpty(endTime) && !endTime.contains("设置")) {
            treeMap.put("etime", endTime);
        }
        // The sign covers the whole map, so every put has to come before this line.
        String sign = GT_API_Utils.getYiJIanSign(treeMap);

        HttpCall.getApiService()
                .getPosOrderList(sign, treeMap)
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<AuthOrderListBean>() {
                    @Override
                    public void onSuccess(AuthOrderListBean authOrderListBean) {
                        LogUtils.i(TAG, "onSuccess");

                        // A null body shows the empty view and stops here.
                        if (authOrderListBean == null) {
                            if (loadingLayout != null) {
                                loadingLayout.showEmpty();
                            }
                            return;
                        }

                        // Page 1 replaces the list. An empty result shows the empty view.
                        // Otherwise the adapter is cleared and refilled, the no-more-data state
                        // left by an earlier load-more is reset, and the content is shown.
                        if (currentPage == 1) {
                            //清空数据,新数据源
                            if (authOrderListBean.getRecords().size() == 0) {
                                if (loadingLayout != null) {
                                    loadingLayout.showEmpty();
                                }
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh();
                                }
                            } else {

                                LogUtils.d("currentPage ==0 ");
                                if (authOrderListAdapter != null) {
                                    authOrderListAdapter.clear();
                                    authOrderListAdapter.addAll(authOrderListBean.getRecords());
                                    refreshLayout.finishRefresh();
                                    refreshLayout.resetNoMoreData();

                                    loadingLayout.showContent();
                                }

                            }

                        } else {
                            //加载下一页
                            if (refreshLayout == null) {
                                return;
                            }
                            // For a later page, an empty result ends paging at once; otherwise the
                            // rows are appended.
                            if (authOrderListBean.getRecords().size() == 0) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                // A page shorter than pageSize is the last one, e.g. 7 rows with
                                // pageSize 20 ends loading.
                                if (authOrderListBean.getRecords().size() < pageSize) {
                                    isLoadEndPage = true;
                                }
                                authOrderListAdapter.addAll(authOrderListBean.getRecords());
                                if (isLoadEndPage) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }

                            }
                            // Stops the load-more spinner in both branches.
                            refreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d(TAG, "onError=");
                        // Undoes the load-more increment so the next pull asks for the same page
                        // again; page 1 stays at 1.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        // Both spinners are stopped before the error goes on to BaseObserver.
                        super.onError(e);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        LogUtils.d(TAG, "onFailure code=" + code);
                        super.onFailure(code, msg);
                    }

                });

    }


    /**
     * clickView opens a new instance of this activity in search mode and filter shows the dialog,
     * both only in list mode. The back arrow closes the screen in either mode.
     */
    @OnClick({R.id.clickView, R.id.filter, R.id.search_toolbar_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clickView:
                if (type == TYPE_ORDER_LIST) {
                    Intent intent = new Intent(this, AuthOrderListActivity.class);
                    intent.putExtra("type", TYPE_ORDER_SEARCH);
                    startActivity(intent);
                }
                break;
            case R.id.filter:
                if (type == TYPE_ORDER_LIST) {
                    //列表过滤
                    if (filterDialog != null) {
                        filterDialog.show();
                    }
                }
                break;
            case R.id.search_toolbar_back:
                LogUtils.d(TAG, "search_toolbar_back=");
                finish();
                break;
            default:
                break;
        }
    }

    //恢复数据状态
    @Override
    protected void onResume() {
        // Hides the keyboard when the list screen comes back into view, and resets the status bar
        // color.
        if (type == TYPE_ORDER_LIST && searchView.getSearchEditText() != null) {
            InputMethodUtils.hideInputMethod(this);
        }
        setStatusBar(0xFF333333);
        super.onResume();
    }

    //可见退出，切换页面
    @Override
    protected void onPause() {
        // Hides the keyboard when the search screen is left.
        if (type == TYPE_ORDER_SEARCH) {
            InputMethodUtils.hideInputMethod(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops later RxBus events from calling getOrderList on a destroyed activity.
        if (updateDisposable != null && !updateDisposable.isDisposed()) {
            updateDisposable.dispose();
        }
        super.onDestroy();
    }


}
