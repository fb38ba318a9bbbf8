/*
 * Shows a group chat's details screen and sends each settings action to another screen, a popup or
 * the presenter. initData reads the topic id and room number from the intent and loads the room
 * row from the local database. It fills the header, then uses the caller's own member row to
 * decide whether management controls appear, and finally asks the presenter to load room data and
 * the member list. The local member list is fetched asynchronously into roomMembers, which the
 * member count, avatar strip, combined avatar and add-member flow all depend on. Screens opened
 * for result set refreshRoomHeads and reload the members, so the combined avatar is rebuilt once
 * after that reload.
 */
package cn.quaviro.dfchatlib.ui.activity.room;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.app.ChatAppManager;
import cn.quaviro.dfchatlib.db.DBManagerRoom;
import cn.quaviro.dfchatlib.db.model.Friend;
import cn.quaviro.dfchatlib.db.model.RoomMember;
import cn.quaviro.dfchatlib.notice.UpgradeChatMsg;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.activity.ChatActivity;
import cn.quaviro.dfchatlib.ui.activity.SearchChatHistoryActivity;
import cn.quaviro.dfchatlib.ui.base.BaseActivity;
import cn.quaviro.dfchatlib.ui.presenter.InfoRoomPresenter;
import cn.quaviro.dfchatlib.ui.view.IInfoRoomView;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.MoreFastEvent;
import cn.quaviro.dfchatlib.util.RxBusChat;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.util.forresult.ActivityResultUtils;
import cn.quaviro.dfchatlib.util.forresult.Listener;
import cn.quaviro.dfchatlib.widget.AvatarView;
import cn.quaviro.dfchatlib.widget.HorizontalViewLine;
import cn.quaviro.dfchatlib.widget.TagTextView;
import cn.quaviro.dfchatlib.widget.lqr.LQRAdapterForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolder;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolderForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.OnItemClickListener;
import cn.quaviro.dfchatlib.widget.pop.BottomPopup;
import cn.quaviro.dfchatlib.widget.pop.GroupCardPopupView;
import cn.quaviro.dfchatlib.widget.pop.listener.OnPopupConfirm;
import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;
import cn.quaviro.netlibrary.http.bean.contact.RoomHeadUrlBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.callback.FindMultiCallback;

/**
 * Describe:群详细聊信息页面
 */
public class InfoRoomActivity extends BaseActivity<IInfoRoomView, InfoRoomPresenter> implements IInfoRoomView, View.OnClickListener {

    private HorizontalViewLine infoGroupLayoutManager;
    private HorizontalViewLine infoRoomName;
    private HorizontalViewLine infoGroupLayoutMyName;
    private HorizontalViewLine infoRoomSticky; //置顶
    private HorizontalViewLine infoRoomDisturb; //免打扰
    private AvatarView infoRoomHead; //群头像
    private ImageView infoRoomIvPlus; //添加成员
    private ImageView infoRoomIvLess; //删除成员
    private TextView infoTopRoomNameTv; //顶部房间名称
    private TagTextView infoTopRoomCategory; //顶部房间类别
    private TextView infoGroupNumber; //群号
    private TextView infoGroupCount; //群人数
    private LQRRecyclerView infoGroupHeadRv; //群前几个头像

    /**
     * Set only by the callback in refreshShowRoomInfo and null until the first load finishes, so
     * every use checks for null or empty first.
     */
    private List<RoomMember> roomMembers; //群成员
    /**
     * String form of the numeric room number from the intent; stays null when initData returns
     * early, which onResume checks for.
     */
    private String roomNo; //房间ID
    private String topicId;//房间topicId
    private String roomName; //房间名称
    private String roomHeadUrs;
    /**
     * Size of the last non-empty member load; used for the count label and the remaining add
     * limit.
     */
    private long memberCounts; //群成员数量
    private int category; //群分类
    /**
     * One-shot flag set by the add and remove result callbacks and cleared by the next member load
     * that rebuilds the combined avatar.
     */
    private boolean refreshRoomHeads; //成员加载后刷新头像

    /**
     * Caller's role from their own local member row: 1 or 2 counts as a manager, and 2 also turns
     * exit into delete. It stays 0 when no row is found.
     */
    private int admin;

