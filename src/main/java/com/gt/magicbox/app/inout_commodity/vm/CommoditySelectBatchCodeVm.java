/*
 * Backs batch-code selection for one commodity: it fetches the commodity's batches from the
 * network and filters a batch list by a typed code. The fetch goes through the base composite.
 * Searches use their own mSearchTasks, so starting a new search clears the previous unfinished one
 * without touching the fetch. Results go to the caller's BaseObserver, either directly for small
 * inputs or from the computation scheduler for lists over 50.
 */
package com.gt.magicbox.app.inout_commodity.vm;

import android.text.TextUtils;

import com.gt.magicbox.app.inout_commodity.CommodityHelper;
import com.gt.magicbox.app.inout_commodity.model.CommodityInfoModel;
import com.gt.magicbox.bean.CommodityBarCodeInfoBean;
import com.gt.magicbox.bean.CommodityBatchInfoBean;
import com.gt.magicbox.http.BaseResponse;
import com.gt.magicbox.http.rxjava.observable.SchedulerTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommoditySelectBatchCodeVm extends BaseViewModel {
	private final CompositeDisposable mSearchTasks = new CompositeDisposable();


	@Override
	protected void onCleared() {
		super.onCleared();
		mSearchTasks.clear();
	}


	/**
	 * Requests page 1 with up to 50 entries for the commodity's attribute id. The response is used
	 * only when isSuccess(1001) holds and data is present; CommodityHelper.translate then builds
	 * beans from the original commodity and that data. Otherwise the mapper returns null.
	 */
	public void getCommodityInfo(final CommodityBarCodeInfoBean oriCommodityInfoBean, final BaseObserver<List<CommodityBarCodeInfoBean>> obServer) {
		cancelPreTasks();
		Map<String, String> params = new HashMap<>();
		params.put("pid", "" + oriCommodityInfoBean.getCommodityAttrId());
		params.put("shopId", CommodityHelper.SHOP_IDES);
		params.put("pageIndex", "1");
		params.put("pageCount", "50");
		CommodityInfoModel.getBatchCodeInfoFromNet(CommodityHelper.MK_TOKEN, CommodityHelper.SHOP_IDES, params)
				.map(new Function<BaseResponse<CommodityBatchInfoBean>, List<CommodityBarCodeInfoBean>>() {
					@Override
					public List<CommodityBarCodeInfoBean> apply(BaseResponse<CommodityBatchInfoBean> response) throws Exception {
						if (response.isSuccess(1001) && response.getData() != null) {
							return CommodityHelper.translate(oriCommodityInfoBean, response.getData());
						}
						return null;
					}
				})
				.compose(SchedulerTransformer.<List<CommodityBarCodeInfoBean>>transformer())
				.subscribe(obServer);
	}


	/**
	 * An empty code or list gives an empty list through onNext. Up to 50 entries are filtered
	 * synchronously on the calling thread; from 51 entries the filter runs on the computation
	 * scheduler. For example, 50 items filter at once and 51 go to the background. The direct
	 * paths call only onNext, never onComplete.
	 */
	public void searchBatchCode(final String code, final List<CommodityBarCodeInfoBean> targetList, BaseObserver<List<CommodityBarCodeInfoBean>> obServer) {
		if (obServer == null) {
			return;
		}
		// Clears the background searches held in mSearchTasks before a new search starts.
		mSearchTasks.clear();
		if (TextUtils.isEmpty(code) || targetList == null || targetList.isEmpty()) {
			obServer.onNext(new ArrayList<CommodityBarCodeInfoBean>());
		} else {
			if (targetList.size() <= 50) {
				List<CommodityBarCodeInfoBean> filterResult = CommodityHelper.searchBatchCode(code, targetList, null);
				obServer.onNext(filterResult);
			} else {//大于50项 放在计算线程
				// Only the background path registers the observer with mSearchTasks, the set
				// cleared at the next search and in onCleared.
				obServer.setCompositeDisposable(mSearchTasks);
				Observable.create(new ObservableOnSubscribe<List<CommodityBarCodeInfoBean>>() {
					@Override
					public void subscribe(ObservableEmitter<List<CommodityBarCodeInfoBean>> emitter) throws Exception {
						emitter.onNext(CommodityHelper.searchBatchCode(code, targetList, emitter));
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
