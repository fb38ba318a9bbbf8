/*
 * Renames a room. saveModifyMyName sends roomNo and roomName to updateRoom. On success it stores
 * the new name locally, then ends the hosting activity with RESULT_OK and the name in the
 * "newRoomName" extra. The caller can read that extra from its activity result.
 */
package cn.quaviro.dfchatlib.ui.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.quaviro.dfchatlib.db.DBManagerFriend;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.ui.view.IRoomModifyNameView;
import cn.quaviro.dfchatlib.util.HttpErrorHelper;
import cn.quaviro.netlibrary.http.BaseResponse;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import cn.quaviro.netlibrary.http.rxjava.observable.ResultTransformer;
import cn.quaviro.netlibrary.http.rxjava.observer.BaseObserver;

import java.util.Map;
import java.util.TreeMap;

public class RoomModifyNamePresenter extends BasePresenter<IRoomModifyNameView> {

    public RoomModifyNamePresenter(Context mContext) {
        super(mContext);
    }


    /**
     * 修改群名字
     *
     * @param newName 修改的名字
     */
    public void saveModifyMyName(final String roomNo, final String newName) {
        // getView() is used without an attach check, so this must be called while the view is
        // attached.
        getView().showLoading("");
        Map<String, Object> map = new TreeMap<>();
        map.put("roomNo", roomNo);
        map.put("roomName", newName);
        DfChatHttpCall.getIMApiService().updateRoom(SpChat.getToken(), map)
                .compose(ResultTransformer.transformerNoData())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        // The local name is saved before the view check, so it is updated even if
                        // the activity has already gone.
                        DBManagerFriend.getInstance().updateRoomName(roomNo, newName);
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            // mActivity comes from BasePresenter. The name goes back under
                            // "newRoomName", and the caller's result handler must read that exact
                            // key.
                            Intent intent = new Intent();
                            intent.putExtra("newRoomName", newName);
                            mActivity.setResult(Activity.RESULT_OK, intent);
                            mActivity.finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error no result is set and the activity stays open with the old name
                        // still stored.
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            HttpErrorHelper.onError(e);
                        }
                    }
                });
    }
}
