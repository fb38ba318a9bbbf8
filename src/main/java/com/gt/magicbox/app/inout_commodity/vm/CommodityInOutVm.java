/*
 * Backs the commodity in/out screen. It looks up a scanned barcode over the network, totals the
 * kinds, quantity and price of the scanned list, and turns the list into JSON. Lookups use the
 * base composite, so each new lookup clears the previous one. Totalling and JSON conversion share
 * mCalDisposables, so starting either one drops the other's pending background result. Long work
 * runs on the computation scheduler, and its result is delivered on the main thread.
 */
package com.gt.magicbox.app.inout_commodity.vm;

import com.google.gson.Gson;
import com.gt.magicbox.app.inout_commodity.CommodityHelper;
import com.gt.magicbox.app.inout_commodity.model.CommodityInfoModel;
import com.gt.magicbox.bean.CommodityBarCodeInfoBean;
import com.gt.magicbox.bean.CommodityH5Bean;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommodityInOutVm extends BaseViewModel {
	/**
	 * Kept apart from the base set, so cancelPreTasks in a barcode lookup does not clear pending
	 * totals or JSON work, and the reverse.
	 */
	private final CompositeDisposable mCalDisposables = new CompositeDisposable();


	//接口回调
	public interface OnCalNumAndPriceListener {
		void onCalResult(long TypeCount, double totalCount, double totalPrice);
	}

	public interface OnCommodity2JsonListener {
		void onJsonResult(String json);
	}


	@Override
	protected void onCleared() {
		super.onCleared();
		mCalDisposables.clear();
	}


	/**
	 * orderType is sent as 2 when wholesale and 1 otherwise. The observer is given the base
	 * composite, the set that cancelPreTasks and onCleared clear.
	 */
	public void getBarCodeInfo(final String barCode, final boolean wholesale, final BaseObserver<CommodityBarCodeInfoBean> obServer) {
		cancelPreTasks();
		Map<String, String> params = new HashMap<>();
		params.put("barCode", barCode);
		params.put("searchType", "1");
		params.put("shopId", CommodityHelper.SHOP_IDES);
		params.put("recentlyPrice", "true");
		params.put("orderType", "" + (wholesale ? 2 : 1));
		params.put("partnerId", CommodityHelper.PARNTER_ID);
		CommodityInfoModel.getProductInfo(CommodityHelper.MK_TOKEN, CommodityHelper.SHOP_IDES, params)
				.compose(ResultTransformer.transformer(1001))
				.subscribe(obServer.setCompositeDisposable(getCompositeDisposable()));
	}


	/**
	 * A list of up to 50 items is totalled synchronously on the calling thread. From 51 items the
	 * work moves to the computation scheduler and the listener is called on the main thread. A
	 * null or empty list reports 0, 0, 0, and a null listener makes the call do nothing.
	 */
	public void calNumAndPrice(final List<CommodityBarCodeInfoBean> dataList, final OnCalNumAndPriceListener listener) {
		if (listener == null) {
			return;
		}
		// Clears any pending background total or JSON conversion before new work starts.
		mCalDisposables.clear();
		if (dataList != null && !dataList.isEmpty()) {
			if (dataList.size() <= 50) { //小于50项 直接在主线程进行
				final CommodityHelper.CalCommodityListResult result = CommodityHelper.calCommodityList(dataList, null);
				listener.onCalResult(result.typeCount, result.totalCount, result.totalPrice);
			} else {
				Observable.create(new ObservableOnSubscribe<CommodityHelper.CalCommodityListResult>() {
					@Override
					public void subscribe(ObservableEmitter<CommodityHelper.CalCommodityListResult> emitter) throws Exception {
						// Passes the emitter to the helper, whereas the synchronous path passes
						// null.
						emitter.onNext(CommodityHelper.calCommodityList(dataList, emitter));
						emitter.onComplete();
					}
				})
						.subscribeOn(Schedulers.computation())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new BaseObserver<CommodityHelper.CalCommodityListResult>() {
							@Override
							protected void onSuccess(CommodityHelper.CalCommodityListResult calCommodityListResult) {
								listener.onCalResult(calCommodityListResult.typeCount, calCommodityListResult.totalCount, calCommodityListResult.totalPrice);
							}
						}.setCompositeDisposable(mCalDisposables));
			}
		} else {
			listener.onCalResult(0, 0, 0);
		}
	}


	@SuppressWarnings("ConstantConditions")
	public void commodity2Json(final List<CommodityBarCodeInfoBean> list, final OnCommodity2JsonListener listener) {
		if (listener == null) {
			return;
		}
		mCalDisposables.clear();
		if (list == null || list.isEmpty()) {
			listener.onJsonResult("");
		} else {
			Observable.create(new ObservableOnSubscribe<String>() {
				@Override
				public void subscribe(ObservableEmitter<String> emitter) throws Exception {
					List<CommodityH5Bean> h5Beans = new ArrayList<>();
					for (CommodityBarCodeInfoBean bean : list) {
						h5Beans.add(CommodityH5Bean.copyFrom(bean));
					}
					String json = new Gson().toJson(h5Beans);
					emitter.onNext(json);
					emitter.onComplete();
				}
			})
					.subscribeOn(Schedulers.computation())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new BaseObserver<String>() {
						@Override
						protected void onSuccess(String json) {
							listener.onJsonResult(json);
						}
					}.setCompositeDisposable(mCalDisposables));
		}
	}
}
