/*
 * Shows a checkable list of friends or rooms inside CreateGroupActivity, which owns the selection
 * state. The caller hands over the list, the relation kind and the forward flag through
 * setFriendData before initData runs. initData picks the empty-state image and text from the
 * relation and then builds the adapter over that list. Each row binding reads the activity's
 * forward mode, add-member mode, existing room accounts and selected accounts. Row and checkbox
 * clicks both go through doOnFriendListOnClick, which either forwards the item or flips its check
 * flag and adds or removes it in the activity. onResume re-notifies the adapter so every row is
 * rebound against the activity's current selection.
 */
package cn.quaviro.dfchatlib.ui.fragment.contact;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.app.AppConst;
import cn.quaviro.dfchatlib.db.model.Friend;
import cn.quaviro.dfchatlib.ui.activity.room.CreateGroupActivity;
import cn.quaviro.dfchatlib.ui.base.BaseFragment;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.util.ListUtils;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.widget.AvatarView;
import cn.quaviro.dfchatlib.widget.lqr.LQRAdapterForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolder;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolderForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.OnItemClickListener;
import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;

import java.util.List;

/**
 * 通讯录 好友列表
 *
 */
public class ContactListFragment extends BaseFragment {
    private RelativeLayout emptyNotDataView;
    private ImageView emptyNotDataImg;
    private TextView emptyNotDataTv;
    /**
     * Set only by setFriendData and read in click handling; row binding asks the activity's
     * isForwardModel instead.
     */
    private boolean forwardModel;
    private LQRRecyclerView contactListRv;
    /**
     * Only chooses the empty-state look: TYPE_ROOM gets the group text, TYPE_CUSTOMER the customer
     * text, and any other value, including the default 0, the friend text.
     */
    private int relation;
    /**
     * Shared with the adapter and changed in place by setCheck on clicks; a null list makes click
     * handling return early.
     */
    private List<Friend> friendList;
    private LQRAdapterForRecyclerView<Friend> friendAdapter;

