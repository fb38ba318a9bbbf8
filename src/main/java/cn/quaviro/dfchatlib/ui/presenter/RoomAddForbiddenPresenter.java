/*
 * Lets the user pick room members to mute and submits the choice to the server. initData loads
 * room members asynchronously through a query that is given the current app account. If the view
 * is still attached, it builds a checkbox list. Row taps, checkbox clicks and the select-all
 * control all feed the shared accountMap and selectCount, which keep the counter text and the
 * select-all box in step. finishChoose sends the collected accounts with forbidden=1. On success
 * it marks those accounts muted in the local database and closes the activity with RESULT_OK.
 * initData must run first, because it creates accountMap.
 */
package cn.quaviro.dfchatlib.ui.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.db.DBManagerRoom;
import cn.quaviro.dfchatlib.db.model.RoomMember;
import cn.quaviro.dfchatlib.model.CreateGroupInfoBean;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.ui.view.IRoomAddForbiddenView;
import cn.quaviro.dfchatlib.util.HttpErrorHelper;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.widget.AvatarView;
import cn.quaviro.dfchatlib.widget.lqr.LQRAdapterForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolder;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolderForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.OnItemClickListener;
import cn.quaviro.netlibrary.http.BaseResponse;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import cn.quaviro.netlibrary.http.rxjava.observable.ResultTransformer;
import cn.quaviro.netlibrary.http.rxjava.observer.BaseObserver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.litepal.crud.callback.FindMultiCallback;

/**
 * 群聊添加禁言成员
 */
public class RoomAddForbiddenPresenter extends BasePresenter<IRoomAddForbiddenView> {
    /**
     * Selected members keyed by account string, so selecting the same account twice replaces its
     * entry instead of duplicating it. It stays null until initData runs with a non-empty room
     * number, and finishChoose does nothing while it is null.
     */
    private HashMap<String, CreateGroupInfoBean> accountMap;

    /**
     * Raised by addOperating, lowered by removeOperating and reset by chooseAll, then compared
     * with roomMembers.size() to decide the select-all box.
     */
    private int selectCount;//已经选择的成员数量

    /**
     * The same list handed to the adapter, so adapter positions index it directly; each item's
     * check flag is the source of truth for its checkbox when rows are rebound.
     */
    private List<RoomMember> roomMembers;
    private LQRAdapterForRecyclerView adapter;

    public RoomAddForbiddenPresenter(Context context) {
        super(context);
    }

    /**
     * An empty room number returns before accountMap is created, which also turns finishChoose
     * into a no-op.
     */
    public void initData(String roomNo) {
        if (StringUtils.isEmpty(roomNo)) {
            return;
        }
        accountMap = new HashMap<>();
        DBManagerRoom.getInstance().getRoomMemberExcept(roomNo, SpChat.getImAppAccount(), new FindMultiCallback<RoomMember>() {
            @Override
            public void onFinish(List<RoomMember> allContacts) {
                roomMembers = allContacts;
                if (!isViewAttached()) {
                    return;
                }
                setRoomData(allContacts);
            }
        });
    }

