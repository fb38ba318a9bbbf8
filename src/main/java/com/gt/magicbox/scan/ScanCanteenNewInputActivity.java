/*
 * Manual write-off screen: the user types a code, and a tap on the write-off button posts it to
 * the same write-off endpoint the scan screen uses, but without an amount. Each successful result
 * goes to the head of the row list shared through ScanCanteenCached.cachedListNew, so the scan
 * screen shows these rows when it resumes. Unlike the scan screen, it does not poll for order
 * payments and shows no loading dialog.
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
import com.gt.magicbox.scan.adapter.ScanCanteenNewAdapter;
import com.gt.magicbox.scan.bean.mess.NewMessOrderBean;
import com.gt.magicbox.scan.cached.ScanCanteenCached;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.commonutil.KeyboardUtils;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.gt.magicbox.widget.LoadingLayout;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class ScanCanteenNewInputActivity extends BaseActivity {
    EditText scanCanteenEt;
    RecyclerView scanCanteenInputRv;
    LoadingLayout scanCanteenInputLoading;

    /**
     * This is the cache object itself when a cache existed at creation; otherwise it is a new list
     * that becomes the cache on the first success.
     */
    private List<NewMessOrderBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_canteen_input_layout);
        ButterKnife.bind(this);
        setToolBarTitle("手动核销");

        initView();
        // The cache is read only once, here in onCreate.
        initData();
    }

    private void initView() {
        scanCanteenInputLoading.showEmpty();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        scanCanteenInputRv.setLayoutManager(layoutManager);
        list = new ArrayList<>();
    }

    private void initData() {
        if (ScanCanteenCached.cachedListNew != null && !ScanCanteenCached.cachedListNew.isEmpty()) {
            scanCanteenInputLoading.showContent();
            list = ScanCanteenCached.cachedListNew;
            ScanCanteenNewAdapter scanCanteenAdapter = new ScanCanteenNewAdapter(getApplicationContext(), list);
            scanCanteenInputRv.setAdapter(scanCanteenAdapter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Click target for the back, clear and write-off views.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.scan_canteen_input_back: // 返回
                finish();
                break;
            case R.id.scanCanteenClear: // 清除
                scanCanteenEt.setText("");
                break;
            case R.id.scanCanteenWriteOff: // 核销
                // The keyboard is hidden first; when isDoubleClick() returns true the tap sends
                // nothing, and otherwise the text is sent as typed.
                KeyboardUtils.hideSoftInput(this);
                if (!MoreFastEvent.isDoubleClick()) doOnWriteOff(scanCanteenEt.getText().toString());
                break;
        }
    }

    /**
     * 核销提交结果
     */
    private void doOnWriteOff(String code) {
        if (TextUtils.isEmpty(code)) {
            ToastUtil.getInstance().showError("核销失败");
            return;
        }

        TreeMap<String, Object> hashSet = new TreeMap<>();
        // Only the code is sent; an amount picked on the scan screen does not apply here.
        hashSet.put("code", code);

        HttpCall.getMessNewApiService().canteenScanWriteOff(Hawk.get("token", ""), HawkUtils.getHawkData("shopId"), hashSet)
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<NewMessOrderBean>() {
                    @Override
                    public void onSuccess(NewMessOrderBean data) {
                        if (data != null) {
                            // A reply that arrives after the activity is destroyed is ignored.
                            if (!isDestroyed() && list != null) {
                                ToastUtil.getInstance().showToast("核销成功");
                                scanCanteenInputLoading.showContent();
                                // 添加到集合的头部，并将list集合缓存
                                list.add(0, data);
                                // Writing the list back also makes the first row from this screen
                                // visible to the scan screen.
                                ScanCanteenCached.cachedListNew = list;
                                ScanCanteenNewAdapter scanCanteenAdapter = new ScanCanteenNewAdapter(getApplicationContext(), list);
                                scanCanteenInputRv.setAdapter(scanCanteenAdapter);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // There is no dialog to close here, so errors are handled only by the
                        // parent observer.
                        super.onError(e);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                    }
                });
    }

}
