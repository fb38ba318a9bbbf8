/*
 * Shows the records of one smoke device page by page, 20 at a time, for the deviceId and productId
 * passed in by the caller. getData is the single loader: page 1 clears the list and hides the
 * no-data text, and later pages append to it. Pull-to-refresh resets requestPage to 1 and
 * load-more increments it, so requestPage and list are state shared between the listeners and the
 * response callback. An empty page ends load-more, and an empty first page shows the no-data text.
 */
package com.gt.lookstore.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import cn.quaviro.netlibrary.http.rxjava.observable.ResultTransformer;
import cn.quaviro.netlibrary.http.rxjava.observer.BaseObserver;
import cn.quaviro.netlibrary.lsbean.SmokeDetailsBean;

import com.gt.baselib.utils.LogUtils;
import com.gt.lookstore.R;
import com.gt.lookstore.adapter.SmokeDetailsAdapter;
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
 * 火警记录的 详情
 */
public class SmokeDetailsActivity extends BaseActivity {

    private String deviceId;
    private String productId;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Page last requested; it starts at 1 and refresh sets it back to 1.
     */
    private int requestPage;
    /**
     * Backing list handed to the adapter. It is changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    private List<SmokeDetailsBean.Device> list;
    private SmokeDetailsAdapter adapter;
    private TextView noDataTv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smoke_details);
        setMoreBtn(View.GONE);//右边的按钮不设置
        setReturnTv("");
        recyclerView = (RecyclerView) findViewById(R.id.ls_activity_smoke_details_recyclerview);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.ls_activity_smoke_details_refresh);
        noDataTv = (TextView) findViewById(R.id.ls_activity_smoke_details_no_data_tv);
        noDataTv.setVisibility(View.GONE);

        deviceId = getIntent().getStringExtra("deviceId");
        productId = getIntent().getStringExtra("productId");
        String deviceName = getIntent().getStringExtra("name");
        // The title falls back to an empty string when no name extra is given.
        if (deviceName == null) {//需要给标题一个默认的名字
            deviceName = "";
        }
        setToolBarTitle(deviceName);


        list = new ArrayList<>();
        requestPage = 1;
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));//一行1个
        adapter = new SmokeDetailsAdapter(this, list);
        recyclerView.setAdapter(adapter);
        initEvent();//紧接着初始化事件
        // The first page loads only after the adapter is set, because getData clears the list and
        // notifies the adapter.
        getData(requestPage);
    }

    private void initEvent() {
        smartRefreshLayout.setEnableRefresh(true);//可以滚动刷新
        smartRefreshLayout.setEnableLoadMore(true);//可以上拉加载
        smartRefreshLayout.finishRefresh();//关闭下拉刷新
        smartRefreshLayout.finishLoadMore();//关闭上拉加载
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh indicator is closed at once; the dialog shown by getData indicates
                // progress instead.
                smartRefreshLayout.finishRefresh();
                requestPage = 1;//返回到第一页
                getData(requestPage);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number advances before the request; for example, after pages 1 and 2
                // the next pull asks for page 3.
                requestPage++;
                getData(requestPage);//下一页
                smartRefreshLayout.finishLoadMore();//完成加载
            }
        });
    }

    /**
     * 获取详情数据
     */
    private void getData(final int page) {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", 20);
        map.put("productId", productId);
        map.put("deviceId", deviceId);

        // The dialog is hidden again in both onSuccess and onError.
        showDialog();
        if (page == 1) {//清除数据
            noDataTv.setVisibility(View.GONE);//不可见
            list.clear();
            adapter.notifyDataSetChanged();
            // Load-more is enabled again for a fresh list, since an earlier empty page may have
            // ended it.
            smartRefreshLayout.setEnableLoadMore(true);//可以上拉加载
        }
        DfChatHttpCall.getLSApiService(LookStoreConstant.BASEURL).getSmokeDetails(Hawk.get("token", ""), map)
                .compose(ResultTransformer.<SmokeDetailsBean>transformer())
                .subscribe(new BaseObserver<SmokeDetailsBean>() {
                    @Override
                    protected void onSuccess(SmokeDetailsBean smokeDetailsBean) {
                        hideDialog();
                        if (smokeDetailsBean.getRecords() != null) {
                            list.addAll(smokeDetailsBean.getRecords());
                        }
                        // Null and empty records are treated the same way, and no further pages
                        // are offered. For example, if page 3 comes back empty, load-more ends but
                        // the no-data text stays hidden, because pages 1 and 2 already filled the
                        // list.
                        if (smokeDetailsBean.getRecords() == null || smokeDetailsBean.getRecords().size() == 0) {
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();//关闭上拉加载
                            if (page == 1) {//显示提示文件
                                noDataTv.setVisibility(View.VISIBLE);
                            }
                        }
                        adapter.notifyDataSetChanged();//数据更新了
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideDialog();
                        Toast.makeText(SmokeDetailsActivity.this, R.string.network_error_tip, Toast.LENGTH_SHORT).show();
                        LogUtils.e(Log.getStackTraceString(e));
                    }
                });
    }

}
