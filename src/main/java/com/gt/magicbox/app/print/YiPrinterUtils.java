/*
 * Sends print requests for receipts, statistics and shift records to a server API, each as a
 * signed TreeMap of fields plus a result observer. The receipt methods fill the map from the
 * order, the cached shop info and the cached login data in Hawk, then post it with the stored
 * token. The machine-based methods first need a cached "printerBean". When it is missing, they
 * call findMacByUserId with a callback that re-enters the same method once a printer is known.
 * With several bound printers, the retry waits for a RxbusReturnPrintBean posted on RxBus after
 * the user opens the selection screen.
 */
package com.gt.magicbox.app.print;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.gt.baselib.utils.BaseToast;
import com.gt.magicbox.R;
import com.gt.magicbox.bean.LoginDataV2;
import com.gt.magicbox.bean.MemberNfcBean;
import com.gt.magicbox.bean.OrderDetailBean;
import com.gt.magicbox.bean.RxbusReturnPrintBean;
import com.gt.magicbox.bean.ShopInfoBean;
import com.gt.magicbox.bean.YilianyunDeviceBean;
import com.gt.magicbox.http.BaseResponse;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.DialogTransformer;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.PhoneUtils;
import com.gt.magicbox.utils.commonutil.StringUtils;
import com.gt.magicbox.utils.commonutil.TimeUtils;
import com.gt.magicbox.widget.PayTimeoutDialog;
import com.orhanobut.hawk.Hawk;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.List;
import java.util.TreeMap;

/**
 * All state is static and shared by every caller, so the pay input type and the pending RxBus
 * subscription are process-wide rather than per screen.
 */
public class YiPrinterUtils {
	private static String TAG = YiPrinterUtils.class.getSimpleName();

	/**
	 * Holds the one outstanding RxBus subscription made from the "connect printer" dialog, so a
	 * later click can dispose it before subscribing again.
	 */
	private static Disposable printReturnDisposable;

	/**
	 * Read only by printMemberConsumeReceipt as its "printType" field; callers must set it before
	 * printing, or the value from the last call to setPayInputType, initially 0, is sent.
	 */
	private static int payInputType = 0;

	private static int getPayInputType() {
		return payInputType;
	}

	public static void setPayInputType(int payInputType) {
		YiPrinterUtils.payInputType = payInputType;
	}

	/**
	 * Invoked once a printer is known, either right after a single-device lookup or when the
	 * selection screen reports back over RxBus; callers use it to retry their own print call.
	 */
	public interface PrintConnectCallBack {
		void callback();
	}

	/**
	 * The order and statistics constant pairs share numeric values (1 and 2), so they are
	 * interchangeable ints; only the context of the call tells them apart.
	 */
	public final static int TYPE_PRINT_ORDER_PAY = 1;
	public final static int TYPE_PRINT_ORDER_REFUND = 2;

	public final static int TYPE_PRINT_STATISTICS_PAY = 1;
	public final static int TYPE_PRINT_STATISTICS_REFUND = 2;

	/**
	 * 退款小票打印
	 */
	public static void printRefundReceipt(final boolean isAutoPrint, OrderDetailBean orderDetailBean, BaseObserver<BaseResponse> baseObserver) {
		// When orderDetailBean or its MagicBoxOrder is null, none of the order fields are added,
		// yet the shop, worker and signature steps still run and the request is still sent.
		TreeMap treeMap = new TreeMap();
		if (orderDetailBean != null && orderDetailBean.getMagicBoxOrder() != null) {
			treeMap.put("printAuto", isAutoPrint ? 1 : 0);
			treeMap.put("deviceNum", PhoneUtils.getDeviceUniqueID());
			treeMap.put("refundPrice", orderDetailBean.getMagicBoxOrder().getReturnMoney() + "元");
			treeMap.put("refundTime", orderDetailBean.getMagicBoxOrder().getReturnTime());

			treeMap.put("shopName", orderDetailBean.getMagicBoxOrder().getShopName());
			treeMap.put("shopId", orderDetailBean.getMagicBoxOrder().getShopId());
			treeMap.put("busId", orderDetailBean.getMagicBoxOrder().getBusId());
			treeMap.put("type", orderDetailBean.getMagicBoxOrder().getType());
			treeMap.put("orderNum", orderDetailBean.getMagicBoxOrder().getReturnOrderNo());
		}
		// Shop address and phone are read outside the order check here, so they are sent even for
		// an empty order; printConsumeReceipt adds them only inside that check.
		ShopInfoBean shopInfoBean = (ShopInfoBean) Hawk.get("ShopInfoBean");
		if (shopInfoBean != null && shopInfoBean.getShops() != null) {
			treeMap.put("address", shopInfoBean.getShops().getAddress());
			treeMap.put("phone", shopInfoBean.getShops().getTelephone());
		}

		LoginDataV2 loginDataV1 = (LoginDataV2) Hawk.get("LoginDataV2");
		if (loginDataV1 != null && loginDataV1.getBusData() != null) {
			treeMap.put("worker", StringUtils.disPlaySecondStr(loginDataV1.getBusData().getName(), loginDataV1.getBusData().getRealName()));
		}
		// The sign is derived from the finished map, so every field must be put before this call;
		// a field added afterwards would travel unsigned in the same map.
		String yijianSign = GT_API_Utils.getYiJIanSign(treeMap);
		HttpCall.getApiService().appPrintRefundReceipt(yijianSign, Hawk.get("token", ""), treeMap)
				.compose(ResultTransformer.transformerNoData())
				.subscribe(baseObserver);
	}

