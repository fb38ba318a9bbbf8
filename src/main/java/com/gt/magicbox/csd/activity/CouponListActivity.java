/*
 * Shows a paged list of coupons and lets the user pick one to hand back to the screen that opened
 * this one. onCreate binds the views, builds an empty adapter and the refresh listeners in
 * initView, then requests page 1. Pull-to-refresh resets currentPage to 1 and load-more increments
 * it, and both go through getCouponList, which passes the result to upgradeUI or, on error, to
 * onCouponListFailed. currentPage, pageSize and isLoadEndPage are the paging state these methods
 * share. Tapping an item's right-hand action fetches the coupon detail and finishes with result
 * code 101 and the item as JSON, while tapping the item body opens the detail screen.
 */
package com.gt.magicbox.csd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.gt.magicbox.R;
import com.gt.magicbox.app.coupon.distribute.CouponListAdapter;
import com.gt.magicbox.app.coupon.distribute.detail.CouponDetailActivity;
import com.gt.magicbox.app.coupon.distribute.detail.CouponDictionary;
import com.gt.magicbox.app.coupon.distribute.detail.CouponHelper;
import com.gt.magicbox.app.coupon.distribute.detail.CouponQrCodeActivity;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.bean.CouponItemBean;
import com.gt.magicbox.bean.NewCardDetailBean;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observable.RetryWhenTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.widget.LoadingLayout;
import com.gt.magicbox.widget.LoadingProgressDialog;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * <p>
 * 描述----优惠券列表
 * </p>
 **/
public class CouponListActivity extends BaseActivity {
    
    /**
     * Extra key under which the chosen coupon's JSON string is returned in the result Intent;
     * whoever reads the result must use the same key.
     */
    public static final String COUPON_ITEM_BEAN = "COUPON_ITEM_BEAN";
    
    /**
     * Kept from onCreate so onDestroy can release the view bindings.
     */
    private Unbinder unbinder;
    
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    
    @BindView(R.id.iconNoData)
    ImageView iconNoData;
    
    @BindView(R.id.noData)
    RelativeLayout noData;
    
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    
    private CouponListAdapter adapter;
    
    //调取接口的参数
    private int currentPage = 1;// 当前页
    /**
     * Also the threshold for spotting the last page: a load-more page with fewer than this many
     * items marks the end of the list.
     */
    private int pageSize = 30;// 每页条数,默认30;
    
