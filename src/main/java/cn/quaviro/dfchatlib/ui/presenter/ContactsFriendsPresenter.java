/*
 * Fills one contacts list screen with friends, group rooms or customers, depending on which show
 * method the view calls. Each show method reads stored rows of one type from the local friend
 * store, sorts friends and customers, creates a new adapter and sets it on the view's
 * RecyclerView. It then asks ContactsFriendsModel for a refreshed list and swaps that into the
 * adapter. Each type keeps its own list field, which its click handler reads by position, so the
 * field is reassigned whenever the adapter's data changes. deleteFriend removes rows from the
 * friend adapter.
 */
package cn.quaviro.dfchatlib.ui.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.app.AppConst;
import cn.quaviro.dfchatlib.db.DBManagerFriend;
import cn.quaviro.dfchatlib.db.model.Friend;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.adapter.ContactsCustomerAdapter;
import cn.quaviro.dfchatlib.ui.adapter.ContactsFriendAdapter;
import cn.quaviro.dfchatlib.ui.adapter.ContactsGroupAdapter;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.ui.model.ContactsFriendsModel;
import cn.quaviro.dfchatlib.ui.view.IContactsFriendsView;
import cn.quaviro.dfchatlib.util.JumpHelper;
import cn.quaviro.dfchatlib.util.SortUtils;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolder;
import cn.quaviro.dfchatlib.widget.lqr.OnItemClickListener;

import java.util.List;

import org.litepal.crud.callback.FindCallback;
import org.litepal.crud.callback.FindMultiCallback;

public class ContactsFriendsPresenter extends BasePresenter<IContactsFriendsView> {
    /**
     * Supplies the refreshed lists, requested only after the stored rows are on screen.
     */
    private ContactsFriendsModel friendsModel;
    /**
     * Null until showFriend's first callback; both deleteFriend overloads and the click handler
     * depend on it.
     */
    private List<Friend> friendList;
    private ContactsFriendAdapter friendAdapter;
    private List<Friend> friendRoomList;
    private ContactsGroupAdapter groupAdapter;
    private List<Friend> friendCustomerList;
    private ContactsCustomerAdapter customerAdapter;


    public ContactsFriendsPresenter(Context mContext) {
        super(mContext);
        friendsModel = new ContactsFriendsModel();
    }

