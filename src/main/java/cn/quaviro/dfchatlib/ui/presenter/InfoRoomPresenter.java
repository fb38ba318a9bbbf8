/*
 * Runs a group room's settings screen: the sticky and do-not-disturb switches, leaving or deleting
 * the room, and refreshing room info and members. Switch states are read from the locally stored
 * conversation. Mute changes go to the server first and are mirrored into the conversation and
 * friend tables afterwards. Leaving and deleting both call doOnDelRoom after the server succeeds,
 * which clears the room's local rows and posts a FRIEND_DELETE event on RxBusChat. Sticky changes
 * stay local and post a FRIEND_STICKY event so other listeners can refresh.
 */
package cn.quaviro.dfchatlib.ui.presenter;

import android.content.Context;

import cn.quaviro.dfchatlib.app.AppConst;
import cn.quaviro.dfchatlib.db.DBManagerConversation;
import cn.quaviro.dfchatlib.db.DBManagerFriend;
import cn.quaviro.dfchatlib.db.DBManagerRoom;
import cn.quaviro.dfchatlib.db.model.ConversationDataBean;
import cn.quaviro.dfchatlib.db.model.RoomMember;
import cn.quaviro.dfchatlib.notice.UpgradeFriendInfoBean;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.ui.view.IInfoRoomView;
import cn.quaviro.dfchatlib.util.HttpErrorHelper;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.RxBusChat;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.netlibrary.http.BaseResponse;
import cn.quaviro.netlibrary.http.bean.obtain.RoomNoObtain;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import cn.quaviro.netlibrary.http.rxjava.observable.ResultTransformer;
import cn.quaviro.netlibrary.http.rxjava.observer.BaseObserver;

import java.util.List;
import java.util.TreeMap;

import org.litepal.crud.callback.FindCallback;

public class InfoRoomPresenter extends BasePresenter<IInfoRoomView> {

    public InfoRoomPresenter(Context context) {
        super(context);
    }

    /**
     * Reads the conversation for topicId asynchronously and sets both switches from it; roomNoStr
     * is not used. A missing conversation leaves both switches unchecked.
     */
    public void initData(String topicId, String roomNoStr) {
        DBManagerConversation.getInstance().getConversationAsync(topicId,
                new FindCallback<ConversationDataBean>() {
                    @Override
                    public void onFinish(ConversationDataBean data) {
                        if (isViewAttached()) {
                            // The disturb switch is set inside this same check, so it is only
                            // touched when the sticky view is non-null.
                            if (getView().getRoomStickyView() != null) {
                                // Sticky holds a time value, so any positive value shows the room
                                // as pinned, while 0 unchecks the switch.
                                if (data != null && data.getSticky() > 0) {
                                    getView().getRoomStickyView().setCheck(true);
                                } else {
                                    getView().getRoomStickyView().setCheck(false);
                                }
                                // An offlineNotice of 0 is shown as do-not-disturb checked; any
                                // other value, for example 1, leaves it unchecked.
                                if (data != null && data.getOfflineNotice() == 0) {
                                    getView().getRoomDisturbView().setCheck(true);
                                } else {
                                    getView().getRoomDisturbView().setCheck(false);
                                }
                            }
                        }
                    }
                });
    }

