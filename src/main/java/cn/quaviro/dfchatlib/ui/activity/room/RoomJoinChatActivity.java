/*
 * Shows a room found by search and lets the user apply to join it. The SearchRoomInfoObtain from
 * the intent fills the avatar and name, and its category decides whether the join button or an
 * inside-group notice appears. Tapping join first checks the local room table, then posts an apply
 * request with the user's account and an optional sharer account. On success it either just
 * reports the application or stores the room locally and opens its chat, depending on allowJoin.
 * No presenter is used; the request is made here, and its callbacks check whether the activity has
 * been destroyed before touching the UI.
 */
package cn.quaviro.dfchatlib.ui.activity.room;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.app.AppConst;
import cn.quaviro.dfchatlib.db.DBManagerRoom;
import cn.quaviro.dfchatlib.db.model.Friend;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.base.BaseActivity;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.util.HttpErrorHelper;
import cn.quaviro.dfchatlib.util.JumpHelper;
import cn.quaviro.dfchatlib.util.MToast;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.widget.AvatarView;
import cn.quaviro.netlibrary.http.BaseResponse;
import cn.quaviro.netlibrary.http.bean.obtain.SearchRoomInfoObtain;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import cn.quaviro.netlibrary.http.rxjava.observable.ResultTransformer;
import cn.quaviro.netlibrary.http.rxjava.observer.BaseObserver;

import com.alibaba.fastjson.JSON;

import java.util.TreeMap;

/**
 * 房间加入页面
 */
public class RoomJoinChatActivity extends BaseActivity {

    private AvatarView joinGroupChatHead;
    private TextView joinGroupChatName;
    private TextView joinGroupChatLabel;
    private LinearLayout joinGroupChatInsideTipLayout;
    private TextView joinGroupChatInsideTip;
    private Button joinGroupChatBtn;

    private SearchRoomInfoObtain roomInfoObtain;
    private String shareAccount;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_room_join_chat;
    }

    @Override
    protected BasePresenter createPresenter() {
        // With no presenter, the network call in applyAddRoom is made directly by this activity.
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.join_group));
        joinGroupChatHead = findViewById(R.id.joinGroupChatHead);
        joinGroupChatName = findViewById(R.id.joinGroupChatName);
        joinGroupChatLabel = findViewById(R.id.joinGroupChatLabel);
        joinGroupChatInsideTipLayout = findViewById(R.id.joinGroupChatInsideTipLayout);
        joinGroupChatInsideTip = findViewById(R.id.joinGroupChatInsideTip);
        joinGroupChatBtn = findViewById(R.id.joinGroupChatBtn);
    }

    @Override
    public void initData() {
        super.initData();
        // Without room info the views stay empty, and applyAddRoom and doOnApplyRoomSuccess return
        // at once.
        roomInfoObtain = (SearchRoomInfoObtain) getIntent().getSerializableExtra("room_search_info");
        // Sharer account, sent with the request only when it is non-empty.
        shareAccount = getIntent().getStringExtra("room_search_share_account");
        if (roomInfoObtain == null) {
            return;
        }
        // The head URLs are serialized to a JSON string for setRoomData.
        joinGroupChatHead.setRoomData(roomInfoObtain.getTopicId(), JSON.toJSONString(roomInfoObtain.getRoomHeadUrl()));
        joinGroupChatName.setText(roomInfoObtain.getRoomName());
        // Only category 1 shows the join button; any other value shows the label and inside-group
        // tip instead and hides the button, so no request can start from this screen.
        if (roomInfoObtain.getCategory() == 1) {
            joinGroupChatLabel.setVisibility(View.GONE);
            joinGroupChatBtn.setVisibility(View.VISIBLE);
        } else {
            joinGroupChatLabel.setVisibility(View.VISIBLE);
            joinGroupChatInsideTip.setText(R.string.inside_group_tip);
            joinGroupChatInsideTipLayout.setVisibility(View.VISIBLE);
            joinGroupChatBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        joinGroupChatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyAddRoom();
            }
        });
    }

    private void applyAddRoom() {
        if (roomInfoObtain == null) {
            return;
        }
        // A room already in the local table is treated as joined or applied for, so no second
        // request is sent.
        Friend roomsByRoomNo = DBManagerRoom.getInstance().getRoomsByRoomNo(String.valueOf(roomInfoObtain.getRoomNo()));
        if (roomsByRoomNo != null) {
            MToast.getInstance().showToast(getString(R.string.apply_room_already));
            return;
        }
        showLoadingDialog("");
        // A TreeMap keeps the body's keys in sorted order.
        TreeMap<String, Object> maps = new TreeMap<>();
        // The stored IM account must be numeric; otherwise Long.parseLong throws
        // NumberFormatException before any request is sent.
        maps.put("account", Long.parseLong(SpChat.getImAppAccount()));
        maps.put("msg", "申请入群");
        if (!StringUtils.isEmpty(shareAccount)) {
            maps.put("shareAccount", shareAccount);
        }
        DfChatHttpCall.getIMApiService().applyAddRoom(SpChat.getToken(), maps, roomInfoObtain.getRoomNo())
                .compose(ResultTransformer.transformerNoData())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        // Callbacks may arrive after the screen has closed; in that case the
                        // dialog and UI are left alone.
                        if (isDestroyed()) {
                            return;
                        }
                        dismissLoadingDialog();
                        doOnApplyRoomSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isDestroyed()) {
                            return;
                        }
                        dismissLoadingDialog();
                        HttpErrorHelper.onError(e);
                    }
                });
    }

    private void doOnApplyRoomSuccess() {
        if (roomInfoObtain == null) {
            return;
        }
        // With allowJoin equal to 1, the user only sees the application message; nothing is saved
        // locally and no chat is opened.
        if (roomInfoObtain.getAllowJoin() == 1) {
            MToast.getInstance().showToast(getString(R.string.apply_room_success));
            finish();
        } else {
            // Otherwise the room is stored as a room-type Friend keyed by room number before its
            // chat opens, so a later applyAddRoom call finds it and stops.
            Friend friend = new Friend();
            friend.setRelation(AppConst.TYPE_ROOM);
            friend.setRoomNo(roomInfoObtain.getRoomNo());
            friend.setTopicId(roomInfoObtain.getTopicId());
            friend.setOwnerAccount(String.valueOf(roomInfoObtain.getOwnerAccount()));
            friend.setRoomName(roomInfoObtain.getRoomName());
            friend.setRoomHeadUrl(JSON.toJSONString(roomInfoObtain.getRoomHeadUrl()));
            DBManagerRoom.getInstance().saveFriendByRoomNo(friend);
            // The trailing 2 is the same chat type argument that createSuccessful passes after
            // creating a room.
            JumpHelper.toChatActivity(this, roomInfoObtain.getRoomName(), roomInfoObtain.getTopicId(), String.valueOf(roomInfoObtain.getRoomNo()), 2);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the loading dialog in case the apply request is still pending.
        dismissLoadingDialog();
    }
}
