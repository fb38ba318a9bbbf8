/*
 * Shows a room's admins and, when the role extra is 2, an entry point to add more. The room number
 * and role arrive as intent extras. The room's members are read from the local database through a
 * callback, and their count goes to the presenter together with the room number and role. getRv
 * and adminSetCountsTv expose the list and the counter label through the view interface. Adding
 * opens RoomAdminAddActivity and reloads when it returns, while removing an admin waits for
 * confirmation in a dialog.
 */
package cn.quaviro.dfchatlib.ui.activity.room;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.db.DBManagerRoom;
import cn.quaviro.dfchatlib.db.model.RoomMember;
import cn.quaviro.dfchatlib.ui.base.BaseActivity;
import cn.quaviro.dfchatlib.ui.presenter.RoomAdminSetPresenter;
import cn.quaviro.dfchatlib.ui.view.IRoomAdminSetView;
import cn.quaviro.dfchatlib.util.forresult.ActivityResultUtils;
import cn.quaviro.dfchatlib.util.forresult.Listener;
import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;

import java.util.List;

import org.litepal.crud.callback.FindMultiCallback;

public class RoomAdminSetActivity extends BaseActivity<IRoomAdminSetView, RoomAdminSetPresenter> implements IRoomAdminSetView {

    private TextView gmAdminSetCounts, gmAdminSetAdd;
    private LQRRecyclerView gmAdminRv;
    private String roomNo;
    /**
     * Role code from the "room_admin" extra, 0 when absent; it is passed unchanged to every
     * presenter call.
     */
    private int admin;
    /**
     * Null until the database callback fires; the add result and the remove confirmation both do
     * nothing while it is null or empty.
     */
    private List<RoomMember> roomMembers;

    @Override
    protected RoomAdminSetPresenter createPresenter() {
        return new RoomAdminSetPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_room_admin_set;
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
        ((TextView)findViewById(R.id.tvTitle)).setText(getString(R.string.admin_setting));
        gmAdminSetCounts = findViewById(R.id.gmAdminSetCounts);
        gmAdminSetAdd = findViewById(R.id.gmAdminSetAdd);
        gmAdminRv = findViewById(R.id.gmAdminRv);
        gmAdminRv.setEmpty(findViewById(R.id.emptyNotAdminData));
        // Shows 0 for both format arguments before any member count is known.
        gmAdminSetCounts.setText(getString(R.string.admin_counts, 0, 0));
    }

    @Override
    public void initData() {
        super.initData();
        roomNo = getIntent().getStringExtra("room_no");
        admin = getIntent().getIntExtra("room_admin", 0);
        // The members arrive in a callback; a null list skips the presenter call, so the counter
        // keeps its initial zeros.
        DBManagerRoom.getInstance().getRoomMember(roomNo, new FindMultiCallback<RoomMember>() {
            @Override
            public void onFinish(List<RoomMember> allRoomMembers) {
                roomMembers = allRoomMembers;
                if (roomMembers != null) {
                    mPresenter.initData(roomNo, admin, roomMembers.size());
                }
            }
        });
        // only the group owner may add admins
        if (admin == 2) {
            gmAdminSetAdd.setVisibility(View.VISIBLE);
        } else {
            gmAdminSetAdd.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        gmAdminSetAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doAdminAdd();
            }
        });
    }

    private void doAdminAdd() {
        Intent intent = new Intent(getApplicationContext(), RoomAdminAddActivity.class);
        intent.putExtra("room_no", roomNo);
        // On return the presenter reloads using the member list cached by initData rather than
        // querying the database again.
        ActivityResultUtils.startActivityForResult(this, intent).activityResult(new Listener.ResultListener() {
            @Override
            public void onResult(Intent data) {
                if (roomMembers == null || roomMembers.isEmpty()) return;
                mPresenter.initData(roomNo, admin, roomMembers.size());
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void removeAdmin(int pos, long delAdminAccount, String adminName) {
        showTipDialog(getString(R.string.remove_admin_tip, adminName), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissTipDialog();
                if (roomMembers == null || roomMembers.isEmpty()) return;
                mPresenter.changeAdmin(pos, roomNo, 0, delAdminAccount, roomMembers.size());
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
        // Closes a loading dialog that may still be showing after teardown.
        dismissLoadingDialog();
    }

    @Override
    public LQRRecyclerView getRv() {
        return gmAdminRv;
    }

    @Override
    public TextView adminSetCountsTv() {
        return gmAdminSetCounts;
    }

}
