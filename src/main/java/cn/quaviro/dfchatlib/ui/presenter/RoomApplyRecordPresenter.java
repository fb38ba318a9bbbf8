/*
 * Lists requests to join rooms, lets the user accept a pending one, and then records the new
 * member in the local database before closing the screen. initApplyRoomData fetches the first page
 * of records and binds them. Each pending row's button calls acceptedApplyRoom, which sends the
 * acceptance to the server. On success, doOnSaveRoomMemberData looks up the room locally by room
 * number, builds a RoomMember carrying that room's topic id, saves it asynchronously and finishes
 * the activity. The presenter keeps no fields; each step hands the record to the next.
 */
package cn.quaviro.dfchatlib.ui.presenter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.db.DBManagerRoom;
import cn.quaviro.dfchatlib.db.model.Friend;
import cn.quaviro.dfchatlib.db.model.RoomMember;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.ui.view.IRoomApplyRecordView;
import cn.quaviro.dfchatlib.util.HttpErrorHelper;
import cn.quaviro.dfchatlib.util.MToast;
import cn.quaviro.dfchatlib.widget.AvatarView;
import cn.quaviro.dfchatlib.widget.lqr.LQRAdapterForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolderForRecyclerView;
import cn.quaviro.netlibrary.http.BaseResponse;
import cn.quaviro.netlibrary.http.bean.obtain.room.RoomApplyRecordObtain;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import cn.quaviro.netlibrary.http.rxjava.observable.ResultTransformer;
import cn.quaviro.netlibrary.http.rxjava.observer.BaseObserver;

import java.util.TreeMap;

import org.litepal.crud.callback.FindCallback;
import org.litepal.crud.callback.SaveCallback;

/**
 * 申请入群记录
 */
public class RoomApplyRecordPresenter extends BasePresenter<IRoomApplyRecordView> {

    public RoomApplyRecordPresenter(Context context) {
        super(context);
    }

    // 群好友申请列表
    public void initApplyRoomData() {
        TreeMap<String, Object> map = new TreeMap<>();
        // Only page 1 is requested, with 30 records per page, so records past the 30th are never
        // loaded here.
        map.put("pageIndex", 1);    // 页码
        map.put("pageSize", 30);    // 每页数量
        DfChatHttpCall.getIMApiService().getApplyRoomRecord(SpChat.getToken(), map)
                .compose(ResultTransformer.<RoomApplyRecordObtain>transformer())
                .subscribe(new BaseObserver<RoomApplyRecordObtain>() {
                    @Override
                    protected void onSuccess(RoomApplyRecordObtain obtain) {
                        if (isViewAttached()) {
                            // A null body or null records binds nothing. This fetch shows no
                            // loading indicator.
                            if (obtain != null && obtain.getRecords() != null) {
                                setApplyData(obtain);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (isViewAttached())
                            HttpErrorHelper.onError(t);
                    }
                });
    }

    // 展示申请列表
    private void setApplyData(RoomApplyRecordObtain obtain) {
        // Each successful load sets a fresh adapter over the server's record list.
        LQRAdapterForRecyclerView<RoomApplyRecordObtain.RecordsBean> adapter = new LQRAdapterForRecyclerView<RoomApplyRecordObtain.RecordsBean>(mContext, obtain.getRecords(), R.layout.item_add_friend_list) {
            @Override
            public void convert(LQRViewHolderForRecyclerView helper, final RoomApplyRecordObtain.RecordsBean item, int position) {
                // 头像
                AvatarView holder = helper.getView(R.id.addFriendIvHead);
                holder.setData(item.getApplyName(), item.getApplyHeadUrl());
                // name
                helper.setText(R.id.addFriendTvName, item.getApplyName());
                // 备注
                helper.setText(R.id.addFriendRemark, item.getMsg());
                // 来源
                helper.setViewVisibility(R.id.addFriendSource, View.GONE);

                final TextView addFriendState = helper.getView(R.id.addFriendState);
                // As the request comment further down notes, 2 means refused and 1 means agreed.
                // Any other value, 0 included, is shown as pending and can be tapped.
                if (item.getAccepted() == 2) {
                    // 已拒绝
                    addFriendState.setClickable(false);
                    addFriendState.setTextColor(mContext.getResources().getColor(R.color.color_C8C8C8));
                    addFriendState.setText(mContext.getString(R.string.already_refuse));
                    addFriendState.setBackgroundResource(0);
                } else if (item.getAccepted() == 1) {
                    // 已同意
                    addFriendState.setClickable(false);
                    addFriendState.setTextColor(mContext.getResources().getColor(R.color.color_C8C8C8));
                    addFriendState.setText(mContext.getString(R.string.already_agree));
                    addFriendState.setBackgroundResource(0);
                } else {// 未确认
                    addFriendState.setClickable(true);
                    addFriendState.setText(mContext.getString(R.string.agree));
                    addFriendState.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                    addFriendState.setBackgroundResource(R.drawable.shape_text_gay_bg);
                    addFriendState.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Always passes 1 (accept); this list offers no refuse action.
                            acceptedApplyRoom(item, 1);
                        }
                    });
                }
            }
        };
        getView().getListRv().setAdapter(adapter);
    }

    // 同意加群
    private void acceptedApplyRoom(final RoomApplyRecordObtain.RecordsBean record, final int accepted) {
        // Loading is dismissed on error, when the room is not stored locally, or after the new
        // member has been saved locally.
        getView().showLoading("");

        // Raw map holding the request id and the decision.
        TreeMap map = new TreeMap();
        map.put("roomApplyId", record.getId());   // 申请记录ID
        map.put("accepted", accepted);   // 状态，1已确认 2已拒绝
        DfChatHttpCall.getIMApiService().acceptedApplyRoom(SpChat.getToken(), map)
                .compose(ResultTransformer.<BaseResponse>transformerNoData())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse data) {
                        // On success it goes straight to the local save, and the loading indicator
                        // stays up until that path ends.
                        doOnSaveRoomMemberData(record);
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            HttpErrorHelper.onError(t);
                        }
                    }
                });
    }

    // 数据保存
    private void doOnSaveRoomMemberData(final RoomApplyRecordObtain.RecordsBean record) {
        // The room is looked up by its number as a String. If the room is not stored locally,
        // loading is dismissed and the flow ends without saving a member or closing the screen.
        DBManagerRoom.getInstance().getRoomsByRoomNoAsync(String.valueOf(record.getRoomNo()), new FindCallback<Friend>() {
            @Override
            public void onFinish(Friend acted) {
                if (acted == null) {
                    if (isViewAttached())
                        getView().dismissLoading();
                    return;
                }

                // The member is built from the applicant's account, name and head url, plus the
                // topic id of the local room record.
                RoomMember entity = new RoomMember();
                entity.setAccount(record.getApplyAccount());
                entity.setName(record.getApplyName());
                entity.setHeadUrl(record.getApplyHeadUrl());
                entity.setRoomNo(record.getRoomNo());
                entity.setTopicId(acted.getTopicId());
                DBManagerRoom.getInstance().saveRoomMemberAsync(entity, new SaveCallback() {
                    @Override
                    public void onFinish(boolean success) {
                        // Runs whatever the save result is. It needs an attached view and a
                        // non-null activity, then shows the agreed toast and finishes the
                        // activity.
                        if (isViewAttached() && mActivity != null) {
                            getView().dismissLoading();
                            MToast.getInstance().showSuccess(mContext.getString(R.string.already_agree));
                            mActivity.finish();
                        }
                    }
                });
            }
        });
    }

}