	/**
	 * 结算小票打印
	 */
	public static void printConsumeReceipt(final boolean isAutoPrint, OrderDetailBean orderDetailBean, BaseObserver<BaseResponse> baseObserver) {
		// Unlike the machine-based prints, no cached printerBean is needed; the device is
		// identified only by deviceNum, and the caller's observer handles the result.
		TreeMap treeMap = new TreeMap();
		if (orderDetailBean != null && orderDetailBean.getMagicBoxOrder() != null) {
			treeMap.put("printAuto", isAutoPrint ? 1 : 0);
			treeMap.put("deviceNum", PhoneUtils.getDeviceUniqueID());
			treeMap.put("actualPayment", orderDetailBean.getMagicBoxOrder().getMoney() + "元");
			treeMap.put("busId", orderDetailBean.getMagicBoxOrder().getBusId());
			treeMap.put("shopId", orderDetailBean.getMagicBoxOrder().getShopId());
			treeMap.put("shopName", orderDetailBean.getMagicBoxOrder().getShopName());
			treeMap.put("type", orderDetailBean.getMagicBoxOrder().getType());
			treeMap.put("orderNum", orderDetailBean.getMagicBoxOrder().getOrderNo());

			treeMap.put("transactionTime", orderDetailBean.getMagicBoxOrder().getPayTime());
			// Shop and worker fields sit inside the order null check, so a null order produces a
			// map with only the signature inputs that remain, possibly none.
			ShopInfoBean shopInfoBean = (ShopInfoBean) Hawk.get("ShopInfoBean");
			if (shopInfoBean != null && shopInfoBean.getShops() != null) {
				treeMap.put("address", shopInfoBean.getShops().getAddress());
				treeMap.put("phone", shopInfoBean.getShops().getTelephone());
			}

			LoginDataV2 loginDataV1 = (LoginDataV2) Hawk.get("LoginDataV2");
			if (loginDataV1 != null && loginDataV1.getBusData() != null) {
				treeMap.put("worker", StringUtils.disPlaySecondStr(loginDataV1.getBusData().getName(), loginDataV1.getBusData().getRealName()));
			}
		}
		String yijianSign = GT_API_Utils.getYiJIanSign(treeMap);
		HttpCall.getApiService().appPrintConsumeReceipt(yijianSign, Hawk.get("token", ""), treeMap)
				.compose(ResultTransformer.transformerNoData())
				.subscribe(baseObserver);
	}

