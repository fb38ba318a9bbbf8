/*
 * Keeps the local contact data in step with the server. doOnUpDataDBContacts wipes organizations
 * and all Friend rows through deleteAllFriendData, then runs saveDataSync inside an Observable to
 * store the friends, customers, rooms and organization from one IMContacts result, and reports
 * true or false through a SaveCallback. getBlacklist replaces only the blacklist rows, from a
 * separate request. The private doOnSave helpers share one pattern: skip when no account is stored
 * or the list is empty, otherwise convert each bean into a Friend owned by the current account and
 * save the list in one call.
 */
package cn.quaviro.dfchatlib.ui.model;

import cn.quaviro.dfchatlib.app.AppConst;
import cn.quaviro.dfchatlib.db.DBManagerFriend;
import cn.quaviro.dfchatlib.db.DBManagerOrganizations;
import cn.quaviro.dfchatlib.db.model.DBOrganizations;
import cn.quaviro.dfchatlib.db.model.Friend;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.RxSchedulerHelper;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.netlibrary.http.bean.IMContacts;
import cn.quaviro.netlibrary.http.bean.contact.CustomersBean;
import cn.quaviro.netlibrary.http.bean.contact.FriendsBean;
import cn.quaviro.netlibrary.http.bean.contact.RoomsBean;
import cn.quaviro.netlibrary.http.bean.obtain.PullBlacklistObtain;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import cn.quaviro.netlibrary.http.rxjava.observable.ResultTransformer;
import cn.quaviro.netlibrary.http.rxjava.observer.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.callback.SaveCallback;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

public class ConversationListContactModel {


