/*
 * Searches contacts and rooms and shows matches in the view's RecyclerView. Each local search
 * queries the friend database and builds a fresh adapter, stored in the adapter field so
 * cleanAdapter can empty the latest results. searchLocalData runs through a callback and navigates
 * to a chat or a profile on tap. searchFriendNotRoom runs on the calling thread and returns the
 * chosen friend to the calling activity as a result. search sends a keyword and an account to the
 * server API with the saved token.
 */
package cn.quaviro.dfchatlib.ui.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.app.AppConst;
import cn.quaviro.dfchatlib.db.DBManagerFriend;
import cn.quaviro.dfchatlib.db.model.Friend;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.adapter.AppSearchAdapter;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.ui.view.IAppSearchView;
import cn.quaviro.dfchatlib.util.JumpHelper;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolder;
import cn.quaviro.dfchatlib.widget.lqr.OnItemClickListener;
import cn.quaviro.netlibrary.http.BaseResponse;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import cn.quaviro.netlibrary.http.rxjava.observable.ResultTransformer;
import cn.quaviro.netlibrary.http.rxjava.observer.BaseObserver;

import java.util.List;

import org.litepal.crud.callback.FindMultiCallback;

public class AppSearchPresenter extends BasePresenter<IAppSearchView> {

    /**
     * Holds the adapter of the most recent search. Each search replaces it, so cleanAdapter only
     * affects the latest results.
     */
    private AppSearchAdapter adapter;

    public AppSearchPresenter(Context context) {
        super(context);
    }

    public void search(String keyword, String account) {
        DfChatHttpCall.getIMApiService().search(SpChat.getToken(), keyword, account)
                .compose(ResultTransformer.transformerNoData())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    public void searchLocalData(String key) {
        // Results arrive in a LitePal callback, so the view may be detached by then. The check
        // below stops the callback before it touches the view.
        DBManagerFriend.getInstance().searchFriend(key, new FindMultiCallback<Friend>() {
            @Override
            public void onFinish(List<Friend> allFriend) {
                if (!isViewAttached()) {
                    LogUtils.d("search data isViewAttached null.");
                    return;
                }

                // The list is made visible each time results arrive, even when no friend matched.
                getView().getRv().setVisibility(View.VISIBLE);

                adapter = new AppSearchAdapter(mContext, allFriend, R.layout.item_contact_friend);
                getView().getRv().setAdapter(adapter);
                adapter.setData(allFriend);

                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(LQRViewHolder helper, ViewGroup parent, View itemView, int position) {
                        // Entries whose relation is the room type open the room chat, passing the
                        // topic id and room number as strings and the value 2. Every other entry
                        // opens the friend's info page.
                        if (allFriend.get(position).getRelation() == AppConst.TYPE_ROOM) {
                            JumpHelper.toChatActivity(mContext, allFriend.get(position).getRoomName(), String
                                            .valueOf(allFriend.get(position).getTopicId()),
                                    String.valueOf(allFriend.get(position).getRoomNo()), 2);
                        } else {
                            JumpHelper.toInfo(mContext, allFriend.get(position));
                        }

                    }
                });
            }
        });
    }

    /**
     * Queries with the given type filter on the calling thread. A tap hands the picked friend back
     * to the caller instead of navigating.
     */
    public void searchFriendNotRoom(String key, int type) {
        List<Friend> allFriend = DBManagerFriend.getInstance().searchFriendNotRoom(key, type);
        adapter = new AppSearchAdapter(mContext, allFriend, R.layout.item_contact_friend);
        getView().getRv().setAdapter(adapter);
        if (isViewAttached()) {
            getView().getRv().setVisibility(View.VISIBLE);
            adapter.setData(allFriend);
        } else {
            LogUtils.d("search data isViewAttached null.");
        }

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(LQRViewHolder helper, ViewGroup parent, View itemView, int position) {
                Intent intent = new Intent();
                // The result Intent carries account, relation, industry, name and avatar fields
                // under choose_member_ keys. The calling activity reads them after this one
                // finishes.
                intent.putExtra("choose_member_account", allFriend.get(position).getAccount());
                intent.putExtra("choose_member_relation", allFriend.get(position).getRelation());
                intent.putExtra("choose_member_industry", allFriend.get(position).getIndustry());
                intent.putExtra("choose_member_name", allFriend.get(position).getNickName());
                intent.putExtra("choose_member_head", allFriend.get(position).getHeadUrl());
                intent.putExtra("choose_member_head_default", allFriend.get(position).getDefaultHeader());
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();
            }
        });
    }


    /**
     * Does nothing before the first search, because no adapter exists yet.
     */
    public void cleanAdapter() {
        if (adapter != null) {
            adapter.clearData();
        }
    }

}
