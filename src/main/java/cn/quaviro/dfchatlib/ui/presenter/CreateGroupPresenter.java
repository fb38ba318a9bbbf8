/*
 * Invites a set of accounts into an existing chat room. inviteMember checks that the account, name
 * and head-image lists are present and equally long, then builds a request object and a local
 * member record for each account. On server success it tells the view and stores the new members
 * in the local room database.
 */
package cn.quaviro.dfchatlib.ui.presenter;

import android.content.Context;

import cn.quaviro.dfchatlib.db.DBManagerRoom;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.ui.view.ICreateGroupView;
import cn.quaviro.dfchatlib.util.HttpErrorHelper;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.netlibrary.http.BaseResponse;
import cn.quaviro.netlibrary.http.bean.contact.RoomMembersBean;
import cn.quaviro.netlibrary.http.bean.post.AddRoom;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import cn.quaviro.netlibrary.http.rxjava.observable.ResultTransformer;
import cn.quaviro.netlibrary.http.rxjava.observer.BaseObserver;

import java.util.ArrayList;
import java.util.List;

public class CreateGroupPresenter extends BasePresenter<ICreateGroupView> {

    public CreateGroupPresenter(Context mContext) {
        super(mContext);
    }


    public void inviteMember(String roomNo, String topicId, List<Long> accounts, List<String> names, List<String> headUrls) {
        if (roomNo == null || accounts == null || accounts.isEmpty()) {
            LogUtils.e("inviteMember roomNo or accounts is empty .");
            return;
        }
        if (names == null || names.isEmpty()) {
            LogUtils.e("inviteMember names is empty .");
            return;
        }
        if (headUrls == null || headUrls.isEmpty()) {
            LogUtils.e("inviteMember headUrls is empty .");
            return;
        }
        // The three lists are parallel, with index i describing one member, so any length mismatch
        // stops the call before a request is sent.
        if (accounts.size() != names.size() || accounts.size() != headUrls.size()) {
            LogUtils.e("inviteMember data size not equals .");
            return;
        }
        getView().showLoading("");
        // Both lists are filled in one pass: addRoomList is the request body, and membersBeanList
        // is kept for the local save after the server accepts.
        List<AddRoom> addRoomList = new ArrayList<>();
        List<RoomMembersBean> membersBeanList = new ArrayList<>();
        for (int i = 0; i < accounts.size(); i++) {
            AddRoom addRoom = new AddRoom(accounts.get(i), "");
            addRoomList.add(addRoom);
            RoomMembersBean membersBean = new RoomMembersBean(accounts.get(i), names.get(i), headUrls.get(i));
            membersBeanList.add(membersBean);
        }
        // roomNo must be a numeric string. Otherwise Long.parseLong throws NumberFormatException
        // here, after the loading indicator is already showing.
        DfChatHttpCall.getIMApiService()
                .addRoom(SpChat.getToken(), addRoomList, Long.parseLong(roomNo))
                .compose(ResultTransformer.transformerNoData())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            getView().inviteMemberSuccessful();
                        }
                        // The save runs even if the view has detached, so local members match the
                        // server once the invitation succeeds.
                        DBManagerRoom.getInstance().saveRoomMember(Long.parseLong(roomNo), topicId, membersBeanList, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure nothing is saved locally, and the error is reported only
                        // while a view is attached.
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            HttpErrorHelper.onError(e);
                        }
                    }
                });
    }
}