    /**
     * Deletes organizations and friends, then saves the new contacts. saveCallback then receives
     * true, or false when saving fails. The subscription goes into compositeDisposable so the
     * caller can dispose it.
     */
    public void doOnUpDataDBContacts(CompositeDisposable compositeDisposable, IMContacts imContacts, SaveCallback saveCallback) {
        // The save is subscribed only inside the delete callback, so new rows are never written
        // while the old ones are still being removed.
        deleteAllFriendData(new UpdateOrDeleteCallback() {
            @Override
            public void onFinish(int rowsAffected) {
                compositeDisposable.add(
                        saveDataSync(imContacts).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) {
                                // The observable only ever emits true, so success is reported as
                                // true. Any exception thrown while saving arrives in the error
                                // consumer and is reported as false.
                                if (saveCallback != null) {
                                    saveCallback.onFinish(true);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                if (saveCallback != null) {
                                    saveCallback.onFinish(false);
                                }
                            }
                        }));
            }
        });
    }


    // 保存数据
    private Observable<Boolean> saveDataSync(final IMContacts result) {
        // The body runs only when the returned Observable is subscribed, so calling saveDataSync
        // alone writes nothing.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                LogUtils.w("开始保存通讯录数据");
                // Saving runs in this order: friends, customers, rooms, then the organization. An
                // exception in any step skips the remaining steps and reaches subscribers as an
                // error.
                doOnSaveMyFriend(result);
                doOnSaveMyCustomers(result);
                doOnSaveMyRooms(result);
                // The organization is written only when the result carries one; otherwise the
                // table stays empty after the earlier delete.
                if (result.getBusOrganization() != null) {
                    DBManagerOrganizations.getInstance().doOnSaveData(new DBOrganizations(result.getBusOrganization()));
                }
                LogUtils.w("保存完毕通讯录数据");
                // onNext is followed by onComplete, so subscribers get exactly one value per
                // successful run.
                e.onNext(true);
                e.onComplete();
            }

        }).compose(RxSchedulerHelper.<Boolean>ioToMain());
    }

    /**
     * 黑名单更新
     */
    public void getBlacklist(final SaveCallback callback) {
        DfChatHttpCall.getIMApiService().getBlackList(SpChat.getToken()).compose(ResultTransformer.<List<PullBlacklistObtain>>transformer()).subscribe(
                new BaseObserver<List<PullBlacklistObtain>>() {
                    @Override
                    protected void onSuccess(final List<PullBlacklistObtain> pullBlacklistObtains) {
                        // The blacklist rows are deleted before anything else, so the stored
                        // blacklist always mirrors the latest response.
                        DBManagerFriend.getInstance().deleteFriendAsync(AppConst.TYPE_BLACKLIST, new UpdateOrDeleteCallback() {
                            @Override
                            public void onFinish(int rowsAffected) {
                                // An empty or null response leaves the blacklist empty after the
                                // delete and still reports true.
                                if (null == pullBlacklistObtains || pullBlacklistObtains.isEmpty()) {
                                    if (callback != null) {
                                        callback.onFinish(true);
                                    }
                                    return;
                                }
                                List<Friend> blacklist = new ArrayList<Friend>();// 临时列表
                                final String imAppAccount = SpChat.getImAppAccount();
                                // Each entry becomes a Friend owned by the current account,
                                // keeping the response order.
                                for (int i = 0; i < pullBlacklistObtains.size(); i++) {
                                    Friend friend = new Friend(pullBlacklistObtains.get(i));
                                    friend.setBelong(imAppAccount);
                                    blacklist.add(friend);
                                }
                                // The save's success flag is not checked, and the callback always
                                // gets true.
                                DBManagerFriend.getInstance().saveAllFriendAsync(blacklist, new SaveCallback() {
                                    @Override
                                    public void onFinish(boolean success) {
                                        if (callback != null) {
                                            callback.onFinish(true);
                                        }
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A failed request also reports true, so the flag cannot tell success from
                        // failure; the existing blacklist rows are kept because the delete never
                        // ran.
                        if (callback != null) {
                            callback.onFinish(true);
                        }
                    }
                });
    }


    /**
     * Organizations are deleted first, then every Friend row through deleteFriend with no type
     * filter. The caller's callback is passed straight through, so the rowsAffected it receives
     * comes from the friend delete.
     */
    public void deleteAllFriendData(final UpdateOrDeleteCallback updateOrDeleteCallback) {
        DBManagerOrganizations.getInstance().deleteOrg(new UpdateOrDeleteCallback() {
            @Override
            public void onFinish(int rowsAffected) {
                DBManagerFriend.getInstance().deleteFriend(updateOrDeleteCallback);
            }
        });
    }

    // ---------- doOnSave 数据 ----------//

    /**
     * 保存好友列表
     */
    private void doOnSaveMyFriend(IMContacts result) {
        // With no stored account nothing is saved, and no error is raised, so the surrounding save
        // still reports success.
        String imAppAccount = SpChat.getImAppAccount();
        if (!StringUtils.isEmpty(imAppAccount)) {
            // A null or empty friend list returns early, leaving no friend rows after the earlier
            // delete.
            if (result.getFriends() == null || result.getFriends().isEmpty()) {
                return;
            }
            List<FriendsBean> friendsList = result.getFriends();
            if (null != friendsList && !friendsList.isEmpty()) {
                List<Friend> list = new ArrayList<Friend>();// 临时列表
                for (FriendsBean pullFriendObtain : friendsList) {
                    Friend friend = new Friend(pullFriendObtain);
                    friend.setBelong(imAppAccount);
                    list.add(friend);
                }
                // saveFriend is called directly in the Observable body, so it runs on whatever
                // thread the subscription runs on.
                DBManagerFriend.getInstance().saveFriend(list);
            }
        }

    }

    /**
     * 保存客户列表
     */
    private void doOnSaveMyCustomers(IMContacts result) {
        // The customer helper uses the same account guard and silently skips when no account is
        // stored.
        String imAppAccount = SpChat.getImAppAccount();
        if (!StringUtils.isEmpty(imAppAccount)) {
            if (result.getCustomers() == null || result.getCustomers().isEmpty()) {
                return;
            }
            List<CustomersBean> customerList = result.getCustomers();
            if (null != customerList && !customerList.isEmpty()) {
                List<Friend> list = new ArrayList<Friend>();// 临时列表
                for (CustomersBean pullCustomerObtain : customerList) {
                    Friend friend = new Friend(pullCustomerObtain);
                    friend.setBelong(imAppAccount);
                    list.add(friend);
                }
                // Customers go into the same Friend table through saveFriend, told apart by the
                // type set in their constructor.
                DBManagerFriend.getInstance().saveFriend(list);
            }
        }

    }

    /**
     * 保存群组列表
     */
    private void doOnSaveMyRooms(IMContacts result) {
        // The room helper uses the same guard, so rooms are saved only when an account is stored.
        String imAppAccount = SpChat.getImAppAccount();
        if (!StringUtils.isEmpty(imAppAccount)) {
            if (result.getRooms() == null || result.getRooms().isEmpty()) {
                return;
            }
            List<RoomsBean> roomList = result.getRooms();
            if (null != roomList && !roomList.isEmpty()) {
                List<Friend> list = new ArrayList<Friend>();// 临时列表
                for (RoomsBean pullRoomObtain : roomList) {
                    Friend friend = new Friend(pullRoomObtain);
                    friend.setBelong(imAppAccount);
                    list.add(friend);
                }
                // Rooms are stored as Friend rows in one saveFriend call after the customers.
                DBManagerFriend.getInstance().saveFriend(list);
            }
        }

    }


}
