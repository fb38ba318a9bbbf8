/*
 * Runs blacklist and delete actions for one friend account against the server and mirrors each
 * success into the local database. Adding to or removing from the blacklist rewrites the stored
 * Friend's pulledBlack flag and posts a NoticeFriendListBean on RxBusChat. Deleting removes the
 * friend, its conversation and its chat messages locally. The database changes and bus posts
 * happen whether or not the view is still attached; only the view calls are guarded.
 */
package cn.quaviro.dfchatlib.ui.presenter;

import android.content.Context;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.db.DBManagerChatMsg;
import cn.quaviro.dfchatlib.db.DBManagerConversation;
import cn.quaviro.dfchatlib.db.DBManagerFriend;
import cn.quaviro.dfchatlib.db.model.Friend;
import cn.quaviro.dfchatlib.notice.NoticeFriendListBean;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.ui.view.IEditFriendMoreInfoView;
import cn.quaviro.dfchatlib.util.MToast;
import cn.quaviro.dfchatlib.util.RxBusChat;
import cn.quaviro.netlibrary.http.BaseResponse;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import cn.quaviro.netlibrary.http.rxjava.observable.ResultTransformer;
import cn.quaviro.netlibrary.http.rxjava.observer.BaseObserver;

public class EditFriendMoreInfoPresenter extends BasePresenter<IEditFriendMoreInfoView> {

    public EditFriendMoreInfoPresenter(Context context) {
        super(context);
    }

    /**
     * Shows loading before the request, so a view must be attached at call time.
     */
    public void addBlacklist(String account) {
        getView().showLoading("");

        DfChatHttpCall.getIMApiService()
                .blacklistAdd(SpChat.getToken(), account)
                .compose(ResultTransformer.transformerNoData())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        // The local record is updated only when one exists for the account. The
                        // notice with the account and true is posted either way.
                        Friend result = DBManagerFriend.getInstance().getFriend(account);
                        if (result != null) {
                            result.setPulledBlack(1L);
                            DBManagerFriend.getInstance().saveFriend(result);
                        }
                        RxBusChat.get().post(new NoticeFriendListBean(account, true));

                        // The toast and operatingBlacklistSuccess run only for an attached view,
                        // after the database and bus updates above have already been applied.
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            MToast.getInstance().showToast(mContext.getString(R.string.added_to_blacklist));
                            getView().operatingBlacklistSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            getView().operatingBlacklistFail();
                        }
                    }
                });
    }

    /**
     * Mirrors addBlacklist but sets pulledBlack to 0. On success it only dismisses loading, so the
     * view gets no success callback.
     */
    public void removeBlacklist(String account) {
        getView().showLoading("");

        DfChatHttpCall.getIMApiService()
                .blacklistDelete(SpChat.getToken(), account)
                .compose(ResultTransformer.transformerNoData())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        Friend result = DBManagerFriend.getInstance().getFriend(account);
                        if (result != null) {
                            result.setPulledBlack(0L);
                            DBManagerFriend.getInstance().saveFriend(result);
                        }

                        if (isViewAttached()) {
                            getView().dismissLoading();
                        }
                        // Posted after the view update and regardless of attachment, with -1
                        // instead of the account that addBlacklist sends.
                        RxBusChat.get().post(new NoticeFriendListBean(-1));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            getView().operatingBlacklistFail();
                            // Shows the exception's toString text as the toast message.
                            MToast.getInstance().showToast(e.toString());
                        }
                    }
                });
    }

    /**
     * No loading call is made before this request. On success, the friend record, the conversation
     * and the stored messages keyed by the same account are deleted before deleteFriendSuccess is
     * reported.
     */
    public void deleteFriend(String account) {

        DfChatHttpCall.getIMApiService()
                .delFriend(SpChat.getToken(), account)
                .compose(ResultTransformer.transformerNoData())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        DBManagerFriend.getInstance().deleteFriend(account);
                        DBManagerConversation.getInstance().deleteConversation(account);
                        DBManagerChatMsg.getInstance().deleteChatMsg(account);

                        if (isViewAttached()) {
                            getView().dismissLoading();
                            getView().deleteFriendSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure nothing is removed locally, and the view only has its loading
                        // dismissed.
                        super.onError(e);
                        if (isViewAttached()) {
                            getView().dismissLoading();
                        }
                    }
                });
    }

}