    /**
     * Every call returns a new instance whose arguments are an empty bundle.
     */
    public static ContactListFragment newInstance() {
        Bundle args = new Bundle();
        ContactListFragment fragment = new ContactListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run before initData, which reads relation and builds the adapter from friendList; a
     * later call changes the fields, but the adapter keeps the list it was built with.
     */
    public void setFriendData(boolean forwardModel, int relation, List<Friend> friendList) {
        this.forwardModel = forwardModel;
        this.relation = relation;
        this.friendList = friendList;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_contact_list;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        contactListRv = (LQRRecyclerView) rootView.findViewById(R.id.contactListRv);
        emptyNotDataView = (RelativeLayout) rootView.findViewById(R.id.emptyNotDataView);
        emptyNotDataImg = (ImageView) rootView.findViewById(R.id.emptyNotDataImg);
        emptyNotDataTv = (TextView) rootView.findViewById(R.id.emptyNotDataTv);
        contactListRv.setEmpty(emptyNotDataView);
    }

    @Override
    public void initData() {
        super.initData();
        // Sets the empty-state image and text before the adapter exists, so the first empty
        // display is already correct.
        if (relation == AppConst.TYPE_ROOM) {
            emptyNotDataImg.setBackgroundResource(R.mipmap.not_group);
            emptyNotDataTv.setText(getString(R.string.not_group));
        } else if (relation == AppConst.TYPE_CUSTOMER) {
            emptyNotDataImg.setBackgroundResource(R.mipmap.not_friend);
            emptyNotDataTv.setText(getString(R.string.not_customer));
        } else {
            emptyNotDataImg.setBackgroundResource(R.mipmap.not_friend);
            emptyNotDataTv.setText(getString(R.string.not_friend));
        }
        setAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Safe before initData, since notifyFcData skips a null adapter.
        notifyFcData();
    }

    private void setAdapter() {
        friendAdapter = new LQRAdapterForRecyclerView<Friend>(getContext(), friendList, R.layout.item_fragment_contact_list) {
            @Override
            public void convert(LQRViewHolderForRecyclerView helper, final Friend item, final int position) {
                // Row binding needs the host activity and resources, so a detached fragment binds
                // nothing.
                if (getActivity() == null) {
                    return;
                }
                final TextView nickNameTv = helper.getView(R.id.tvName);
                final CheckBox cbCheck = helper.getView(R.id.cbCheck);
                final AvatarView friendHeadView = helper.getView(R.id.ivContactHeader);
                // Room rows show the room name and room avatar; other rows show the name
                // StringUtils.disPlay derives from nickname and remark name, for both the text and
                // the avatar.
                if (item.getRelation() == AppConst.TYPE_ROOM) {
                    nickNameTv.setText(item.getRoomName());
                    friendHeadView.setRoomData(item.getTopicId(), item.getRoomHeadUrl());
                } else {
                    String disPlay = StringUtils.disPlay(item.getNickName(), item.getRemarkName());
                    nickNameTv.setText(disPlay);
                    friendHeadView.setData(disPlay, item.getHeadUrl());
                }

                // In forward mode the checkbox is hidden. Otherwise it first takes the item's
                // check flag (1 means checked), but the activity's selection overrides that
                // further down.
                if (getParentActivity().isForwardModel()) {
                    helper.setViewVisibility(R.id.cbCheck, View.GONE);
                } else {
                    helper.setViewVisibility(R.id.cbCheck, View.VISIBLE);
                    cbCheck.setChecked((item.getCheck() == 1) ? true : false);
                }
                // Colour, enabled state and background are reset on each bind because holders are
                // reused, so a row greyed out for one item does not stay grey for the next.
                nickNameTv.setTextColor(getResources().getColor(R.color.color_2B2B2B));
                cbCheck.setEnabled(true);
                cbCheck.setBackgroundResource(R.drawable.selector_cb_friend);
                //如果是 【添加群成员】
                if (item.getAccount() != null && getParentActivity() != null && getParentActivity().getAddMemberModel() && getParentActivity().getExistedRoomAccounts() != null && !getParentActivity().getExistedRoomAccounts().isEmpty()) {
                    for (int i = 0; i < getParentActivity().getExistedRoomAccounts().size(); i++) {
                        if (item.getAccount().equals(String.valueOf(getParentActivity().getExistedRoomAccounts().get(i)))) {
                            // 改变textView颜色
                            nickNameTv.setTextColor(getResources().getColor(R.color.b3b8bc));
                            // 改变checkbox：按钮不可用
                            cbCheck.setEnabled(false);
                            cbCheck.setBackgroundResource(R.mipmap.checkbox_unable);
                            break;
                        }
                    }
                }
                // The final checked state is whether the account at this position is among the
                // activity's selected accounts, as ListUtils.getSame reports it.
                cbCheck.setChecked(ListUtils.getSame(friendList.get(position).getAccount(), getParentActivity().getSelectAccount()));
                // Android toggles the checkbox before onClick fires, so isChecked already holds
                // the new state here.
                cbCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        doOnFriendListOnClick(cbCheck.isChecked(), position);
                    }
                });
            }
        };
        contactListRv.setAdapter(friendAdapter);
        // A row tap flips the checkbox by hand and handles it like a direct checkbox click;
        // disabled boxes, such as existing room members, ignore the tap.
        friendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(LQRViewHolder holder, ViewGroup parent, View itemView, int position) {
                CheckBox cbCheck = holder.getView(R.id.cbCheck);
                if (!cbCheck.isEnabled()) {
                    return;
                }
                cbCheck.setChecked(!cbCheck.isChecked());
                doOnFriendListOnClick(cbCheck.isChecked(), position);
            }
        });
    }

    private void doOnFriendListOnClick(boolean isChecked, int position) {
        // No list or no host activity means there is nothing to update.
        if (friendList == null || getActivity() == null) {
            return;
        }
        // Forward mode hands the item to the activity whatever the checked state. Otherwise the
        // item's check flag (1 or 0) is kept in step with the activity's add or remove.
        if (forwardModel) {
            getParentActivity().checkOrDoOnForward(friendList.get(position));
        } else {
            if (isChecked) {
                friendList.get(position).setCheck(1);
                getParentActivity().add(friendList.get(position));
            } else {
                friendList.get(position).setCheck(0);
                getParentActivity().remove(friendList.get(position));
            }
        }
    }

    /**
     * Public so the host activity can request a redraw; does nothing until setAdapter has run.
     */
    public void notifyFcData() {
        if (friendAdapter != null) {
            friendAdapter.notifyDataSetChangedWrapper();
        }
    }

    /**
     * No presenter is made for this list; its state lives in its fields and in the host activity.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * The cast requires CreateGroupActivity as host; any other host throws ClassCastException, and
     * a detached fragment yields null.
     */
    private CreateGroupActivity getParentActivity() {
        return ((CreateGroupActivity) getActivity());
    }
}
