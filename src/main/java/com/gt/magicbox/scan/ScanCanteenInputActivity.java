/*
 * Lets staff write off a meal by typing its code, then lists the write-offs made so far. Each
 * submission builds a sorted parameter map of shop id and meal code, signs it and posts it to the
 * mess service. A successful result is placed at the top of the list. The list is kept in the
 * static ScanCanteenCached.cachedList, so its entries are shown again when the screen is reopened.
 */
package com.gt.magicbox.scan;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.quaviro.dfchatlib.util.MoreFastEvent;

import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.scan.adapter.ScanCanteenAdapter;
import com.gt.magicbox.scan.bean.mess.MessOrderBean;
import com.gt.magicbox.scan.cached.ScanCanteenCached;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.commonutil.KeyboardUtils;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.gt.magicbox.widget.LoadingLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/***
 *  核销码
 */

public class ScanCanteenInputActivity extends BaseActivity {
    /**
     * ButterKnife.bind sets these three views through the binding class, which also routes the
     * clear, write-off and back clicks to onViewClicked.
     */
    EditText scanCanteenEt;
    RecyclerView scanCanteenInputRv;
    LoadingLayout scanCanteenInputLoading;
    private List<MessOrderBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_canteen_input_layout);
        ButterKnife.bind(this);
        setToolBarTitle("手动核销");
        initView();
        initData();
    }

    private void initView() {
        // The empty state stays visible until initData finds cached records or a write-off
        // succeeds.
        scanCanteenInputLoading.showEmpty();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        scanCanteenInputRv.setLayoutManager(linearLayoutManager);

        if (list == null) {
            list = new ArrayList<>();
        }
    }

    private void initData() {
        if (ScanCanteenCached.cachedList != null && !ScanCanteenCached.cachedList.isEmpty()) {
            scanCanteenInputLoading.showContent();

            // The cached list object itself is reused rather than copied, so later additions in
            // doOnWriteOff also land in the cache.
            list = ScanCanteenCached.cachedList;
            ScanCanteenAdapter adapter = new ScanCanteenAdapter(getApplicationContext(), list);
            scanCanteenInputRv.setAdapter(adapter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.scanCanteenClear:
                scanCanteenEt.setText("");
                break;
            case R.id.scanCanteenWriteOff:
                KeyboardUtils.hideSoftInput(this);
                // Guards against a fast second tap submitting the same code twice, on top of the
                // binding's own debounce.
                if (!MoreFastEvent.isDoubleClick()) {
                    doOnWriteOff(scanCanteenEt.getText().toString());
                }
                break;
            case R.id.scan_canteen_input_back:
                finish();
                break;
        }
    }

    private void doOnWriteOff(String s) {
        // Empty input fails on the device without sending any request.
        if (TextUtils.isEmpty(s)) {
            ToastUtil.getInstance().showError("核销失败");
            return;
        }

        // TreeMap keeps its keys sorted, so the map given to getSign and sent with the request
        // lists mealCode before shopId.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("shopId", HawkUtils.getHawkData("shopId"));
        params.put("mealCode", s);

        String sign = GT_API_Utils.getSign("MESS_SIGN_KEY_PLACEHOLDER", params);
        HttpCall.getMessApiService().messWriteOff(sign, params)
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<MessOrderBean>() {
                    @Override
                    public void onSuccess(MessOrderBean bean) {
                        if (bean != null && !isDestroyed() && list != null) {
                            ToastUtil.getInstance().showToast("核销成功");
                            scanCanteenInputLoading.showContent();
                            // The newest write-off goes first. Storing the list in the cache makes
                            // it the source that initData shows the next time the screen opens,
                            // and the adapter is rebuilt each time rather than notified.
                            list.add(0, bean);
                            ScanCanteenCached.cachedList = list;

                            ScanCanteenAdapter adapter = new ScanCanteenAdapter(getApplicationContext(), list);
                            scanCanteenInputRv.setAdapter(adapter);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    protected void onFailure(int code, String mess) {
                        super.onFailure(code, mess);
                    }
                });
    }
}
