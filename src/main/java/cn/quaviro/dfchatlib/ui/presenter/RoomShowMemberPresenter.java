/*
 * Loads a room's members from the local database, sorts them and binds them to the view's
 * RecyclerView, either to browse members or to pick a new owner. initMemberData chooses the query
 * and hands the result to doOnSetRoomData. doOnSetRoomData builds the adapter, with owner and
 * admin tags and a click handler whose action depends on the mode. roomSetRoomOwner sends the
 * transfer request and then rewrites admin levels locally, using 2 for the new owner and 0 for the
 * current account. These match the 2/1/other values the adapter uses for its tags.
 */
package cn.quaviro.dfchatlib.ui.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.db.DBManagerFriend;
import cn.quaviro.dfchatlib.db.DBManagerRoom;
import cn.quaviro.dfchatlib.db.model.Friend;
import cn.quaviro.dfchatlib.db.model.RoomMember;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.ui.view.IRoomShowMemberView;
import cn.quaviro.dfchatlib.util.HttpErrorHelper;
import cn.quaviro.dfchatlib.util.JumpHelper;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.SortUtils;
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

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.litepal.crud.callback.FindMultiCallback;

/**
 * Description:群成员显示
 */
public class RoomShowMemberPresenter extends BasePresenter<IRoomShowMemberView> {

    public RoomShowMemberPresenter(Context mContext) {
        super(mContext);
    }

    /**
     * @param isTransfer 是否转让群
     */
    public void initMemberData(final String roomNo, final boolean isTransfer) {
        // In transfer mode the query leaves out the current account from SpChat, so the owner
        // cannot pick themselves.
        if (isTransfer) {
            //群主转让时，自身不显示
            DBManagerRoom.getInstance().getRoomMemberExcept(roomNo, SpChat.getImAppAccount(), new FindMultiCallback<RoomMember>() {
                @Override
                public void onFinish(List<RoomMember> list) {
                    // The database callback arrives later; if the view has detached by then, the
                    // result is dropped.
                    if (!isViewAttached()) {
                        return;
                    }
                    doOnSetRoomData(true, list);
                }
            });
        } else {
            DBManagerRoom.getInstance().getRoomMember(roomNo, new FindMultiCallback<RoomMember>() {
                @Override
                public void onFinish(List<RoomMember> list) {
                    if (!isViewAttached()) {
                        return;
                    }
                    doOnSetRoomData(false, list);
                }
            });
        }
    }


    /**
     * A null or empty list does nothing: no adapter is set, so the RecyclerView keeps whatever it
     * showed before.
     */
    private void doOnSetRoomData(final boolean isTransfer,final List<RoomMember> list) {
        if (list != null && !list.isEmpty()) {
            LogUtils.json("roomMembers", list);

            // The list is sorted in place, and the adapter and click handler share this same list
            // object. A click position therefore maps to the sorted order.
            SortUtils.sortContacts(list);

            final LQRAdapterForRecyclerView<RoomMember> adapter = new LQRAdapterForRecyclerView<RoomMember>(mContext, list, R.layout.item_contact_group) {
                @Override
                public void convert(LQRViewHolderForRecyclerView helper, RoomMember item, int position) {

                    //群主标注
                    if (item.getAdmin() == 2) {
                        // Every branch sets both tags, because recycled view holders would
                        // otherwise keep a tag shown for an earlier member.
                        helper.setViewVisibility(R.id.contactGroupTagOwner, View.VISIBLE);
                        helper.setViewVisibility(R.id.contactGroupTagAdmin, View.GONE);
                    } else if (item.getAdmin() == 1) {//管理员
                        helper.setViewVisibility(R.id.contactGroupTagOwner, View.GONE);
                        helper.setViewVisibility(R.id.contactGroupTagAdmin, View.VISIBLE);
                    } else {//普通群成员
                        helper.setViewVisibility(R.id.contactGroupTagOwner, View.GONE);
                        helper.setViewVisibility(R.id.contactGroupTagAdmin, View.GONE);
                    }

                    // One display string feeds both the text label and the AvatarView, which also
                    // gets the head URL.
                    String showName = StringUtils.disPlay(item.getName(), item.getNickName());

                    helper.setText(R.id.contactGroupTvName, showName);
                    AvatarView ivHead = (AvatarView) helper.getView(R.id.contactGroupIvHead);
                    ivHead.setData(showName, item.getHeadUrl());
                }

            };

            // The adapter is attached before its click listener; this works because clicks can
            // only arrive later.
            getView().getRv().setAdapter(adapter);

            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(LQRViewHolder helper, ViewGroup parent, View convertView, int position) {
                    if(isTransfer){
                        // The transfer callback gets the raw name, not the display string built in
                        // convert, together with the account.
                        getView().doOnTransfer(list.get(position).getName(),list.get(position).getAccount());
                    }else {
                        // The member's account is looked up as a string in the friend table. A
                        // friend opens the info page; anyone else gets an add-friend tip that
                        // carries the account.
                        Friend friend = DBManagerFriend.getInstance().getFriend(String.valueOf(list.get(position).getAccount()));
                        if (friend != null) {
                            JumpHelper.toInfo(mContext, friend);
                        }else {
                            //非好友时显示添加好友提示
                            getView().showAddFriendTip(mContext.getString(R.string.not_friend_tip),String.valueOf(list.get(position).getAccount()));
                        }
                    }
                }
            });
        }
    }


    /**
     * 转让群主
     *
     * @param roomNo  群ID
     * @param account 目标群成员ID
     */
    public void roomSetRoomOwner(final String roomNo, final long account) {
        // The map holds roomNo and the target account as a long; the TreeMap orders the keys
        // "account", "roomNo".
        Map<String, Object> map = new TreeMap<>();
        map.put("roomNo", roomNo);
        map.put("account", account);
        getView().showLoading("");
        DfChatHttpCall.getIMApiService().roomSetRoomOwner(SpChat.getToken(), map)
                .compose(ResultTransformer.transformerNoData())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            getView().changeAdminSuccess();
                        }
                        // After a successful transfer the target member is set to 2 (owner) and
                        // the current account to 0, even if the view has detached. The current
                        // account from SpChat must parse as a long, or Long.parseLong throws.
                        DBManagerRoom.getInstance().updateAdmin(roomNo, account, 2);
                        DBManagerRoom.getInstance().updateAdmin(roomNo, Long.parseLong(SpChat.getImAppAccount()), 0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            HttpErrorHelper.onError(e);
                        }
                    }
                });
    }

}
