package com.gt.magicbox.app.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.bean.OrderListBean;
import com.gt.magicbox.bean.PosOrderDetailBean;
import com.gt.magicbox.bean.ReasonBean;
import com.gt.magicbox.http.BaseResponse;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.order.ReturnMoneySuccessActivity;
import com.gt.magicbox.order.widget.ReasonListDialog;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.commonutil.AppManager;
import com.gt.magicbox.utils.commonutil.ToastUtil;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * 退款: refunds a paid order, all of it or a part, for a reason picked from a list. On success the
 * order detail closes and the refund result screen (which prints the refund receipt) opens.
 */
public class ReturnMoneyActivity extends BaseActivity {
    static final String[] REASONS = {"顾客要求退款", "收款金额有误", "商品缺货", "其他"};

    CardView background;
    LinearLayout bottomButtonLayout;
    View divideLine1;
    View divideLine2;
    TextView filter;
    Button leftWhiteButton;
    TextView orderMoneyKey;
    TextView orderMoneyValue;
    TextView realRefundKey;
    TextView reasonKey;
    TextView reasonValue;
    EditText returnMoney;
    Button rightRedButton;

    private OrderListBean.RecordsBean recordsBean;
    private double orderMoney;
    private String reason = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_money);
        ButterKnife.bind(this);
        goneToolBar();
        recordsBean = (OrderListBean.RecordsBean) getIntent().getSerializableExtra("RecordsBean");
        filter.setText("退款");
        orderMoneyKey.setText("订单金额");
        realRefundKey.setText("退款金额");
        reasonKey.setText("退款原因");
        leftWhiteButton.setText("取消");
        rightRedButton.setText("确认退款");
        if (recordsBean != null) {
            orderMoney = Double.parseDouble(String.valueOf(recordsBean.getMoney()));
            orderMoneyValue.setText("¥ " + recordsBean.getMoney());
            returnMoney.setText(String.valueOf(recordsBean.getMoney()));
        }
        // A bank-card order is refunded on the terminal that took it, so only the whole amount.
        PosOrderDetailBean posOrderDetailBean = (PosOrderDetailBean) getIntent().getSerializableExtra("PosOrderDetailBean");
        returnMoney.setEnabled(posOrderDetailBean == null);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_toolbar_back:
            case R.id.leftWhiteButton:
                finish();
                break;
            case R.id.reasonValue:
                final ArrayList<ReasonBean> reasons = new ArrayList<>();
                for (String r : REASONS) {
                    reasons.add(new ReasonBean(r));
                }
                ReasonListDialog dialog = new ReasonListDialog(this, reasons, R.style.ShortcutMenuDialog, "退款原因", false, true);
                dialog.setOnAffirmClickListener(new ReasonListDialog.OnAffirmClickListener() {
                    @Override
                    public void onAffirm(View v, int position) {
                        if (position >= 0) {
                            reason = reasons.get(position).reason;
                            reasonValue.setText(reason);
                        }
                    }
                });
                dialog.show();
                break;
            case R.id.rightRedButton:
                refund();
                break;
            default:
                break;
        }
    }

    private void refund() {
        if (recordsBean == null) {
            return;
        }
        String text = returnMoney.getText().toString().trim();
        double money = TextUtils.isEmpty(text) || ".".equals(text) ? 0 : Double.parseDouble(text);
        if (money <= 0) {
            ToastUtil.getInstance().showToast("请输入退款金额");
            return;
        }
        if (money > orderMoney) {
            ToastUtil.getInstance().showToast("退款金额不能大于订单金额");
            return;
        }
        if (TextUtils.isEmpty(reason)) {
            ToastUtil.getInstance().showToast("请选择退款原因");
            return;
        }
        final double refundMoney = money;
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("busId", HawkUtils.getHawkData("busId"));
        params.put("orderId", recordsBean.getId());
        params.put("orderNo", recordsBean.getOrderNo());
        params.put("refundMoney", refundMoney);
        params.put("reason", reason);
        params.put("shiftId", HawkUtils.getHawkData("shiftId"));
        showLoadingProgressDialog("退款中...");
        HttpCall.getApiService().refund(GT_API_Utils.getYiJIanSign(params), params)
                .compose(ResultTransformer.transformerNoData())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse response) {
                        dismissLoadingProgressDialog();
                        if (isDestroyed() || isFinishing()) {
                            return;
                        }
                        Intent intent = new Intent(ReturnMoneyActivity.this, ReturnMoneySuccessActivity.class);
                        intent.putExtra("RecordsBean", recordsBean);
                        intent.putExtra("returnMoney", refundMoney);
                        startActivity(intent);
                        AppManager.getInstance().finishActivity(OrderInfoActivity.class);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingProgressDialog();
                        super.onError(e);
                    }
                });
    }
}
