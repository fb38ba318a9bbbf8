/*
 * Runs the room settings screen: it deletes a room and switches whether the room can be found by
 * search or joined. Each action shows loading on the view, sends a request that carries the stored
 * token, and on success updates the local database before or after refreshing the view. Database
 * writes in success callbacks run even when the view has detached. View calls in callbacks are
 * guarded by isViewAttached, but the initial showLoading is not, so each action must start while
 * the view is attached.
 */
package cn.quaviro.dfchatlib.ui.presenter;

import android.content.Context;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.db.DBManagerConversation;
import cn.quaviro.dfchatlib.db.DBManagerFriend;
import cn.quaviro.dfchatlib.db.DBManagerRoom;
import cn.quaviro.dfchatlib.notice.UpgradeFriendInfoBean;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.ui.view.IRoomManagementView;
import cn.quaviro.dfchatlib.util.HttpErrorHelper;
import cn.quaviro.dfchatlib.util.MToast;
import cn.quaviro.dfchatlib.util.RxBusChat;
import cn.quaviro.netlibrary.http.BaseResponse;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import cn.quaviro.netlibrary.http.rxjava.observable.ResultTransformer;
import cn.quaviro.netlibrary.http.rxjava.observer.BaseObserver;

import java.util.Map;
import java.util.TreeMap;

/**
 * Description:聊天室设置
 */
public class RoomManagementPresenter extends BasePresenter<IRoomManagementView> {

    public RoomManagementPresenter(Context mContext) {
        super(mContext);
    }


    /**
     * roomNo must be a decimal long, because Long.parseLong throws NumberFormatException before
     * any request is sent; topicId is only carried into the closing event.
     */
    public void delRoom(final String roomNo,final String topicId) {
        getView().showLoading("");
        DfChatHttpCall.getIMApiService().delRoom(SpChat.getToken(), Long.parseLong(roomNo))
                .compose(ResultTransformer.transformerNoData())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            getView().deleteSuccessful();
                        }
                        //数据库维护
                        DBManagerConversation.getInstance().deleteConversationRoom(roomNo);
                        // These deletes sit outside the isViewAttached check, so the conversation,
                        // room record and member rows are removed even if the screen closed while
                        // the request was in flight.
                        DBManagerFriend.getInstance().deleteRoom(roomNo);
                        DBManagerRoom.getInstance().deleteRoomMemBer(roomNo);

                        //通知将对应聊天窗口关闭
                        UpgradeFriendInfoBean upgradeFriendInfoBean = new UpgradeFriendInfoBean(UpgradeFriendInfoBean.FRIEND_DELETE,roomNo,topicId);
                        // The event is posted after the database cleanup, so any RxBusChat
                        // subscriber that reacts to it reads local data that no longer holds the
                        // room.
                        RxBusChat.get().post(upgradeFriendInfoBean);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure nothing local is deleted and no event is posted, so the room
                        // stays as it was on this device.
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            HttpErrorHelper.onError(e);
                            getView().deleteFail();
                        }
                    }
                });
    }

    /**
     * 设置聊天室是否允许搜索
     * @param roomNo
     * @param searchOn
     */
    public void setAllowSearch(final String roomNo,final boolean searchOn) {
        getView().showLoading("");
        // The TreeMap iterates its keys in alphabetical order, so "allowSearch" comes before
        // "roomNo".
        Map<String,Object> map = new TreeMap<>();
        map.put("roomNo",roomNo);
        // The flag is sent as 1 or 0 rather than as a boolean.
        map.put("allowSearch",searchOn?1:0);
        DfChatHttpCall.getIMApiService().roomSetAllowSearch(SpChat.getToken(), map)
                .compose(ResultTransformer.transformerNoData())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        // This passes -1 in the join slot, and setAllowJoin passes -1 in the
                        // search slot, so each call fills only the flag it changed. The write
                        // happens before the view check and so runs even after detach.
                        DBManagerFriend.getInstance().updateRoomSearchAndJoin(roomNo,searchOn?1:0,-1);
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            // The toast reads "open" for true and "close" for false, matching the
                            // new state.
                            MToast.getInstance().showToast(searchOn?mContext.getString(R.string.open):mContext.getString(R.string.close));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the local flag is left unchanged.
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            HttpErrorHelper.onError(e);
                        }
                    }
                });
    }

    /**
     * 设置聊天室是否允许加入
     * @param roomNo
     * @param allowJoin
     */
    public void setAllowJoin(final String roomNo,final boolean allowJoin) {
        getView().showLoading("");
        Map<String,Object> map = new TreeMap<>();
        map.put("roomNo",roomNo);
        map.put("allowJoin",allowJoin?1:0);
        DfChatHttpCall.getIMApiService().roomSetAllowJoin(SpChat.getToken(), map)
                .compose(ResultTransformer.transformerNoData())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        // This mirrors setAllowSearch: the new join value is written with -1 in
                        // the search slot.
                        DBManagerFriend.getInstance().updateRoomSearchAndJoin(roomNo,-1,allowJoin?1:0);
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            MToast.getInstance().showToast(allowJoin?mContext.getString(R.string.open):mContext.getString(R.string.close));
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


}
