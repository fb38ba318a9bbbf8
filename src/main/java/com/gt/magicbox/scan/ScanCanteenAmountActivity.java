/*
 * Shows the canteen's preset payment amounts in a three-column grid. A single tap returns the
 * chosen amount to the caller, and a double tap edits that amount. onCreate loads the amounts from
 * the mess service with the stored token, and setData pads the list to at least six entries and
 * wires up the adapter. An edit changes the shared list in place, refreshes the grid and sends
 * every positive amount back to the server, so zero placeholders are not saved. The progress
 * dialog field is created during the load and reused by the save path.
 */
package com.gt.magicbox.scan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.http.BaseResponse;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.scan.adapter.ScanCanteenAmountAdapter;
import com.gt.magicbox.scan.adapter.impl.OnDoubleClickCallback;
import com.gt.magicbox.scan.bean.mess.MessFixedAmount;
import com.gt.magicbox.scan.bean.mess.MessFixedAmount.FixedAmount;
import com.gt.magicbox.scan.bean.mess.MessSaveFixAmountBean;
import com.gt.magicbox.scan.pop.PopCanteenInputAmount;
import com.gt.magicbox.scan.pop.impl.OnCanteenInputConfirm;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.gt.magicbox.widget.LoadingProgressDialog;
import com.lxj.xpopup.XPopup;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class ScanCanteenAmountActivity extends BaseActivity {
    /**
     * Set by ButterKnife.bind through the matching binding class; it is null until onCreate binds
     * it.
     */
    RecyclerView scanCanteenAmountRv;
    private LoadingProgressDialog loadingProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_canteen_amount_layout);
        ButterKnife.bind(this);
        setToolBarTitle("设置固定金额");
        initView();
        getMessFixedAmount();
    }

    private void initView() {
        scanCanteenAmountRv.setLayoutManager(new GridLayoutManager(this, 3));
    }

    private void getMessFixedAmount() {
        loadingProgressDialog = new LoadingProgressDialog(this);
        HttpCall.getMessApiService().fixedAmount(Hawk.get("token", ""))
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<MessFixedAmount>() {
                    @Override
                    protected void onSuccess(MessFixedAmount bean) {
                        dismissLoadingDialog();

                        // Skips the update once the activity is destroyed, because the response
                        // can arrive after the screen has closed.
                        if (bean != null && bean.getData() != null && !isDestroyed()) {
                            setData(bean.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Padding is inserted at the front, so real amounts end up at the end of the grid. For
     * example, 4 server amounts get 2 zero entries at positions 0 and 1, which gives 6 cells.
     * Lists of six or more are left as they are. The list is changed in place, and the same object
     * backs the adapter and both click callbacks.
     */
    private void setData(List<FixedAmount> data) {
        if (data.size() < 6) {
            int sum = 6 - data.size();
            for (int i = 0; i < sum; i++) {
                data.add(0, new FixedAmount(0.00));
            }
        }

        ScanCanteenAmountAdapter amountAdapter = new ScanCanteenAmountAdapter(this, data);
        scanCanteenAmountRv.setAdapter(amountAdapter);

        // 单击返回所选金额，双击修改并保存固定金额
        amountAdapter.setOnDoubleClickListener(new OnDoubleClickCallback() {
            @Override
            public void onOneClick(int position) {
                Intent intent = new Intent();
                //设置返回数据
                intent.putExtra("CanteenAmount", data.get(position).getMoney());
                ScanCanteenAmountActivity.this.setResult(11, intent);
                //关闭Activity
                finish();
            }

            @Override
            public void onDoubleClick(int position) {
                new XPopup.Builder(ScanCanteenAmountActivity.this)
                        .autoOpenSoftInput(true)
                        .isRequestFocus(false)
                        .asCustom(new PopCanteenInputAmount(ScanCanteenAmountActivity.this, data.get(position).getMoney(), new OnCanteenInputConfirm() {
                            @Override
                            public void confirm(String number) {
                                // An empty entry is stored as 0, which keeps its cell in the grid
                                // but leaves it out of the list that doOnSaveFixedAmount sends.
                                data.get(position).setMoney(TextUtils.isEmpty(number) ? 0.00 : Double.parseDouble(number));
                                amountAdapter.notifyDataSetChanged();

                                doOnSaveFixedAmount(data);
                            }
                        }))
                        .show();
            }
        });
    }

    /**
     * Only amounts above zero are sent, so setting a cell to 0 removes it from the saved set. For
     * example, cells [0, 0, 5, 10, 0, 20] send three beans: 5, 10 and 20. The dialog is shown only
     * if getMessFixedAmount has already created it.
     */
    private void doOnSaveFixedAmount(List<FixedAmount> data) {
        if (loadingProgressDialog != null) {
            loadingProgressDialog.show();
        }

        List<MessSaveFixAmountBean> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getMoney() > 0.00) {
                list.add(new MessSaveFixAmountBean(data.get(i).getMoney()));
            }
        }

        HttpCall.getMessApiService().saveFixedAmount(Hawk.get("token", ""), list)
                .compose(ResultTransformer.transformerNoData())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse bean) {
                        dismissLoadingDialog();
                        ToastUtil.getInstance().showToast("成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissLoadingDialog();
                    }
                });
    }

    private void dismissLoadingDialog() {
        if (loadingProgressDialog != null) {
            loadingProgressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog here stops a progress dialog that is still open from outliving its
        // window.
        super.onDestroy();
        dismissLoadingDialog();
    }
}
