/*
 * Removes selected members from a room. remove turns the selection map's values into a list of
 * account numbers and stops early if there are none. Otherwise it sends one kick request with the
 * token and room number. On success it gives the view that same list and marks those accounts in
 * the local member store.
 */
package cn.quaviro.dfchatlib.ui.presenter;

import android.content.Context;

import cn.quaviro.dfchatlib.db.DBManagerRoom;
import cn.quaviro.dfchatlib.model.CreateGroupInfoBean;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.ui.view.IRoomMemberRemoveView;
import cn.quaviro.dfchatlib.util.HttpErrorHelper;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.netlibrary.http.BaseResponse;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import cn.quaviro.netlibrary.http.rxjava.observable.ResultTransformer;
import cn.quaviro.netlibrary.http.rxjava.observer.BaseObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class RoomMemberRemovePresenter extends BasePresenter<IRoomMemberRemoveView> {


    public RoomMemberRemovePresenter(Context mContext) {
        super(mContext);
    }

    /**
     * 群移除成员
     *
     * @param roomNo
     * @param maps   需要移除的成员
     */
    public void remove( final String roomNo,HashMap<String, CreateGroupInfoBean> maps) {
        getView().showLoading("");
        //需要剔除的成员
        final List<Long> accounts = new ArrayList<>();
        // Only the map's values are read; the keys play no part. The raw Iterator needs the cast
        // on each element.
        Iterator iter = maps.values().iterator();
        while (iter.hasNext()) {
            CreateGroupInfoBean value = (CreateGroupInfoBean) iter.next();
            // Each getAccount value must parse as a long. Otherwise Long.valueOf throws after
            // loading is already shown.
            accounts.add(Long.valueOf(value.getAccount()));
        }
        // With an empty map, loading is dismissed and no request is made, so the view receives
        // neither removeSuccess nor removeFail.
        if (accounts.isEmpty()) {
            LogUtils.e("remove accounts size 0.");
            getView().dismissLoading();
            return;
        }

        DfChatHttpCall.getIMApiService().kickRoomMember(SpChat.getToken(), accounts, Long.parseLong(roomNo))
                .compose(ResultTransformer.transformerNoData())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            // The view receives the same accounts list that was sent to the
                            // server, so it can drop exactly those members.
                            getView().removeSuccess(accounts);
                        }
                        // This runs after the view update and outside the attach check, so local
                        // member rows are marked even if the screen has closed.
                        DBManagerRoom.getInstance().invalidRoomMemBer(roomNo,accounts);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the local member rows are not touched.
                        if (isViewAttached()) {
                            HttpErrorHelper.onError(e);
                            getView().dismissLoading();
                            getView().removeFail();
                        }
                    }
                });
    }


}