    private void setRoomData(final List<RoomMember> roomMembers) {
        if (roomMembers == null) {
            return;
        }
        // convert runs for every row as it is bound, including recycled rows, so every view state
        // is set explicitly in both branches.
        adapter = new LQRAdapterForRecyclerView<RoomMember>(mContext, roomMembers, R.layout.item_fragment_contact_list) {
            @Override
            public void convert(LQRViewHolderForRecyclerView helper, RoomMember item, int position) {

                final TextView tvName = helper.getView(R.id.tvName);
                final CheckBox cbCheck = helper.getView(R.id.cbCheck);
                String name = StringUtils.disPlay(item.getNickName(), item.getName());
                tvName.setText(name);

                // A forbidden value of 1 marks a member already muted: the row is greyed and its
                // checkbox disabled so it cannot be picked again.
                if (item.getForbidden() == 1) {
                    tvName.setTextColor(mContext.getResources().getColor(R.color.b3b8bc));
                    cbCheck.setEnabled(false);
                    cbCheck.setBackgroundResource(R.mipmap.checkbox_unable);
                } else {
                    tvName.setTextColor(mContext.getResources().getColor(R.color.color_2B2B2B));
                    cbCheck.setEnabled(true);
                    cbCheck.setBackgroundResource(R.drawable.selector_cb_friend);
                }

                AvatarView ivContactHeader = helper.getView(R.id.ivContactHeader);
                ivContactHeader.setData(name, item.getHeadUrl());

                // Recycled rows keep the previous checkbox state, so it is restored from the model
                // before the listener is attached.
                cbCheck.setChecked(item.getCheck() == 1);
                cbCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // By the time onClick fires the CheckBox has already toggled itself, so
                        // isChecked() is the new state.
                        doOnChecked(position, cbCheck.isChecked());
                    }
                });
            }
        };

        getView().getRv().setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(LQRViewHolder helper, ViewGroup parent, View itemView, int position) {
                // Row taps on muted members are ignored, matching their disabled checkbox.
                if (roomMembers.get(position).getForbidden() == 1) {
                    return;
                }
                CheckBox cbCheck = helper.getView(R.id.cbCheck);
                // A row tap does not toggle the box by itself, so it is flipped here and then
                // reported through the same path as a direct click.
                cbCheck.setChecked(!cbCheck.isChecked());
                doOnChecked(position, cbCheck.isChecked());
            }
        });
    }

    private void doOnChecked(int position, boolean isChecked) {
        if (isChecked) {
            roomMembers.get(position).setCheck(1);
            addOperating(String.valueOf(roomMembers.get(position).getAccount()), roomMembers.get(position).getName(), roomMembers.get(position).getHeadUrl(), roomMembers.get(position).getDefaultHeader());
        } else {
            roomMembers.get(position).setCheck(0);
            removeOperating(String.valueOf(roomMembers.get(position).getAccount()));
        }
    }

    private void addOperating(String account, String name, String headUrl, boolean defaultHeader) {
        if (roomMembers == null || roomMembers.isEmpty()) {
            return;
        }

        selectCount++;
        accountMap.put(account, new CreateGroupInfoBean(account, name, headUrl, defaultHeader));

        // Keeps the counter text from showing a value below zero or above the list size.
        if (selectCount >= 0 && selectCount <= roomMembers.size()) {
            getView().getChooseTv().setText(mContext.getString(R.string.choose_count_person, selectCount));
        }
        // Counts against the whole list, muted members included; with 5 members, one of them
        // muted, selecting the other 4 gives 4 != 5, so the box stays unchecked.
        if (selectCount > 0 && selectCount == roomMembers.size()) {
            getView().getSelectAllCb().setChecked(true);
        } else {
            getView().getSelectAllCb().setChecked(false);
        }
    }

    private void removeOperating(String account) {
        if (roomMembers == null || roomMembers.isEmpty()) {
            return;
        }

        accountMap.remove(account);

        selectCount--;
        if (selectCount >= 0 && selectCount <= roomMembers.size()) {
            getView().getChooseTv().setText(mContext.getString(R.string.choose_count_person, selectCount));
        }
        // Any single deselection means not everything is selected, so select-all is always
        // cleared.
        getView().getSelectAllCb().setChecked(false);
    }

    public void chooseAll(boolean isChecked) {
        if (roomMembers == null || roomMembers.isEmpty()) {
            return;
        }

        if (isChecked) {
            // Resetting before the loop keeps repeated select-all from double counting; only
            // unmuted members are counted, so 6 members with 2 muted give selectCount 4.
            selectCount = 0;
            for (int i = 0; i < roomMembers.size(); i++) {
                if (roomMembers.get(i).getForbidden() == 0) {
                    selectCount++;
                    accountMap.put(String.valueOf(roomMembers.get(i).getAccount()),
                            new CreateGroupInfoBean(String.valueOf(roomMembers.get(i).getAccount()),
                                    roomMembers.get(i).getName(), roomMembers.get(i).getHeadUrl(), roomMembers.get(i).getDefaultHeader()));
                    roomMembers.get(i).setCheck(1);
                }

            }
            // Rows are redrawn so their checkboxes pick up the check flags just written.
            adapter.notifyDataSetChangedWrapper();
            getView().getChooseTv().setText(mContext.getString(R.string.choose_count_person, selectCount));
            getView().getSelectAllCb().setChecked(true);
        } else {
            // Clearing removes every member's key and resets every flag, whether or not that
            // member was selected.
            selectCount = 0;
            for (int i = 0; i < roomMembers.size(); i++) {
                accountMap.remove(String.valueOf(roomMembers.get(i).getAccount()));
                roomMembers.get(i).setCheck(0);
            }
            adapter.notifyDataSetChangedWrapper();
            getView().getChooseTv().setText(mContext.getString(R.string.choose_count_person, selectCount));
            getView().getSelectAllCb().setChecked(false);
        }
    }

    public void finishChoose(final String roomNo) {
        if (accountMap == null) {
            return;
        }

        getView().showLoading("");
        // TreeMap keeps the request parameters in sorted key order.
        TreeMap<String, Object> paramMap = new TreeMap<>();
        paramMap.put("roomNo", roomNo);
        paramMap.put("forbidden", 1);//0解除禁言，1设置禁言
        paramMap.put("all", 0);//是否全员禁言  0取消全员，1设置全员

        final List<Long> accounts = new ArrayList<>();
        Collection<CreateGroupInfoBean> values = accountMap.values();
        for (CreateGroupInfoBean value : values) {
            accounts.add(Long.valueOf(value.getAccount()));
        }
        // With nothing selected the accounts key is left out, but the request is still sent.
        if (!accounts.isEmpty()) {
            paramMap.put("accounts", accounts);
        }

        DfChatHttpCall.getIMApiService().forbiddenRoom(SpChat.getToken(), paramMap)
                .compose(ResultTransformer.<BaseResponse>transformerNoData()).subscribe(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                // The local database is updated before the attach check, so the muted state is
                // saved even if the screen has gone.
                DBManagerRoom.getInstance().updateForbidden(roomNo, accounts, 1);

                if (!isViewAttached()) {
                    return;
                }

                getView().dismissLoading();
                Intent intent = new Intent();
                // The boolean extra lets the calling screen confirm that muting succeeded.
                intent.putExtra("onSuccess", true);
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();
            }

            @Override
            public void onError(Throwable e) {
                if (!isViewAttached()) {
                    return;
                }
                getView().dismissLoading();
                HttpErrorHelper.onError(e);
            }
        });
    }
}