    public void showFriend() {
        // Without a logged-in account nothing loads, and the adapter for this type stays null.
        if (SpChat.getImAppAccount()==null){
            return;
        }
        DBManagerFriend.getInstance().getFriendsByTypeAsync(AppConst.TYPE_FRIEND, new FindMultiCallback<Friend>() {
            @Override
            public void onFinish(List<Friend> list) {
                friendList = list;
                // Sorted before the adapter is built, so adapter positions match indexes into
                // friendList.
                SortUtils.sortFriend(friendList);
                friendAdapter = new ContactsFriendAdapter(mContext, friendList, R.layout.item_contact_friend);
                getView().getRecyclerView().setAdapter(friendAdapter);

                // Requested inside the stored-data callback, so the cached list shows first and is
                // then replaced.
                friendsModel.onRefreshFriend(new FindCallback<List<Friend>>() {
                    @Override
                    public void onFinish(List<Friend> list) {
                        if (!isViewAttached())
                            return;
                        // Reassigned so click positions keep matching the rows after the refresh.
                        friendList = list;
                        SortUtils.sortFriend(friendList);
                        // The same list object that was just sorted.
                        friendAdapter.setData(list);
                    }
                });

                friendAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(LQRViewHolder helper, ViewGroup parent, View convertView, int position) {
                        // The tapped position is passed on as well as used to pick the friend's
                        // fields.
                        JumpHelper.toFriendInfo(mContext, position,
                                friendList.get(position).getRelation(),
                                friendList.get(position).getAccount(),
                                friendList.get(position).getHeadUrl(),
                                friendList.get(position).getNickName(),
                                friendList.get(position).getRemarkName(),
                                friendList.get(position).getPulledBlack(),
                                friendList.get(position).getDeleted());
                    }
                });
            }
        });
    }

    /**
     * Scans friendList for the first entry with this account, then deletes it from the store and
     * removes that row from the adapter. If nothing matches, or the list is null or empty, nothing
     * changes.
     */
    public void deleteFriend(String account) {
        if (!isViewAttached() || friendAdapter==null || friendList == null || friendList.size() <= 0)
            return;
        for (int i = 0; i < friendList.size(); i++) {
            if (friendList.get(i).getAccount().equals(account)){
                DBManagerFriend.getInstance().deleteFriend(account);
                friendAdapter.removeItem(i);
                break;
            }
        }
    }

    /**
     * Unlike the account overload, this removes the row from the adapter only, not from the store.
     * A negative position or an empty adapter is ignored.
     */
    public void deleteFriend(int position) {
        if (!isViewAttached() || friendAdapter==null || position<0 || friendAdapter.getItemCount()<=0)
            return;

        friendAdapter.removeItem(position);
    }

    /**
     * Rooms keep their stored order; unlike friends and customers, they are not sorted.
     */
    public void showRooms() {
        if (SpChat.getImAppAccount()==null){
            return;
        }
        DBManagerFriend.getInstance().getFriendsByTypeAsync(AppConst.TYPE_ROOM, new FindMultiCallback<Friend>() {
            @Override
            public void onFinish(List<Friend> list) {
                friendRoomList = list;

                groupAdapter = new ContactsGroupAdapter(mContext, friendRoomList, R.layout.item_contact_group);
                getView().getRecyclerView().setAdapter(groupAdapter);

                friendsModel.onRefreshRooms(new FindCallback<List<Friend>>() {
                    @Override
                    public void onFinish(List<Friend> list) {
                        if (!isViewAttached())
                            return;
                        friendRoomList = list;
                        groupAdapter.setData(list);
                    }
                });

                groupAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(LQRViewHolder helper, ViewGroup parent, View convertView, int position) {
                        // Topic id and room number are passed as strings, with a fixed final
                        // argument of 2.
                        JumpHelper.toChatActivity(mContext, friendRoomList.get(position).getRoomName(), String.valueOf(friendRoomList.get(position).getTopicId()), String.valueOf(friendRoomList.get(position).getRoomNo()), 2);
                    }
                });
            }
        });
    }

    /**
     * Same flow as showFriend, for customers, with a separate list and adapter.
     */
    public void showCustomers() {
        if (SpChat.getImAppAccount()==null){
            return;
        }
        DBManagerFriend.getInstance().getFriendsByTypeAsync(AppConst.TYPE_CUSTOMER, new FindMultiCallback<Friend>() {
            @Override
            public void onFinish(List<Friend> list) {
                friendCustomerList = list;
                SortUtils.sortFriend(friendCustomerList);
                customerAdapter = new ContactsCustomerAdapter(mContext, friendCustomerList, R.layout.item_contact_customer);
                getView().getRecyclerView().setAdapter(customerAdapter);

                friendsModel.onRefreshCustomers(new FindCallback<List<Friend>>() {
                    @Override
                    public void onFinish(List<Friend> list) {
                        // Same guard as in showFriend, written as a condition instead of an early
                        // return.
                        if (isViewAttached()) {
                            friendCustomerList = list;
                            SortUtils.sortFriend(friendCustomerList);
                            customerAdapter.setData(list);
                        }
                    }
                });

                customerAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(LQRViewHolder helper, ViewGroup parent, View convertView, int position) {
                        // Position indexes into friendCustomerList, which was sorted and
                        // reassigned alongside the adapter data.
                        JumpHelper.toCustomersInfo(mContext, friendCustomerList.get(position).getAccount(),
                                friendCustomerList.get(position).getPhone(),
                                friendCustomerList.get(position).getOnlineStatus(),
                                friendCustomerList.get(position).getMemberId(),
                                friendCustomerList.get(position).getIndustry(),
                                friendCustomerList.get(position).getHeadUrl(),
                                friendCustomerList.get(position).getNickName(),
                                friendCustomerList.get(position).getRemarksName(),
                                friendCustomerList.get(position).getRelation(),
                                friendCustomerList.get(position).getDeleted(),
                                friendCustomerList.get(position).getPulledBlack());
                    }
                });
            }
        });
    }
}