    @Override
    protected InfoRoomPresenter createPresenter() {
        return new InfoRoomPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_info_room;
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
        infoRoomHead = findViewById(R.id.infoRoomHead);
        infoRoomIvPlus = findViewById(R.id.infoRoomIvPlus);
        infoRoomIvLess = findViewById(R.id.infoRoomIvLess);
        infoTopRoomNameTv = findViewById(R.id.infoTopRoomNameTv);
        infoTopRoomCategory = findViewById(R.id.infoTopRoomCategory);
        infoGroupNumber = findViewById(R.id.infoGroupNumber);
        infoGroupCount = findViewById(R.id.infoGroupCount);
        infoGroupHeadRv = findViewById(R.id.infoGroupHeadRv);
        infoGroupLayoutManager = findViewById(R.id.infoGroupLayoutManager);
        infoRoomName = findViewById(R.id.infoRoomName);
        infoGroupLayoutMyName = findViewById(R.id.infoGroupLayoutMyName);
        infoRoomSticky = findViewById(R.id.infoRoomSticky);
        infoRoomDisturb = findViewById(R.id.infoRoomDisturb);
    }

    @Override
    public void initData() {
        super.initData();
        topicId = getIntent().getStringExtra("room_topic_id");
        // The room number arrives as a long extra; when it is missing the default 0 is looked up
        // as the string "0".
        long roomNo = getIntent().getLongExtra("room_no", 0);
        LogUtils.d("topicId = " + topicId + ",roomNo = " + roomNo);
        // Without a topic id, or without a matching local room row just below, nothing is filled
        // in and the presenter is never called.
        if (topicId == null) {
            return;
        }
        Friend room = DBManagerRoom.getInstance().getRoomsByRoomNo(String.valueOf(roomNo));
        if (room == null) {
            return;
        }
        LogUtils.json("room friend = ", room);

        // Fields are assigned only after both checks pass, so an early return leaves roomNo,
        // roomName and roomHeadUrs null.
        this.roomNo = String.valueOf(roomNo);
        this.roomName = room.getRoomName();
        this.roomHeadUrs = room.getRoomHeadUrl();
        infoTopRoomNameTv.setText(roomName);
        infoGroupNumber.setText(StringUtils.getJoinString(getString(R.string.group_number_hint), Long.valueOf(room.getRoomNo())));
        infoRoomName.setRightText(roomName);
        category = room.getCategory();
        setRoomCategory(category);
        infoRoomHead.setRoomData(topicId, roomHeadUrs);

        // Starts the asynchronous member load; the count and avatar strip appear only when its
        // callback runs.
        refreshShowRoomInfo();

        // Reads the current account's own membership row to learn its role before the visibility
        // decision below.
        RoomMember user = DBManagerRoom.getInstance().getRoomMember(this.roomNo, SpChat.getImAppAccount());
        if (user != null) {
            admin = user.getAdmin();
        }
        // Non-managers lose the management entry and the add and remove buttons, and the name row
        // hides its arrow. onClick still re-checks the role before allowing a rename.
        if (isAdminOrOwner()) {
            infoGroupLayoutManager.setVisibility(View.VISIBLE);
            infoRoomIvPlus.setVisibility(View.VISIBLE);
            infoRoomIvLess.setVisibility(View.VISIBLE);
        } else {
            infoGroupLayoutManager.setVisibility(View.GONE);
            infoRoomIvPlus.setVisibility(View.GONE);
            infoRoomIvLess.setVisibility(View.GONE);
            infoRoomName.setShowRightImg(false);
        }

        // Both presenter calls get the topic id and the string room number. The sticky and
        // do-not-disturb rows are reached through getRoomStickyView and getRoomDisturbView.
        mPresenter.initData(topicId, this.roomNo); //加载

        mPresenter.getRoomInfoAndMemberList(topicId, this.roomNo);//加载房间成员
    }

    /**
     * 是否是管理员(1)或者群主(2)
     */
    private boolean isAdminOrOwner() {
        // admin defaults to 0, so a user with no member row counts as neither.
        return admin == 1 || admin == 2;
    }

