/*
 * Builds the app's QR payloads and turns a scanned payload into the right screen. Personal codes
 * join PER, the logged-in account and a timestamp; group codes join GROUP, the room number, a
 * timestamp and the sharing account, all with underscores. doOnScanResult stores the scanning
 * activity in the static weak reference mActivity, splits the payload and starts a server lookup.
 * The asynchronous callbacks read that same reference to open a friend-info, user-info or
 * room-join screen and then finish the scanner, or do nothing once the activity is gone.
 */
package cn.quaviro.dfchatlib.app;

import android.app.Activity;
import android.content.Intent;

import cn.quaviro.dfchatlib.db.DBManagerFriend;
import cn.quaviro.dfchatlib.db.model.Friend;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.activity.SearchUserInfoActivity;
import cn.quaviro.dfchatlib.ui.activity.room.RoomJoinChatActivity;
import cn.quaviro.dfchatlib.util.HttpErrorHelper;
import cn.quaviro.dfchatlib.util.JumpHelper;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.netlibrary.http.bean.obtain.SearchRoomInfoObtain;
import cn.quaviro.netlibrary.http.bean.obtain.SearchUserObtain;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import cn.quaviro.netlibrary.http.rxjava.observable.ResultTransformer;
import cn.quaviro.netlibrary.http.rxjava.observer.BaseObserver;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 功能描述：二维码扫描结果处理类
 * 包含本应用人身二维码、加群二维码
 */
public class DfChatQrCodeVar {
    /**
     * 人身二维码
     */
    public static final String PER = "dfchat_0_";
    /**
     * 加群二维码
     */
    public static final String GROUP = "dfchat_1_";
    /**
     * Activity弱引用
     */
    public static WeakReference<Activity> mActivity;

    private DfChatQrCodeVar() {

    }

    /**
     * 获取本应用人身二维码扫一扫的结果
     *
     * @return dfchat_0_xx_xx
     */
    public static String getPersonQr() {
        // Example: account 1001 at time 123456 gives dfchat_0_1001_123456, and doOnScanResult
        // reads the account back as the segment at index 2 after splitting on underscores.
        return StringUtils.getJoinString(PER,
                SpChat.getImAppAccount(),
                "_",
                System.currentTimeMillis());
    }

    /**
     * 获取本应用加群二维码扫一扫的结果
     *
     * @return dfchat_1_xx_xx
     */
    public static String getGroupQr(String roomNo, String shareAccount) {
        // Example: room 88, time 123456 and sharer 1001 give dfchat_1_88_123456_1001; the room is
        // read back from index 2 and the sharer from the last segment.
        return StringUtils.getJoinString(GROUP,
                roomNo,
                "_",
                System.currentTimeMillis(),
                "_",
                shareAccount);
    }

    /**
     * 处理扫码结果
     *
     * @param data 二维码内容
     */
    public static void doOnScanResult(Activity activity, String data) {
        LogUtils.d("qr code scan result=" + data);
        // Each scan replaces the reference kept from an earlier scan, so callbacks of a request
        // still in flight act on the newest scanning activity.
        mActivity = new WeakReference<>(activity);
        // The type is decided by contains rather than by a prefix match, and the personal prefix
        // is tested before the group prefix.
        if (data.contains(PER)) {
            // 查找用户
            int index = 2;
            String[] qr = data.split("_");
            // For dfchat_0_1001_123456 the split gives [dfchat, 0, 1001, 123456], so index 2 is
            // the account.
            String account = qr[index];
            searchUser(account);
        } else if (data.contains(GROUP)) {
            // 查找群组
            int index = 2;
            int indexShare = -1;
            String[] qr = data.split("_");
            String roomNo = qr[index];
            // qr.length - 1 picks the last segment; for dfchat_1_88_123456_1001 this yields 1001,
            // while index 2 yields 88.
            String shareAccount = qr[qr.length + indexShare];
            searchGroup(roomNo, shareAccount);
        } else {
            // Content with neither prefix closes the scanner without sending any request.
            if (mActivity.get() != null) {
                mActivity.get().finish();
            }
        }
    }

    /**
     * 查询用户接口
     */
    private static void searchUser(String account) {
        // Looks up the scanned account on the server with the stored token; the reply arrives
        // asynchronously, so each callback checks the activity again before using it.
        DfChatHttpCall.getIMApiService()
                .searchUser(SpChat.getToken(),
                        account, 2).compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<List<SearchUserObtain>>() {
                    @Override
                    protected void onSuccess(List<SearchUserObtain> list) {
                        // The scanner may have been destroyed while the request was running;
                        // nothing is shown in that case.
                        if (mActivity == null || mActivity.get() == null) {
                            return;
                        }
                        // An empty result shows nothing and leaves the scanner open.
                        if (list == null || list.isEmpty()) {
                            return;
                        }
                        // Only the first match is used.
                        showUserData(list.get(0));
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (mActivity == null || mActivity.get() == null) {
                            return;
                        }
                        HttpErrorHelper.onError(throwable);
                    }
                });
    }

    private static void searchGroup(String roomNo, String shareAccount) {
        LogUtils.d("searchGroup roomNo = " + roomNo);
        // A room segment that is not numeric is handled as unknown content: no request is sent and
        // the scanning activity closes.
        long room;
        try {
            room = Long.parseLong(roomNo);
        } catch (NumberFormatException e) {
            if (mActivity.get() != null) {
                mActivity.get().finish();
            }
            return;
        }
        // Requests the room info for the parsed number; on success the first result and the
        // sharing account go to RoomJoinChatActivity as extras, and the scanner closes.
        DfChatHttpCall.getIMApiService()
                .searchRoomInfo(SpChat.getToken(), room)
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<List<SearchRoomInfoObtain>>() {
                    @Override
                    protected void onSuccess(List<SearchRoomInfoObtain> list) {
                        if (mActivity == null || mActivity.get() == null) {
                            return;
                        }
                        if (list == null || list.isEmpty()) {
                            return;
                        }
                        Intent intent = new Intent(mActivity.get(), RoomJoinChatActivity.class);
                        intent.putExtra("room_search_info", list.get(0));
                        intent.putExtra("room_search_share_account", shareAccount);
                        mActivity.get().startActivity(intent);
                        mActivity.get().finish();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (mActivity == null) {
                            return;
                        }
                        HttpErrorHelper.onError(throwable);
                    }
                });
    }

    /**
     * 展示用户信息
     */
    private static void showUserData(SearchUserObtain searchUserObtain) {
        // The local friend table picks the destination: a stored friend opens the info page
        // through JumpHelper, and anyone else opens SearchUserInfoActivity with the search
        // result's fields as extras. The scanner closes in both cases.
        Friend f = DBManagerFriend.getInstance().getFriend(searchUserObtain.getAccount());
        if (mActivity == null || mActivity.get() == null) {
            return;
        }
        if (f != null) {
            JumpHelper.toInfo(mActivity.get(), f);
            mActivity.get().finish();
        } else {
            Intent intent = new Intent(mActivity.get(), SearchUserInfoActivity.class);
            intent.putExtra("search_user_head", searchUserObtain.getHeadUrl());
            intent.putExtra("search_user_name", searchUserObtain.getNickName());
            intent.putExtra("search_user_account", searchUserObtain.getAccount());
            intent.putExtra("search_user_bus_name", searchUserObtain.getBusName());
            intent.putExtra("search_user_gender", searchUserObtain.getSex());
            intent.putExtra("search_source", 1);
            mActivity.get().startActivity(intent);
            mActivity.get().finish();

        }
    }
}
