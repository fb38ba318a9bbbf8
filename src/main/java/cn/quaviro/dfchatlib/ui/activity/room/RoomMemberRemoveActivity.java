/*
 * Lets the user tick group members other than the current account and remove them in one request.
 * Members load asynchronously from the local room table, and the list is built only once that
 * callback delivers them. Each tick or untick updates three things together: the member's check
 * flag, which convert reads back when rows are rebound; the account map sent to the presenter; and
 * the selected-count label. Removal needs at least one selection and a popup confirmation, and on
 * success the screen returns RESULT_OK to its caller.
 */
package cn.quaviro.dfchatlib.ui.activity.room;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.db.DBManagerRoom;
import cn.quaviro.dfchatlib.db.model.RoomMember;
import cn.quaviro.dfchatlib.model.CreateGroupInfoBean;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.base.BaseActivity;
import cn.quaviro.dfchatlib.ui.presenter.RoomMemberRemovePresenter;
import cn.quaviro.dfchatlib.ui.view.IRoomMemberRemoveView;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.widget.AvatarView;
import cn.quaviro.dfchatlib.widget.lqr.LQRAdapterForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolder;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolderForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.OnItemClickListener;
import cn.quaviro.dfchatlib.widget.pop.BottomPopup;
import cn.quaviro.dfchatlib.widget.pop.listener.OnPopupConfirm;
import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;

import java.util.HashMap;
import java.util.List;

import org.litepal.crud.callback.FindMultiCallback;

/**
 * 群成员删除
 */
public class RoomMemberRemoveActivity extends BaseActivity<IRoomMemberRemoveView, RoomMemberRemovePresenter> implements IRoomMemberRemoveView {

    private LQRRecyclerView gmRemoveRv;
    private TextView gmRemoveChooseTv;

    /**
     * Number of ticked members, changed together with accountMap by addOperating and
     * removeOperating; it gates the remove button and feeds the count label.
     */
    private int selectCount;
    private String roomNo;

    /**
     * Selected members keyed by the account number as a string, so ticking the same account twice
     * keeps one entry; this map is what the presenter receives.
     */
    private HashMap<String, CreateGroupInfoBean> accountMap;
    private List<RoomMember> roomMembers;

    @Override
    protected RoomMemberRemovePresenter createPresenter() {
        return new RoomMemberRemovePresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_room_member_remove;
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
        ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.remover_member));
        gmRemoveRv = findViewById(R.id.gmRemoveRv);
        gmRemoveChooseTv = findViewById(R.id.gmRemoveChooseTv);
        // The label starts at zero before any member is loaded.
        gmRemoveChooseTv.setText(getString(R.string.choose_count_person, 0));
    }

    @Override
    public void initData() {
        super.initData();
        roomNo = getIntent().getStringExtra("room_no");
        if (roomNo == null) {
            LogUtils.e("roomNo == null.");
            return;
        }
        // The map is created only once a room number is known; without one no list is built, so no
        // tick can reach it.
        accountMap = new HashMap<>();
        // The current account is excluded so the user cannot select themselves for removal.
        DBManagerRoom.getInstance().getRoomMemberExcept(roomNo, SpChat.getImAppAccount(), new FindMultiCallback<RoomMember>() {
            @Override
            public void onFinish(List<RoomMember> members) {
                roomMembers = members;
                setAdapter();
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        findViewById(R.id.gmRemoveSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing ticked the button does nothing, so no empty removal is sent.
                if (selectCount > 0) {
                    showDeleteTip();
                }
            }
        });
    }

    private void showDeleteTip() {
        final BottomPopup bottomPopup = new BottomPopup();
        bottomPopup.show(this, true,
                getString(R.string.confirm_delete_member),
                getString(R.string.confirm_cancel), getString(R.string.cancel),
                new OnPopupConfirm() {
                    @Override
                    public void onConfirm() {
                        mPresenter.remove(roomNo, accountMap);
                    }

                });
    }

    private void setAdapter() {
        if (roomMembers == null) {
            return;
        }
        LQRAdapterForRecyclerView<RoomMember> adapter = new LQRAdapterForRecyclerView<RoomMember>(this, roomMembers, R.layout.item_fragment_contact_list) {
            @Override
            public void convert(LQRViewHolderForRecyclerView helper, final RoomMember item, final int position) {
                String name = StringUtils.disPlay(item.getNickName(), item.getName());
                helper.setText(R.id.tvName, name);
                AvatarView ivHead = helper.getView(R.id.ivContactHeader);
                ivHead.setData(name, item.getHeadUrl());
                final CheckBox cbCheck = helper.getView(R.id.cbCheck);
                // Restores the tick from the member's stored flag, because recycled rows would
                // otherwise show a previous member's state. A click listener is used rather than a
                // checked-change listener, so this setChecked call does not trigger doOnCheck.
                cbCheck.setChecked(item.getCheck() == 1);
                cbCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doOnCheck(position, cbCheck.isChecked());
                    }
                });
            }
        };
        gmRemoveRv.setAdapter(adapter);
        // A tap anywhere on the row flips the checkbox first and then passes its new state,
        // matching what a direct checkbox tap reports.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(LQRViewHolder helper, ViewGroup parent, View itemView, int position) {
                CheckBox cbCheck = helper.getView(R.id.cbCheck);
                cbCheck.setChecked(!cbCheck.isChecked());
                doOnCheck(position, cbCheck.isChecked());
            }
        });
    }

    /**
     * position indexes roomMembers directly, the same list the adapter displays, so the flag and
     * map entry belong to the tapped row.
     */
    private void doOnCheck(int position, boolean check) {
        if (check) {
            roomMembers.get(position).setCheck(1);
            addOperating(String.valueOf(roomMembers.get(position).getAccount()), roomMembers.get(position).getName(), roomMembers.get(position).getHeadUrl(), roomMembers.get(position).getDefaultHeader());
        } else {
            roomMembers.get(position).setCheck(0);
            removeOperating(String.valueOf(roomMembers.get(position).getAccount()));
        }
    }

    private void addOperating(String account, String nickName, String headUrl, boolean defaultHeader) {
        if (roomMembers == null || roomMembers.isEmpty()) {
            return;
        }
        selectCount++;
        accountMap.put(account, new CreateGroupInfoBean(account, nickName, headUrl, defaultHeader));
        // The label is refreshed only while the count lies between 0 and the member count; for
        // example, ticking 2 of 5 members shows 2.
        if (selectCount >= 0 && selectCount <= roomMembers.size()) {
            gmRemoveChooseTv.setText(getString(R.string.choose_count_person, selectCount));
        }
    }

    private void removeOperating(String account) {
        if (roomMembers == null || roomMembers.isEmpty()) {
            return;
        }
        accountMap.remove(account);
        // The count drops on every untick, and the range check below skips the label update when
        // the result falls outside 0 to the member count.
        selectCount--;
        if (selectCount >= 0 && selectCount <= roomMembers.size()) {
            gmRemoveChooseTv.setText(getString(R.string.choose_count_person, selectCount));
        }
    }

    @Override
    public void removeSuccess(List<Long> ids) {
        // RESULT_OK tells the launching screen that members were removed; the returned ids are not
        // used here.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void removeFail() {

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
    protected void onDestroy() {
        super.onDestroy();
        dismissLoadingDialog();
    }
}