    @Override
    public void initListener() {
        super.initListener();
        infoGroupLayoutManager.setOnClickListener(this);
        infoRoomName.setOnClickListener(this);
        findViewById(R.id.infoGroupMemberLayout).setOnClickListener(this);
        findViewById(R.id.infoGroupLayoutAnnouncement).setOnClickListener(this);
        findViewById(R.id.infoGroupLayoutQrCode).setOnClickListener(this);
        findViewById(R.id.infoGroupLayoutFindChatRecord).setOnClickListener(this);
        findViewById(R.id.infoGroupClearChatRecord).setOnClickListener(this);
        findViewById(R.id.infoGroupLayoutMyName).setOnClickListener(this);
        findViewById(R.id.infoGroupExit).setOnClickListener(this);
        infoRoomIvPlus.setOnClickListener(this);
        infoRoomIvLess.setOnClickListener(this);

        addStickyClickListener(); //群置顶聊天
        addDisturbClickListener(); //群消息免打扰

    }

    @Override
    protected void onResume() {
        super.onResume();
        // roomNo is empty only when initData returned early, so there is no room to re-read.
        if (StringUtils.isEmpty(roomNo)) {
            return;
        }
        // Re-reads the category on every resume, so a change saved to the local database while
        // another screen was on top shows on return.
        Friend room = DBManagerRoom.getInstance().getRoomsByRoomNo(String.valueOf(roomNo));
        if (room == null) {
            return;
        }
        category = room.getCategory();
        setRoomCategory(category);
    }

    private void setRoomCategory(int category) {
        // Category 1 gets the outside-group tag. Every other value, including 0, gets the
        // inside-group tag, with the same text color and background.
        if (category == 1) {
            infoTopRoomCategory.setTags(getString(R.string.outside_group), R.color.theme_color_text,
                    R.drawable.shape_group_owner_bg);
        } else {
            infoTopRoomCategory.setTags(getString(R.string.inside_group), R.color.theme_color_text,
                    R.drawable.shape_group_owner_bg);
        }
    }

