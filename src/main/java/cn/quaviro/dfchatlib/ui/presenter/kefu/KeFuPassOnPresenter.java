/*
 * Lists the first page of transferred customer records in the view's swipe RecyclerView and lets
 * the agent take one over. getKFPassOnData requests page 1 with a page size of 30. setPassOnObtain
 * keeps the records in recordsBeans, posts their count on RxBusChat and binds each row with the
 * customer's name, circular avatar and waiting time. The single swipe item on each row calls
 * postReceptionPassOn with that row's id, nickname and account; on success this removes the row
 * and opens a chat. The swipe menu may be set up before data arrives, and taps are ignored until
 * recordsBeans holds records.
 */
package cn.quaviro.dfchatlib.ui.presenter.kefu;

import android.content.Context;
import android.graphics.Color;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.notice.KFReceptionBean;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.ui.view.kefu.IKeFuPassOnView;
import cn.quaviro.dfchatlib.util.HttpErrorHelper;
import cn.quaviro.dfchatlib.util.JumpHelper;
import cn.quaviro.dfchatlib.util.RxBusChat;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.util.TimeUtils;
import cn.quaviro.dfchatlib.widget.lqr.LQRAdapterForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolderForRecyclerView;
import cn.quaviro.netlibrary.http.BaseResponse;
import cn.quaviro.netlibrary.http.bean.obtain.kf.PassOnObtain;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import cn.quaviro.netlibrary.http.rxjava.observable.ResultTransformer;
import cn.quaviro.netlibrary.http.rxjava.observer.BaseObserver;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shehuan.niv.NiceImageView;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import java.util.List;
import java.util.TreeMap;

public class KeFuPassOnPresenter extends BasePresenter<IKeFuPassOnView> {
    /**
     * Holds the anonymous adapter built in setPassOnObtain; after a successful take-over, the
     * handled row is removed through it.
     */
    private LQRAdapterForRecyclerView adapter;
    private List<PassOnObtain.RecordsBean> recordsBeans;

    public KeFuPassOnPresenter(Context context) {
        super(context);
    }

    /**
     * Needs an attached view, since the RecyclerView is reached through getView() without a check.
     */
    public void initSwipeMenu() {
        // 设置菜单创建器。
        getView().getRv().setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // The one right-side item starts a take-over rather than a deletion; it uses the
                // access text on the conversation_r colour.
                SwipeMenuItem addItem = new SwipeMenuItem(mContext)
                        .setBackground(R.color.conversation_r)
                        .setTextColor(Color.WHITE)
                        .setText(R.string.access)
                        .setWidth(mContext.getResources().getDimensionPixelSize(R.dimen.dp_90))
                        .setHeight(mContext.getResources().getDimensionPixelSize(R.dimen.dp_58));
                rightMenu.addMenuItem(addItem);
            }
        });
        // 菜单点击监听。
        getView().getRv().setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                menuBridge.closeMenu();
                if (recordsBeans == null || recordsBeans.isEmpty()) {
                    return;
                }
                // The nickname and customer account are read from the same record as the id, so
                // the chat that opens belongs to the accepted record.
                postReceptionPassOn(position, recordsBeans.get(position).getId(),
                        recordsBeans.get(position).getCustomerNickName(),
                        recordsBeans.get(position).getCustomerAccount());
            }
        });
    }

    public void getKFPassOnData() {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("pageIndex", 1);
        map.put("pageSize", 30);
        DfChatHttpCall.getIMApiService().getKFPassOn(SpChat.getToken(), map)
                .compose(ResultTransformer.<PassOnObtain>transformer())
                .subscribe(new BaseObserver<PassOnObtain>() {
                    @Override
                    protected void onSuccess(PassOnObtain bean) {
                        // The loading view is finished on both success and error; a null body
                        // leaves the existing list unchanged.
                        if (isViewAttached()) {
                            getView().getLoadingView().loadingSuccess();
                        }
                        if (bean != null && isViewAttached()) {
                            setPassOnObtain(bean);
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

    private void setPassOnObtain(PassOnObtain bean) {
        if (bean.getRecords() == null) {
            return;
        }
        // The count posted is the size of this returned page. A null records list skips the
        // broadcast, the stored list and the new adapter.
        RxBusChat.get().post(new KFReceptionBean(KFReceptionBean.RECEPTION_PASS_ON, bean.getRecords().size()));
        recordsBeans = bean.getRecords();
        adapter = new LQRAdapterForRecyclerView<PassOnObtain.RecordsBean>(mContext, recordsBeans, R.layout.item_kefu_pass_on) {
            @Override
            public void convert(LQRViewHolderForRecyclerView helper, PassOnObtain.RecordsBean item, int position) {
                // Rows are bound only while the view is attached. Glide shows default_duofen both
                // as placeholder and on load failure, and crops the image to a circle.
                if (isViewAttached()) {
                    helper.setText(R.id.keFuLineUpName, StringUtils.getJoinString(item.getCustomerNickName()));
                    NiceImageView niceImageView = helper.getView(R.id.keFuLineUpHead);
                    Glide.with(mContext).load(item.getCustomerHeadUrl())
                            .apply(new RequestOptions().error(R.mipmap.default_duofen)
                                    .placeholder(R.mipmap.default_duofen))
                            .apply(RequestOptions.circleCropTransform())
                            .into(niceImageView);
                    // The waiting time is computed from createTime at bind time, so the text
                    // changes only when the row is rebound.
                    helper.setText(R.id.keFuLineUpTime, TimeUtils.getWaitedTime(mContext, item.getCreateTime()));
                }
            }
        };
        getView().getRv().setAdapter(adapter);

    }

    /**
     * accountName receives the customer nickname and account receives the customer account. On
     * success the row is removed only if position is still below the item count; the chat then
     * opens with the nickname first and the account as text.
     */
    private void postReceptionPassOn(final int position, long id, final String accountName, final long account) {
        getView().showLoading("");
        DfChatHttpCall.getIMApiService().postReceptionPassOn(SpChat.getToken(), id)
                .compose(ResultTransformer.<BaseResponse>transformerNoData())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            if (adapter != null && adapter.getItemCount() > position) {
                                adapter.removeItem(position);
                            }
                            JumpHelper.toChatActivity(mContext, accountName, String.valueOf(account), "", 1);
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
