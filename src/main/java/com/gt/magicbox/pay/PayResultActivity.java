package com.gt.magicbox.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gt.baselib.utils.BaseToast;
import com.gt.magicbox.Constant;
import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.base.BaseConstant;
import com.gt.magicbox.bean.OrderDetailBean;
import com.gt.magicbox.bean.RecordMemberPreferentialBean;
import com.gt.magicbox.app.print.YiPrinterUtils;
import com.gt.magicbox.http.BaseResponse;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.pay.print.PaxPrintHelper;
import com.gt.magicbox.setting.printersetting.PrinterConnectService;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.commonutil.AppManager;
import com.gt.magicbox.utils.commonutil.TimeUtils;
import com.gt.magicbox.widget.dialog.PrintLoadingDialog;
import com.orhanobut.hawk.Hawk;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TreeMap;

/**
 * 支付结果: shows whether a checkout was paid and how much, and prints its receipt. On PAX
 * terminals the signature copy and the amount-received page can be printed as well.
 */
public class PayResultActivity extends BaseActivity {
    static final DateFormat DEFAULT_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    TextView textPaySuccess;
    TextView payNumber;
    Button confirmButton;
    Button printButtonNew;
    Button paxPrintSignaturePage;
    Button paxPrintRealityPage;

    private String message;
    private int payType;
    private String orderNo;
    private OrderDetailBean orderDetailBean;
    private PrintLoadingDialog printLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        ButterKnife.bind(this);
        setToolBarTitle("支付结果");
        boolean success = getIntent().getBooleanExtra("success", false);
        message = getIntent().getStringExtra("message");
        payType = getIntent().getIntExtra("payType", 0);
        orderNo = getIntent().getStringExtra("orderNo");
        long orderId = getIntent().getLongExtra("orderId", 0);
        textPaySuccess.setText(success ? "支付成功" : "支付失败");
        payNumber.setText("¥" + (message == null ? "" : message));
        int paxVisibility = BaseConstant.isOemPax() ? View.VISIBLE : View.GONE;
        paxPrintSignaturePage.setVisibility(paxVisibility);
        paxPrintRealityPage.setVisibility(paxVisibility);
        printLoadingDialog = new PrintLoadingDialog(this);
        if (orderId > 0) {
            getOrderDetails(orderId);
        }
    }

    private void getOrderDetails(long orderId) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("orderId", orderId);
        String sign = GT_API_Utils.getYiJIanSign(params);
        HttpCall.getApiService().getOrderDetails(sign, params)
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

    public void onViewClicked(View view) {
        String time = TimeUtils.millis2String(System.currentTimeMillis(), DEFAULT_FORMAT);
        String money = message + "元";
        String staffName = Hawk.get("userName", "");
        RecordMemberPreferentialBean preferentialBean =
                (RecordMemberPreferentialBean) getIntent().getSerializableExtra("recordMemberPreferentialBean");
        switch (view.getId()) {
            case R.id.confirmButton:
                AppManager.getInstance().finishActivity();
                break;
            case R.id.printButtonNew:
                printReceipt(this, orderNo, money, payType, orderDetailBean, printLoadingDialog);
                break;
            case R.id.pax_print_signature_page:
                PaxPrintHelper.checkAndPrintSignaturePage(this, orderNo, money, staffName, payType, 1, time, preferentialBean);
                break;
            case R.id.pax_print_reality_page:
                PaxPrintHelper.checkAndPrintRealityPage(this, orderNo, money, staffName, payType, 1, time, preferentialBean);
                break;
            default:
                break;
        }
    }

    /**
     * Prints a paid order's receipt the way the order detail does: the built-in printer on the two
     * products that have one, the PAX printer on PAX terminals, the cloud printer elsewhere (which
     * needs the order's details).
     */
    public static void printReceipt(BaseActivity activity, String orderNo, String money, int payType,
                             OrderDetailBean orderDetailBean, final PrintLoadingDialog printLoadingDialog) {
        String time = TimeUtils.millis2String(System.currentTimeMillis(), DEFAULT_FORMAT);
        if (Constant.product.equals(BaseConstant.PRODUCTS[5]) || Constant.product.equals(BaseConstant.PRODUCTS[3])) {
            PrinterConnectService.printEsc0829(orderNo, money, "", payType, 1, time, null);
        } else if (BaseConstant.isOemPax()) {
            PaxPrintHelper.checkOrPrintReceipts(activity, orderNo, money, "", payType, 1, time, null);
        } else if (orderDetailBean == null) {
            BaseToast.getInstance().showToast("订单信息获取中，请稍后再试");
        } else {
            printLoadingDialog.show();
            YiPrinterUtils.printConsumeReceipt(false, orderDetailBean, new BaseObserver<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    BaseToast.getInstance().showToast("打印成功");
                    printLoadingDialog.dismiss();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    printLoadingDialog.dismiss();
                }

                @Override
                public void onFailure(int code, String msg) {
                    super.onFailure(code, msg);
                    printLoadingDialog.dismiss();
                }
            });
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
