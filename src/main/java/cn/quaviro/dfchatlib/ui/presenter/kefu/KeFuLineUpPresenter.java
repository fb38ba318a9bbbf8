/*
 * Shows the first page of the customer line-up in the view's swipe RecyclerView and lets the agent
 * accept or delete entries. getLineUpData requests page 1 with a page size of 30. setLineUpData
 * then stores the records in recordsBeans, builds the adapter and posts the record count on
 * RxBusChat. Accepting an entry through the adapter listener calls postReceptionLineUp, which
 * removes the row and opens the chat; the swipe delete item calls keFuDelLineUp, which only
 * removes the row. The swipe menu can be installed before any data arrives, because its click
 * handler ignores taps while recordsBeans is null or empty.
 */
package cn.quaviro.dfchatlib.ui.presenter.kefu;

import android.content.Context;
import android.graphics.Color;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.notice.KFReceptionBean;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.adapter.impl.kefu.OnKeFuLineUpListener;
import cn.quaviro.dfchatlib.ui.adapter.kefu.KeFuLineUpAdapter;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.ui.view.kefu.IKeFuLineUpView;
import cn.quaviro.dfchatlib.util.HttpErrorHelper;
import cn.quaviro.dfchatlib.util.JumpHelper;
import cn.quaviro.dfchatlib.util.RxBusChat;
import cn.quaviro.netlibrary.http.BaseResponse;
import cn.quaviro.netlibrary.http.bean.obtain.kf.LineUpObtain;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import cn.quaviro.netlibrary.http.rxjava.observable.ResultTransformer;
import cn.quaviro.netlibrary.http.rxjava.observer.BaseObserver;

import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import java.util.List;
import java.util.TreeMap;

public class KeFuLineUpPresenter extends BasePresenter<IKeFuLineUpView> {
    /**
     * Both fields are set together by setLineUpData and read later by the swipe handler and the
     * request callbacks.
     */
    private KeFuLineUpAdapter adapter;
    /**
     * This is the list the adapter was built from, so a swipe-menu position indexes the same
     * record the row displays.
     */
    private List<LineUpObtain.RecordsBean> recordsBeans;

    public KeFuLineUpPresenter(Context context) {
        super(context);
    }

    /**
     * Needs an attached view. Each row gets a single red delete item on its right side, sized from
     * the dp_90 and dp_58 dimensions.
     */
    public void initSwipeMenu() {
        // 设置菜单创建器。
        getView().getRv().setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                SwipeMenuItem addItem = new SwipeMenuItem(mContext)
                        .setBackground(R.color.custom_red)
                        .setTextColor(Color.WHITE)
                        .setText(R.string.delete)
                        .setWidth(mContext.getResources().getDimensionPixelSize(R.dimen.dp_90))
                        .setHeight(mContext.getResources().getDimensionPixelSize(R.dimen.dp_58));
                rightMenu.addMenuItem(addItem);
            }
        });
        // 菜单点击监听。
        getView().getRv().setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                // The menu is closed before the empty check, so it does not stay open when there
                // is nothing to delete.
                menuBridge.closeMenu();
                if (recordsBeans == null || recordsBeans.isEmpty()) {
                    return;
                }
                keFuDelLineUp(position, recordsBeans.get(position).getId());
            }
        });
    }

    public void getLineUpData() {
        // Always requests page 1 with 30 records; no further pages are loaded anywhere in this
        // presenter.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("pageIndex", 1);
        map.put("pageSize", 30);
        DfChatHttpCall.getIMApiService().getKFLineUp(SpChat.getToken(), map)
                .compose(ResultTransformer.<LineUpObtain>transformer())
                .subscribe(new BaseObserver<LineUpObtain>() {
                    @Override
                    protected void onSuccess(LineUpObtain bean) {
                        // The loading view is marked finished on both success and error so it
                        // cannot remain in its loading state. A null body then leaves the current
                        // list as it was.
                        if (isViewAttached()) {
                            getView().getLoadingView().loadingSuccess();
                        }
                        if (bean != null && isViewAttached()) {
                            setLineUpData(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().getLoadingView().loadingSuccess();
                            HttpErrorHelper.onError(e);
                        }
                    }
                });
    }

    private void setLineUpData(LineUpObtain bean) {
        if (bean.getRecords() == null) {
            return;
        }
        // The posted count is the size of the page just returned, not a server-side total. A null
        // records list skips both the broadcast and the list update.
        RxBusChat.get().post(new KFReceptionBean(KFReceptionBean.RECEPTION_LINE_UP, bean.getRecords().size()));
        recordsBeans = bean.getRecords();
        adapter = new KeFuLineUpAdapter(mContext, recordsBeans);
        getView().getRv().setAdapter(adapter);
        adapter.setOnKeFuLineUpListener(new OnKeFuLineUpListener() {
            @Override
            public void onClick(int position, long id, String account, long topicId) {
                //接入
                postReceptionLineUp(position, id, account, topicId);
            }
        });
    }

    /**
     * position is captured when the request starts. The item-count check skips the removal if the
     * list has since shrunk to position rows or fewer; for example, position 4 with 4 rows left
     * removes nothing. The chat then opens with the account and the topic id as text, with "" and
     * 1 passed as is.
     */
    private void postReceptionLineUp(final int position, long id, final String account, final long topicId) {
        getView().showLoading("");
        DfChatHttpCall.getIMApiService().postReceptionLineUp(SpChat.getToken(), id)
                .compose(ResultTransformer.<BaseResponse>transformerNoData())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            if (adapter != null && adapter.getItemCount() > position) {
                                adapter.removeItem(position);
                            }
                            JumpHelper.toChatActivity(mContext, account, String.valueOf(topicId), "", 1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            HttpErrorHelper.onError(e);
                        }
                    }
                });
    }

    /**
     * Deletes by record id. On success only the row is removed, using the same bounds check as
     * acceptance; no chat is opened and no count is re-posted.
     */
    private void keFuDelLineUp(final int position, long id) {
        getView().showLoading("");
        DfChatHttpCall.getIMApiService().keFuDelLineUp(SpChat.getToken(), id)
                .compose(ResultTransformer.<BaseResponse>transformerNoData())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            if (adapter != null && adapter.getItemCount() > position) {
                                adapter.removeItem(position);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            HttpErrorHelper.onError(e);
                        }
                    }
                });
    }
}
