/*
 * Loads the current agent's reception list (page 1, up to 30 records) from the IM API and shows
 * one row per customer; each row can open a chat with that customer or end the reception.
 * getMineReceptionData has to run first, because setMineReceptionObtain is what sets recordsBeans
 * and adapter, and endReception and indexOfCustomer read both later; before then they are null and
 * a removal is skipped. Each successful load also posts the record count on RxBusChat as a
 * KFReceptionBean event. Responses reach the view only while it is still attached.
 */
package cn.quaviro.dfchatlib.ui.presenter.kefu;

import android.content.Context;
import android.view.View;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.notice.KFReceptionBean;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.ui.view.kefu.IMineReceptionView;
import cn.quaviro.dfchatlib.util.HttpErrorHelper;
import cn.quaviro.dfchatlib.util.JumpHelper;
import cn.quaviro.dfchatlib.util.RxBusChat;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.util.TimeUtils;
import cn.quaviro.dfchatlib.widget.lqr.LQRAdapterForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolderForRecyclerView;
import cn.quaviro.dfchatlib.widget.pop.KeFuCustomerBottomPopup;
import cn.quaviro.netlibrary.http.BaseResponse;
import cn.quaviro.netlibrary.http.bean.obtain.kf.MineReceptionObtain;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import cn.quaviro.netlibrary.http.rxjava.observable.ResultTransformer;
import cn.quaviro.netlibrary.http.rxjava.observer.BaseObserver;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shehuan.niv.NiceImageView;

import java.util.List;
import java.util.TreeMap;

/**
 * 客服-我的接待
 */
public class MineReceptionPresenter extends BasePresenter<IMineReceptionView> {
    /**
     * The records from the last load, passed to the adapter's constructor; indexOfCustomer
     * searches this list to find the row to remove.
     */
    private List<MineReceptionObtain.RecordsBean> recordsBeans;
    private LQRAdapterForRecyclerView adapter;

    public MineReceptionPresenter(Context mContext) {
        super(mContext);
    }

    /**
     * Asks for page 1 with a page size of 30 using the stored token. The loading view is marked
     * finished on both success and error, so the spinner stops either way.
     */
    public void getMineReceptionData(){
        DfChatHttpCall.getIMApiService()
                .getMineReception(SpChat.getToken(), 1, 30)
                .compose(ResultTransformer.<MineReceptionObtain>transformer())
                .subscribe(new BaseObserver<MineReceptionObtain>() {
                    @Override
                    protected void onSuccess(MineReceptionObtain mineReceptionObtain) {
                        // The loading state is ended before the null check, so an empty response
                        // still stops the spinner.
                        if(isViewAttached()){
                            getView().getLoadingView().loadingSuccess();
                        }
                        if(mineReceptionObtain == null){
                            return;
                        }
                        // setMineReceptionObtain calls getView() without checking, so a detached
                        // view has to stop the flow here.
                        if(!isViewAttached()){
                            return;
                        }
                        setMineReceptionObtain(mineReceptionObtain);
                    }

                    @Override
                    public void onError(Throwable t) {
                        if(isViewAttached()){
                            getView().getLoadingView().loadingSuccess();
                            HttpErrorHelper.onError(t);
                        }
                    }
                });
    }

    /**
     * A null record list returns early: the previous adapter stays and no count event is posted.
     * Each load that has records builds a new adapter, which replaces the old one.
     */
    private void setMineReceptionObtain(MineReceptionObtain mineReceptionObtain) {
        if(mineReceptionObtain.getRecords() == null){
            return;
        }
        // The event carries the number of records received. For example, 3 records post a
        // RECEPTION_MINE_EVENT with count 3, and this happens before the list is bound.
        RxBusChat.get().post(new KFReceptionBean(KFReceptionBean.RECEPTION_MINE_EVENT,mineReceptionObtain.getRecords().size()));
        recordsBeans = mineReceptionObtain.getRecords();
        adapter = new LQRAdapterForRecyclerView<MineReceptionObtain.RecordsBean>(mContext,recordsBeans, R.layout.item_kefu_reception) {
            @Override
            public void convert(final LQRViewHolderForRecyclerView helper, final MineReceptionObtain.RecordsBean item, final int position) {
                // Binding is skipped once the view has detached, so a late bind does not touch a
                // closed screen.
                if(!isViewAttached()){
                    return;
                }
                helper.setText(R.id.keFuLineUpName, StringUtils.getJoinString(item.getCustomerNickName()));
                Glide.with(mContext)
                        .load(item.getCustomerHeadUrl())
                        .apply(new RequestOptions()
                                .error(R.mipmap.default_duofen)
                                .placeholder(R.mipmap.default_duofen))
                        .apply(RequestOptions.circleCropTransform())
                        .into((NiceImageView) helper.getView(R.id.keFuLineUpHead));
                // The time label is built from the record's createTime by TimeUtils.getWaitedTime.
                helper.setText(R.id.keFuLineUpTime, TimeUtils.getWaitedTime(mContext,item.getCreateTime()));

                helper.getView(R.id.keFuLineReceptionEnterTv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The item captured at bind time supplies the customer's nickname and
                        // account for the chat.
                        enterChat(item.getCustomerNickName(),item.getCustomerAccount());
                    }
                });
                helper.getView(R.id.keFuLineReceptionCancelTv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row's position when tapped (rows above may have ended since the
                        // bind) is passed to endReception.
                        endReception(helper.getAdapterPosition(),item.getCustomerAccount());
                    }
                });
            }
        };
        getView().getRv().setAdapter(adapter);
    }

    /**
     * Shows a loading dialog and sends the customer account as fansAccount. On success the row is
     * found again by account rather than by position.
     */
    public void endReception(final int position, final long customerAccount) {
        getView().showLoading("");
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("fansAccount",customerAccount);
        DfChatHttpCall.getIMApiService()
                .endReception(SpChat.getToken(), params)
                .compose(ResultTransformer.<BaseResponse>transformerNoData())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        if(isViewAttached()){
                            getView().dismissLoading();
                            // The row is looked up by customer account in the current list and
                            // removed only if it is still present and in range.
                            int index = indexOfCustomer(customerAccount);
                            // For example, with 3 rows and the account at index 1, removeItem(1)
                            // runs; if the account is no longer in the list, the index is -1 and
                            // nothing is removed.
                            if (adapter != null && index >= 0 && adapter.getItemCount() > index){
                                adapter.removeItem(index);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if(isViewAttached()){
                            getView().dismissLoading();
                            HttpErrorHelper.onError(t);
                        }
                    }
                });
    }
    /**
     * Scans the list linearly and returns the index of the first record whose account matches. It
     * returns -1 when the list was never loaded or has no match, so with duplicate accounts only
     * the first one counts.
     */
    private int indexOfCustomer(long customerAccount) {
        if (recordsBeans == null) {
            return -1;
        }
        for (int i = 0; i < recordsBeans.size(); i++) {
            if (recordsBeans.get(i).getCustomerAccount() == customerAccount) {
                return i;
            }
        }
        return -1;
    }

    /**
     *进入聊天
     */
    public void enterChat(String customerNickName, long customerAccount) {
        // The shared bottom popup is dismissed before the chat screen opens.
        KeFuCustomerBottomPopup.getInstance().dismiss();
        JumpHelper.toChatActivity(mContext,customerNickName
                ,String.valueOf(customerAccount),"",1);
    }
}
