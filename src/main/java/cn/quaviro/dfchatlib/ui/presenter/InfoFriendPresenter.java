/*
 * Shows a friend's profile and lifts a blacklist entry for the attached IInfoFriendView. initData
 * requests the friend info and passes either the data or an error state to the view.
 * removeBlacklist calls the server first; once the call succeeds, it clears the blacklist value on
 * the locally stored Friend before notifying the view, so the local database follows the server.
 * Both methods show a loading indicator that their callbacks dismiss.
 */
package cn.quaviro.dfchatlib.ui.presenter;

import android.content.Context;

import cn.quaviro.dfchatlib.db.DBManagerFriend;
import cn.quaviro.dfchatlib.db.model.Friend;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.ui.view.IInfoFriendView;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.MToast;
import cn.quaviro.netlibrary.http.BaseResponse;
import cn.quaviro.netlibrary.http.bean.obtain.FriendInfoObtain;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import cn.quaviro.netlibrary.http.rxjava.observable.ResultTransformer;
import cn.quaviro.netlibrary.http.rxjava.observer.BaseObserver;

public class InfoFriendPresenter extends BasePresenter<IInfoFriendView> {

    public InfoFriendPresenter(Context context) {
        super(context);
    }

    public void initData(String account) {
        getView().showLoading("");
        DfChatHttpCall.getIMApiService().getFriendInfo(SpChat.getToken(), account)
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<FriendInfoObtain>() {
            @Override
            protected void onSuccess(FriendInfoObtain data) {
                // Unlike the attachment checks in the other methods, these callbacks test
                // getView() for null before using it.
                if (getView() != null) {
                    getView().dismissLoading();
                    getView().setData(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.w("getFriendInfo onError e = " + e);
                if (getView() != null) {
                    getView().dismissLoading();
                    getView().showError();
                }
            }
        });
    }

    public void removeBlacklist(String account) {
        getView().showLoading("");
        DfChatHttpCall.getIMApiService().blacklistDelete(SpChat.getToken(), account)
                .compose(ResultTransformer.transformerNoData())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse data) {
                        // The local record changes only after the server confirms. An account with
                        // no stored Friend skips the update, but the view is still notified.
                        Friend f = DBManagerFriend.getInstance().getFriend(account);
                        if (f != null) {
                            // 0 is written as the cleared value, and the record is saved back so
                            // that later reads from DBManagerFriend see it.
                            f.setPulledBlack(0L);
                            DBManagerFriend.getInstance().saveFriend(f);
                        }

                        if (isViewAttached()) {
                            getView().dismissLoading();
                            getView().blacklistDeleteSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            // On failure the local record is left unchanged and the exception text
                            // is shown in a toast.
                            MToast.getInstance().showToast(e.toString());
                        }
                    }
                });
    }
}
