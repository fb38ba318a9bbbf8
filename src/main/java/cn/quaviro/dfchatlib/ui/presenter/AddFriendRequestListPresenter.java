/*
 * Loads incoming friend requests into a list and routes taps on them. initFriendData attaches an
 * adapter over an empty list before fetching, so the list shows at once and fills when the reply
 * arrives. Fetched records replace the shared recordsBeans field, which the click listener reads,
 * so taps index the list last loaded. Requests already marked as handled only show a toast. Others
 * open a detail screen with the requester's fields.
 */
package cn.quaviro.dfchatlib.ui.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.activity.AddFriendDetailInfoActivity;
import cn.quaviro.dfchatlib.ui.adapter.AddFriendRequestListAdapter;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.ui.view.IAddFriendRequestListView;
import cn.quaviro.dfchatlib.util.HttpErrorHelper;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.MToast;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolder;
import cn.quaviro.dfchatlib.widget.lqr.OnItemClickListener;
import cn.quaviro.netlibrary.http.bean.obtain.AddFriendObtain;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import cn.quaviro.netlibrary.http.rxjava.observable.ResultTransformer;
import cn.quaviro.netlibrary.http.rxjava.observer.BaseObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class AddFriendRequestListPresenter extends BasePresenter<IAddFriendRequestListView> {

    private AddFriendRequestListAdapter adapter;
    /**
     * Backing list shared by the adapter and the click listener. It is replaced by the server's
     * records on a non-empty reply. Otherwise it stays the initial empty list.
     */
    private List<AddFriendObtain.RecordsBean> recordsBeans;

    public AddFriendRequestListPresenter(Context context) {
        super(context);
    }

    /**
     * Only the first page is requested, with pageIndex 1 and pageSize 50. At most fifty requests
     * are shown, and no later pages are fetched here.
     */
    public void initFriendData() {
        recordsBeans = new ArrayList<>();
        adapter = new AddFriendRequestListAdapter(mContext, recordsBeans, R.layout.item_add_friend_list);
        getView().getListRv().setAdapter(adapter);
        getView().showLoading("");
        // The TreeMap keeps the query parameters ordered by key.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("pageIndex", 1);
        treeMap.put("pageSize", 50);
        DfChatHttpCall.getIMApiService().addFriendList(SpChat.getToken(), treeMap)
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<AddFriendObtain>() {
                    @Override
                    protected void onSuccess(AddFriendObtain addFriendObtain) {
                        LogUtils.d("onSuccess");
                        // Loading is dismissed before the emptiness check, so a null or empty
                        // reply still clears the spinner, and the adapter keeps its empty list.
                        if (isViewAttached()) {
                            getView().dismissLoading();
                        }
                        if (addFriendObtain != null && addFriendObtain.getRecords() != null && addFriendObtain
                                .getRecords().size() > 0) {
                            if (!isViewAttached()) {
                                return;
                            }
                            // The field and the adapter get the same new list, so click positions
                            // match the rows on screen.
                            recordsBeans = addFriendObtain.getRecords();
                            adapter.setData(recordsBeans);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Errors are handled only while the view is attached. Once it is gone,
                        // they are dropped.
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            HttpErrorHelper.onError(t);
                        }
                    }
                });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(LQRViewHolder helper, ViewGroup parent, View itemView, int position) {
                if (recordsBeans == null) {
                    return;
                }
                // An accepted value of 1 or 2 only shows the already-processed toast. Any other
                // value, such as 0, opens AddFriendDetailInfoActivity.
                if (recordsBeans.get(position).getAccepted() == 2 || recordsBeans.get(position).getAccepted() == 1) {
                    MToast.getInstance().showToast(mContext.getString(R.string.message_has_been_processed));
                } else {
                    Intent intent = new Intent(mContext, AddFriendDetailInfoActivity.class);
                    intent.putExtra("requesterId", recordsBeans.get(position).getId());
                    intent.putExtra("requesterAccount", recordsBeans.get(position).getAddRequester());
                    intent.putExtra("requesterNickName", recordsBeans.get(position).getRequestNickName());
                    intent.putExtra("requesterHeadUrl", recordsBeans.get(position).getRequestHeaderUrl());
                    intent.putExtra("requesterSource", recordsBeans.get(position).getSource());
                    // Only the first attached message text is passed on. With a null or empty
                    // message list, the extra is an empty string.
                    intent.putExtra("requesterMsg", recordsBeans.get(position).getFriendRequestMsgs() != null
                            && recordsBeans.get(position).getFriendRequestMsgs().size() > 0 ? recordsBeans.get
                            (position).getFriendRequestMsgs().get(0).getMsg() : "");
                    mContext.startActivity(intent);
                }
            }
        });
    }

}
