/*
 * Fetches a customer's profile for the attached IInfoCustomerView. initData shows a loading
 * indicator, requests the info with the stored chat token and account, then either passes the data
 * to the view or shows its error state. The indicator is dismissed on both paths, but only while
 * the view is still attached.
 */
package cn.quaviro.dfchatlib.ui.presenter;

import android.content.Context;

import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.ui.view.IInfoCustomerView;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.netlibrary.http.bean.obtain.CustomerInfoObtain;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import cn.quaviro.netlibrary.http.rxjava.observable.ResultTransformer;
import cn.quaviro.netlibrary.http.rxjava.observer.BaseObserver;

public class InfoCustomerPresenter extends BasePresenter<IInfoCustomerView> {

    public InfoCustomerPresenter(Context context) {
        super(context);
    }

    public void initData(String account) {
        // Shown before subscribing so that either callback has a visible indicator to dismiss.
        getView().showLoading("");
        DfChatHttpCall.getIMApiService().getCustomerInfo(SpChat.getToken(), account)
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<CustomerInfoObtain>() {
            @Override
            protected void onSuccess(CustomerInfoObtain data) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().setData(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The superclass handler runs first; the view is updated only after it.
                super.onError(e);
                LogUtils.w("getCustomerInfo onError e = " + e);
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showError();
                }
            }
        });

    }
}
