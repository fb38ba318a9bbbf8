/*
 * Group management screen. It reads the room number, topic id and the caller's admin level from
 * the launching Intent and fills the switches and category row from the locally stored room
 * record. Each row tap then goes either to another room screen or to RoomManagementPresenter. The
 * allow-join and allow-search switches ask for confirmation before the presenter is called, and
 * dissolving the group goes through a bottom popup. The presenter reports back through the
 * IRoomManagementView callbacks, and a successful delete closes the room info and chat screens
 * along with this one. initView must assign the row fields before initData and initListener use
 * them.
 */
package cn.quaviro.dfchatlib.ui.activity.room;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.app.ChatAppManager;
import cn.quaviro.dfchatlib.db.DBManagerRoom;
import cn.quaviro.dfchatlib.db.model.Friend;
import cn.quaviro.dfchatlib.ui.activity.ChatActivity;
import cn.quaviro.dfchatlib.ui.base.BaseActivity;
import cn.quaviro.dfchatlib.ui.presenter.RoomManagementPresenter;
import cn.quaviro.dfchatlib.ui.view.IRoomManagementView;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.MToast;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.util.forresult.ActivityResultUtils;
import cn.quaviro.dfchatlib.util.forresult.Listener;
import cn.quaviro.dfchatlib.widget.HorizontalViewLine;
import cn.quaviro.dfchatlib.widget.pop.BottomPopup;
import cn.quaviro.dfchatlib.widget.pop.listener.OnPopupConfirm;

/**
 * 群管理
 */