    public void exitRoom(String roomNoStr, String topicId) {
        // An empty room number returns before the loading indicator is shown, so nothing is left
        // to dismiss.
        if (StringUtils.isEmpty(roomNoStr)) return;
        getView().showLoading("");
        // Leaving sends the current user's IM account together with the room number.
        DfChatHttpCall.getIMApiService().exitRoom(SpChat.getToken(), roomNoStr, SpChat.getImAppAccount())
                .compose(ResultTransformer.transformerNoData())
                .subscribe(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().deleteRoomSuccess();
                }
                // Local cleanup runs even when the view has detached, so the stored room data is
                // removed whatever screen is showing.
                doOnDelRoom(roomNoStr, topicId);
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    // On failure, error handling happens only while the view is attached, and the
                    // local room data stays untouched.
                    HttpErrorHelper.onError(e);
                }
            }
        });
    }

    public void delRoom(String roomNoStr, String topicId) {
        getView().showLoading("");
        // The server call takes the room number as a long, so roomNoStr must hold a decimal number
        // for parseLong.
        DfChatHttpCall.getIMApiService().delRoom(SpChat.getToken(), Long.parseLong(roomNoStr))
                .compose(ResultTransformer.transformerNoData())
                .subscribe(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().deleteRoomSuccess();
                }
                // This is the same cleanup as leaving, so after deletion the room also disappears
                // from the local tables.
                doOnDelRoom(roomNoStr, topicId);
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
     * Sticky state lives only in the local database; no server call is made.
     */
    public void roomSticky(String topicId, String roomNoStr, String name, String headUrl, boolean isChecked) {
        DBManagerConversation.getInstance().getConversationAsync(topicId,
                new FindCallback<ConversationDataBean>() {
                    @Override
                    public void onFinish(ConversationDataBean data) {
                        if (data != null) {
                            // Pinning stores the current time, so later pins get larger values;
                            // unpinning writes 0, which matches the positive-value check in
                            // initData.
                            data.setSticky(isChecked ? System.currentTimeMillis() : 0L);
                            DBManagerConversation.getInstance().updateDataAsync(data);
                        } else if (isChecked) {
                            ConversationDataBean newData = new ConversationDataBean();
                            newData.setRelation(AppConst.TYPE_ROOM);
                            newData.setBizType("TEXT");
                            newData.setAccount(topicId);
                            newData.setName(name);
                            newData.setTopicId(topicId);
                            newData.setRoomNo(Long.parseLong(roomNoStr));
                            newData.setHeadUrl(headUrl);
                            newData.setSticky(System.currentTimeMillis());
                            DBManagerConversation.getInstance().saveOrUpdateConversationData(newData);
                        }
                        // The event is posted on every path, including when nothing was stored, so
                        // listeners reload the sticky state for this topic.
                        RxBusChat.get().post(new UpgradeFriendInfoBean(UpgradeFriendInfoBean.FRIEND_STICKY, topicId));
                    }
                });
    }

    /**
     * The server is updated first, and local rows change only after it succeeds, so a failed
     * request leaves the stored value as it was.
     */
    public void offlineNotice(String topicId, String roomNoStr, final int offlineNotice) {
        getView().showLoading("");
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("roomNo", roomNoStr);
        // This same value is later written locally; for example, 0 stands for do-not-disturb on in
        // initData.
        treeMap.put("offlineNotice", offlineNotice);
        DfChatHttpCall.getIMApiService().offlineNoticeRoom(SpChat.getToken(), treeMap)
                .compose(ResultTransformer.transformerNoData())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse data) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                        }
                        // The local update runs even when the view has detached, so the stored
                        // value still follows the server.
                        DBManagerConversation.getInstance().getConversationAsync(topicId,
                                new FindCallback<ConversationDataBean>() {
                                    @Override
                                    public void onFinish(ConversationDataBean cData) {
                                        // If no conversation is stored for the topic, neither
                                        // table is updated and no event is posted.
                                        if (cData != null) {
                                            cData.setOfflineNotice(offlineNotice);
                                            DBManagerConversation.getInstance().updateDataAsync(cData);
                                            // The friend table keeps its own copy of the value for
                                            // the room, keyed by topicId.
                                            DBManagerFriend.getInstance().updateDataAsync(topicId, offlineNotice);
                                            RxBusChat.get().post(new UpgradeFriendInfoBean(UpgradeFriendInfoBean.FRIEND_DISTURB, topicId));
                                        }
                                    }
                                });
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

    public void getRoomInfoAndMemberList(String topicId, String roomNoStr) {
        LogUtils.d("info room getRoomInfoAndMemberList");
        // Fetches the room's details and members, refreshes both local tables from the response
        // and syncs the disturb switch with the server value.
        DfChatHttpCall.getIMApiService().getRoomNo(SpChat.getToken(), Long.parseLong(roomNoStr), 1)
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<RoomNoObtain>() {
            @Override
            protected void onSuccess(RoomNoObtain data) {
                if (data != null) {
                    // Room attributes are copied into the friend table entry keyed by the room
                    // number.
                    DBManagerFriend.getInstance().updateRoomInfo(roomNoStr, data.getType(), data.getCategory(), data.getAllowSearch(),
                            data.getAllowJoin(), data.getOfflineNotice());
                    // Members are stored under both the room number and the topic id; the empty
                    // callback means nothing waits for the save to finish.
                    DBManagerRoom.getInstance().saveRoomMember(Long.parseLong(roomNoStr),
                            topicId, data.getRoomMembers(), new FindCallback<List<RoomMember>>() {
                                @Override
                                public void onFinish(List<RoomMember> data) {

                                }
                            });
                    if (isViewAttached()) {
                        // Uses the same mapping as initData, where 0 checks do-not-disturb, and
                        // can overwrite the state that was set from the local conversation.
                        getView().getRoomDisturbView().setCheck(data.getOfflineNotice() == 0);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * Removes the room from the conversation, friend and member tables, then posts a FRIEND_DELETE
     * event carrying both the room number and the topic id.
     */
    private void doOnDelRoom(String roomNoStr, String topicId){
        DBManagerConversation.getInstance().deleteConversationRoom(roomNoStr);
        DBManagerFriend.getInstance().deleteRoom(roomNoStr);
        DBManagerRoom.getInstance().deleteRoomMemBer(roomNoStr);
        RxBusChat.get().post(new UpgradeFriendInfoBean(UpgradeFriendInfoBean.FRIEND_DELETE, roomNoStr, topicId));
    }
}
