/*
 * Shows the paged fire-alarm list, 20 items per request, and opens SmokeDetailsActivity for a
 * tapped item. getSmokeList clears the list when asked for page 1 and appends otherwise; refresh
 * resets requestPage to 1 and load-more increments it. After each successful response the whole
 * list decides whether the rows or the empty-state layout is visible. The empty-state layout
 * carries a button that opens the dialer.
 */
package com.gt.lookstore.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import cn.quaviro.netlibrary.http.rxjava.observable.ResultTransformer;
import cn.quaviro.netlibrary.http.rxjava.observer.BaseObserver;
import cn.quaviro.netlibrary.lsbean.SmokeData;

import com.gt.baselib.utils.LogUtils;
import com.gt.lookstore.R;
import com.gt.lookstore.adapter.SmokeListAdapter;
import com.gt.lookstore.utils.LookStoreConstant;
import com.orhanobut.hawk.Hawk;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 火警列表
 */
public class SmokeListActivity extends BaseActivity {

    private SmartRefreshLayout smartRefreshLayout;
    private TextView phoneBtn;
    private LinearLayout notDataLl;
    /**
     * Page last requested; the refresh and load-more listeners share it.
     */
    private int requestPage;
    /**
     * Owned here and passed to the adapter, so item clicks read the same rows by position.
     */
    private List<SmokeData.SmokeBean> list;
    private RecyclerView recyclerView;
    private SmokeListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smoke_list);
        goneToolBar();
        list = new ArrayList<>();

        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.activity_smoke_smart_refresh_ll);
        notDataLl = (LinearLayout) findViewById(R.id.activity_device_not_video_ll);
        phoneBtn = (TextView) findViewById(R.id.activity_device_not_video_phone_btn);
        recyclerView = (RecyclerView) findViewById(R.id.activity_smoke_recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));//一行显示1个数据
        adapter = new SmokeListAdapter(this, list);
        recyclerView.setAdapter(adapter);
        requestPage = 1;
        // The first page is requested before initEvent runs; its response is handled by the
        // observer inside getSmokeList, not by any listener registered there.
        getSmokeList(requestPage);
        initEvent();//注册一波点击事件
    }

    private void initEvent() {
        phoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pressed from the empty-state layout; it passes a fixed number to callPhone.
                callPhone("4000000000");//一键拨号功能
            }
        });

        smartRefreshLayout.setEnableRefresh(true);//可以滚动刷新
        smartRefreshLayout.setEnableLoadMore(true);//可以上拉加载
        smartRefreshLayout.finishRefresh();//关闭下拉刷新
        smartRefreshLayout.finishLoadMore();//关闭上拉加载
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The indicator is closed right away; the dialog shown by getSmokeList indicates
                // progress.
                smartRefreshLayout.finishRefresh();
                requestPage = 1;
                getSmokeList(requestPage);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, from page 2 the next pull requests page 3 and appends its rows.
                requestPage++;
                getSmokeList(requestPage);
                smartRefreshLayout.finishLoadMore();//完成加载
            }
        });

        adapter.setItemClickListener(new SmokeListAdapter.ItemClickListener() {
            @Override
            public void onItemClicked(View view, int position) {
                // The three extras match the keys SmokeDetailsActivity reads: name for its title,
                // and deviceId and productId for its query.
                Intent intent = new Intent(SmokeListActivity.this, SmokeDetailsActivity.class);
                intent.putExtra("name", list.get(position).getDeviceName());
                intent.putExtra("deviceId", list.get(position).getDeviceId());
                intent.putExtra("productId", list.get(position).getProductId());
                startActivity(intent);
            }
        });
    }

    /**
     * 获取火警信息列表
     */
    private void getSmokeList(final int page) {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", 20);

        showDialog();
        // Because the list is cleared before the request is sent, it stays empty while page 1
        // loads.
        if (page == 1) {
            list.clear();
            adapter.notifyDataSetChanged();
        }
        DfChatHttpCall.getLSApiService(LookStoreConstant.BASEURL).getSmokeList(Hawk.get("token", ""), map)
                .compose(ResultTransformer.<SmokeData>transformer())
                .subscribe(new BaseObserver<SmokeData>() {
                    @Override
                    protected void onSuccess(SmokeData smokeData) {
                        hideDialog();
                        if (!smokeData.getRecords().isEmpty()) {
                            list.addAll(smokeData.getRecords());
                        }
                        adapter.notifyDataSetChanged();
                        // Visibility follows the total list rather than the latest page. An empty
                        // page 3 keeps the rows from pages 1 and 2 on screen, and only an empty
                        // first page shows notDataLl.
                        if (list.isEmpty()) {
                            notDataLl.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            notDataLl.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideDialog();
                        Toast.makeText(SmokeListActivity.this, R.string.network_error_tip, Toast.LENGTH_SHORT).show();
                        LogUtils.e(Log.getStackTraceString(e));
                    }
                });
    }

    /**
     * 拨打电话（跳转到拨号界面，用户手动点击拨打）
     *
     * @param phoneNum 电话号码
     */
    public void callPhone(String phoneNum) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }
}