public class RoomManagementActivity extends BaseActivity<IRoomManagementView, RoomManagementPresenter>
        implements IRoomManagementView, View.OnClickListener {

    private String roomNo;
    private String topicId;
    /**
     * Admin level passed in as room_admin, 0 when missing; only the value 2 reveals the transfer
     * and dissolve rows, and it is forwarded unchanged to the role settings screen.
     */
    private int admin;
    /**
     * Room category: 1 shows the outside-group label and locks the row, and any other value shows
     * the inside-group label; only 0 also shows the right arrow.
     */
    private int category;
    private HorizontalViewLine gmCategory;
    private HorizontalViewLine gmAllowJoin;
    private HorizontalViewLine gmAllowSearch;
    private HorizontalViewLine gmTransferGroup;
    private HorizontalViewLine gmDeleteGroup;

    @Override
    protected RoomManagementPresenter createPresenter() {
        return new RoomManagementPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_room_management;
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
        ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.group_management));
        gmCategory = findViewById(R.id.gmCategory);
        gmAllowJoin = findViewById(R.id.gmAllowJoin);
        gmAllowSearch = findViewById(R.id.gmAllowSearch);
        gmTransferGroup = findViewById(R.id.gmTransferGroup);
        gmDeleteGroup = findViewById(R.id.gmDeleteGroup);
    }

    @Override
    public void initData() {
        super.initData();
        roomNo = getIntent().getStringExtra("room_no");
        topicId = getIntent().getStringExtra("room_topic_id");
        admin = getIntent().getIntExtra("room_admin", 0);
        // Without a room number nothing can be looked up, so row visibility and switch states stay
        // as the layout defines them.
        if (roomNo == null) {
            LogUtils.e("roomNo == null.");
            return;
        }
        if (admin == 2) {
            gmTransferGroup.setVisibility(View.VISIBLE);
            gmDeleteGroup.setVisibility(View.VISIBLE);
        } else {
            gmTransferGroup.setVisibility(View.GONE);
            gmDeleteGroup.setVisibility(View.GONE);
        }
        // Settings come from the local room table; if no record exists the switches keep their
        // defaults and category stays 0, which leaves the category row tappable.
        Friend friend = DBManagerRoom.getInstance().getRoomsByRoomNo(roomNo);
        if (friend != null) {
            gmAllowJoin.setCheck(friend.getAllowJoin() == 1);
            gmAllowSearch.setCheck(friend.getAllowSearch() == 1);
            category = friend.getCategory();
            gmCategory.setRightText(getString(category == 1 ? R.string.outside_group : R.string.inside_group));
            gmCategory.setShowRightImg(category == 0);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        findViewById(R.id.gmForbidden).setOnClickListener(this);
        findViewById(R.id.gmAdmin).setOnClickListener(this);
        gmCategory.setOnClickListener(this);
        gmTransferGroup.setOnClickListener(this);
        gmDeleteGroup.setOnClickListener(this);

        // The confirmation text and the request both read the switch state at the moment they run;
        // cancelling inverts the check so the switch goes back to where it was before the tap.
        gmAllowJoin.setRightCheckboxOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTipDialog("是否确认" + (gmAllowJoin.isCheck() ? getString(R.string.open) : getString(R.string.close)), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissTipDialog();
                        mPresenter.setAllowJoin(roomNo, gmAllowJoin.isCheck());
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissTipDialog();
                        gmAllowJoin.setCheck(!gmAllowJoin.isCheck());
                    }
                });
            }
        });
        // Same confirm-or-revert flow as the allow-join switch, sending the search setting
        // instead.
        gmAllowSearch.setRightCheckboxOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTipDialog("是否确认" + (gmAllowSearch.isCheck() ? getString(R.string.open) : getString(R.string.close)), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissTipDialog();
                        mPresenter.setAllowSearch(roomNo, gmAllowSearch.isCheck());
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissTipDialog();
                        gmAllowSearch.setCheck(!gmAllowSearch.isCheck());
                    }
                });
            }
        });

    }

    /**
     * One handler serves every row registered in initListener and dispatches on the view id; the
     * transfer row opens the member list in transfer mode rather than a screen of its own.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.gmCategory) {
            doOnChooseType();
        } else if (v.getId() == R.id.gmForbidden) {// 禁言设置
            Intent printIntent = new Intent(RoomManagementActivity.this, RoomForbiddenActivity.class);
            printIntent.putExtra("room_no", roomNo);
            startActivity(printIntent);
        } else if (v.getId() == R.id.gmAdmin) {// 角色设置
            Intent printIntent = new Intent(RoomManagementActivity.this, RoomAdminSetActivity.class);
            printIntent.putExtra("room_no", roomNo);
            printIntent.putExtra("room_admin", admin);
            startActivity(printIntent);
        } else if (v.getId() == R.id.gmTransferGroup) {// 一键转让
            Intent intent = new Intent(getApplicationContext(), RoomShowMemberActivity.class);
            intent.putExtra("room_no", roomNo);
            intent.putExtra("room_is_transfer", true);
            startActivity(intent);
        } else if (v.getId() == R.id.gmDeleteGroup) {// 解散群
            BottomPopup bottomPopup = new BottomPopup();
            bottomPopup.show(this, true, getString(R.string.confirm_delete_tip),
                    getString(R.string.confirm_cancel), getString(R.string.cancel), new OnPopupConfirm() {
                        @Override
                        public void onConfirm() {
                            mPresenter.delRoom(roomNo, topicId);
                        }

                    });
        }
    }

    @Override
    public void showLoading(String content) {
        showLoadingDialog(content);
    }

    @Override
    public void dismissLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void deleteFail() {

    }

    /**
     * After the group is dissolved, the room info and chat screens would point at a room that no
     * longer exists, so they are closed through ChatAppManager before this screen finishes.
     */
    @Override
    public void deleteSuccessful() {
        ChatAppManager.getInstance().finishActivity(InfoRoomActivity.class);
        ChatAppManager.getInstance().finishActivity(ChatActivity.class);
        finish();
    }

    /**
     * Shows an error toast when the room number is missing and does nothing for category 1.
     * Otherwise it opens the chooser with the current category and, on a result, stores choosePos
     * (0 when absent) and redraws the row as initData does. For example, a result of 1 shows the
     * outside-group label, hides the arrow and makes later taps no-ops.
     */
    private void doOnChooseType() {
        if (StringUtils.isEmpty(roomNo)) {
            MToast.getInstance().showError(getString(R.string.conv_error_room_number_null));
            return;
        }
        if (category == 1) {
            return;
        }
        Intent intent = new Intent(RoomManagementActivity.this, RoomCreateChooseTypeActivity.class);
        intent.putExtra("CHOOSE_CATEGORY_KEY", category);
        intent.putExtra("CHOOSE_ROOM_NOT_KEY", roomNo);
        ActivityResultUtils.startActivityForResult(this, intent)
                .activityResult(new Listener.ResultListener() {
                    @Override
                    public void onResult(Intent data) {
                        if (data == null) {
                            return;
                        }
                        category = data.getIntExtra("choosePos", 0);
                        gmCategory.setRightText(getString(category == 1 ? R.string.outside_group : R.string.inside_group));
                        gmCategory.setShowRightImg(category == 0);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dialogs still showing are dismissed so they are not left attached to the destroyed
        // window.
        dismissLoadingDialog();
        dismissTipDialog();
    }

}
