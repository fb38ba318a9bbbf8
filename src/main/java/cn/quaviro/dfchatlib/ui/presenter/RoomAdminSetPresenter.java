/*
 * Shows a room's admins from the local database with a "count of roomCounts" counter, and lets an
 * admin be removed. initData queries getRoomAdmin(roomNo, 1, ...) and, if the view is attached,
 * fills the counter and the list. When myRole is 2, each row shows a remove icon that hands the
 * item's index, account and display name to the view. changeAdmin sends one account with the given
 * admin value. On success it sets that account's local admin flag to 0, removes the row at the
 * given position and refreshes the counter.
 */
package cn.quaviro.dfchatlib.ui.presenter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.db.DBManagerRoom;
import cn.quaviro.dfchatlib.db.model.RoomMember;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.ui.view.IRoomAdminSetView;
import cn.quaviro.dfchatlib.util.HttpErrorHelper;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.widget.AvatarView;
import cn.quaviro.dfchatlib.widget.lqr.LQRAdapterForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolderForRecyclerView;
import cn.quaviro.netlibrary.http.BaseResponse;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import cn.quaviro.netlibrary.http.rxjava.observable.ResultTransformer;
import cn.quaviro.netlibrary.http.rxjava.observer.BaseObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.litepal.crud.callback.FindMultiCallback;

public class RoomAdminSetPresenter extends BasePresenter<IRoomAdminSetView> {

    /**
     * The list the adapter displays; its size is the first number shown in the counter.
     */
    private List<RoomMember> adminRoomMembers;
    private LQRAdapterForRecyclerView adapter;

    public RoomAdminSetPresenter(Context context) {
        super(context);
    }

    /**
     * roomCounts only feeds the second number of the counter, and myRole only decides whether
     * remove icons are shown.
     */
    public void initData(String roomNo, final int myRole, final int roomCounts) {

        DBManagerRoom.getInstance().getRoomAdmin(roomNo, 1, new FindMultiCallback<RoomMember>() {
            @Override
            public void onFinish(List<RoomMember> list) {
                if (!isViewAttached()) {
                    return;
                }
                doOnSetRoomData(list, roomCounts, myRole);
            }
        });
    }

    private void doOnSetRoomData(List<RoomMember> allAdminList, int roomCounts, final int myRole) {
        adminRoomMembers = allAdminList;
        // A null or empty result still shows a count of 0 but creates no adapter, so a later
        // changeAdmin success skips row removal.
        if (adminRoomMembers == null || adminRoomMembers.isEmpty()) {
            getView().adminSetCountsTv().setText(mContext.getString(R.string.admin_counts, 0, roomCounts));
            return;
        }

        getView().adminSetCountsTv().setText(mContext.getString(R.string.admin_counts, adminRoomMembers.size(), roomCounts));

        adapter = new LQRAdapterForRecyclerView<RoomMember>(mContext, adminRoomMembers, R.layout.item_forbidden) {
            @Override
            public void convert(LQRViewHolderForRecyclerView helper, final RoomMember item, final int position) {

                final String name = StringUtils.disPlay(item.getNickName(), item.getName());

                helper.setText(R.id.fbName, name);

                AvatarView ivContactHeader = helper.getView(R.id.fbHead);
                ivContactHeader.setData(name, item.getHeadUrl());

                ImageView fbClean = helper.getView(R.id.fbClean);
                // Only role 2 gets the remove icon; other roles hide it with GONE so the row takes
                // no space.
                if (myRole == 2) {
                    fbClean.setVisibility(View.VISIBLE);
                    fbClean.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Passes the item's current position in the list to the view, which
                            // decides what happens next.
                            getView().removeAdmin(adminRoomMembers.indexOf(item), item.getAccount(), name);
                        }
                    });
                } else {
                    fbClean.setVisibility(View.GONE);
                }
            }
        };

        getView().getRv().setAdapter(adapter);
    }

    /**
     * admin is sent as given, but on success the local record is always set to 0.
     */
    public void changeAdmin(final int position, final String roomNo, int admin, final long account, final int roomCounts) {

        getView().showLoading("");

        final List<Long> accounts = new ArrayList<>();
        // A one-element list, because the request carries accounts as a list.
        accounts.add(account);
        TreeMap<String, Object> paramMap = new TreeMap<>();
        paramMap.put("roomNo", roomNo);
        paramMap.put("admin", admin);
        paramMap.put("accounts", accounts);//用户帐号列表，格式：[1,2,3]

        DfChatHttpCall.getIMApiService().roomAdminChange(SpChat.getToken(), paramMap)
                .compose(ResultTransformer.<BaseResponse>transformerNoData()).subscribe(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                // The local record is updated before the attach check, so it persists even if the
                // screen has gone.
                DBManagerRoom.getInstance().updateAdmin(roomNo, account, 0);

                if (!isViewAttached()) {
                    return;
                }

                getView().dismissLoading();
                if (adapter != null && adminRoomMembers != null && adminRoomMembers.size() > 0) {
                    // The row is removed by the position passed in, and the counter is then
                    // re-read from adminRoomMembers.size().
                    adapter.removeItem(position);
                    getView().adminSetCountsTv().setText(mContext.getString(R.string.admin_counts, adminRoomMembers.size(), roomCounts));
                }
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
