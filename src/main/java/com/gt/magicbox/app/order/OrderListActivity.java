/*
 * Shows a shop's orders in one of two modes chosen by the "type" intent extra: a paged, filterable
 * list or a search by a four-character value sent as orderNo. In list mode, initOrderView wires
 * the filter dialog and the pull-to-refresh and load-more gestures to getOrderList. getOrderList
 * builds a sorted parameter map from the shared paging and filter fields, signs it, and either
 * replaces or extends the adapter depending on which page was requested. In search mode,
 * initSearchView sends each four-character entry to lastFour, whose results fill the list. Tapping
 * a row opens OrderInfoActivity with that record, and RxBus events reload list mode until
 * onDestroy disposes the subscription.
 */
package com.gt.magicbox.app.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.app.order.widget.OrderFilterDialog;
import com.gt.magicbox.app.order.widget.OrderListAdapter;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.base.BaseConstant;
import com.gt.magicbox.bean.OrderListBean;
import com.gt.magicbox.bean.UpdateOrderListUIBean;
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

/**
 * 订单列表
 *
 */
public class OrderListActivity extends BaseActivity {
    /**
     * Values of the "type" extra; onCreate tests only for TYPE_ORDER_LIST, so any other value
     * opens search mode.
     */
    public static final int TYPE_ORDER_LIST = 0;
    public static final int TYPE_ORDER_SEARCH = 1;
    RecyclerView recyclerView;
    LoadingLayout loadingLayout;
    SmartRefreshLayout refreshLayout;
    private OrderListAdapter orderListAdapter;
    private String TAG = OrderListActivity.class.getSimpleName();
    SearchView searchView;
    private int type = 0;
    TextView filter;
    private OrderFilterDialog filterDialog;
    /**
     * 1-based page sent as "current"; refresh and filtering reset it to 1, load-more advances it,
     * and a failed load-more steps it back.
     */
    private int currentPage = 1;
    private int pageSize = 15;
    /**
     * Set when a later page returns fewer than pageSize records; reset together with currentPage
     * on refresh and filtering.
     */
    private boolean isLoadEndPage;
    /**
     * Filter values that leave their parameter out of the request when negative, or, for
     * modelType, when not above 0; only the filter dialog's index mappings change them.
     */
    private int orderStatus = -1;
    private int modelType = 0;
    private int orderPayType = -1;
    /**
     * Raw texts from the filter dialog; an empty text or one containing 设置 sends no time bound.
     */
    private String startTime = "";
    private String endTime = "";
    private Disposable updateDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_list);
        // Binding must happen before the init methods below, which use searchView, recyclerView,
        // refreshLayout and filter.
        ButterKnife.bind(this);
        goneToolBar();
        // A missing extra means list mode; onViewClicked starts a new instance with
        // TYPE_ORDER_SEARCH when clickView is tapped.
        type = getIntent().getIntExtra("type", TYPE_ORDER_LIST);
        if (type == TYPE_ORDER_LIST) {
            initOrderView();
        } else {
            initSearchView();
        }

        // In list mode, any UpdateOrderListUIBean posted on RxBus reloads the list with the
        // current page and filters.
        updateDisposable = RxBus.get().toObservable(UpdateOrderListUIBean.class).subscribe(new Consumer<UpdateOrderListUIBean>() {
            @Override
            public void accept(UpdateOrderListUIBean updateOrderListUIBean) throws Exception {
                if (type == TYPE_ORDER_LIST) {
                    getOrderList();
                }
            }
        });
    }

    private void initRecyclerView(RecyclerView recyclerView, List<OrderListBean.RecordsBean> list) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is stored in the field that getOrderList, lastFour, clearAdapter and the
        // item listener all use.
        orderListAdapter = new OrderListAdapter(getApplicationContext(), list);

        orderListAdapter.setOnItemClickListener(new OrderListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, OrderListAdapter.MyHolder holder, int position) {
                LogUtils.d("OnItemClick position=" + position);
                // Position indexes the adapter's current data, so the record sent is the one shown
                // in that row; the cast requires it to be Serializable to fit in the intent.
                if (orderListAdapter != null && orderListAdapter.getDataList() != null) {
                    Intent goods = new Intent(getApplicationContext(), OrderInfoActivity.class);
                    goods.putExtra("RecordsBean", (Serializable) orderListAdapter.getDataList().get(position));
                    startActivity(goods);
                }
            }
        });
        recyclerView.setAdapter(orderListAdapter);
    }


    /**
     * 初始化数据
     */
    private void initOrderView() {
        // Reuses an existing dialog, but the listeners below are set on it again either way.
        if (filterDialog == null) {
            filterDialog = new OrderFilterDialog(this, R.style.ShortcutMenuDialog);
        }
        filterDialog.setDialogFilterListener(new OrderFilterDialog.OnConsumeDialogFilterListener() {
            @Override
            public void onFilter(int modelTypeIndex, int statusIndex, int orderPayTypeIndex, String startTimer, String endTimer) {
                startTime = startTimer;
                endTime = endTimer;
                filterModelType(modelTypeIndex);
                filterStatus(statusIndex);
                filterOrderPayType(orderPayTypeIndex);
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
                // Restores the same dark status-bar colour that onResume sets, once the dialog
                // closes.
                setStatusBar(0xff333333);
            }
        });
        // The text field is disabled so nothing can be typed in list mode; searching happens in a
        // separate instance opened from onViewClicked.
        if (searchView.getSearchEditText() != null) {
            searchView.getSearchEditText().setEnabled(false);
        }
        // Starts with an empty list and fetches page 1 with the default filters, which send no
        // modelType, status, type or times.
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
                // Advanced before the request; onOrderListFailed undoes this if that page fails.
                currentPage++;
                getOrderList();
            }
        });
    }

    /**
     * 初始化搜索view
     */
    private void initSearchView() {
        // In search mode the filter view shows a fixed label, and onViewClicked ignores taps on
        // it.
        filter.setText("搜索");
        initRecyclerView(recyclerView, new ArrayList<>());
        // No header and no loading state: rows appear only after a four-character query returns.
        orderListAdapter.setHeaderLayoutVisible(false);
        loadingLayout.showContent();
        searchView.getSearchEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                EditText editText = searchView.getSearchEditText();
                if (!TextUtils.isEmpty(editText.getText().toString())) {
                    // Only an exact length of 4 sends a query; other lengths are ignored, and
                    // returning to four characters after an edit sends another request.
                    if (editText.getText().toString().length() == 4) {
                        lastFour(editText.getText().toString());
                    }
                }
            }
        });
    }

    /**
     * 筛选modelType
     */
    private void filterModelType(int modelIndex) {
        // Maps the dialog position to the modelType sent to the server. For example, position 1
        // gives 41 and position 4 gives 2, while any other position gives -1, which getOrderList
        // leaves out.
        switch (modelIndex) {
            case 0:
                modelType = 1;
                break;
            case 1:
                modelType = 41;
                break;
            case 2:
                modelType = 42;
                break;
            case 3:
                modelType = 3;
                break;
            case 4:
                modelType = 2;
                break;
            default:
                modelType = -1;
                break;
        }
    }

    /**
     * 筛选order status
     */
    private void filterStatus(int orderPosition) {
        // Positions 0 to 3 map to status 1, 0, 3 and 2; any other position gives -1, so no status
        // is sent.
        switch (orderPosition) {
            case 0:
                orderStatus = 1;
                break;
            case 1:
                orderStatus = 0;
                break;
            case 2:
                orderStatus = 3;
                break;
            case 3:
                orderStatus = 2;
                break;
            default:
                orderStatus = -1;
                break;
        }

    }

    /***
     * 筛选order pay type
     *
     */
    private void filterOrderPayType(int orderPayTypePosition) {
        // Positions 0 to 3 pass through unchanged; any other position gives -1 and no type
        // parameter.
        switch (orderPayTypePosition) {
            case 0:
                orderPayType = 0;
                break;
            case 1:
                orderPayType = 1;
                break;
            case 2:
                orderPayType = 2;
                break;
            case 3:
                orderPayType = 3;
                break;
            default:
                orderPayType = -1;
                break;
        }
    }


    /**
     * Swaps in a new empty list rather than clearing in place, then redraws all rows.
     */
    public void clearAdapter() {
        if (orderListAdapter != null) {
            orderListAdapter.setData(new ArrayList<>());
            orderListAdapter.notifyDataSetChanged();
        }
    }

    public void getOrderList() {
        // A TreeMap makes the signing call below see the keys in sorted order.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("current", currentPage);
        params.put("eqcode", PhoneUtils.getDeviceUniqueID());
        if (modelType > 0) {
            params.put("modelType", modelType);
        }
        params.put("shopId", HawkUtils.getHawkData("shopId"));
        // On builds where isOemPax is true, a busId read from the stored childBusId value is also
        // sent.
        if (BaseConstant.isOemPax()) {
            params.put("busId", HawkUtils.getHawkData("childBusId"));
        }
        params.put("size", pageSize);
        if (orderStatus >= 0) {
            params.put("status", orderStatus);
        }
        if (orderPayType >= 0) {
            params.put("type", orderPayType);
        }
        // A time text containing 设置 is treated as unset and not sent as stime or etime.
        if (!TextUtils.isEmpty(startTime) && !startTime.contains("设置")) {
            params.put("stime", startTime);
        }
        if (!TextUtils.isEmpty(endTime) && !endTime.contains("设置")) {
            params.put("etime", endTime);
        }
        String sign = GT_API_Utils.getYiJIanSign(params);
        // Captures the page this request asks for, since refresh or load-more can change
        // currentPage before the response arrives; both the success and the failure paths use this
        // copy.
        final int requestPage = currentPage;
        HttpCall.getApiService().orderII(sign, params).compose(ResultTransformer.transformer()).subscribe(new BaseObserver<OrderListBean>() {
            @Override
            public void onSuccess(OrderListBean model) {
                LogUtils.i(TAG, "onSuccess");
                if (model == null) {
                    if (loadingLayout != null) {
                        loadingLayout.showEmpty();
                    }
                    return;
                }
                // Page 1 replaces the list, and later pages append to it.
                if (requestPage == 1) {
                    // An empty first page, for example a filter with no matches, clears the rows,
                    // stops the refresh and shows the empty state.
                    if (model.getRecords().size() == 0) {
                        clearAdapter();
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        if (loadingLayout != null) {
                            loadingLayout.showEmpty();
                        }
                        return;
                    } else {
                        LogUtils.d("currentPage ==0 ");
                        if (orderListAdapter != null) {
                            orderListAdapter.clear();
                            orderListAdapter.addAll(model.getRecords());
                            refreshLayout.finishRefresh();
                            // Re-enables load-more in case an earlier page marked the end of the
                            // data.
                            refreshLayout.resetNoMoreData();
                            loadingLayout.showContent();
                        }
                    }
                } else {
                    if (refreshLayout == null) {
                        return;
                    }
                    // With pageSize 15, a page 3 that returns 7 records is appended and then marks
                    // the end, while one that returns 0 marks the end without setting
                    // isLoadEndPage.
                    if (model.getRecords().size() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        if (model.getRecords().size() < pageSize) {
                            isLoadEndPage = true;
                        }
                        // a short page is still shown, then marks the end of the list
                        orderListAdapter.addAll(model.getRecords());
                        if (isLoadEndPage) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                    // Runs after every later page, including pages already marked as having no
                    // more data.
                    refreshLayout.finishLoadMore();
                }


            }

            @Override
            public void onError(Throwable e) {
                LogUtils.d(TAG, "onError=");
                onOrderListFailed(requestPage);
                super.onError(e);
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtils.d(TAG, "onFailure code=" + code);
                onOrderListFailed(requestPage);
                super.onFailure(code, msg);
            }
        });
    }


    /**
     * Stops both indicators, then steps the page back only for a load-more that no newer request
     * has overtaken. For example, a load-more from page 2 asks for page 3 and fails, so
     * currentPage returns to 2 and the next load-more asks for page 3 again; a failed page 1
     * leaves it at 1.
     */
    private void onOrderListFailed(int requestPage) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        if (requestPage > 1 && currentPage == requestPage) {
            currentPage--;
        }
    }

    /**
     * Sends the four characters as orderNo, with busId instead of shopId and without any filter or
     * paging parameters.
     */
    public void lastFour(String lastFour) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("busId", HawkUtils.getHawkData("busId"));
        params.put("eqcode", PhoneUtils.getDeviceUniqueID());
        params.put("orderNo", lastFour);

        String sign = GT_API_Utils.getYiJIanSign(params);
        HttpCall.getApiService().lastFour(sign, params).compose(ResultTransformer.transformer()).subscribe(new BaseObserver<OrderListBean>() {
            @Override
            public void onSuccess(OrderListBean model) {
                LogUtils.i(TAG, "onSuccess");
                if (model == null) {
                    loadingLayout.showEmpty();
                    return;
                }
                // In search mode nothing advances currentPage, so results take this first-page
                // branch and replace the list, and an empty result switches to the empty state.
                if (currentPage == 1) {
                    if (model.getRecords().size() == 0) {
                        loadingLayout.showEmpty();
                    } else {
                        LogUtils.d("currentPage ==0 ");
                        orderListAdapter.clear();
                        orderListAdapter.addAll(model.getRecords());
                        refreshLayout.finishRefresh();
                        refreshLayout.resetNoMoreData();
                        loadingLayout.showContent();
                    }
                } else {
                    if (model.getRecords().size() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        if (model.getRecords().size() < pageSize) {
                            isLoadEndPage = true;
                        }
                        orderListAdapter.addAll(model.getRecords());
                        if (isLoadEndPage) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                    refreshLayout.finishLoadMore();
                }


            }

            // Unlike getOrderList, failures here only log and hand over to the base observer, with
            // no paging or indicator changes.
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


    /**
     * Shared by the click bindings; the filter and clickView cases act only in list mode, so in a
     * search instance only the back button responds.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_toolbar_back:
                LogUtils.d(TAG, "search_toolbar_back=");
                finish();
                break;
            case R.id.filter:
                if (type == TYPE_ORDER_LIST) {
                    if (filterDialog != null) {
                        filterDialog.show();
                    }
                }
                break;
            // Opens a second instance of this activity in search mode on top of the list.
            case R.id.clickView:
                if (type == TYPE_ORDER_LIST) {
                    Intent goods = new Intent(this, OrderListActivity.class);
                    goods.putExtra("type", TYPE_ORDER_SEARCH);
                    startActivity(goods);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        // In list mode the keyboard is hidden on return, and the status-bar colour is set before
        // the base onResume runs.
        if (type == TYPE_ORDER_LIST) {
            if (searchView.getSearchEditText() != null) {
                InputMethodUtils.hideInputMethod(this);
            }
        }

        setStatusBar(0xff333333);
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Search mode hides the keyboard whenever the screen is paused.
        if (type == TYPE_ORDER_SEARCH) {

            InputMethodUtils.hideInputMethod(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops RxBus events from calling getOrderList on a destroyed activity.
        if (updateDisposable != null) {
            updateDisposable.dispose();
            updateDisposable = null;
        }
        super.onDestroy();
    }

}
