/*
 * Refreshes three kinds of contact data (friends, customers and rooms) from the server into the
 * local Friend table. Each method follows the same sequence: fetch the list with the stored token,
 * asynchronously delete the local Friend rows of the matching type, convert each bean into a
 * Friend tagged with the current IM account, save the whole list asynchronously, then pass the
 * converted list to the caller. Because the save runs inside the delete callback, the stored rows
 * of a type are replaced rather than merged. A failed request is swallowed, and the callback is
 * never invoked.
 */
package cn.quaviro.dfchatlib.ui.model;

import cn.quaviro.dfchatlib.app.AppConst;
import cn.quaviro.dfchatlib.db.DBManagerFriend;
import cn.quaviro.dfchatlib.db.model.Friend;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.netlibrary.http.bean.contact.CustomersBean;
import cn.quaviro.netlibrary.http.bean.contact.FriendsBean;
import cn.quaviro.netlibrary.http.bean.contact.RoomsBean;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import cn.quaviro.netlibrary.http.rxjava.observable.ResultTransformer;
import cn.quaviro.netlibrary.http.rxjava.observer.BaseObserver;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.callback.FindCallback;
import org.litepal.crud.callback.SaveCallback;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

public class ContactsFriendsModel {

    /**
     * 刷新好友
     */
    public void onRefreshFriend(final FindCallback<List<Friend>> listFindCallback) {
        // The current time in milliseconds is sent with the token; the customer and room requests
        // send only the token.
        DfChatHttpCall.getIMApiService().getContactsFriends(SpChat.getToken(), System.currentTimeMillis()).compose(ResultTransformer.<List<FriendsBean>>transformer()).subscribe(
                new BaseObserver<List<FriendsBean>>() {

                    @Override
                    protected void onSuccess(final List<FriendsBean> friendsBeans) {
                        // The delete runs first and everything else runs in its callback. Saving
                        // before the delete finished could let the delete remove freshly saved
                        // friend rows.
                        DBManagerFriend.getInstance().deleteFriendAsync(AppConst.TYPE_FRIEND, new UpdateOrDeleteCallback() {
                            @Override
                            public void onFinish(int rowsAffected) {
                                // The list is created before the null/empty check, so a null or
                                // empty response still hands the caller an empty list rather than
                                // null.
                                final List<Friend> friendList = new ArrayList<Friend>();// 临时列表

                                if (null != friendsBeans && !friendsBeans.isEmpty()) {
                                    // The account is read once, and every converted row is stamped
                                    // with it as its owner.
                                    final String imAppAccount = SpChat.getImAppAccount();
                                    for (int i = 0; i < friendsBeans.size(); i++) {
                                        Friend friend = new Friend(friendsBeans.get(i));
                                        friend.setBelong(imAppAccount);
                                        friendList.add(friend);
                                    }
                                    // The save's success flag is ignored. The caller always
                                    // receives the in-memory converted list, not rows read back
                                    // from the database.
                                    DBManagerFriend.getInstance().saveAllFriendAsync(friendList, new SaveCallback() {
                                        @Override
                                        public void onFinish(boolean success) {
                                            // listFindCallback is invoked without a null check, so
                                            // callers must pass a non-null callback.
                                            listFindCallback.onFinish(friendList);
                                        }
                                    });
                                } else {
                                    listFindCallback.onFinish(friendList);
                                }
                            }
                        });
                    }

                    // Errors are dropped, so a caller waiting on listFindCallback gets no call
                    // when the request fails.
                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
    }

    /**
     * 刷新客户
     */
    public void onRefreshCustomers(final FindCallback<List<Friend>> listFindCallback) {
        DfChatHttpCall.getIMApiService().getContactsCustomers(SpChat.getToken()).compose(ResultTransformer.<List<CustomersBean>>transformer()).subscribe(
                new BaseObserver<List<CustomersBean>>() {

                    @Override
                    protected void onSuccess(final List<CustomersBean> customersBeans) {
                        // Only rows of TYPE_CUSTOMER are deleted, so friends and rooms stored in
                        // the same table are untouched.
                        DBManagerFriend.getInstance().deleteFriendAsync(AppConst.TYPE_CUSTOMER, new UpdateOrDeleteCallback() {
                            @Override
                            public void onFinish(int rowsAffected) {
                                final List<Friend> friendList = new ArrayList<Friend>();// 临时列表
                                // Each CustomersBean becomes a Friend through the customer
                                // constructor, in the same order as the response.
                                if (null != customersBeans && !customersBeans.isEmpty()) {
                                    final String imAppAccount = SpChat.getImAppAccount();
                                    for (CustomersBean customersBean : customersBeans) {
                                        Friend friend = new Friend(customersBean);
                                        friend.setBelong(imAppAccount);
                                        friendList.add(friend);
                                    }
                                    // As with friends, the callback fires after the save whatever
                                    // its success flag.
                                    DBManagerFriend.getInstance().saveAllFriendAsync(friendList, new SaveCallback() {
                                        @Override
                                        public void onFinish(boolean success) {
                                            listFindCallback.onFinish(friendList);
                                        }
                                    });
                                } else {
                                    listFindCallback.onFinish(friendList);
                                }
                            }
                        });
                    }

                    // A failed customer request is swallowed in the same way and never reaches the
                    // callback.
                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
    }

    /**
     * 刷新群组
     */
    public void onRefreshRooms(final FindCallback<List<Friend>> listFindCallback) {
        DfChatHttpCall.getIMApiService().getContactsRooms(SpChat.getToken()).compose(ResultTransformer.<List<RoomsBean>>transformer()).subscribe(
                new BaseObserver<List<RoomsBean>>() {

                    @Override
                    protected void onSuccess(final List<RoomsBean> roomsBeans) {
                        // Only rows of TYPE_ROOM are replaced, so rooms are stored as Friend rows
                        // distinguished by this type.
                        DBManagerFriend.getInstance().deleteFriendAsync(AppConst.TYPE_ROOM, new UpdateOrDeleteCallback() {
                            @Override
                            public void onFinish(int rowsAffected) {
                                final List<Friend> friendList = new ArrayList<Friend>();// 临时列表
                                if (null != roomsBeans && !roomsBeans.isEmpty()) {
                                    final String imAppAccount = SpChat.getImAppAccount();
                                    // Each RoomsBean becomes a Friend through the room constructor
                                    // and gets the same owner account.
                                    for (RoomsBean roomsBean : roomsBeans) {
                                        Friend friend = new Friend(roomsBean);
                                        friend.setBelong(imAppAccount);
                                        friendList.add(friend);
                                    }
                                    // The rooms save also reports the converted list regardless of
                                    // its success flag.
                                    DBManagerFriend.getInstance().saveAllFriendAsync(friendList, new SaveCallback() {
                                        @Override
                                        public void onFinish(boolean success) {
                                            listFindCallback.onFinish(friendList);
                                        }
                                    });
                                } else {
                                    listFindCallback.onFinish(friendList);
                                }
                            }
                        });
                    }

                    // A failed rooms request leaves the local rooms untouched and the callback
                    // uncalled.
                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
    }


}
