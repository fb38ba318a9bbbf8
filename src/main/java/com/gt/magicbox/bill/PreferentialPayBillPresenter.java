/*
 * Connects PreferentialPayBillView to PreferentialPayBillModel. Each public method subscribes to
 * one model Observable through a BaseObserver and reports the outcome to the view. Every callback
 * checks isViewAttached first, so a reply arriving after the view has gone is dropped.
 */
package com.gt.magicbox.bill;

import android.content.Context;

import cn.quaviro.dfchatlib.ui.base.BasePresenter;

import com.gt.magicbox.bill.bean.BillCodeInfoBean;
import com.gt.magicbox.http.BaseResponse;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;

public class PreferentialPayBillPresenter extends BasePresenter<PreferentialPayBillView> {

    private PreferentialPayBillModel model;

    public PreferentialPayBillPresenter(Context context) {
        super(context);
        model = new PreferentialPayBillModel();
    }

    /**
     * On success the view gets showLoadCode with the bean, and on a network error it gets null, so
     * the view must treat null as the no-code case.
     */
    public void payBillCodeInfo(String shopName) {
        model.payBillCodeInfo(shopName).subscribe(new BaseObserver<BillCodeInfoBean>() {
            @Override
            protected void onSuccess(BillCodeInfoBean result) {
                if (isViewAttached()) {
                    // A null result is passed on as null too, matching the error path.
                    if (null == result) {
                        getView().showLoadCode(null);
                    } else {
                        getView().showLoadCode(result);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (isViewAttached()) {
                    getView().showLoadCode(null);
                }
            }

            @Override
            protected void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                if (isViewAttached()) {
                    // Only error code 4011 gets handling of its own here, which opens the pay-way
                    // dialog; other failure codes do nothing beyond super.onFailure.
                    if (4011 == errorCode) {
                        getView().doOnShowPayWayDialog();
                    }
                }
            }
        });
    }

    /**
     * Shows a loading indicator before the request and hides it on success or error; onFailure is
     * not overridden for this call.
     */
    public void payBillSetAmount(long shopId, double totalFee) {
        getView().showLoading("");
        model.payBillSetAmount(shopId, totalFee).subscribe(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse result) {
                if (isViewAttached()) {
                    getView().dismissLoading();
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
}
