/*
 * Lists the several products that one scanned code matched, lets the user set a count for each and
 * check the ones wanted, and returns the checked products to the caller. The list arrives in the
 * intent extra, the adapter edits counts in those same beans, and the button hands back a filtered
 * list under the same extra key.
 */
package com.gt.magicbox.scan.ims;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.scan.adapter.ScanWarehousingAdapter;
import com.gt.magicbox.scan.adapter.impl.OnWarehousingCountListener;
import com.gt.magicbox.scan.bean.ims.CallSourceProduceBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ScanImsWarehousingMoreResultActivity extends BaseActivity {

    /**
     * Bound by ScanImsWarehousingMoreResultActivity_ViewBinding during ButterKnife.bind.
     */
    RecyclerView scanWarehousingMoreResultRv;
    private ScanWarehousingAdapter adapter;
    private List<CallSourceProduceBean> listBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_warehousing_more_result_layout);
        ButterKnife.bind(this);
        setToolBarTitle("选择商品");
        initView();
        initData();
    }

    private void initView() {
        scanWarehousingMoreResultRv.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initData() {
        // Holds the beans the adapter shows, so count changes written here are what onViewClicked
        // returns.
        listBean = (List<CallSourceProduceBean>) getIntent().getSerializableExtra("CALL_SOURCE_PRODUCT_BEAN_LIST");
        adapter = new ScanWarehousingAdapter(this, listBean);
        scanWarehousingMoreResultRv.setAdapter(adapter);
        adapter.setOnWarehousingCountListener(new OnWarehousingCountListener() {
            @Override
            public void onCountChange(int position, long id, long count) {
                // position indexes listBean directly, which relies on the adapter showing the rows
                // in list order.
                listBean.get(position).setScanCount(count);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Keeps only beans whose check flag is 1; when the incoming list is null or empty no result is
     * set before finishing.
     */
    public void onViewClicked() {
        if (listBean != null && !listBean.isEmpty()) {
            List<CallSourceProduceBean> tempList = new ArrayList<CallSourceProduceBean>();
            for (int i = 0; i < listBean.size(); i++) {
                if (listBean.get(i).getIsCheck() == 1) {
                    tempList.add(listBean.get(i));
                }
            }
            Intent intent = new Intent();
            // An empty list is returned when nothing is checked, and the caller then adds nothing.
            intent.putExtra("CALL_SOURCE_PRODUCT_BEAN_LIST", (Serializable) tempList);
            setResult(RESULT_OK, intent);
        }
        finish();
    }
}
