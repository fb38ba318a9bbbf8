/*
 * Lets the user pick room members to promote to admin and submits the choice. initAdminData loads
 * candidates from the local database with getRoomAdmin(roomNo, 0, ...) and, if the view is still
 * attached, shows them as a checkbox list. Each toggle updates the member's check flag,
 * accountMap, selectCount and the counter text. finishChoose posts admin=1 with every selected
 * account. On success it updates the local admin flags and closes the activity with RESULT_OK.
 * There is no select-all and no row is disabled here.
 */
package cn.quaviro.dfchatlib.ui.presenter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.db.DBManagerRoom;
import cn.quaviro.dfchatlib.db.model.RoomMember;
import cn.quaviro.dfchatlib.model.CreateGroupInfoBean;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.ui.view.IRoomAdminAddView;
import cn.quaviro.dfchatlib.util.HttpErrorHelper;
import cn.quaviro.dfchatlib.util.LogUtils;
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

public class RoomAdminAddPresenter extends BasePresenter<IRoomAdminAddView> {

    /**
     * Saved by initAdminData so that finishChoose, which takes no argument, can build its request.
     */
    private String roomNo;
    private List<RoomMember> roomMembers;
    private HashMap<String, CreateGroupInfoBean> accountMap;
    private LQRAdapterForRecyclerView adapter;
    private int selectCount;

    public RoomAdminAddPresenter(Context context) {
        super(context);
    }

    public void initAdminData(String roomNo) {
        // Stored before the emptiness check, so even an empty room number is kept.
        this.roomNo = roomNo;

        // Returning here leaves accountMap null, so finishChoose becomes a no-op.
        if (StringUtils.isEmpty(roomNo)) {
            return;
        }

        LogUtils.d("initAdminData " + roomNo);

        DBManagerRoom.getInstance().getRoomAdmin(roomNo, 0, new FindMultiCallback<RoomMember>() {
            @Override
            public void onFinish(List<RoomMember> roomMembers) {
                if (!isViewAttached()) {
                    return;
                }
                doOnSetRoomData(roomMembers);
            }
        });

        // Created after the query starts, but selections only happen once the list is shown, so
        // the map exists before any toggle reaches it.
        accountMap = new HashMap<>();
    }

    private void doOnSetRoomData(List<RoomMember> list) {
        // Stored before the null check; a null result leaves no adapter and the list empty.
        roomMembers = list;
        if (roomMembers == null) {
            return;
        }

        adapter = new LQRAdapterForRecyclerView<RoomMember>(mContext, roomMembers, R.layout.item_fragment_contact_list) {
            @Override
            public void convert(LQRViewHolderForRecyclerView helper, RoomMember item, int position) {

                String displayName = StringUtils.disPlay(item.getNickName(), item.getName());
                helper.setText(R.id.tvName, displayName);

                AvatarView ivContactHeader = helper.getView(R.id.ivContactHeader);
                ivContactHeader.setData(displayName, item.getHeadUrl());

                final CheckBox cbCheck = helper.getView(R.id.cbCheck);
                // Restores the state from the model, because recycled rows keep their previous
                // checkbox state.
                cbCheck.setChecked(item.getCheck() == 1);
                cbCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The CheckBox has already toggled before onClick, so isChecked() gives
                        // the new state.
                        doOnChecked(position, cbCheck.isChecked());
                    }
                });
            }
        };

        getView().getRv().setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(LQRViewHolder helper, ViewGroup parent, View itemView, int position) {
                // Unlike the mute screen, every row can be toggled, so no member is skipped here.
                CheckBox cbCheck = helper.getView(R.id.cbCheck);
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
        if (roomMembers == null || roomMembers.size() <= 0) {
            return;
        }

        // Every selection raises the count and records the member; the counter text only changes
        // while the count is within 0 and the list size.
        selectCount++;
        accountMap.put(account, new CreateGroupInfoBean(account, name, headUrl, defaultHeader));
        if (selectCount >= 0 && selectCount <= roomMembers.size()) {
            getView().getChooseTv().setText(mContext.getString(R.string.choose_count_person, selectCount));
        }
    }

    private void removeOperating(String account) {
        if (roomMembers == null || roomMembers.size() <= 0) {
            return;
        }

        accountMap.remove(account);
        // Every deselection lowers the count and drops the member's entry from the map.
        selectCount--;
        if (selectCount >= 0 && selectCount <= roomMembers.size()) {
            getView().getChooseTv().setText(mContext.getString(R.string.choose_count_person, selectCount));
        }
    }

    public void finishChoose() {
        if (accountMap == null) {
            return;
        }

        // Built from the map values; with nothing selected the list is empty and is still sent as
        // an empty accounts list.
        final List<Long> accounts = new ArrayList<>();
        Collection<CreateGroupInfoBean> values = accountMap.values();
        for (CreateGroupInfoBean value : values) {
            accounts.add(Long.valueOf(value.getAccount()));
        }
        getView().showLoading("");
        TreeMap<String, Object> paramMap = new TreeMap<>();
        paramMap.put("roomNo", roomNo);
        paramMap.put("admin", 1);
        paramMap.put("accounts", accounts);//用户帐号列表，格式：[1,2,3]

        DfChatHttpCall.getIMApiService().roomAdminChange(SpChat.getToken(), paramMap)
                .compose(ResultTransformer.<BaseResponse>transformerNoData()).subscribe(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                // The local admin flags are written before the attach check, so they persist even
                // if the screen has gone.
                DBManagerRoom.getInstance().updateAdmin(roomNo, accounts, 1);

                if (!isViewAttached()) {
                    return;
                }

                getView().dismissLoading();
                mActivity.setResult(Activity.RESULT_OK);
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
