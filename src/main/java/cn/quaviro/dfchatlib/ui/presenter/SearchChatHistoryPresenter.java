/*
 * Searches text messages in either a one-to-one chat or a room and shows the matches in the view's
 * RecyclerView. initParameter must run first. toAccount is the chat peer for searchChatMsg and the
 * room number for searchChatRoomMsg, while name and headUrl label one-to-one results. A room
 * search loads the room's members from the local database once and caches them. It uses them to
 * fill each result's sender avatar and display name. Both paths ask for the first page of 30
 * records and drop recalled messages before building a new SearchChatHistoryAdapter.
 */
package cn.quaviro.dfchatlib.ui.presenter;

import android.content.Context;

import cn.quaviro.dfchatlib.db.DBManagerRoom;
import cn.quaviro.dfchatlib.db.model.RoomMember;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.adapter.SearchChatHistoryAdapter;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.ui.view.ISearchChatHistoryView;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.netlibrary.http.bean.obtain.SearchChatMsgObtain;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import cn.quaviro.netlibrary.http.rxjava.observable.ResultTransformer;
import cn.quaviro.netlibrary.http.rxjava.observer.BaseObserver;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.litepal.crud.callback.FindMultiCallback;

public class SearchChatHistoryPresenter extends BasePresenter<ISearchChatHistoryView> {
    /**
     * This is replaced on each search that returns records; a search with no records leaves the
     * previous adapter and results on screen.
     */
    private SearchChatHistoryAdapter adapter;
    private String toAccount;
    private String name;
    private String headUrl;
    /**
     * Filled by the first room search and reused afterwards; a null or empty list makes the next
     * search query the database again.
     */
    private List<RoomMember> roomMemberList;

    public SearchChatHistoryPresenter(Context mContext) {
        super(mContext);
    }


    /**
     * No checks are made here, so null values reach the request map and the adapter as given.
     */
    public void initParameter(String toAccount, String name, String headUrl) {
        this.toAccount = toAccount;

        this.name = name;

        this.headUrl = headUrl;

    }


    public void searchChatMsg(final String searchKey) {
        getView().showLoading("");
        Map<String, Object> map = new TreeMap<>();
        // Only page 1 of size 30 is requested, and no later pages are fetched.
        map.put("pageIndex", 1);
        map.put("pageSize", 30);
        map.put("fromAccount", SpChat.getImAppAccount());
        map.put("toAccount", toAccount);
        map.put("key", searchKey);
        map.put("shopId", SpChat.getShopId());
        // Only messages of type "TEXT" are searched.
        map.put("type", "TEXT");

        DfChatHttpCall.getIMApiService().searchChatMsg(SpChat.getToken(), map)
                .compose(ResultTransformer.<SearchChatMsgObtain>transformer())
                .subscribe(new BaseObserver<SearchChatMsgObtain>() {
                    @Override
                    protected void onSuccess(SearchChatMsgObtain searchChatMsgObtain) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().dismissLoading();
                        if (searchChatMsgObtain != null && searchChatMsgObtain.getRecords() != null && !searchChatMsgObtain.getRecords().isEmpty()) {
                            //去除撤回过的聊天记录
                            for (int i = 0; i < searchChatMsgObtain.getRecords().size(); i++) {
                                // Removing index i shifts the next record into i, so i-- re-checks
                                // that slot. For recall flags [1,1,0]: at i=0 the first is
                                // removed, leaving [1,0], and i returns to 0. The next is removed,
                                // leaving [0], and then 0 is kept.
                                if (searchChatMsgObtain.getRecords().get(i).getRecall() == 1) {
                                    searchChatMsgObtain.getRecords().remove(i);
                                    i--;
                                }
                            }

                            // false marks a one-to-one search, so the peer's name and headUrl
                            // label the results.
                            adapter = new SearchChatHistoryAdapter(mContext, searchKey, name, headUrl, false, searchChatMsgObtain.getRecords());

                            getView().getRv().setAdapter(adapter);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // BaseObserver's own error handling runs first, even when the view has
                        // detached.
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().dismissLoading();
                    }
                });
    }

