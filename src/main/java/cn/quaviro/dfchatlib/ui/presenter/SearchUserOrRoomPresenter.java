/*
 * Runs a search for users or rooms from the view's search text and fills the view's RecyclerView
 * with the results. searchUser and searchGroup each show a loading indicator and call the chat API
 * with the stored token. On success they either pass the list to setUserData or setRoomData, or
 * fall back to showEmptyData. Those two setters hide the search-entry rows, label the result type,
 * install a fresh adapter over the returned list and wire item clicks to open a detail screen.
 * Loading is dismissed through a null-checked helper because the view may have detached while the
 * request was in flight.
 */
package cn.quaviro.dfchatlib.ui.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.db.DBManagerFriend;
import cn.quaviro.dfchatlib.db.model.Friend;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.activity.SearchUserInfoActivity;
import cn.quaviro.dfchatlib.ui.activity.room.RoomJoinChatActivity;
import cn.quaviro.dfchatlib.ui.adapter.SearchListAdapter;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.ui.view.ISearchUserOrRoomView;
import cn.quaviro.dfchatlib.util.HttpErrorHelper;
import cn.quaviro.dfchatlib.util.JumpHelper;
import cn.quaviro.dfchatlib.widget.AvatarView;
import cn.quaviro.dfchatlib.widget.lqr.LQRAdapterForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolder;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolderForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.OnItemClickListener;
import cn.quaviro.netlibrary.http.bean.obtain.SearchRoomInfoObtain;
import cn.quaviro.netlibrary.http.bean.obtain.SearchUserObtain;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import cn.quaviro.netlibrary.http.rxjava.observable.ResultTransformer;
import cn.quaviro.netlibrary.http.rxjava.observer.BaseObserver;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchUserOrRoomPresenter extends BasePresenter<ISearchUserOrRoomView> {

    private Context mContext;
    /**
     * Holds the adapter from the most recent user search and is replaced on every setUserData
     * call; room results use a local adapter instead.
     */
    private SearchListAdapter adapter;

    public SearchUserOrRoomPresenter(Context context) {
        super(context);
        this.mContext = context;
    }

    public void initData() {

    }

    /**
     * Needs an attached view, since getView() is called without a check before the request starts;
     * the trailing argument 1 is passed through as is.
     */
    public void searchUser() {
        getView().showLoading("");
        DfChatHttpCall.getIMApiService().searchUser(SpChat.getToken(), getView().getEtSearchContent().getEtContext(), 1)
                .compose(ResultTransformer.<List<SearchUserObtain>>transformer())
                .subscribe(new BaseObserver<List<SearchUserObtain>>() {
                    @Override
                    protected void onSuccess(List<SearchUserObtain> bean) {
                        dismissLoading();
                        // A null or empty list, or a detached view, goes to showEmptyData, which
                        // itself returns when the view is gone, so a detached view sees no change.
                        if (bean != null && !bean.isEmpty() && getView() != null) {
                            setUserData(bean);
                        } else {
                            showEmptyData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are reported only while the view is attached; after detach the
                        // failure produces no UI feedback.
                        if (isViewAttached()) {
                            dismissLoading();
                            HttpErrorHelper.onError(e);
                        }
                    }
                });
    }

    /**
     * Rooms are looked up by number, so the search text must parse as a long; Long.parseLong
     * throws NumberFormatException for text such as "abc" or an empty field before any request is
     * sent.
     */
    public void searchGroup() {
        getView().showLoading("");
        DfChatHttpCall.getIMApiService().searchRoomInfo(SpChat.getToken(),
                Long.parseLong(getView().getEtSearchContent().getEtContext()))
                .compose(ResultTransformer.<List<SearchRoomInfoObtain>>transformer())
                .subscribe(new BaseObserver<List<SearchRoomInfoObtain>>() {

                    @Override
                    protected void onSuccess(List<SearchRoomInfoObtain> bean) {
                        dismissLoading();
                        if (bean == null || bean.isEmpty() || getView() == null) {

                            showEmptyData();
                            return;
                        }
                        // Only rooms whose allowSearch flag equals 1 are kept. For example, three
                        // results flagged 1, 0, 1 show two rows, and results that are all flagged
                        // 0 show the no-result tip as if nothing matched.
                        List<SearchRoomInfoObtain> tempList = new ArrayList<>();
                        for (int i = 0; i < bean.size(); i++) {
                            if (bean.get(i).getAllowSearch() == 1) {
                                tempList.add(bean.get(i));
                            }
                        }
                        if (!tempList.isEmpty()) {
                            setRoomData(tempList);
                        } else {
                            showEmptyData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            dismissLoading();
                            HttpErrorHelper.onError(e);
                        }
                    }
                });
    }

    private void setRoomData(final List<SearchRoomInfoObtain> roomInfoObtains) {
        // Hides both search-entry rows and reveals the labelled result list; each call builds a
        // new adapter, replacing whatever the RecyclerView showed before.
        getView().getLlSearchUser().setVisibility(View.GONE);
        getView().getLlSearchGroup().setVisibility(View.GONE);
        getView().getTvSearchType().setVisibility(View.VISIBLE);
        getView().getTvSearchType().setText(mContext.getString(R.string.tv_group));
        getView().getRv().setVisibility(View.VISIBLE);
        LQRAdapterForRecyclerView<SearchRoomInfoObtain> roomAdapter = new LQRAdapterForRecyclerView<SearchRoomInfoObtain>(mContext, roomInfoObtains, R.layout.item_search_list) {
            @Override
            public void convert(LQRViewHolderForRecyclerView helper, SearchRoomInfoObtain item, int position) {
                AvatarView avatar = helper.getView(R.id.searchIvHead);
                // The avatar gets the topic id together with the room head URL data serialized to
                // a JSON string.
                avatar.setRoomData(item.getTopicId(), JSON.toJSONString(item.getRoomHeadUrl()));
                helper.setText(R.id.searchTvName, item.getRoomName());
                helper.setText(R.id.searchTvAccount, mContext.getString(R.string.tv_group) + "ID: " + item.getRoomNo());
                helper.setViewVisibility(R.id.searchPhoneLayout, View.GONE);
                helper.setViewVisibility(R.id.searchBusLayout, View.GONE);
            }
        };
        getView().getRv().setAdapter(roomAdapter);
        roomAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(LQRViewHolder helper, ViewGroup parent, View itemView, int position) {
                Intent intent = new Intent(mContext, RoomJoinChatActivity.class);
                // position indexes roomInfoObtains, the same filtered list the adapter renders, so
                // a click maps to the row that was tapped. The cast requires the bean to be
                // Serializable so it can travel as an extra.
                intent.putExtra("room_search_info", (Serializable) roomInfoObtains.get(position));
                mContext.startActivity(intent);
            }
        });
    }

    private void setUserData(final List<SearchUserObtain> obtains) {

        getView().getLlSearchUser().setVisibility(View.GONE);
        getView().getLlSearchGroup().setVisibility(View.GONE);
        getView().getTvSearchType().setVisibility(View.VISIBLE);
        getView().getTvSearchType().setText(mContext.getString(R.string.tv_user));
        getView().getRv().setVisibility(View.VISIBLE);
        adapter = new SearchListAdapter(mContext, obtains, R.layout.item_search_list);
        getView().getRv().setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(LQRViewHolder helper, ViewGroup parent, View itemView, int position) {
                // A user already stored locally as a friend opens the friend info screen. Only
                // other users go to SearchUserInfoActivity, with the search bean and a source
                // value of 0.
                Friend friend = DBManagerFriend.getInstance().getFriend(obtains.get(position).getAccount());
                if (friend != null) {
                    JumpHelper.toInfo(mContext, friend);
                    return;
                }
                Intent intent = new Intent(mContext, SearchUserInfoActivity.class);
                intent.putExtra("search_user_info", (Serializable) obtains.get(position));
                intent.putExtra("search_source", 0);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Checks the view itself because it is reached from success callbacks that may run after
     * detach. It only shows the no-result tip and hides the entry rows; the list and type label
     * keep their current state.
     */
    private void showEmptyData() {
        if (getView() == null) {
            return;
        }
        getView().getRlNoResultTip().setVisibility(View.VISIBLE);
        getView().getLlSearchUser().setVisibility(View.GONE);
        getView().getLlSearchGroup().setVisibility(View.GONE);
    }

    /**
     * Null-checked so that callbacks arriving after the view detached do nothing here.
     */
    private void dismissLoading() {
        if (getView() != null) {
            getView().dismissLoading();
        }
    }
}
