/*
 * Turns scanned QR text into a user or room lookup and opens the matching screen. doOnScanResult
 * picks a branch by prefix. searchUser or searchGroup then shows loading, calls the server with
 * the saved token, and on reply dismisses loading only while the view is attached. A found user
 * opens the stored friend profile when the account is in the local database, otherwise a search
 * result screen. A found room opens the join screen and closes the scanner activity. Any other
 * text only shows a toast.
 */
package cn.quaviro.dfchatlib.ui.presenter;

import android.content.Context;
import android.content.Intent;

import cn.quaviro.dfchatlib.db.DBManagerFriend;
import cn.quaviro.dfchatlib.db.model.Friend;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.activity.SearchUserInfoActivity;
import cn.quaviro.dfchatlib.ui.activity.room.RoomJoinChatActivity;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.ui.view.IChatQrCodeScanView;
import cn.quaviro.dfchatlib.util.HttpErrorHelper;
import cn.quaviro.dfchatlib.util.JumpHelper;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.MToast;
import cn.quaviro.netlibrary.http.bean.obtain.SearchRoomInfoObtain;
import cn.quaviro.netlibrary.http.bean.obtain.SearchUserObtain;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import cn.quaviro.netlibrary.http.rxjava.observable.ResultTransformer;
import cn.quaviro.netlibrary.http.rxjava.observer.BaseObserver;

import java.util.List;

public class ChatQrCodeScanPresenter extends BasePresenter<IChatQrCodeScanView> {

    public ChatQrCodeScanPresenter(Context context) {
        super(context);
    }

    public void doOnScanResult(String result) {
        LogUtils.d("qr code scan result=" + result);
        // Segments are counted from the start of the whole text, so the prefix must lead it. For
        // example, "dfchat_0_abc" splits into dfchat, 0 and abc, and abc is searched.
        if (result.contains("dfchat_0_")) {
            result = result.split("_")[2];
            searchUser(result);

        } else if (result.contains("dfchat_1_")) {
            // For "dfchat_1_1001_u7", the room number is 1001 and the sharing account is u7, the
            // last segment. Any extra segments between them are ignored.
            String[] dfchats = result.split("_");
            String roomNo = dfchats[2];
            String account = dfchats[dfchats.length - 1];
            searchGroup(roomNo, account);

        } else {
            // Text with neither prefix gets a prompt to scan a valid code, and no request is made.
            MToast.getInstance().showToast("请扫描正确的二维码~");
        }
    }


    private void searchUser(String result) {
        getView().showLoading("");
        // Only the first match in the reply is used. A null or empty list shows a nothing-found
        // toast instead.
        DfChatHttpCall.getIMApiService().searchUser(SpChat.getToken(), result, 2)
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<List<SearchUserObtain>>() {
                    @Override
                    protected void onSuccess(List<SearchUserObtain> list) {
                        if (!isViewAttached()) {
                            return;
                        }
                        dismissLoading();
                        if (list != null && list.size() > 0 && getView() != null) {
                            showUserData(list.get(0));
                        } else {
                            showEmptyData();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (!isViewAttached()) {
                            return;
                        }
                        dismissLoading();
                        HttpErrorHelper.onError(t);
                    }
                });
    }

    /**
     * The account arrives already split out of the scan text. It is only forwarded to the join
     * screen as the sharing account.
     */
    private void searchGroup(String result, String account) {
        // The room number must parse as a long. Non-numeric text only shows a toast, and no
        // request is sent.
        long roomNo;
        try {
            roomNo = Long.parseLong(result);
        } catch (NumberFormatException e) {
            MToast.getInstance().showToast("请扫描正确的二维码~");
            return;
        }
        getView().showLoading("");
        LogUtils.d("searchGroup roomNo = " + result);
        DfChatHttpCall.getIMApiService().searchRoomInfo(SpChat.getToken(), roomNo)
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<List<SearchRoomInfoObtain>>() {
                    @Override
                    protected void onSuccess(List<SearchRoomInfoObtain> list) {
                        if (!isViewAttached()) {
                            return;
                        }
                        dismissLoading();
                        // An empty reply only clears loading. No toast is shown, and the scanner
                        // stays open.
                        if (list == null || list.isEmpty()) {
                            return;
                        }
                        // The first room in the reply is passed whole as an Intent extra, along
                        // with the account that shared the code.
                        Intent intent = new Intent(mContext, RoomJoinChatActivity.class);
                        intent.putExtra("room_search_info", list.get(0));
                        intent.putExtra("room_search_share_account", account);
                        mContext.startActivity(intent);
                        // Finishing right after startActivity takes the scanner off the back
                        // stack, so pressing back skips it.
                        mActivity.finish();
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (!isViewAttached()) {
                            return;
                        }
                        dismissLoading();
                        HttpErrorHelper.onError(t);
                    }
                });
    }

    private void showUserData(SearchUserObtain searchUserObtain) {
        // The local database decides the destination. A stored friend opens its profile. An
        // unknown account opens SearchUserInfoActivity with the server's fields and search_source
        // 1.
        Friend user = DBManagerFriend.getInstance().getFriend(searchUserObtain.getAccount());
        if (user != null) {
            JumpHelper.toInfo(mContext, user);
        } else {
            Intent intent = new Intent(mContext, SearchUserInfoActivity.class);
            intent.putExtra("search_user_head", searchUserObtain.getHeadUrl());
            intent.putExtra("search_user_name", searchUserObtain.getNickName());
            intent.putExtra("search_user_account", searchUserObtain.getAccount());
            intent.putExtra("search_user_bus_name", searchUserObtain.getBusName());
            intent.putExtra("search_user_gender", searchUserObtain.getSex());
            intent.putExtra("search_source", 1);
            mContext.startActivity(intent);
        }
    }

    private void showEmptyData() {
        if (getView() == null) {
            return;
        }
        MToast.getInstance().showToast("没有找到任何东西~");
    }

    /**
     * Null-checks the view so both request callbacks can call this without their own guard.
     */
    private void dismissLoading() {
        if (getView() != null) {
            getView().dismissLoading();
        }
    }
}
