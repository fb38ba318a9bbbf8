/*
 * Lets the user pick among several products returned for one scanned barcode, then adds the picked
 * ones either to the stock count or to the transfer list. The token, shopId, stock count id and
 * candidate list come from the Intent. ScanInventoryActivity passes no transfer extra, so when
 * started from there this screen runs in stock count mode. In transfer mode, picked products go
 * straight into ScanCanteenCached.prosAppBeanMap and the screen closes. Otherwise they are sent to
 * the server in one batch and cached only after the request succeeds, and the caller reads the
 * shared map once this screen finishes.
 */
package com.gt.magicbox.scan.ims;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gt.baselib.utils.BaseToast;
import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.http.BaseResponse;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.scan.adapter.ScanInventoryAdapter;
import com.gt.magicbox.scan.bean.ims.StockCountProsAppBean;
import com.gt.magicbox.scan.bean.post.ProsBatchBean;
import com.gt.magicbox.scan.cached.ScanCanteenCached;
import com.gt.magicbox.widget.LoadingProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 盘点多结果，加入盘点单/调拨商品
 */
public class ScanInventoryMoreResultActivity extends BaseActivity {

    @BindView(R.id.scan_inventory_more_result_rv)
    RecyclerView scanInventoryMoreResultRv;
    private List<StockCountProsAppBean> listBean;
    private ScanInventoryAdapter adapter;

    private String token, shopId; //店铺id
    private long id; //盘点单id
    private int isOpenStoreHouse; //是否开启仓库
    //是否来自调拨
    private boolean transfer;

    private LoadingProgressDialog loadingProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_inventory_more_result_layout);
        ButterKnife.bind(this);
        setToolBarTitle("选择商品");
        initView();
        initData();
    }

    private void initView() {
        scanInventoryMoreResultRv.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initData() {
        token = getIntent().getStringExtra("token");
        shopId = getIntent().getStringExtra("shopId");
        id = getIntent().getLongExtra("id", 0);
        isOpenStoreHouse = getIntent().getIntExtra("isOpenStoreHouse", 0);
        transfer = getIntent().getBooleanExtra("transfer", false);
        // The caller's serialized list is handed to the adapter, which tracks the selection.
        listBean = (List<StockCountProsAppBean>) getIntent().getSerializableExtra("StockCountProsAppBean");
        adapter = new ScanInventoryAdapter(this, true, transfer, isOpenStoreHouse, listBean);
        scanInventoryMoreResultRv.setAdapter(adapter);
    }

    @OnClick(R.id.scan_inventory_more_result_tv)
    public void onViewClicked() {
        if(adapter == null) return;
        List<StockCountProsAppBean> selectPros = adapter.getSelectPros();
        if(selectPros == null || selectPros.isEmpty()){
            // If nothing is selected, the screen stays open and shows a toast worded for the
            // current mode.
            BaseToast.getInstance().showToast(transfer ? "请选择要调拨的数据" : "请选择要加入盘点商品");
            return;
        }
        if(transfer){
            // In transfer mode, each bean is keyed by getId rather than by getProId as in stock
            // count mode, and no request is made.
            for (int i = 0; i < selectPros.size(); i++) {
                ((HashMap) ScanCanteenCached.prosAppBeanMap).put(selectPros.get(i).getId(), selectPros.get(i));
            }
            finish();
        }else {
            // Each selected product becomes one entry holding its current dishAmount and proId,
            // all under stockCountId id. For example, two picked products send a prosList of two
            // entries.
            loadingProgressDialog = new LoadingProgressDialog(this);
            List<ProsBatchBean.ProsListBean> prosList = new ArrayList<>();
            for (int i = 0; i < selectPros.size(); i++) {
                prosList.add(new ProsBatchBean.ProsListBean(selectPros.get(i).getDishAmount(), selectPros.get(i).getProId()));
            }
            ProsBatchBean bean = new ProsBatchBean();
            bean.setStockCountId(id);
            bean.setProsList(prosList);
            HttpCall.getCommodityInOutApiService().minKuNewsAddBatch(token, shopId, bean)
                    .compose(ResultTransformer.transformerNoData(1001))
                    .subscribe(new BaseObserver<BaseResponse>(false) {
                        @Override
                        protected void onSuccess(BaseResponse baseResponse) {
                            // The dialog is dismissed before the destroyed check, so it closes
                            // even if the activity is going away.
                            dismissLoading();
                            if(isDestroyed()) return;
                            for (int i = 0; i < selectPros.size(); i++) {
                                // Cached by proId, so a product already in the map is replaced.
                                // ScanInventoryActivity then updates its badge from
                                // onActivityResult.
                                ScanCanteenCached.prosAppBeanMap.put(selectPros.get(i).getProId(), selectPros.get(i));
                            }
                            finish();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            dismissLoading();
                        }
                    });
        }
    }

    private void dismissLoading() {
        if(loadingProgressDialog != null) loadingProgressDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a loading dialog that is still open if the activity closes while the batch
        // request is pending.
        dismissLoading();
    }
}