    /**
     * Set only by upgradeUI when a later page comes back short, and cleared only by
     * pull-to-refresh; the first page never sets it.
     */
    private boolean isLoadEndPage; //是否加载到最后一页了
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_list);
        // Must run after setContentView, because binding looks up the @BindView fields in the
        // inflated layout, and initView uses them.
        unbinder = ButterKnife.bind(this);
        //设置标题
        setToolBarTitle(getString(R.string.coupon_list));
        initView();
        
        // The first request goes out with currentPage 1, so its result takes the replace-list
        // branch of upgradeUI.
        getCouponList();
    }
    
    private void initView(){
        // The adapter starts on an empty list; rows appear only once upgradeUI adds the fetched
        // items.
        List<CouponItemBean> defaultList = new ArrayList<>();
        initRecyclerView(defaultList);
        
        refreshLayout.setOnRefreshListener(new OnRefreshListener(){
            @Override
            public void onRefresh(RefreshLayout refreshLayout){
                // Refresh restarts paging and clears the end-of-list flag, so load-more can work
                // again after an earlier short page.
                currentPage = 1;
                isLoadEndPage = false;
                getCouponList();
            }
        });
        
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener(){
            @Override
            public void onLoadmore(RefreshLayout refreshLayout){
                // The page number is advanced before the request; onCouponListFailed steps it back
                // on error so the next attempt asks for the same page.
                currentPage++;
                getCouponList();
            }
        });
        
        // Load-more stays off until the first response arrives, and upgradeUI then turns it on.
        refreshLayout.setEnableLoadmore(false);
    }
    
    private void initRecyclerView(List<CouponItemBean> mList){
        // Skips setup when the views are not bound, which leaves adapter null.
        if(noData == null){
            return;
        }
        noData.setVisibility(View.GONE);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);// 设置 recyclerview 布局方式为竖直方向
        recyclerView.setLayoutManager(mLayoutManager);
        
        adapter = new CouponListAdapter(CouponListActivity.this, mList);
        adapter.setOnItemClickListener(new CouponListAdapter.OnItemClickListener(){
            @Override
            public void onRightItemClick(View itemView, CouponListAdapter.StateHolder holder, int pos, CouponItemBean obj){
                Intent intent = new Intent(CouponListActivity.this, CouponQrCodeActivity.class);
                intent.putExtra("cardId", obj.getId());
                startActivity(intent);
            }
            
            @Override
            public void onItemClick(View itemView, CouponListAdapter.StateHolder holder, int pos, CouponItemBean obj){
                Intent intent = new Intent(CouponListActivity.this, CouponDetailActivity.class);
                intent.putExtra("cardId", obj.getId());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        
        //设置点击事件
        adapter.setOnItemClickListener(new CouponListAdapter.OnItemClickListener(){
            @Override
            public void onRightItemClick(View v, CouponListAdapter.StateHolder holder, int pos, CouponItemBean couponItemBean){
                // On success getCardInfo finishes this screen with the coupon as its result.
                getCardInfo(couponItemBean);//获取卡券详情
            }
            
            @Override
            public void onItemClick(View itemView, CouponListAdapter.StateHolder holder, int pos, CouponItemBean couponItemBean){
                // Opens the detail screen for the tapped coupon, passing its id under the cardId
                // extra.
                Intent intent = new Intent(CouponListActivity.this, CouponDetailActivity.class);
                intent.putExtra("cardId", couponItemBean.getId());
                startActivity(intent);
            }
        });
    }
    
    /**
     * 刷新界面
     */
    private void upgradeUI(List<CouponItemBean> beans){
        // A null list is treated as no data: both indicators stop and the list is emptied, while
        // load-more keeps whatever enabled state it had.
        if(beans == null){//没有返回数据
            if(refreshLayout != null){
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefresh();
            }
            if(adapter != null){
                adapter.clear();
            }
            return;
        }
        if(refreshLayout == null){
            return;
        }
        refreshLayout.setEnableLoadmore(true);// 请求到达，允许启用加载
        // Page 1 replaces the whole list, and later pages append to it.
        if(currentPage == 1){
            // An empty first page shows the empty state; the indicators are stopped and the
            // adapter cleared only when loadingLayout is bound.
            if(beans.size() == 0){
                if(loadingLayout != null){
                    loadingLayout.showEmpty();
                    if(refreshLayout != null){
                        refreshLayout.finishLoadmore();
                        refreshLayout.finishRefresh();
                    }
                    if(adapter != null){
                        adapter.clear();
                    }
                }
            }else{
                // 正常
                LogUtils.d("currentPage ==0 ");
                if(adapter != null){
                    adapter.clear();
                    adapter.addAll(beans);
                    refreshLayout.finishRefresh();
                    refreshLayout.resetNoMoreData();// 复位没有更多数据
                    loadingLayout.showContent();
                }
                
            }
        }else{
            if(refreshLayout == null){
                return;
            }
            // An empty later page means the previous page was the last, so the footer switches to
            // its no-more-data state.
            if(beans.size() == 0){
                refreshLayout.finishLoadmoreWithNoMoreData();
            }else{
                // A short page is the last one: with pageSize 30, a page of 12 items sets
                // isLoadEndPage, the 12 are appended and the footer switches to no-more-data.
                if(beans.size() < pageSize){
                    isLoadEndPage = true;
                }
                adapter.addAll(beans);
                if(isLoadEndPage){
                    refreshLayout.finishLoadmoreWithNoMoreData();
                }
            }
            // Stops the load-more indicator in every later-page case.
            refreshLayout.finishLoadmore();
        }
        
    }
    
    private void getCouponList(){
        // A TreeMap keeps the keys sorted, and the signature is computed from this same map before
        // it is sent with the request.
        TreeMap<String, Object> paramMap = new TreeMap<>();
        paramMap.put("busId", HawkUtils.getHawkData("busId"));
        paramMap.put("curPage", currentPage);
        paramMap.put("pageSize", pageSize);
        String sign = GT_API_Utils.getYiJIanSign(paramMap);
        
        // The token is read from Hawk and defaults to empty; the response is unwrapped by
        // ResultTransformer and retried through RetryWhenTransformer before it reaches the
        // observer.
        HttpCall.getApiService().cardList(sign, Hawk.get("token", ""), paramMap)
                .compose(ResultTransformer.transformer())
                .retryWhen(new RetryWhenTransformer(3).transformer())
                .subscribe(new BaseObserver<List<CouponItemBean>>(false){
                    @Override
                    public void onSuccess(List<CouponItemBean> beans){
                        LogUtils.i("onSuccess");
                        upgradeUI(beans);
                    }
                    
                    @Override
                    public void onFailure(int errcode, String msg){
                        super.onFailure(errcode, msg);
                    }
                    
                    @Override
                    public void onError(Throwable e){
                        super.onError(e);
                        // On error the page counter is rolled back and the refresh indicators are
                        // stopped.
                        onCouponListFailed();
                    }

                });
    }
    
    private void onCouponListFailed(){
        // Undoes the load-more increment so the next attempt requests the same page; page 1 is
        // never decremented, so currentPage stays at least 1.
        if(currentPage > 1){
            currentPage--;
        }
        if(refreshLayout != null){
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }
    
    //获取卡券详情
    private void getCardInfo(final CouponItemBean couponItemBean){
        // Dismissed on success, on error and on failure alike.
        final LoadingProgressDialog loadingProgressDialog = new LoadingProgressDialog(this);

        TreeMap<String,Object> paramMap = new TreeMap<>();
        paramMap.put("busId", HawkUtils.getHawkData("busId"));
        paramMap.put("id", couponItemBean.getId());
        String sign = GT_API_Utils.getYiJIanSign(paramMap);

        HttpCall.getApiService().cardDetail(sign, Hawk.get("token", ""), paramMap)
                .compose(ResultTransformer.transformer())
                .retryWhen(new RetryWhenTransformer(3).transformer())//连接失败后重试
                .subscribe(new BaseObserver<NewCardDetailBean>(false){
                    @Override
                    public void onSuccess(NewCardDetailBean newCardDetailBean){
                        loadingProgressDialog.dismiss();
                        // With a null detail the screen stays open and nothing is returned.
                        if(newCardDetailBean != null){
                            //把领券链接+busid，然拼接到分享链接后面
                            String receiveCouponUrl = newCardDetailBean.getReceiveCouponUrl();
                            // The suffix starts with &, so it assumes the receive URL already has
                            // a query string; staffId is given the stored busId value.
                            String str = receiveCouponUrl + "&staffId=" + HawkUtils.getHawkData("busId") + "&sendType=6&getType=13";
                            couponItemBean.setEditedShareUrl(str);
                            couponItemBean.setTime(CouponHelper.getUserTimeString(newCardDetailBean));
                            couponItemBean.setUseSceneStr(CouponDictionary.getCouponIndustryString(newCardDetailBean.getUseScene()));
                            couponItemBean.setUseLimitStr(CouponHelper.getUseLimitStr(couponItemBean));
                            // Serialised with fastjson so the enriched item can travel as a String
                            // extra; the caller has to parse it back into CouponItemBean.
                            String strData = JSON.toJSONString(couponItemBean);
                            Intent intent = new Intent();
                            intent.putExtra(COUPON_ITEM_BEAN,strData);
                            // Result code 101, with the JSON under COUPON_ITEM_BEAN, is how the
                            // caller receives the selection, and finish() then returns to it.
                            setResult(101,intent);
                            finish();
                        }
                    }
                    
                    @Override
                    public void onError(Throwable e){
                        super.onError(e);
                        loadingProgressDialog.dismiss();
                    }
                    
                    @Override
                    public void onFailure(int errcode, String msg){
                        super.onFailure(errcode, msg);
                        loadingProgressDialog.dismiss();
                    }
                });
    }
    
    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Releases the bound view fields, which then become null; a response that arrives later
        // finds null fields, and upgradeUI checks them before use.
        unbinder.unbind();
    }
}
