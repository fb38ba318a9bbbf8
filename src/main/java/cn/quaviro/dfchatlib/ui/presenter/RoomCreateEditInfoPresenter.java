/*
 * Creates a chat room, optionally after uploading a chosen head image, stores the new room locally
 * and separately shows a row of member avatars. doOnUploadRoomHeadAndCreateRoom uploads the local
 * image through OSSHelper and passes the returned url to doOnCreateRoom; doOnCreateRoom can also
 * be called directly without an image. After the server creates the room, its fields are copied
 * into a RoomsBean, wrapped in a Friend and saved asynchronously, and only then is the view told
 * of success. displayHead is not part of the creation flow.
 */
package cn.quaviro.dfchatlib.ui.presenter;

import android.content.Context;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.db.DBManagerFriend;
import cn.quaviro.dfchatlib.db.model.Friend;
import cn.quaviro.dfchatlib.oss.OSSHelper;
import cn.quaviro.dfchatlib.oss.OnOssUploadListener;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.ui.view.IRoomCreateEditInfoView;
import cn.quaviro.dfchatlib.util.HttpErrorHelper;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.MToast;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.widget.AvatarView;
import cn.quaviro.dfchatlib.widget.lqr.LQRAdapterForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolderForRecyclerView;
import cn.quaviro.netlibrary.http.bean.contact.RoomsBean;
import cn.quaviro.netlibrary.http.bean.obtain.CreateRoomObtain;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import cn.quaviro.netlibrary.http.rxjava.observable.ResultTransformer;
import cn.quaviro.netlibrary.http.rxjava.observer.BaseObserver;

import java.util.List;
import java.util.TreeMap;

import org.litepal.crud.callback.SaveCallback;

/**
 * 创建群，编辑群信息
 */
public class RoomCreateEditInfoPresenter extends BasePresenter<IRoomCreateEditInfoView> {

    public RoomCreateEditInfoPresenter(Context context) {
        super(context);
    }

    // 上传群头像后创建群
    public void doOnUploadRoomHeadAndCreateRoom(final List<Long> accounts, final int category, final String roomName, final String roomHeadUrl) {
        getView().showLoading("");
        // The suffix comes from the local file's type, joined with ".", and passes through
        // OSSHelper.universalFileSuffix into the upload.
        String suffix = StringUtils.getJoinString(".", StringUtils.getFileType(roomHeadUrl));
        OSSHelper.getHelper().upload(mContext, OSSHelper.universalFileSuffix(suffix), roomHeadUrl, new OnOssUploadListener() {
            @Override
            public void onProgress(long residue, long current) {
            }

            @Override
            public void onFail(String url) {
                // If the upload fails, loading is dismissed, an error toast is shown and no room
                // is created.
                if (isViewAttached()) {
                    getView().dismissLoading();
                    MToast.getInstance().showError(mContext.getString(R.string.upload_room_head_error));
                }
            }

            @Override
            public void onSuccessful(String url) {
                if (isViewAttached()) {
                    // The uploaded url, not the local path, becomes roomHeadUrl. Loading stays up
                    // and is dismissed inside doOnCreateRoom.
                    doOnCreateRoom(accounts, category, roomName, url);
                }
            }
        });
    }

    // 创建群
    public void doOnCreateRoom(List<Long> accounts, int category, String roomName, String roomHeadUrl) {
        // An empty head url or name leaves that key out. Category, type 0 and the account list are
        // always sent.
        TreeMap map = new TreeMap();
        if (!StringUtils.isEmpty(roomHeadUrl))
            map.put("roomHeadUrl", roomHeadUrl);   // 群头像
        if (!StringUtils.isEmpty(roomName))
            map.put("roomName", roomName);   // 群名称
        map.put("category", category);   // 群类型
        map.put("type", 0);     // 好友类型
        map.put("accounts", accounts);   // 群成员id
        DfChatHttpCall.getIMApiService().createRoom(SpChat.getToken(), map)
                .compose(ResultTransformer.<CreateRoomObtain>transformer())
                .subscribe(new BaseObserver<CreateRoomObtain>() {
                    @Override
                    protected void onSuccess(CreateRoomObtain data) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            RoomsBean roomBean = new RoomsBean();
                            // admin comes back as a string and is parsed to an int only when
                            // present; otherwise the bean keeps its default.
                            if (data.getAdmin() != null)
                                roomBean.setAdmin(Integer.parseInt(data.getAdmin()));
                            roomBean.setTopicId(data.getTopicId());
                            roomBean.setRoomNo(data.getRoomNo());
                            roomBean.setRoomName(data.getRoomName());
                            roomBean.setRoomHeadUrl(data.getRoomHeadUrl());
                            roomBean.setMemberCount(data.getMemberCount());
                            roomBean.setOwnerAccount(data.getOwnerAccount());
                            // The view hears of success inside the save callback whether or not
                            // the save succeeded; the result is only logged.
                            DBManagerFriend.getInstance().saveFriendRoomAsync(new Friend(roomBean), new SaveCallback() {
                                @Override
                                public void onFinish(boolean success) {
                                    LogUtils.d("doOnCreateRoom save db data " + success);
                                    getView().createSuccessful(data);
                                }
                            });
                        }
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

    /**
     * Shows one avatar per name and url pair. Null lists or lists of unequal length are ignored,
     * so names.get(position) always lines up with the url being bound.
     */
    public void displayHead(final List<String> names, final List<String> urls) {
        if (names == null || urls == null || names.size() != urls.size())
            return;

        LQRAdapterForRecyclerView<String> adapter = new LQRAdapterForRecyclerView<String>(mContext, urls, R.layout.item_room_member_head_list) {
            @Override
            public void convert(LQRViewHolderForRecyclerView helper, String item, int position) {
                // Rows bound after the view has detached are left blank.
                if (!isViewAttached())
                    return;

                AvatarView hv = helper.getView(R.id.ivMemHeader);
                hv.setData(names.get(position), item);
            }
        };
        getView().getRv().setAdapter(adapter);
    }

}
