/*
 * Loads a colleague's profile and a business target for the attached IInfoColleagueView through
 * two independent network calls. initData shows a loading indicator, requests the colleague info
 * with the stored chat token and passes either the data or an error state to the view, dismissing
 * the indicator in both cases. getFutureTarget checks the business id, signs a sorted parameter
 * map and hands a non-null target to the view on success; its failures are only logged. Each
 * callback checks that the view is still attached before using it.
 */
package cn.quaviro.dfchatlib.ui.presenter;

import android.content.Context;

import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.ui.view.IInfoColleagueView;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.SecretKey;
import cn.quaviro.netlibrary.http.bean.obtain.ColleagueInfoObtain;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import cn.quaviro.netlibrary.http.rxjava.observable.ResultTransformer;
import cn.quaviro.netlibrary.http.rxjava.observer.BaseObserver;

import com.gt.baselib.bean.FutureTarget;

import java.util.TreeMap;

public class InfoColleaguePresenter extends BasePresenter<IInfoColleagueView> {

    public InfoColleaguePresenter(Context context) {
        super(context);
    }

    /**
     * The loading indicator is shown before subscribing so that both callbacks have one to
     * dismiss; getView() is used here without an attachment check, so a view must be attached when
     * this is called.
     */
    public void initData(String account) {
        getView().showLoading("");
        DfChatHttpCall.getIMApiService().getColleagueInfo(SpChat.getToken(), account)
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<ColleagueInfoObtain>() {
            @Override
            protected void onSuccess(ColleagueInfoObtain data) {
                // The request completes asynchronously, so the view may have detached in the
                // meantime; this check keeps the result from reaching it.
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().setData(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.w("getCustomerInfo onError e = " + e);
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showError();
                }
            }
        });

    }

    public void getFutureTarget(long busId){
        // Zero and negative ids are rejected with an error log and no request is sent; for
        // example, busId 0 returns at once.
        if (busId <= 0){
            LogUtils.e("busId 参数错误.");
            return;
        }
        // A TreeMap keeps its keys sorted, and the same map is both signed and sent as the
        // parameters, so the signature covers exactly what the request carries.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("busId",busId);
        String sign = SecretKey.getSign(treeMap);
        DfChatHttpCall.getApiService().getAppUserTarget(sign, SpChat.getToken(), treeMap)
                .compose(ResultTransformer
                        .transformer())
                .subscribe(new BaseObserver<FutureTarget>() {
                    @Override
                    protected void onSuccess(FutureTarget futureTarget) {
                        // A null target or a detached view is skipped silently; this call showed
                        // no loading indicator, so there is nothing to dismiss.
                        if (futureTarget != null && isViewAttached()){
                            getView().doOnShowFutureTarget(futureTarget);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.w("getAppUserTarget onError e = " + e);
                    }
                });
    }
}
