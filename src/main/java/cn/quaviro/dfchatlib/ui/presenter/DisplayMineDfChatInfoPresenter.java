/*
 * Loads the signed-in account's profile data from one of two server endpoints and shows it in the
 * attached view. It also opens an edit screen for a single row and writes the returned value back
 * into that row. Both loaders read the token and app account from SpChat, show a loading indicator
 * first, and hand the same ExternalDataObtain type to setData, so the view renders either source
 * the same way. Every network callback checks that the view is still attached before touching it.
 */
package cn.quaviro.dfchatlib.ui.presenter;

import android.content.Context;
import android.content.Intent;

import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.activity.DisplayMineEditActivity;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.ui.view.IDisplayMineDfChatInfoView;
import cn.quaviro.dfchatlib.util.HttpErrorHelper;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.util.forresult.ActivityResultUtils;
import cn.quaviro.dfchatlib.util.forresult.Listener;
import cn.quaviro.dfchatlib.widget.HorizontalViewLine;
import cn.quaviro.netlibrary.http.bean.obtain.ExternalDataObtain;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import cn.quaviro.netlibrary.http.rxjava.observable.ResultTransformer;
import cn.quaviro.netlibrary.http.rxjava.observer.BaseObserver;

public class DisplayMineDfChatInfoPresenter extends BasePresenter<IDisplayMineDfChatInfoView> {


    public DisplayMineDfChatInfoPresenter(Context context) {
        super(context);
    }

    /**
     * Fetches through getExternalData. Loading is shown synchronously through getView, so a view
     * must be attached when this is called.
     */
    public void getMerchantData() {
        getView().showLoading("");

        DfChatHttpCall.getIMApiService().getExternalData(SpChat.getToken(), SpChat.getImAppAccount())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<ExternalDataObtain>() {
                    @Override
                    protected void onSuccess(ExternalDataObtain data) {
                        // The request can finish after the view has detached. In that case the
                        // result is dropped and the view is left untouched.
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            getView().setData(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            HttpErrorHelper.onError(e);
                        }
                    }
                });
    }

    /**
     * Same flow as getMerchantData but through getInsideData. Both feed setData, so the view
     * cannot tell which endpoint answered.
     */
    public void getInsideData() {
        getView().showLoading("");

        DfChatHttpCall.getIMApiService().getInsideData(SpChat.getToken(), SpChat.getImAppAccount())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<ExternalDataObtain>() {
                    @Override
                    protected void onSuccess(ExternalDataObtain data) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            getView().setData(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            HttpErrorHelper.onError(e);
                        }
                    }
                });
    }

    /**
     * Passes the row's label, current value and type to the edit screen. When that screen returns,
     * the edited value goes back into the same row object captured here.
     */
    public void gotoDisplayMineEdit(int type, final HorizontalViewLine viewLine) {
        Intent intent = new Intent(mContext, DisplayMineEditActivity.class);
        intent.putExtra("display_info_name", viewLine.getLeftText());
        intent.putExtra("display_info_value", viewLine.getRightText());
        intent.putExtra("display_info_type", type);

        ActivityResultUtils.startActivityForResult(mActivity, intent).activityResult(
                new Listener.ResultListener() {
                    @Override
                    public void onResult(Intent data) {
                        // Only a non-null result carrying a non-empty newValue changes the row. A
                        // null intent or an empty string keeps the old right text, and cancelling
                        // does nothing.
                        if (data != null) {
                            String newValue = data.getStringExtra("newValue");
                            if (!StringUtils.isEmpty(newValue)) {
                                viewLine.setRightText(newValue);
                            }
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });

    }

}