	/**
	 * 结算会员卡小票打印
	 */
	public static void printMemberConsumeReceipt(final boolean isAutoPrint, int type, String orderNo, String actualPayment, double money, MemberNfcBean memberNfcBean, BaseObserver<BaseResponse> baseObserver) {
		// Unlike the two order receipts, shop id and name come from the cached ShopInfoBean
		// (business name, address joined with detail address), and busId comes from the login's
		// main bus id rather than from an order.
		TreeMap treeMap = new TreeMap();
		treeMap.put("printAuto", isAutoPrint ? 1 : 0);
		ShopInfoBean shopInfoBean = (ShopInfoBean) Hawk.get("ShopInfoBean");
		if (shopInfoBean != null && shopInfoBean.getShops() != null) {
			treeMap.put("address", StringUtils.getJoinString(shopInfoBean.getShops().getAddress(), shopInfoBean.getShops().getDetailAddress()));
			treeMap.put("phone", shopInfoBean.getShops().getTelephone());
			treeMap.put("shopId", shopInfoBean.getShops().getId());
			treeMap.put("shopName", shopInfoBean.getShops().getBusinessName());
		}
		treeMap.put("deviceNum", PhoneUtils.getDeviceUniqueID());

		String worker = null;
		LoginDataV2 loginDataV1 = (LoginDataV2) Hawk.get("LoginDataV2");
		if (loginDataV1 != null) {
			treeMap.put("busId", loginDataV1.getMainBusId());
			if (loginDataV1.getBusData() != null) {
				// worker is kept in a local so the same display name can be reused as "operator"
				// in the member section below.
				worker = StringUtils.disPlaySecondStr(loginDataV1.getBusData().getName(), loginDataV1.getBusData().getRealName());
				treeMap.put("worker", worker);
			}
		}
		treeMap.put("type", type);
		treeMap.put("orderNum", orderNo);
		treeMap.put("actualPayment", actualPayment);
		// transactionTime and orderTime are both the time of this call, not times taken from the
		// server's order record.
		treeMap.put("transactionTime", TimeUtils.millis2String(System.currentTimeMillis()));
		// Example: after setPayInputType(2), this request carries "printType"=2 until another
		// value is set.
		treeMap.put("printType", getPayInputType());
		// Without a member card bean, only the plain payment fields are printed; money is sent as
		// text, so 12.5 becomes "12.5".
		if (memberNfcBean != null) {
			treeMap.put("orderAmount", money + "");
			treeMap.put("memberCardNum", memberNfcBean.getCardNo());
			treeMap.put("orderTime", TimeUtils.millis2String(System.currentTimeMillis()));
			treeMap.put("currentBalance", memberNfcBean.getMoney());
			treeMap.put("integral", memberNfcBean.getIntegral());
			treeMap.put("memberGrade", memberNfcBean.getGradeName());
			treeMap.put("fansGold", memberNfcBean.getFans_currency());
			if (!TextUtils.isEmpty(worker)) {
				treeMap.put("operator", worker);
			}
		}
		String yijianSign = GT_API_Utils.getYiJIanSign(treeMap);
		HttpCall.getApiService().appPrintMemberConsumeReceipt(yijianSign, Hawk.get("token", ""), treeMap)
				.compose(ResultTransformer.transformerNoData())
				.subscribe(baseObserver);
	}

	/**
	 * 打印交易小票-根据订单号
	 *
	 * @param orderId   下单订单id
	 * @param printType 1-交易小票 2-退款小票
	 */
	@Deprecated
	public static void printOrder(final Context context, long orderId, int printType, boolean isAutoPayPrint) {
		// If no printer is cached, the method returns after starting a lookup and runs again from
		// the callback; with exactly one bound device the lookup stores it first, so the second
		// pass finds it and proceeds.
		YilianyunDeviceBean deviceBean = (YilianyunDeviceBean) Hawk.get("printerBean");
		if (deviceBean != null) {

		} else {
			findMacByUserId(context, new PrintConnectCallBack() {
				@Override
				public void callback() {
					printOrder(context, orderId, printType, isAutoPayPrint);
				}
			}, isAutoPayPrint);
			return;
		}
		TreeMap treeMap = new TreeMap();
		treeMap.put("machineCode", deviceBean.getMachineCode());
		treeMap.put("orderId", orderId);
		treeMap.put("printType", printType);
		// shiftId comes from Hawk, so the printed order is tied to whatever shift is stored when
		// the request is built.
		treeMap.put("shiftId", HawkUtils.getHawkData("shiftId"));
		ShopInfoBean shopInfoBean = (ShopInfoBean) Hawk.get("ShopInfoBean");
		Hawk.put("ShopInfoBean", shopInfoBean);
		if (shopInfoBean != null && shopInfoBean.getShops() != null) {
			treeMap.put("shopAddr", shopInfoBean.getShops().getAddress());
			treeMap.put("shopPhone", shopInfoBean.getShops().getTelephone());
		}
		String yijianSign = GT_API_Utils.getYiJIanSign(treeMap);
		HttpCall.getApiService().printOrder(yijianSign, treeMap)
				.compose(ResultTransformer.transformerNoData())
				.compose(new DialogTransformer().transformer())
				.subscribe(new BaseObserver<BaseResponse>() {
					@Override
					public void onSuccess(BaseResponse baseResponse) {
						// A toast is shown only when the server message contains the success text;
						// other messages are only logged.
						if (!TextUtils.isEmpty(baseResponse.getMsg()) && baseResponse.getMsg().contains("成功")) {
							BaseToast.getInstance().showToast("打印成功");
						}
						LogUtils.i(TAG, "onSuccess");
					}

					@Override
					public void onError(Throwable e) {
						LogUtils.d(TAG, "onError=");
						super.onError(e);
					}

					@Override
					public void onFailure(int code, String message) {
						LogUtils.d(TAG, "onFailure code=" + code);
						super.onFailure(code, message);
					}
				});
	}

