/*
 * Backs serial-number selection for one commodity: it fetches the commodity's serial-number
 * records and filters them by a typed code. The fetch is tied to the base composite and searches
 * to mSearchTasks. Small lists are filtered inline, while lists over 50 are filtered on the
 * computation scheduler.
 */
package com.gt.magicbox.app.inout_commodity.vm;

import android.text.TextUtils;

import com.gt.magicbox.app.inout_commodity.CommodityHelper;
import com.gt.magicbox.app.inout_commodity.model.CommodityInfoModel;
import com.gt.magicbox.bean.CommodityBarCodeInfoBean;
import com.gt.magicbox.bean.CommoditySnCodeInfoBean;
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

public class CommoditySelectSnCodeVm extends BaseViewModel {
	private final CompositeDisposable mSearchTasks = new CompositeDisposable();


	@Override
	protected void onCleared() {
		super.onCleared();
		mSearchTasks.clear();
	}


	/**
	 * Requests page 1 with up to 50 entries for the commodity's attribute id. The response passes
	 * through ResultTransformer with code 1001 before it reaches the observer.
	 */
	public void getCommodityInfo(CommodityBarCodeInfoBean bean, final BaseObserver<CommoditySnCodeInfoBean> observer) {
		cancelPreTasks();
		Map<String, String> params = new HashMap<>();
		params.put("pid", "" + bean.getCommodityAttrId());
		params.put("shopId", CommodityHelper.SHOP_IDES);
		params.put("pageIndex", "1");
		params.put("pageCount", "50");
		CommodityInfoModel.getSnCodeInfoFromNet(CommodityHelper.MK_TOKEN, CommodityHelper.SHOP_IDES, params)
				.compose(ResultTransformer.<CommoditySnCodeInfoBean>transformer(1001))
				.subscribe(observer);
	}


	/**
	 * An empty code or list yields an empty list through onNext alone. A null observer returns
	 * before mSearchTasks is cleared, so in that case an earlier background search is left
	 * running.
	 */
	public void searchSnCode(final String code, final List<CommoditySnCodeInfoBean.ContentBean> targetList,
	                         BaseObserver<List<CommoditySnCodeInfoBean.ContentBean>> obServer) {
		if (obServer == null) {
			return;
		}
		mSearchTasks.clear();
		if (TextUtils.isEmpty(code) || targetList == null || targetList.isEmpty()) {
			obServer.onNext(new ArrayList<CommoditySnCodeInfoBean.ContentBean>());
		} else {
			if (targetList.size() <= 50) {
				List<CommoditySnCodeInfoBean.ContentBean> filterResult = CommodityHelper.searchSnCode(code, targetList, null);
				obServer.onNext(filterResult);
			} else {//大于50项 放在计算线程
				// Registering here lets the next searchSnCode call or onCleared clear this
				// background filter.
				obServer.setCompositeDisposable(mSearchTasks);
				Observable.create(new ObservableOnSubscribe<List<CommoditySnCodeInfoBean.ContentBean>>() {
					@Override
					public void subscribe(ObservableEmitter<List<CommoditySnCodeInfoBean.ContentBean>> emitter) throws Exception {
						emitter.onNext(CommodityHelper.searchSnCode(code, targetList, emitter));
						emitter.onComplete();
					}
				})
						.subscribeOn(Schedulers.computation())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(obServer);
			}
		}
	}
}
