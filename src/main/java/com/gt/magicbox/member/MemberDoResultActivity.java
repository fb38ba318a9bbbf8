package com.gt.magicbox.member;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.bean.OrderDetailBean;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.pay.PayResultActivity;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.commonutil.AppManager;
import com.gt.magicbox.widget.dialog.PrintLoadingDialog;

import java.util.TreeMap;

/**
 * 会员支付结果: a member's checkout from the stored value (type 1) is done; shows the amount paid
 * and the card's balance left, and prints the receipt.
 */
public class MemberDoResultActivity extends BaseActivity {
    ImageView finishImg;
    TextView textPaySuccess;
    TextView payNumber;
    Button confirmButton;
    Button printButton;

    private double realMoney;
    private String orderNo;
    private int payType;
    private OrderDetailBean orderDetailBean;
    private PrintLoadingDialog printLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_do_result);
        ButterKnife.bind(this);
        setToolBarTitle("支付结果");
        realMoney = getIntent().getDoubleExtra("realMoney", 0);
        orderNo = getIntent().getStringExtra("orderNo");
        payType = getIntent().getIntExtra("payType", 0);
        long orderId = getIntent().getLongExtra("orderId", 0);
        textPaySuccess.setText("支付成功");
        String text = "¥" + realMoney;
        if (getIntent().getIntExtra("type", 0) == 1 && getIntent().hasExtra("balance")) {
            text += "\n余额：¥" + getIntent().getDoubleExtra("balance", 0);
        }
        payNumber.setText(text);
        printLoadingDialog = new PrintLoadingDialog(this);
        if (orderId > 0) {
            TreeMap<String, Object> params = new TreeMap<>();
            params.put("orderId", orderId);
            HttpCall.getApiService().getOrderDetails(GT_API_Utils.getYiJIanSign(params), params)
                    .compose(ResultTransformer.<OrderDetailBean>transformer())
                    .subscribe(new BaseObserver<OrderDetailBean>(false) {
                        @Override
                        public void onSuccess(OrderDetailBean bean) {
                            if (bean != null) {
                                orderDetailBean = bean;
                            }
                        }
                    });
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirmButton:
                AppManager.getInstance().finishActivity();
                break;
            case R.id.printButton:
                PayResultActivity.printReceipt(this, orderNo, realMoney + "元", payType, orderDetailBean, printLoadingDialog);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (printLoadingDialog != null) {
            printLoadingDialog.dismiss();
        }
    }
}