	/**
	 * 统计打印-根据时间，打印方式
	 *
	 * @param countWay  打印方式
	 * @param startTime 开始时间
	 */
	public static void printSituation(final Context context, int countWay, String startTime) {
		// Statistics printing always passes false for auto print, so a failed lookup shows a
		// dialog instead of a toast.
		YilianyunDeviceBean deviceBean = (YilianyunDeviceBean) Hawk.get("printerBean");
		if (deviceBean != null) {

		} else {
			findMacByUserId(context, new PrintConnectCallBack() {
				@Override
				public void callback() {
					printSituation(context, countWay, startTime);
				}
			}, false);
			return;
		}
		TreeMap treeMap = new TreeMap();
		treeMap.put("machineCode", deviceBean.getMachineCode());
		// busId and shopId are taken from Hawk here, not from the cached ShopInfoBean, which
		// supplies only the shop name.
		treeMap.put("busId", HawkUtils.getHawkData("busId"));
		treeMap.put("countWay", countWay);
		treeMap.put("erpType", 0);
		treeMap.put("shopId", HawkUtils.getHawkData("shopId"));
		treeMap.put("startTime", startTime);
		ShopInfoBean shopInfoBean = (ShopInfoBean) Hawk.get("ShopInfoBean");
		Hawk.put("ShopInfoBean", shopInfoBean);
		if (shopInfoBean != null && shopInfoBean.getShops() != null) {
			treeMap.put("shopName", shopInfoBean.getShops().getBusinessName());
		}
		String yijianSign = GT_API_Utils.getYiJIanSign(treeMap);
		HttpCall.getApiService().printSituation(yijianSign, treeMap)
				.compose(ResultTransformer.transformerNoData())
				.compose(new DialogTransformer().transformer())
				.subscribe(new BaseObserver<BaseResponse>() {
					@Override
					public void onSuccess(BaseResponse baseResponse) {
						if (baseResponse != null) {
							if (!TextUtils.isEmpty(baseResponse.getMsg()) && baseResponse.getMsg().contains("成功")) {
								BaseToast.getInstance().showToast("打印成功");
							}
						}
						LogUtils.i(TAG, "onSuccess");
					}

					@Override
					public void onError(Throwable e) {
						LogUtils.d(TAG, "onError=");
						super.onError(e);
					}

					@Override
					public void onFailure(int code, String message) {
						LogUtils.d(TAG, "onFailure code=" + code);
						super.onFailure(code, message);
					}
				});
	}

	/**
	 * 获取设备
	 *
	 * @param isAutoPayPrint 支付完成之后自动打印
	 */
	private static void findMacByUserId(final Context context, PrintConnectCallBack connectCallBack, boolean isAutoPayPrint) {
		TreeMap treeMap = new TreeMap();
		treeMap.put("busId", HawkUtils.getHawkData("busId"));
		String yijianSign = GT_API_Utils.getYiJIanSign(treeMap);
		HttpCall.getApiService().findMacByUserId(yijianSign, treeMap)
				.compose(ResultTransformer.transformer())
				.compose(new DialogTransformer().transformer())
				.subscribe(new BaseObserver<List<YilianyunDeviceBean>>() {
					@Override
					public void onSuccess(List<YilianyunDeviceBean> list) {
						if (list != null) {
							// In auto-print mode no dialog is opened, since no user asked to
							// print; a toast asks the user to bind a printer instead.
							if (list.size() == 0) {
								//提示绑定设备
								if (!isAutoPayPrint) {
									showNoDevicesDialog(context);
								} else {
									BaseToast.getInstance().showToast("请前往后台添加绑定打印机");
								}
							} else if (list.size() == 1) {
								// Caching the single device is what stops the retry from looking
								// it up again.
								Hawk.put("printerBean", list.get(0));
								if (connectCallBack != null) {
									connectCallBack.callback();
								}
							} else {
								//多个设备
								if (!isAutoPayPrint) {
									// With several devices nothing is cached here; the retry
									// depends on the selection screen posting a
									// RxbusReturnPrintBean.
									showDisconnectPrinterDialog(context, list, connectCallBack);
								} else {
									BaseToast.getInstance().showToast("打印机未连接，请设置后打印");
								}
							}
						}
						LogUtils.i(TAG, "onSuccess");
					}

					@Override
					public void onError(Throwable e) {
						LogUtils.d(TAG, "onError=");
						super.onError(e);
					}

					@Override
					public void onFailure(int code, String message) {
						LogUtils.d(TAG, "onFailure code=" + code);
						super.onFailure(code, message);
					}
				});
	}


