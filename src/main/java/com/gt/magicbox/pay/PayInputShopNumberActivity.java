/*
 * Lets the user enter a shop number and look that shop up for the stored child business id.
 * Binding runs in onCreate, then initView focuses the field and raises the keyboard. A non-empty
 * entry on confirm triggers getShopInfo, which sends a signed request. The first matching shop is
 * stored through SpPax and the activity closes with RESULT_OK, so the caller reads the shop from
 * SpPax.
 */
package com.gt.magicbox.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gt.baselib.utils.BaseToast;
import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.pay.print.SearchShopDataBean;
import com.gt.magicbox.pay.sp.SpPax;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.KeyboardUtils;
import com.orhanobut.hawk.Hawk;

import java.util.List;
import java.util.TreeMap;

public class PayInputShopNumberActivity extends BaseActivity{
    @BindView(R.id.pax_input_shop_number)
    EditText paxInputShopNumber;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pay_input_shop_number);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        setToolBarTitle("门店号");


        // Focus and keyboard are requested 100 ms later on the view's message queue, not inside
        // onCreate itself.
        paxInputShopNumber.postDelayed(new Runnable() {
            @Override
            public void run() {
                paxInputShopNumber.setFocusable(true);
                paxInputShopNumber.setFocusableInTouchMode(true);
                paxInputShopNumber.requestFocus();

                KeyboardUtils.showInputMethod(paxInputShopNumber);
            }
        }, 100);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The callbacks return early once the activity is destroyed, so the loading dialog is
        // dismissed here instead.
        dismissLoadingProgressDialog();
    }

    @OnClick(R.id.pax_input_shop_confirm)
    public void onViewClicked() {
        String shopNumber = paxInputShopNumber.getText().toString();

        // Empty input is ignored silently: no request is sent and no toast is shown.
        if (!TextUtils.isEmpty(shopNumber)){
            getShopInfo(shopNumber);
        }
    }

    private void getShopInfo(String shopNumber) {
        showLoadingProgressDialog();
        // The sign is built from the same sorted map that is sent; keys iterate as busId, then
        // shopNumber.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("busId", HawkUtils.getHawkData("childBusId"));
        map.put("shopNumber", shopNumber);
        String sign = GT_API_Utils.getYiJIanSign(map);

        HttpCall.getApiService()
                .getShopData(sign, Hawk.get("token", ""), map)
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<List<SearchShopDataBean>>() {
                    @Override
                    protected void onSuccess(List<SearchShopDataBean> searchShopData) {
                        if (isDestroyed() || isFinishing()) {
                            return;
                        }
                        dismissLoadingProgressDialog();
                        // A null or empty list counts as "no such shop", the same toast as a
                        // failed request.
                        if(searchShopData==null || searchShopData.isEmpty()){
                            BaseToast.getInstance().showToast("没有这个门店");
                            return;
                        }
                        // Only the first match is kept; if two shops come back, the second is
                        // dropped.
                        SpPax.setSearchShopData(searchShopData.get(0));
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs before the lifecycle check, so it runs even after the
                        // activity is gone.
                        super.onError(e);
                        if (isDestroyed() || isFinishing()) {
                            return;
                        }
                        BaseToast.getInstance().showToast("没有这个门店");
                        dismissLoadingProgressDialog();
                    }
                });
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animation ids make the screen close without a transition.
        overridePendingTransition(0, 0);
    }
}
