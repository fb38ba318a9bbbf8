/*
 * Shows the refund-success screen with the refunded amount from the intent and posts an order-list
 * refresh event on entry. If a RecordsBean extra is present, it fetches the order detail by id,
 * stores it in orderDetailBean and then prints a refund receipt automatically. The print button
 * repeats the same choice of printer, but as a user action with feedback. The Confirm and Back
 * actions both post a refresh event carrying 1 before they leave. The two device-specific print
 * paths do nothing while orderDetailBean is still null, so they depend on the fetch having
 * finished.
 */
package com.gt.magicbox.order;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gt.baselib.utils.BaseToast;
import com.gt.magicbox.Constant;
import com.gt.magicbox.R;
import com.gt.magicbox.app.print.YiPrinterUtils;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.base.BaseConstant;
import com.gt.magicbox.bean.OrderDetailBean;
import com.gt.magicbox.bean.OrderListBean;
import com.gt.magicbox.bean.UpdateOrderListUIBean;
import com.gt.magicbox.http.BaseResponse;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.DialogTransformer;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.pay.print.PaxPrintHelper;
import com.gt.magicbox.setting.printersetting.PrinterConnectService;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.commonutil.AppManager;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.widget.dialog.PrintLoadingDialog;

import java.util.TreeMap;

/**
 * @Description : 退款成功的ACTIVITY
 */
public class ReturnMoneySuccessActivity extends BaseActivity {
	@BindView(R.id.finishImg)
	ImageView finishImg;
	@BindView(R.id.text_pay_success)
	TextView textPaySuccess;
	@BindView(R.id.payNumber)
	TextView payNumber;
	@BindView(R.id.confirmButton)
	Button confirmButton;
	private double returnMoney;
	private int returnType;
	OrderListBean.RecordsBean itemBean;
	private OrderDetailBean orderDetailBean;
	private PrintLoadingDialog printLoadingDialog;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_do_result);
		ButterKnife.bind(this);
		initView();
	}

	private void initView() {
		// With no RecordsBean extra, no detail is fetched, so no automatic print happens either.
		itemBean = (OrderListBean.RecordsBean) getIntent().getSerializableExtra("RecordsBean");
		if (itemBean != null) {
			getOrderDetails(itemBean.getId());
		}
		setToolBarTitle("退款");
		// The amount falls back to 0 when the extra is missing; for example, 12.5 shows as "¥12.5"
		// and the default shows as "¥0.0".
		returnMoney = getIntent().getDoubleExtra("returnMoney", 0);
		payNumber.setText("¥" + returnMoney);
		textPaySuccess.setText("退款成功");
		confirmButton.setBackgroundResource(R.drawable.selector_white_no_radius);
		confirmButton.setTextColor(0xFFF04A4A);
		// The dialog is created before any print can start, because doOnPrintRefundReceipt shows
		// and dismisses it without checking for null.
		printLoadingDialog = new PrintLoadingDialog(this);

		RxBus.get().post(new UpdateOrderListUIBean());
	}

	/**
	 * Automatic print on entry, run once the order detail has arrived.
	 */
	private void printOnEntry() {
		// This runs only from the detail fetch's onSuccess, after orderDetailBean has been set.
		if (itemBean != null) {
			// PRODUCTS entries 5 and 3 print through PrinterConnectService; other products use
			// PaxPrintHelper when the device is Pax OEM, and otherwise use YiPrinterUtils as an
			// automatic print.
			if (Constant.product.equals(BaseConstant.PRODUCTS[5]) || Constant.product.equals(BaseConstant.PRODUCTS[3])) {
				if (orderDetailBean != null){
					PrinterConnectService.printNewReturnMoney(orderDetailBean.getMagicBoxOrder());
				}
			} else {
				if (BaseConstant.isOemPax()) {
					if (orderDetailBean != null){
						PaxPrintHelper.printReturnReceiptsNew(this, orderDetailBean.getMagicBoxOrder());
					}
				} else {
					doOnPrintRefundReceipt(true);
				}
			}
		}
	}

	/**
	 * When printAuto is true, no loading dialog appears and no success toast is shown; a manual
	 * print shows both, and it passes !printAuto to BaseObserver.
	 */
	private void doOnPrintRefundReceipt(boolean printAuto) {
		if (!printAuto) {
			printLoadingDialog.show();
		}

		YiPrinterUtils.printRefundReceipt(printAuto, orderDetailBean, new BaseObserver<BaseResponse>(!printAuto) {
			@Override
			public void onSuccess(BaseResponse bean) {
				LogUtils.i("onSuccess");
				if (!printAuto && getApplicationContext() != null) {
					BaseToast.getInstance().showToast("打印成功");
				}
				// Each callback dismisses the dialog, including during an automatic print, where
				// it was never shown.
				printLoadingDialog.dismiss();
			}

			@Override
			public void onError(Throwable e) {
				LogUtils.d("onError=");
				super.onError(e);
				printLoadingDialog.dismiss();
			}

			@Override
			public void onFailure(int code, String o) {
				LogUtils.d("onFailure code=" + code);
				super.onFailure(code, o);
				printLoadingDialog.dismiss();
			}
		});
	}

	/**
	 * @Description :返回键返回finish操作
	 */
	@Override
	public void onBackPressed() {
		// Back posts the refresh event carrying 1, the same event as Confirm, so the list updates
		// whichever way the user leaves.
		RxBus.get().post(new UpdateOrderListUIBean(1));
		super.onBackPressed();
	}

	/**
	 * @Description :点击监听
	 */
	@OnClick({R.id.confirmButton, R.id.printButton})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.confirmButton:
				RxBus.get().post(new UpdateOrderListUIBean(1));
				// Closes the screen through AppManager rather than by calling finish() directly.
				AppManager.getInstance().finishActivity();
				break;
			case R.id.printButton:
				if (Constant.product.equals(BaseConstant.PRODUCTS[5]) || Constant.product.equals(BaseConstant.PRODUCTS[3])) {
					if (orderDetailBean != null){
						PrinterConnectService.printNewReturnMoney(orderDetailBean.getMagicBoxOrder());
					}
				} else {
					if (BaseConstant.isOemPax()) {
						if (orderDetailBean != null){
							PaxPrintHelper.printReturnReceiptsNew(this, orderDetailBean.getMagicBoxOrder());
						}
					} else {
						// A manual print passes false, which turns on the loading dialog and the
						// success toast.
						doOnPrintRefundReceipt(false);
					}
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 获取订单详情
	 */
	private void getOrderDetails(long orderId) {
		// The sign is computed from the same TreeMap that is sent, with keys in sorted order, so
		// the signed and the sent parameters match.
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		params.put("orderId", orderId);
		String sign = GT_API_Utils.getYiJIanSign(params);
		HttpCall.getApiService().getOrderDetails(sign, params)
				.compose(ResultTransformer.<OrderDetailBean>transformer())
				.compose(new DialogTransformer().<OrderDetailBean>transformer())
				.subscribe(new BaseObserver<OrderDetailBean>() {
					@Override
					public void onSuccess(OrderDetailBean bean) {
						// A null body leaves orderDetailBean unset and skips the automatic print.
						if (bean != null) {
							orderDetailBean = bean;
							printOnEntry();
						}

					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
					}

					@Override
					public void onFailure(int errCode, String errMsg) {
						super.onFailure(errCode, errMsg);
					}
				});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing the dialog here keeps it from outliving the destroyed activity's window.
		if (null != printLoadingDialog) {
			printLoadingDialog.dismiss();
		}
	}
}