	/**
	 * Informational only: the left button is hidden and the right button just dismisses, so no
	 * retry follows.
	 */
	private static void showNoDevicesDialog(Context context) {
		final PayTimeoutDialog dialog = new PayTimeoutDialog(context, "未添加设备", "请前往后台添加绑定打印机",
				R.style.HttpRequestDialogStyle);
		dialog.getLeftButton().setVisibility(View.GONE);
		dialog.getRightButton().setText("确定");
		dialog.getRightButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		});
		dialog.show();
	}

	/**
	 * 打印机未连接
	 */
	private static void showDisconnectPrinterDialog(final Context context, final List<YilianyunDeviceBean> data, final PrintConnectCallBack connectCallBack) {
		final PayTimeoutDialog dialog = new PayTimeoutDialog(context, "打印机未连接", "您还未连接打印机,请连接成功后再尝试打印",
				R.style.HttpRequestDialogStyle);
		dialog.getLeftButton().setText("取消");
		dialog.getLeftButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		});
		dialog.getRightButton().setText("连接打印机");
		dialog.getRightButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, YiPrinterSelectActivity.class);
				// The cast requires the list instance to be Serializable at runtime, or putExtra
				// fails with a ClassCastException before the activity starts.
				intent.putExtra("YilianyunDeviceBeanList", (Serializable) data);
				intent.putExtra("type", 1);
				context.startActivity(intent);
				// Only the latest click keeps a subscription to the RxBus stream, and the first
				// RxbusReturnPrintBean posted afterwards runs its connectCallBack once.
				if (printReturnDisposable != null) {
					printReturnDisposable.dispose();
				}
				printReturnDisposable = RxBus.get().toObservable(RxbusReturnPrintBean.class).take(1).subscribe(new Consumer<RxbusReturnPrintBean>() {
					@Override
					public void accept(RxbusReturnPrintBean printerBean) throws Exception {
						if (connectCallBack != null) {
							connectCallBack.callback();
						}
					}
				});
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		});
		dialog.show();
	}

	/**
	 * 打印交接班，班次记录
	 *
	 * @param isAutoPrint 是否自动打印
	 */
	public static void printShiftRecords(final Context context, boolean isAutoPrint) {
		// Same lookup-and-retry pattern as printOrder; isAutoPrint only decides whether lookup
		// problems are shown as dialogs or as toasts.
		YilianyunDeviceBean deviceBean = (YilianyunDeviceBean) Hawk.get("printerBean");
		if (deviceBean != null) {

		} else {
			findMacByUserId(context, new PrintConnectCallBack() {
				@Override
				public void callback() {
					printShiftRecords(context, isAutoPrint);
				}
			}, isAutoPrint);
			return;
		}
		TreeMap treeMap = new TreeMap();
		treeMap.put("machineCode", deviceBean.getMachineCode());
		// The request is built from the cached machine code and the shiftId in Hawk, so the stored
		// shift is what gets printed.
		treeMap.put("shiftId", HawkUtils.getHawkData("shiftId"));
		String yijianSign = GT_API_Utils.getYiJIanSign(treeMap);
		HttpCall.getApiService().printShiftRecords(yijianSign, treeMap)
				.compose(ResultTransformer.transformerNoData())
				.compose(new DialogTransformer().transformer())
				.subscribe(new BaseObserver<BaseResponse>() {
					@Override
					public void onSuccess(BaseResponse baseResponse) {
						// As in printOrder, the success toast depends on the message text, and
						// other responses are only logged.
						if (!TextUtils.isEmpty(baseResponse.getMsg()) && baseResponse.getMsg().contains("成功")) {
							BaseToast.getInstance().showToast("打印成功");
						}
						LogUtils.i(TAG, "onSuccess");
					}

					@Override
					public void onError(Throwable e) {
						LogUtils.d(TAG, "onError=");
						super.onError(e);
					}

					@Override
					public void onFailure(int code, String message) {
						LogUtils.d(TAG, "onFailure code=" + code);
						super.onFailure(code, message);
					}
				});
	}
}