    /**
     * 群置顶聊天
     */
    private void addStickyClickListener() {
        infoRoomSticky.setRightCheckboxOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm sends the checkbox's current state to the presenter. Cancel inverts the
                // checkbox, undoing the toggle the user just made.
                showTipDialog((infoRoomSticky.isCheck() ? "是否" : "是否") +
                                (infoRoomSticky.isCheck() ? getString(R.string.sticky) : getString(R.string.sticky_cancel)),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismissTipDialog();
                                mPresenter.roomSticky(topicId, roomNo, roomName, roomHeadUrs, infoRoomSticky.isCheck());//调用接口
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismissTipDialog();
                                infoRoomSticky.setCheck(!infoRoomSticky.isCheck());
                            }
                        });
            }
        });
    }

    /**
     * 群消息免打扰
     */
    private void addDisturbClickListener() {
        infoRoomDisturb.setRightCheckboxOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked maps to 0 and unchecked to 1 for the presenter. Unlike the sticky row,
                // no confirmation dialog is shown.
                mPresenter.offlineNotice(topicId, roomNo, infoRoomDisturb.isCheck() ? 0 : 1);
            }
        });
    }

    /**
     * 获取房间成员
     */
    private void refreshShowRoomInfo() {
        DBManagerRoom.getInstance().getRoomMember(roomNo, new FindMultiCallback<RoomMember>() {
            @Override
            public void onFinish(List<RoomMember> members) {
                // The callback may run after the screen has closed, so it stops before touching
                // views.
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                // roomMembers is replaced even when the result is empty. In that case the old
                // count and avatar strip stay on screen and refreshRoomHeads stays set.
                roomMembers = members;
                if (roomMembers == null || roomMembers.isEmpty()) {
                    LogUtils.e("roomMembers == null");
                    return;
                }
                // Example: 12 members gives the label "12 人" and an add limit of 500 − 12 = 488.
                memberCounts = roomMembers.size();
                infoGroupCount.setText(StringUtils.getJoinString(Long.valueOf(memberCounts), " 人"));
                displayHead(roomMembers);
                if (refreshRoomHeads) {
                    // The flag is cleared before rebuilding, so each add or remove result causes
                    // one rebuild.
                    refreshRoomHeads = false;
                    displayCombinationHeads(topicId);//刷新头像
                }
            }
        });
    }

    /**
     * 处理群头像拼接
     */
    private void displayCombinationHeads(String roomId) {
        if (roomMembers == null || roomMembers.isEmpty()) {
            return;
        }
        // One entry per member, in list order, carrying the default header, the name chosen by
        // StringUtils.disPlay from name and nickname, and the head URL.
        List<RoomHeadUrlBean> imageUrls = new ArrayList<>();
        for (int i = 0; i < roomMembers.size(); i++) {
            imageUrls.add(new RoomHeadUrlBean(roomMembers.get(i).getDefaultHeader(),
                    StringUtils.disPlay(roomMembers.get(i).getName(), roomMembers.get(i).getNickName()),
                    roomMembers.get(i).getHeadUrl()));
        }
        mPresenter.addSubscription(infoRoomHead.setRoomData(roomId, imageUrls));
    }

    /**
     * 显示群成员
     */
    private void displayHead(List<RoomMember> members) {
        // A new adapter is created on each load instead of updating the old one. Tapping any
        // avatar opens the full member list whatever its position.
        LQRAdapterForRecyclerView<RoomMember> roomHeadAdp = new LQRAdapterForRecyclerView<RoomMember>(this, members, R.layout.item_room_member_head_list) {

            @Override
            public void convert(LQRViewHolderForRecyclerView helper, RoomMember item, int position) {
                AvatarView imageView = helper.getView(R.id.ivMemHeader);
                imageView.setData(item.getName(), item.getHeadUrl());
            }
        };
        infoGroupHeadRv.setAdapter(roomHeadAdp);
        roomHeadAdp.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(LQRViewHolder helper, ViewGroup parent, View itemView, int position) {
                Intent intent = new Intent(getApplicationContext(), RoomShowMemberActivity.class);
                intent.putExtra("room_no", roomNo);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id. The member-list entry and the avatar strip open the same screen
        // with the same room_no extra.
        if (v.getId() == R.id.infoGroupMemberLayout) { //查看群成员
            Intent intent = new Intent(this, RoomShowMemberActivity.class);
            intent.putExtra("room_no", roomNo);
            startActivity(intent);
        } else if (v.getId() == R.id.infoGroupLayoutManager) { // 群管理
            // Passes the caller's role along with the room ids; this entry is visible only to
            // managers.
            Intent manageIntent = new Intent(this, RoomManagementActivity.class);
            manageIntent.putExtra("room_no", roomNo);
            manageIntent.putExtra("room_topic_id", topicId);
            manageIntent.putExtra("room_admin", admin);
            startActivity(manageIntent);
        } else if (v.getId() == R.id.infoRoomName) { //房间名称
            // The click listener is attached for everyone, so this check is what keeps
            // non-managers from renaming.
            if (isAdminOrOwner())
                doOnModifyRoomName();
        } else if (v.getId() == R.id.infoGroupLayoutAnnouncement) { //查看群公告
            Intent announceIntent = new Intent(this, RoomAnnouncementActivity.class);
            announceIntent.putExtra("room_no", roomNo);
            startActivity(announceIntent);
        } else if (v.getId() == R.id.infoGroupLayoutQrCode) { //二维码
            GroupCardPopupView.showPopView(this, roomName, roomNo, roomHeadUrs);
        } else if (v.getId() == R.id.infoGroupLayoutFindChatRecord) { //查找聊天记录
            Intent chatIntent = new Intent(this, SearchChatHistoryActivity.class);
            // The room number goes in the account extra, and search_group marks it as a group
            // search.
            chatIntent.putExtra("account", roomNo);
            chatIntent.putExtra("name", roomName);
            chatIntent.putExtra("head_url", roomHeadUrs);
            chatIntent.putExtra("search_group", true);
            startActivity(chatIntent);
        } else if (v.getId() == R.id.infoGroupLayoutMyName) {
            // 暂无操作
        } else if (v.getId() == R.id.infoGroupClearChatRecord) { //清空聊天记录
            // Nothing is cleared here: confirming posts a room-clear event with the topic id on
            // RxBusChat for its subscribers.
            new BottomPopup().show(this, false, "", getString(R.string.clear_chat_msg), getString(R.string.cancel), new OnPopupConfirm() {
                @Override
                public void onConfirm() {
                    RxBusChat.get().post(new UpgradeChatMsg(UpgradeChatMsg.CHAT_MSG_CLEAR_ROOM, topicId));
                }
            });
        } else if (v.getId() == R.id.infoGroupExit) {
            // Owners (admin 2) see the delete wording and their confirmation deletes the room.
            // Every other role exits it.
            new BottomPopup().show(this, true, admin == 2 ? getString(R.string.confirm_delete_tip) : getString(R.string.exit_group_tip),
                    getString(R.string.sure), getString(R.string.cancel), new OnPopupConfirm() {
                        @Override
                        public void onConfirm() {
                            if (admin == 2) { //群主删除群聊
                                mPresenter.delRoom(roomNo, topicId);
                            } else {
                                mPresenter.exitRoom(roomNo, topicId);
                            }
                        }
                    });
        } else if (v.getId() == R.id.infoRoomIvPlus) { //添加成员
            // Taps that MoreFastEvent reports as repeats within the 1000 ms window are ignored, so
            // the picker is not opened twice.
            if (!MoreFastEvent.isDoubleClick(1000)) {
                doOnAddMember();
            }
        } else if (v.getId() == R.id.infoRoomIvLess) { //删除成员
            doOnLessMember();
        }
    }

    private void doOnAddMember() {
        // The picker needs the current accounts, so until the member load has finished a tap only
        // logs.
        if (roomMembers == null || roomMembers.isEmpty()) {
            LogUtils.e("roomMembers is null.");
            return;
        }
        List<Long> accounts = new ArrayList<>();
        for (int i = 0; i < roomMembers.size(); i++) {
            accounts.add(Long.valueOf(roomMembers.get(i).getAccount()));
        }
        Intent addRoomMemberIntent = new Intent(this, CreateGroupActivity.class);
        addRoomMemberIntent.putExtra("room_no", roomNo);
        addRoomMemberIntent.putExtra("room_topic_id", topicId);
        addRoomMemberIntent.putExtra("add_member_model", true);
        addRoomMemberIntent.putExtra("add_member_category", category);
        addRoomMemberIntent.putExtra("add_member_accounts", (Serializable) accounts);
        // Remaining room under a 500-member cap: with 480 members the picker allows 20 more.
        addRoomMemberIntent.putExtra("add_member_model_limit", (int) (500 - memberCounts));
        // Any result, with or without data, triggers the reload and avatar rebuild; cancel changes
        // nothing.
        ActivityResultUtils.startActivityForResult(this, addRoomMemberIntent).activityResult(new Listener.ResultListener() {
            @Override
            public void onResult(Intent data) {
                refreshRoomHeads = true; //刷新头像
                refreshShowRoomInfo();//刷新数据
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 删除群成员
     */
    private void doOnLessMember() {
        // Only the room number is passed, so unlike adding this works before the members finish
        // loading.
        Intent roomMemRemoveIntent = new Intent(this, RoomMemberRemoveActivity.class);
        roomMemRemoveIntent.putExtra("room_no", roomNo);
        ActivityResultUtils.startActivityForResult(this, roomMemRemoveIntent).activityResult(new Listener.ResultListener() {
            @Override
            public void onResult(Intent data) {
                refreshRoomHeads = true; //刷新头像
                refreshShowRoomInfo();//刷新数据
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 修改房间名称
     */
    private void doOnModifyRoomName() {
        //跳转方法
        Intent modifyNameIntent = new Intent(this, RoomModifyNameActivity.class);
        modifyNameIntent.putExtra("room_no", roomNo);
        modifyNameIntent.putExtra("room_name", roomName);
        ActivityResultUtils.startActivityForResult(this, modifyNameIntent).activityResult(new Listener.ResultListener() {
            @Override
            public void onResult(Intent data) {
                // The displayed name changes only when a non-empty newRoomName comes back. The
                // avatar and local database are not touched here.
                if (data == null) {
                    return;
                }
                String modifyRoomName = data.getStringExtra("newRoomName");
                if (StringUtils.isEmpty(modifyRoomName)) {
                    return;
                }
                roomName = modifyRoomName;
                infoTopRoomNameTv.setText(roomName); //修改group名字
                infoRoomName.setRightText(roomName);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void showLoading(String msg) {
        showLoadingDialog(msg);
    }

    @Override
    public void dismissLoading() {
        dismissLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also closes a loading dialog that may still be showing when the screen is destroyed.
        dismissLoadingDialog();
    }

    @Override
    public void deleteRoomSuccess() {
        //关闭聊天界面
        ChatAppManager.getInstance().finishActivity(ChatActivity.class);
        finish();
    }

    @Override
    public HorizontalViewLine getRoomStickyView() {
        // Gives the presenter the same row that the confirm dialog listener reads and resets.
        return infoRoomSticky;
    }

    @Override
    public HorizontalViewLine getRoomDisturbView() {
        return infoRoomDisturb;
    }
}
