/*
 * Loads the payment methods available to the current shop and runs a member payment as chained
 * requests. doOnAppMemberPayType fetches the method list and hands it to the attached view.
 * preMemberOrder stores the member and coupon data in fields and creates an order. When an order
 * number comes back, requestAppMemberPay reads those fields to build the pay request; on success
 * it reports discounts through orderDiscount, closes the member verification screens and opens the
 * result screen. Each request adds its parameters to a TreeMap, signs it with GT_API_Utils and
 * sends it with the stored token.
 */
package com.gt.magicbox.pay.new_pay.mvp;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.quaviro.dfchatlib.ui.base.BasePresenter;

import com.gt.magicbox.app.member.MemberVerActivity;
import com.gt.magicbox.bean.MemberNfcBean;
import com.gt.magicbox.bean.QRCodeBitmapBean;
import com.gt.magicbox.bean.UseCouponArgBean;
import com.gt.magicbox.app.coupon.distribute.ver.NewMemberVerActivity;
import com.gt.magicbox.http.BaseResponse;
import com.gt.magicbox.http.obtain.AppMemberPayTypeObtain;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.member.MemberDoResultActivity;
import com.gt.magicbox.utils.DuoFriendUtils;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.commonutil.AppManager;
import com.gt.magicbox.utils.commonutil.PhoneUtils;
import com.orhanobut.hawk.Hawk;

import io.reactivex.Observable;

import java.util.List;
import java.util.TreeMap;

public class MainOtherCashierMethodPresenter extends BasePresenter<IMainOtherCashierMethodView> {
	
	/**
	 * Kept in a field because the later requests run in callbacks after preMemberOrder returns; a
	 * null value leaves the member parameters out of the pay request.
	 */
	private MemberNfcBean memberNfcBean;
	/**
	 * A null value leaves every discount parameter out of the pay request and skips orderDiscount.
	 */
	private UseCouponArgBean useCouponArgBean;
	
	public MainOtherCashierMethodPresenter(Context context) {
		super(context);
	}
	
	
	/**
	 * The result reaches the view only while it is attached; on error BaseObserver's own handling
	 * runs first, then the view receives null instead of a list.
	 */
	public void doOnAppMemberPayType() {
		appMemberPayType().subscribe(new BaseObserver<List<AppMemberPayTypeObtain>>() {
			@Override
			protected void onSuccess(List<AppMemberPayTypeObtain> list) {
				if (isViewAttached()) {
					getView().setPayMethodData(list);
				}
			}
			
			@Override
			public void onError(Throwable e) {
				super.onError(e);
				if (isViewAttached()) {
					getView().setPayMethodData(null);
				}
			}
		});
	}
	
	private Observable<List<AppMemberPayTypeObtain>> appMemberPayType() {
		// A TreeMap keeps the parameters in key order.
		TreeMap<String, Object> map = new TreeMap<>();
		// The list is looked up by childBusId, while order creation uses busId.
		map.put("busId", HawkUtils.getHawkData("childBusId"));
		map.put("shopId", HawkUtils.getHawkData("shopId"));
		// The same map is signed here and sent as the request parameters, so every entry is added
		// before signing.
		String yiJIanSign = GT_API_Utils.getYiJIanSign(map);
		return HttpCall.getApiService()
				.appMemberPayType(yiJIanSign, Hawk.get("token", ""), map)
				.compose(ResultTransformer.<List<AppMemberPayTypeObtain>>transformer());
	}
	
	/**
	 * First step of the payment chain: payType and payMoney are not sent with this order request
	 * but carried through to requestAppMemberPay. The loading indicator shown here is hidden on
	 * every failure path and after a successful payment.
	 */
	public void preMemberOrder(MemberNfcBean memberNfcBean, UseCouponArgBean useCouponArgBean, final long payType, final double payMoney) {
		getView().showLoading("");
		this.memberNfcBean = memberNfcBean;
		this.useCouponArgBean = useCouponArgBean;
		
		TreeMap<String, Object> map = new TreeMap<>();
		map.put("busId", HawkUtils.getHawkData("busId"));
		map.put("eqCode", PhoneUtils.getDeviceUniqueID());
		map.put("erpType", 0);
		map.put("modelType", 1);
		// The order is created with fixed money and payType values; the real amount and type go in
		// the pay request.
		map.put("money", 0.00d);
		map.put("payType", 1);
		map.put("shiftId", HawkUtils.getHawkData("shiftId"));
		map.put("shopId", HawkUtils.getHawkData("shopId"));
		map.put("shopName", Hawk.get("shopName", ""));
		
		String yiJIanSign = GT_API_Utils.getYiJIanSign(map);
		HttpCall.getApiService()
				.memberOrder(yiJIanSign, Hawk.get("token", ""), map).compose(ResultTransformer.<QRCodeBitmapBean>transformer()).subscribe(new BaseObserver<QRCodeBitmapBean>() {
			@Override
			public void onSuccess(QRCodeBitmapBean bean) {
				// A missing bean or an empty order number ends the chain here, and only the
				// loading indicator is hidden.
				if (bean != null && !TextUtils.isEmpty(bean.orderNo)) {
					requestAppMemberPay(bean.orderNo, bean.orderId, payType, payMoney);
				} else {
					if (isViewAttached()) {
						getView().dismissLoading();
					}
				}
			}
			
			@Override
			public void onError(Throwable e) {
				super.onError(e);
				if (isViewAttached()) {
					getView().dismissLoading();
				}
			}
		});
	}
	
