/*
 * Lets the user pick group members to mention with @ and hands them back to the calling screen as
 * a list of ChatDisplayInfo. initData loads the room's members other than the current account,
 * then the room owner, and only then builds the list in setRoomData. If the current account is the
 * owner, a sentinel member with id -1 is put first as an "all members" row. In the default mode
 * one tap adds that single entry and closes at once. The multiple-choice mode, entered from the
 * title bar, keeps a running selection in displayInfo through addChoose and removeChoose until the
 * finish button returns it through doOnFinish.
 */
package cn.quaviro.dfchatlib.ui.activity.room;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.db.DBManagerRoom;
import cn.quaviro.dfchatlib.db.model.RoomMember;
import cn.quaviro.dfchatlib.model.ChatDisplayInfo;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.base.BaseActivity;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.widget.AvatarView;
import cn.quaviro.dfchatlib.widget.TagTextView;
import cn.quaviro.dfchatlib.widget.lqr.LQRAdapterForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolder;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolderForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.OnItemClickListener;
import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.callback.FindCallback;
import org.litepal.crud.callback.FindMultiCallback;

/**
 * 聊天详情-@页
 */
public class RoomAtActivity extends BaseActivity {

    private TextView roomAtChoose;
    private LinearLayout roomAtChooseLayout;
    /**
     * Flipped by the title-bar button, which then hides itself, so it can only go from false to
     * true once; convert and the item click read it to choose between single-tap and
     * multiple-choice behaviour.
     */
    private boolean isShowChecked = false;
    /**
     * Set when the sentinel was put at index 0 and never cleared, even after multiple-choice mode
     * removes that row; the item click reads it only when isShowChecked is false, when the
     * sentinel is still in place.
     */
    private boolean hasAtAll = false;
    /**
     * Same list object the adapter displays, so inserting or removing here changes the rows after
     * the next notify call.
     */
    private List<RoomMember> roomMembers;
    /**
     * Result payload; it stays null when no room number arrives, which addChoose and removeChoose
     * check for.
     */
    private List<ChatDisplayInfo> displayInfo;
    private LQRAdapterForRecyclerView<RoomMember> adapter;
    private LQRRecyclerView roomAtRv;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_room_at;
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
        TextView title = findViewById(R.id.tvTitle);
        title.setText(R.string.choose_who_to_remind);

