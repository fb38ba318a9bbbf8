package cn.quaviro.dfchatlib.ui.activity.room;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.ui.activity.AddFriendEditInfoActivity;
import cn.quaviro.dfchatlib.ui.base.BaseActivity;
import cn.quaviro.dfchatlib.ui.presenter.RoomShowMemberPresenter;
import cn.quaviro.dfchatlib.ui.view.IRoomShowMemberView;
import cn.quaviro.dfchatlib.util.MToast;
import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;

/**
 * 群成员
 * <p>
 * The members of a group (extra room_no). A tap opens a friend's details or offers to add a
 * stranger; with room_is_transfer the owner picks the member who takes the group over.
 */
public class RoomShowMemberActivity extends BaseActivity<IRoomShowMemberView, RoomShowMemberPresenter> implements IRoomShowMemberView {
    private LQRRecyclerView roomShowMemberRv;
    private String roomNo;

    @Override
    protected RoomShowMemberPresenter createPresenter() {
        return new RoomShowMemberPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_room_show_member;
    }

    @Override
    public void initView() {
        super.initView();
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        roomShowMemberRv = findViewById(R.id.roomShowMemberRv);
    }

    @Override
    public void initData() {
        super.initData();
        roomNo = getIntent().getStringExtra("room_no");
        boolean isTransfer = getIntent().getBooleanExtra("room_is_transfer", false);
        ((TextView) findViewById(R.id.tvTitle)).setText(isTransfer ? R.string.room_transfer : R.string.room_member);
        mPresenter.initMemberData(roomNo, isTransfer);
    }

    @Override
    public LQRRecyclerView getRv() {
        return roomShowMemberRv;
    }

    @Override
    public void showAddFriendTip(String hintMsg, String account) {
        showTipDialog(hintMsg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissTipDialog();
                Intent intent = new Intent(getApplicationContext(), AddFriendEditInfoActivity.class);
                intent.putExtra("to_account", account);
                intent.putExtra("source", 2);
                startActivity(intent);
            }
        });
    }

    @Override
    public void doOnTransfer(String data, long timelineId) {
        showTipDialog(getString(R.string.room_transfer_tip, data), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissTipDialog();
                mPresenter.roomSetRoomOwner(roomNo, timelineId);
            }
        });
    }

    @Override
    public void changeAdminSuccess() {
        MToast.getInstance().showToast(getString(R.string.room_transfer_success));
        finish();
    }

    @Override
    public void showLoading(String text) {
        showLoadingDialog(text);
    }

    @Override
    public void dismissLoading() {
        dismissLoadingDialog();
    }
}