	/**
	 * payType is a boxed Long; the long from preMemberOrder is autoboxed. It fills both the
	 * payType and type parameters and, through intValue, the result intent.
	 */
	private void requestAppMemberPay(final String orderNo, final long orderId, final Long payType, final double payMoney) {
		TreeMap<String, Object> map = new TreeMap<>();
		map.put("dataSource", 6);
		map.put("ucType", 116);
		if (memberNfcBean != null) {
			map.put("memberId", memberNfcBean.getMemberId());
			map.put("memberName", memberNfcBean.getNickName());
			map.put("memberPhone", memberNfcBean.getCardNo());
		}
		map.put("orderCode", orderNo);
		// pay and totalMoney both get payMoney; discount amounts go in separate fields below.
		map.put("pay", payMoney);
		map.put("totalMoney", payMoney);
		map.put("payType", payType);
		map.put("sendPoints", 1);
		map.put("storeId", HawkUtils.getHawkData("shopId"));
		map.put("type", payType);
		map.put("shiftId", HawkUtils.getHawkData("childBusId"));
		map.put("createBusId", HawkUtils.getHawkData("childBusId"));
		
		if (useCouponArgBean != null) {
			map.put("discountAfterMoney", useCouponArgBean.getDiscountAfterMoney());
			map.put("discountMoney", useCouponArgBean.getDiscountMoney());
			map.put("cardId", useCouponArgBean.getCardId());
			map.put("couponMoney", useCouponArgBean.getCouponMoney());
			map.put("fenbiNum", useCouponArgBean.getFenbiNum());
			map.put("jifenNum", useCouponArgBean.getJifenNum());
			map.put("number", useCouponArgBean.getNumber());
			// Flags come from the counts: number 2 gives useCoupon 1, while fenbiNum 0 gives
			// userFenbi 0.
			map.put("useCoupon", useCouponArgBean.getNumber() > 0 ? 1 : 0);
			map.put("userFenbi", useCouponArgBean.getFenbiNum() > 0 ? 1 : 0);
			map.put("userJifen", useCouponArgBean.getJifenNum() > 0 ? 1 : 0);
			map.put("jifenMoney", useCouponArgBean.getJifenMoney());
			map.put("fenbiMoney", useCouponArgBean.getFenbiMoney());
			
			map.put("discountMemberMoney", useCouponArgBean.getDiscountMemberMoney());
		}
		
		String yiJIanSign = GT_API_Utils.getYiJIanSign(map);
		HttpCall.getApiService()
				.appMemberPay(yiJIanSign, Hawk.get("token", ""), map)
				.compose(ResultTransformer.transformerNoData(0))
				.subscribe(new BaseObserver<BaseResponse>() {
					@Override
					public void onSuccess(final BaseResponse response) {
						/**************使用优惠：通知服务器*******************/
						orderDiscount(orderNo);
						// orderDiscount runs before this check, so discounts are reported even
						// when the view is no longer attached.
						if (!isViewAttached()) {
							return;
						}
						
						getView().dismissLoading();
						
						// Both verification screens are closed through AppManager so they do not
						// stay in the back stack under the result screen.
						AppManager.getInstance().finishActivity(NewMemberVerActivity.class);
						AppManager.getInstance().finishActivity(MemberVerActivity.class);
						
						Intent intent = new Intent(mActivity, MemberDoResultActivity.class);
						intent.putExtra("type", 1);
						if (memberNfcBean != null) {
							// Remaining card balance, for example 100.0 - 30.5 = 69.5; it is left
							// out when there is no member data.
							intent.putExtra("balance", memberNfcBean.getMoney() - payMoney);
						}
						intent.putExtra("realMoney", payMoney);
						intent.putExtra("orderNo", orderNo);
						intent.putExtra("orderId", orderId);
						intent.putExtra("payType", payType.intValue());
						DuoFriendUtils.putMemberBean(mActivity, intent);
						mActivity.startActivity(intent);
						// The current screen is closed once the result screen has been started.
						mActivity.finish();
					}
					
					@Override
					public void onError(Throwable e) {
						super.onError(e);
						if (isViewAttached()) {
							getView().dismissLoading();
						}
					}
				});
	}
	
	//通知服务器
	private void orderDiscount(String orderNo) {
		// This is called once the pay request has succeeded. It only runs when both member and
		// coupon data exist. Its result is ignored.
		if (memberNfcBean == null) {
			return;
		}
		if (useCouponArgBean == null) {
			return;
		}
		
		TreeMap<String, Object> map = new TreeMap<>();
		// Discount amounts from the coupon data are sent under the short keys coupon, discount,
		// fenbi and integral.
		map.put("coupon", useCouponArgBean.getCouponMoney());
		map.put("discount", useCouponArgBean.getDiscountMoney());
		map.put("fenbi", useCouponArgBean.getFenbiMoney());
		map.put("integral", useCouponArgBean.getJifenMoney());
		map.put("memberId", memberNfcBean.getMemberId());
		map.put("memberName", memberNfcBean.getNickName());
		map.put("memberPhone", memberNfcBean.getPhone());
		map.put("orderNo", orderNo);
		
		String yiJIanSign = GT_API_Utils.getYiJIanSign(map);
		HttpCall.getApiService()
				.orderDiscount(yiJIanSign, Hawk.get("token", ""), map)
				.compose(ResultTransformer.transformerNoData(0))
				.subscribe(new BaseObserver<BaseResponse>(false) {
					@Override
					public void onError(Throwable e) {
						super.onError(e);
					}
					
					@Override
					protected void onSuccess(BaseResponse baseResponse) {
						
					}
				});
	}
}