    public void searchChatRoomMsg(final String searchKey) {
        getView().showLoading("");
        // The cached members are reused only when present and non-empty.
        if (roomMemberList != null && !roomMemberList.isEmpty()) {
            searchChatRoomMsg(roomMemberList, searchKey);
        } else {
            // The room number comes from toAccount. Whatever list comes back, null or empty
            // included, is cached before the request goes out. There is no attach check at this
            // point.
            DBManagerRoom.getInstance().getRoomMemberByRoomNo(toAccount, new FindMultiCallback<RoomMember>() {
                @Override
                public void onFinish(List<RoomMember> list) {
                    roomMemberList = list;
                    searchChatRoomMsg(roomMemberList, searchKey);
                }
            });
        }
    }

    /**
     * The parameter shadows the field, so the search uses exactly the list handed in by the public
     * method.
     */
    private void searchChatRoomMsg(final List<RoomMember> roomMemberList, final String searchKey) {
        Map<String, Object> map = new TreeMap<>();
        map.put("pageIndex", 1);
        map.put("pageSize", 30);
        // Unlike the one-to-one search, this sends the room number and neither fromAccount nor
        // shopId.
        map.put("roomNo", toAccount);
        map.put("key", searchKey);
        map.put("type", "TEXT");


        DfChatHttpCall.getIMApiService().searchChatRoomMsg(SpChat.getToken(), map)
                .compose(ResultTransformer.<SearchChatMsgObtain>transformer())
                .subscribe(new BaseObserver<SearchChatMsgObtain>() {
                    @Override
                    protected void onSuccess(SearchChatMsgObtain searchChatMsgObtain) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().dismissLoading();
                        if (searchChatMsgObtain != null && searchChatMsgObtain.getRecords() != null && !searchChatMsgObtain.getRecords().isEmpty()) {
                            serRoomChatHistoryData(searchKey, roomMemberList, searchChatMsgObtain);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().dismissLoading();
                    }
                });
    }

    private void serRoomChatHistoryData(String searchKey, List<RoomMember> roomMemberList, SearchChatMsgObtain searchChatMsgObtain) {

        // The same i-- step as in the one-to-one search keeps the index on the record that moved
        // down after a removal.
        for (int i = 0; i < searchChatMsgObtain.getRecords().size(); i++) {

            // Sender details are filled before the recall check, so a recalled record is filled
            // and then removed.
            setRoomMemberHeadAndName(roomMemberList, searchChatMsgObtain.getRecords().get(i));

            //去除撤回过的聊天记录
            if (searchChatMsgObtain.getRecords().get(i).getRecall() == 1) {
                searchChatMsgObtain.getRecords().remove(i);
                i--;
            }
        }

        // Name and headUrl are null here, because each record now carries its own heads and name,
        // and true marks a room search.
        adapter = new SearchChatHistoryAdapter(mContext, searchKey, null, null, true, searchChatMsgObtain.getRecords());

        getView().getRv().setAdapter(adapter);
    }


    private void setRoomMemberHeadAndName(List<RoomMember> roomMemberList, SearchChatMsgObtain.RecordsBean recordsBean) {
        // With no members, no record or an empty fromAccount, the record keeps whatever the server
        // sent.
        if (roomMemberList == null || roomMemberList.isEmpty() || recordsBean == null || recordsBean.getFromAccount().isEmpty()) {
            return;
        }
        for (int i = 0; i < roomMemberList.size(); i++) {
            // The loop does not stop at a match, so if two members share an account, the later
            // one's head and name win.
            if(StringUtils.isEquals(roomMemberList.get(i).getAccount(),recordsBean.getFromAccount())){
                recordsBean.setHeads(roomMemberList.get(i).getHeadUrl());
                recordsBean.setName(StringUtils.disPlay(roomMemberList.get(i).getName(),roomMemberList.get(i).getNickName()));
            }
        }
    }


}
