/*
 * Manages muting inside a room. It reads room_no from the intent and looks the room up in the
 * local database to get its topic id and whole-room mute flag, then asks the presenter to load the
 * muted-member list into forbiddenRv. The switch mutes or unmutes the whole room after a confirm
 * dialog, and the add button hands adding muted members to the presenter. The presenter calls
 * removeForbiddenTip to confirm unmuting one member.
 */
package cn.quaviro.dfchatlib.ui.activity.room;

import android.view.View;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.db.DBManagerRoom;
import cn.quaviro.dfchatlib.db.model.Friend;
import cn.quaviro.dfchatlib.ui.base.BaseActivity;
import cn.quaviro.dfchatlib.ui.presenter.RoomForbiddenPresenter;
import cn.quaviro.dfchatlib.ui.view.IRoomForbiddenView;
import cn.quaviro.dfchatlib.widget.HorizontalViewLine;
import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间内成员禁言管理页面
 */
public class RoomForbiddenActivity extends BaseActivity<IRoomForbiddenView, RoomForbiddenPresenter> implements IRoomForbiddenView {

    private HorizontalViewLine forbiddenStatus;
    private LQRRecyclerView forbiddenRv;

    private String roomNo;
    private String topicId;

    @Override
    protected RoomForbiddenPresenter createPresenter() {
        return new RoomForbiddenPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_room_forbidden;
    }

    @Override
    public void initView() {
        super.initView();
        // The presenter gets its activity reference here, before initData asks it to load data.
        mPresenter.setActivity(this);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.intra_group_silence));
        forbiddenStatus = findViewById(R.id.forbiddenStatus);
        forbiddenRv = findViewById(R.id.forbiddenRv);
    }

    @Override
    public void initData() {
        super.initData();
        roomNo = getIntent().getStringExtra("room_no");
        // If the room is not stored locally, topicId stays null and the switch keeps its layout
        // state, yet the presenter still loads the list by room number.
        Friend room = DBManagerRoom.getInstance().getRoomsByRoomNo(roomNo);
        if (room != null) {
            topicId = room.getTopicId();
            // Only a forbidden value of 1 counts as muted.
            forbiddenStatus.setCheck(room.getForbidden() == 1);
        }
        mPresenter.initForbiddenData(roomNo);
    }

    @Override
    public void initListener() {
        super.initListener();
        findViewById(R.id.forbiddenAdd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.addForbidden(roomNo);
            }
        });
        forbiddenStatus.setRightCheckboxOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When this runs, the switch already shows its new state, so a checked switch asks
                // to turn muting on and an unchecked one asks to turn it off.
                showTipDialog(getString(forbiddenStatus.isCheck() ? R.string.open_group_silence : R.string.close_group_silence), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissTipDialog();
                        // Position -1 and a null account list mark a whole-room change; the last
                        // argument is the requested state.
                        mPresenter.forbiddenRoom(-1, topicId, roomNo, null, true, forbiddenStatus.isCheck());
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissTipDialog();
                        // Cancelling flips the switch back to where it was before the tap.
                        forbiddenStatus.setCheck(!forbiddenStatus.isCheck());
                    }
                });
            }
        });
    }

    /**
     * On confirm, sends a one-account list together with the row position to the presenter, with
     * both flags false.
     */
    @Override
    public void removeForbiddenTip(final int position, final long account, String nickname) {
        showTipDialog(getString(R.string.remove_forbidden_tip, nickname), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissTipDialog();
                List<Long> list = new ArrayList<>();
                list.add(account);
                mPresenter.forbiddenRoom(position, topicId, roomNo, list, false, false);
            }
        });
    }

    @Override
    public void showLoading(String message) {
        showLoadingDialog(message);
    }

    @Override
    public void dismissLoading() {
        dismissLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both dialogs are dismissed so that neither outlives the activity.
        dismissTipDialog();
        dismissLoadingDialog();
    }

    @Override
    public LQRRecyclerView getRv() {
        return forbiddenRv;
    }
}
