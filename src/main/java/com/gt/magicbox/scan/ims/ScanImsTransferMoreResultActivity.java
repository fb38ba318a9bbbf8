/*
 * Shows a list of scanned products passed in the intent and lets the user pick some of them. The
 * confirm click stores each selected product in the shared ScanCanteenCached.prosAppBeanMap and
 * closes the screen. initView sets the layout manager before initData reads the list and attaches
 * the adapter.
 */
package com.gt.magicbox.scan.ims;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.gt.baselib.utils.BaseToast;
import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.scan.adapter.ScanInventoryAdapter;
import com.gt.magicbox.scan.bean.ims.StockCountProsAppBean;
import com.gt.magicbox.scan.cached.ScanCanteenCached;

import java.util.List;

/**
 * 描述：调拨
 */
public class ScanImsTransferMoreResultActivity extends BaseActivity {
    RecyclerView scanInventoryMoreResultRv;

    private ScanInventoryAdapter adapter;
    private List<StockCountProsAppBean> listBean;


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
        Intent intent = getIntent();
        // The list arrives under the StockCountProsAppBean extra and is handed to the adapter as
        // received.
        listBean = (List<StockCountProsAppBean>) intent.getSerializableExtra("StockCountProsAppBean");
        adapter = new ScanInventoryAdapter(this, true, false, 0, listBean);
        scanInventoryMoreResultRv.setAdapter(adapter);
    }

    public void onViewClicked() {
        if (adapter == null) {
            return;
        }
        // With nothing selected, a toast asks for a choice and the screen stays open.
        List<StockCountProsAppBean> stockCountProsAppBeans = adapter.getSelectPros();
        if (stockCountProsAppBeans == null || stockCountProsAppBeans.isEmpty()) {
            BaseToast.getInstance().showToast("请选择要调拨商品");
            return;
        }
        for (int i = 0; i < stockCountProsAppBeans.size(); i++) {
            // Entries are keyed by getProId, so a product already in the map, or two selections
            // with the same pro id, end up as the later one.
            ScanCanteenCached.prosAppBeanMap.put(stockCountProsAppBeans.get(i).getProId(), stockCountProsAppBeans.get(i));
        }
        this.finish();
    }
}