        final TextView tvRightTitle = findViewById(R.id.tvRightTitle);
        tvRightTitle.setText(R.string.multiple_choice);
        tvRightTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.sp_13));
        tvRightTitle.setTextColor(getResources().getColor(R.color.theme_color_text));
        // Switches to multiple-choice mode by hiding this button and showing the selection bar.
        // roomAtChooseLayout is assigned further down in initView, which works because a click can
        // only come after initView returns.
        tvRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvRightTitle.setVisibility(View.GONE);
                roomAtChooseLayout.setVisibility(View.VISIBLE);
                isShowChecked = !isShowChecked;
                // 多选模式下去掉首位的“全员”项
                if (hasAtAll && adapter != null && roomMembers != null && !roomMembers.isEmpty()) {
                    // Index 0 can only hold the sentinel here, because setRoomData inserts it
                    // there when hasAtAll is set; the adapter check skips this when no list was
                    // built.
                    roomMembers.remove(0);
                }
                if (adapter != null) {
                    // Full refresh so every row is bound again and shows its checkbox now that
                    // isShowChecked is true.
                    adapter.notifyDataSetChanged();
                }
            }
        });

        roomAtRv = findViewById(R.id.roomAtRv);
        roomAtChooseLayout = findViewById(R.id.roomAtChooseLayout);
        roomAtChoose = findViewById(R.id.roomAtChoose);

    }

    @Override
    public void initListener() {
        super.initListener();
        findViewById(R.id.roomAtFinish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns whatever displayInfo holds with type 0, the same type used for a single
                // person; an empty selection still gives RESULT_OK.
                doOnFinish(0);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        final String roomNo = getIntent().getStringExtra("room_no");
        // Without a room number nothing loads and displayInfo stays null.
        if (StringUtils.isEmpty(roomNo)) {
            return;
        }
        displayInfo = new ArrayList<>();
        final String mimeAccount = SpChat.getImAppAccount();
        //获取除了自己外的群成员
        DBManagerRoom.getInstance().getRoomMemberExcept(roomNo, mimeAccount, new FindMultiCallback<RoomMember>() {
            @Override
            public void onFinish(final List<RoomMember> except) {
                //获取到群主
                DBManagerRoom.getInstance().getRoomMemberAdminAsync(roomNo, new FindCallback<RoomMember>() {
                    @Override
                    public void onFinish(RoomMember master) {
                        setRoomData(mimeAccount, master, except);
                    }
                });
            }
        });
    }

    /**
     * Builds the list from the members excluding the current account; a null or empty list shows
     * nothing, even for the owner. When the owner's account matches the current account, a
     * RoomMember with id -1 is inserted at index 0 to stand for everyone. For example, 5 other
     * members give 6 rows, and the sentinel row shows the count 6 - 1 = 5.
     */
    private void setRoomData(final String mimeAccount, final RoomMember master, final List<RoomMember> except) {
        roomMembers = except;
        if (roomMembers != null && !roomMembers.isEmpty()) {
            if (master != null && !StringUtils.isEmpty(mimeAccount) && String.valueOf(master.getAccount()).equals(mimeAccount)) {
                hasAtAll = true;
                roomMembers.add(0, new RoomMember(-1L));
            }
            adapter = new LQRAdapterForRecyclerView<RoomMember>(this, roomMembers, R.layout.item_fragment_contact_list) {
                @Override
                public void convert(LQRViewHolderForRecyclerView helper, final RoomMember item, final int position) {
                    final CheckBox cbCheck = helper.getView(R.id.cbCheck);
                    AvatarView ivHead = helper.getView(R.id.ivContactHeader);
                    // The sentinel row gets a fixed "@" avatar and no checkbox, so it cannot join
                    // a multiple selection.
                    if (item.getId() == -1L) {
                        helper.setText(R.id.tvName, getString(R.string.all_member_mun, roomMembers.size() - 1));
                        ivHead.setNameDefault("@");
                        cbCheck.setVisibility(View.GONE);
                    } else {
                        String nickName = StringUtils.disPlay(item.getNickName(), item.getName());
                        helper.setText(R.id.tvName, nickName);
                        String url = item.getHeadUrl();
                        ivHead.setData(nickName, url);
                        if (isShowChecked) {
                            cbCheck.setVisibility(View.VISIBLE);
                        } else {
                            cbCheck.setVisibility(View.GONE);
                        }
                        // Rows are recycled, so each bind restores the checkbox from the member's
                        // check flag rather than from the view.
                        cbCheck.setChecked(item.getCheck() == 1);
                    }

                    // position is the bind position captured for this row; the member's flag, the
                    // selection list and the row redraw are updated together so they stay in step.
                    cbCheck.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (cbCheck.isChecked()) {
                                roomMembers.get(position).setCheck(1);
                                addChoose(StringUtils.disPlay(roomMembers.get(position).getNickName(), roomMembers.get(position).getName()),
                                        String.valueOf(roomMembers.get(position).getAccount()));
                            } else {
                                roomMembers.get(position).setCheck(0);
                                removeChoose(String.valueOf(roomMembers.get(position).getAccount()));
                            }
                            adapter.notifyItemChanged(position);
                        }
                    });

                    TagTextView tagView = helper.getView(R.id.tagView);
                    // An admin value of 2 gets the owner tag, 1 the administrator tag, anything
                    // else no tag.
                    if (2 == roomMembers.get(position).getAdmin()) {
                        tagView.setVisibility(View.VISIBLE);
                        tagView.setTags(getString(R.string.lord),
                                R.color.theme_color_text, R.drawable.shape_group_owner_bg);
                    } else if (1 == roomMembers.get(position).getAdmin()) {
                        tagView.setVisibility(View.VISIBLE);
                        tagView.setTags(getString(R.string.administrator),
                                R.color.color_group_admin_tv, R.drawable.shape_group_admin_bg);
                    } else {
                        tagView.setVisibility(View.GONE);
                    }
                }
            };
            roomAtRv.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(LQRViewHolder helper, ViewGroup parent, View itemView, int position) {
                    // A tap anywhere on the row toggles its checkbox by hand and then takes the
                    // same path as a direct checkbox click.
                    if (isShowChecked) {
                        CheckBox cbCheck = helper.getView(R.id.cbCheck);
                        cbCheck.setChecked(!cbCheck.isChecked());
                        if (cbCheck.isChecked()) {
                            roomMembers.get(position).setCheck(1);
                            addChoose(StringUtils.disPlay(roomMembers.get(position).getNickName(), roomMembers.get(position).getName()),
                                    String.valueOf(roomMembers.get(position).getAccount()));
                        } else {
                            roomMembers.get(position).setCheck(0);
                            removeChoose(String.valueOf(roomMembers.get(position).getAccount()));
                        }
                        adapter.notifyItemChanged(position);
                    } else {//普通at@一个人要把选中的加入
                        // The "all" entry has a null account and a third value of 1, and it
                        // finishes with result type 1, unlike the single-person path, which uses 0
                        // for both.
                        if (position == 0 && hasAtAll) {
                            displayInfo.add(new ChatDisplayInfo(getString(R.string.all_member) + " ", null, 1));
                            doOnFinish(1);
                        } else {
                            String displayName = StringUtils.disPlay(roomMembers.get(position).getNickName(), roomMembers.get(position).getName()) + " ";
                            displayInfo.add(new ChatDisplayInfo(displayName, String.valueOf(roomMembers.get(position).getAccount()), 0));
                            doOnFinish(0);
                        }
                    }
                }
            });
        }
    }

    /**
     * Single exit for results: KEY_TYPE is 1 only for the all-members tap, and key_accounts
     * carries the displayInfo list cast to Serializable for the Intent extra.
     */
    private void doOnFinish(int type) {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", type);
        intent.putExtra("key_accounts", (Serializable) displayInfo);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Returns early when the account is already in the list, so a repeated check cannot add it
     * twice; otherwise it adds the entry and refreshes the count label with the new size.
     */
    private void addChoose(String name, String account) {
        if (displayInfo != null) {
            for (int i = 0; i < displayInfo.size(); i++) {
                if (displayInfo.get(i).getAccount().equals(account)) {
                    return;
                }
            }
            displayInfo.add(new ChatDisplayInfo(StringUtils.getJoinString(name, " "), account, 0));
            roomAtChoose.setText(getString(R.string.choose_count_person, displayInfo.size()));
        }
    }

    /**
     * Removes only the first entry with that account and updates the count label; an account not
     * in the list leaves everything unchanged.
     */
    private void removeChoose(String account) {
        if (displayInfo != null) {
            for (int i = 0; i < displayInfo.size(); i++) {
                if (displayInfo.get(i).getAccount().equals(account)) {
                    displayInfo.remove(i);
                    roomAtChoose.setText(getString(R.string.choose_count_person, displayInfo.size()));
                    return;
                }
            }
        }
    }

}
