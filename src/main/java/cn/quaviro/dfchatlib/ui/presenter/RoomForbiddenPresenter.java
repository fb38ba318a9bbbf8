/*
 * Shows a room's muted members from the local database, lets the user change muting on the server,
 * and reloads after members are added on another screen. initForbiddenData reads the room's
 * members whose mute flag is 1 and binds them; each row's remove button hands its position,
 * account and name to the view's removeForbiddenTip. forbiddenRoom sends the change, updates the
 * local flags, and drops the row at position when position is not negative. addForbidden opens
 * RoomAddForbiddenActivity and reloads from the database when it reports success. roomMembers and
 * adapter are shared by loading and removal.
 */
package cn.quaviro.dfchatlib.ui.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.db.DBManagerRoom;
import cn.quaviro.dfchatlib.db.model.RoomMember;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.activity.room.RoomAddForbiddenActivity;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.ui.view.IRoomForbiddenView;
import cn.quaviro.dfchatlib.util.HttpErrorHelper;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.util.forresult.ActivityResultUtils;
import cn.quaviro.dfchatlib.util.forresult.Listener;
import cn.quaviro.dfchatlib.widget.AvatarView;
import cn.quaviro.dfchatlib.widget.lqr.LQRAdapterForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolderForRecyclerView;
import cn.quaviro.netlibrary.http.BaseResponse;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import cn.quaviro.netlibrary.http.rxjava.observable.ResultTransformer;
import cn.quaviro.netlibrary.http.rxjava.observer.BaseObserver;

import java.util.List;
import java.util.TreeMap;

/**
 * 禁言列表
 */
public class RoomForbiddenPresenter extends BasePresenter<IRoomForbiddenView> {
    /**
     * The list bound to the adapter; forbiddenRoom removes entries from it directly by index.
     */
    private List<RoomMember> roomMembers;
    private LQRAdapterForRecyclerView adapter;

    public RoomForbiddenPresenter(Context context) {
        super(context);
    }

    public void initForbiddenData(String roomNo) {
        // A null room number skips the load, but an empty string is still queried.
        if (roomNo == null)
            return;
        LogUtils.d("initForbiddenData = " + roomNo);
        // Flag 1 selects muted members, the same value forbiddenRoom writes when forbidden is
        // true.
        this.roomMembers = DBManagerRoom.getInstance().getRoomForbiddenMember(roomNo, 1);
        setAdapter();
    }

    private void setAdapter() {
        if (this.roomMembers == null)
            return;

        if (!isViewAttached())
            return;

        this.adapter = new LQRAdapterForRecyclerView<RoomMember>(mContext, this.roomMembers, R.layout.item_forbidden) {
            @Override
            public void convert(LQRViewHolderForRecyclerView helper, final RoomMember item, final int position) {
                // One display name from the nickname and name, used for both the label and the
                // avatar.
                final String name = StringUtils.disPlay(item.getNickName(), item.getName());
                // name
                helper.setText(R.id.fbName, name);
                // head
                AvatarView hv = helper.getView(R.id.fbHead);
                hv.setData(name, item.getHeadUrl());
                // 移除
                View clean = helper.getView(R.id.fbClean);
                clean.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the bind position, which forbiddenRoom later uses as the index to
                        // remove.
                        getView().removeForbiddenTip(position, item.getAccount(), name);
                    }
                });
            }
        };
        getView().getRv().setAdapter(this.adapter);
    }

    public void forbiddenRoom(final int position, final String topicId, final String roomNo, final List<Long> accounts, final boolean all, final boolean forbidden) {
        TreeMap map = new TreeMap();
        map.put("roomNo", roomNo);
        // Null or empty accounts leave the key out, as for a whole-room change.
        if (accounts != null && accounts.size() > 0)
            map.put("accounts", accounts);
        // Both flags are sent as 1 or 0.
        map.put("forbidden", forbidden ? 1 : 0);
        map.put("all", all ? 1 : 0);
        getView().showLoading("");
        DfChatHttpCall.getIMApiService().forbiddenRoom(SpChat.getToken(), map)
                .compose(ResultTransformer.<BaseResponse>transformerNoData())
                .subscribe(new BaseObserver<BaseResponse>() {
                    // The local flags are updated even if the view has detached. With all set and
                    // a topic id, the whole room's flag changes; otherwise only the listed
                    // accounts in roomNo change.
                    @Override
                    protected void onSuccess(BaseResponse data) {

                        // 更新本地禁言状态
                        if (all && !TextUtils.isEmpty(topicId))
                            DBManagerRoom.getInstance().updateForbidden(topicId, forbidden ? 1 : 0);
                        else
                            DBManagerRoom.getInstance().updateForbidden(roomNo, accounts, forbidden ? 1 : 0);

                        if (isViewAttached()) {
                            getView().dismissLoading();
                            // A negative position means the call is not tied to a row, so the list
                            // is left alone.
                            if (position >= 0) {
                                if (roomMembers == null || roomMembers.size() <= 0)
                                    return;

                                roomMembers.remove(position);
                                // A full rebind refreshes the positions captured by every row's
                                // listener after the removal shifts later rows up by one.
                                adapter.notifyDataSetChangedWrapper();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            HttpErrorHelper.onError(t);
                        }
                    }
                });
    }

    // 添加
    public void addForbidden(final String roomNo) {
        Intent intent = new Intent(mContext, RoomAddForbiddenActivity.class);
        intent.putExtra("room_no", roomNo);
        ActivityResultUtils.startActivityForResult(mActivity, intent).activityResult(new Listener.ResultListener() {
            @Override
            public void onResult(Intent data) {
                if (data == null)
                    return;
                // The add screen reports success through the boolean extra "onSuccess". A missing
                // extra counts as false, so nothing reloads.
                boolean onsuccess = data.getBooleanExtra("onSuccess", false);
                if (isViewAttached() && onsuccess) {
                    // Rereads the database and builds a new adapter, so newly muted members
                    // appear.
                    initForbiddenData(roomNo);
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }
}
