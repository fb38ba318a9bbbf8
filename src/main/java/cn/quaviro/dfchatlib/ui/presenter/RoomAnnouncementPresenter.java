/*
 * Loads a room's bulletins from the server into a RecyclerView, then keeps the shown rows in step
 * with later add, edit and delete actions. getBulletinData first binds an empty list so an adapter
 * exists, shows loading, and on success puts the server records into that adapter. Each row's more
 * button opens a popup whose edit and delete choices pass the bulletin id and tapped position to
 * the view. The records and adapter fields are shared by all these paths, so addBulletin,
 * notifyBulletin and the delete callback change nothing on screen until getBulletinData has run
 * with a non-empty room number.
 */
package cn.quaviro.dfchatlib.ui.presenter;

import android.content.Context;
import android.view.View;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.ui.view.IRoomAnnouncementView;
import cn.quaviro.dfchatlib.util.HttpErrorHelper;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.util.TimeUtils;
import cn.quaviro.dfchatlib.widget.lqr.LQRAdapterForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolderForRecyclerView;
import cn.quaviro.dfchatlib.widget.pop.BulletinMorePopup;
import cn.quaviro.dfchatlib.widget.pop.listener.OnPopupBulletinItemClick;
import cn.quaviro.netlibrary.http.BaseResponse;
import cn.quaviro.netlibrary.http.bean.obtain.room.RoomBulletinBean;
import cn.quaviro.netlibrary.http.bean.obtain.room.RoomBulletinObtain;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import cn.quaviro.netlibrary.http.rxjava.observable.ResultTransformer;
import cn.quaviro.netlibrary.http.rxjava.observer.BaseObserver;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shehuan.niv.NiceImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 群公告
 */
public class RoomAnnouncementPresenter extends BasePresenter<IRoomAnnouncementView> {
    /**
     * The list currently shown. It starts as the empty list bound at load time and is replaced by
     * the server list on success; notifyBulletin edits its entries by position.
     */
    private List<RoomBulletinBean> records;
    /**
     * Null until getBulletinData passes its room number check.
     */
    private LQRAdapterForRecyclerView<RoomBulletinBean> adapter;

    public RoomAnnouncementPresenter(Context context) {
        super(context);
    }

    // 获取群公告列表
    public void getBulletinData(final String roomNo) {
        // An empty room number returns before any adapter is built, so whatever list was bound
        // before stays in place.
        if (StringUtils.isEmpty(roomNo))
            return;

        // Binding an empty list before the request makes sure the adapter exists, because
        // onSuccess returns early without one.
        this.records = new ArrayList<>();
        showBulletinData(roomNo, this.records);
        getView().showLoading("");
        // Body parameters go in a sorted map; the only key here is roomNo.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("roomNo", roomNo);  // 房间号
        DfChatHttpCall.getIMApiService().roomBulletin(SpChat.getToken(), map)
                .compose(ResultTransformer.<RoomBulletinObtain>transformer())
                .subscribe(new BaseObserver<RoomBulletinObtain>() {
                    @Override
                    protected void onSuccess(RoomBulletinObtain data) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            // A null body, null records or a missing adapter leaves the empty list
                            // on screen, after loading has already been dismissed.
                            if (data == null || data.getRecords() == null || adapter == null)
                                return;

                            // After this, position lookups in notifyBulletin follow the server's
                            // order of records.
                            records = data.getRecords();
                            adapter.setData(records);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Once the view has detached, the callback does nothing, not even error
                        // reporting.
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            HttpErrorHelper.onError(t);
                        }
                    }
                });
    }

    // 展示群公告列表数据
    private void showBulletinData(final String roomNo, List<RoomBulletinBean> list) {
        // Each load replaces the adapter. Rows capture roomNo for the more menu and take their
        // position when tapped, as rows added on top (addBulletin) shift them without a rebind.
        this.adapter = new LQRAdapterForRecyclerView<RoomBulletinBean>(mContext, list, R.layout.item_room_bulletin) {

            // Binds one row: avatar through Glide with the default image while loading and on
            // failure, cropped to a circle; nickname; creation time converted by
            // TimeUtils.utc2Local; and bulletin text.
            @Override
            public void convert(LQRViewHolderForRecyclerView helper, final RoomBulletinBean item, final int position) {
                // head
                Glide.with(mContext).load(item.getHeadUrl()).apply(new RequestOptions()
                        .error(R.mipmap.default_duofen)
                        .placeholder(R.mipmap.default_duofen))
                        .apply(RequestOptions.circleCropTransform())
                        .into((NiceImageView) helper.getView(R.id.bulletinDetailHead));
                // name
                helper.setText(R.id.bulletinDetailName, item.getNickName());
                // 发布时间
                helper.setText(R.id.bulletinDetailTime, TimeUtils.utc2Local(item.getCreateTime()));
                // 发布内容
                helper.setText(R.id.bulletinDetailContent, item.getBulletin());

                // 更多
                final View moreView = helper.getView(R.id.bulletinDetailMore);
                // Each bind sets a new listener, so a recycled row view always acts on the
                // bulletin bound to it last.
                moreView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position at the tap travels through edit and delete, and comes back
                        // into notifyBulletin and deleteBulletin.
                        doOnBulletinShowMore(moreView, roomNo, item.getBulletin(), item.getId(), helper.getAdapterPosition());
                    }
                });
            }
        };
        // A new adapter drops any rows that were added, edited or removed on the old one.
        getView().getRv().setAdapter(adapter);
    }

    // 显示更多弹框
    private void doOnBulletinShowMore(View view, final String roomNo, final String bulletin, final long id, final int position) {
        // Each tap builds a new popup, and its callbacks close over the roomNo, text, id and
        // position captured at the tap.
        BulletinMorePopup popup = new BulletinMorePopup();
        popup.show(mContext, view, new OnPopupBulletinItemClick() {
            @Override
            public void onEdit() {
                // 编辑
                getView().editBulletin(roomNo, bulletin, id, position);
            }

            @Override
            public void onDelete() {
                // 删除
                getView().showBulletinDelDialog(id, position);
            }
        });
    }

    // 群公告添加
    public void addBulletin(RoomBulletinBean bean) {
        // New bulletins go to the top of the list. If no load has run yet, the bean is dropped.
        if (this.adapter != null)
            this.adapter.addFirstItem(bean);
    }

    // 群公告修改
    public void notifyBulletin(String content, int position) {
        // A negative position, such as the -1 (RecyclerView.NO_POSITION) that getAdapterPosition
        // gives for an unbound row, is ignored, as is a call before any load or on an empty list.
        if (this.adapter == null || this.records == null || this.records.isEmpty() || position < 0)
            return;

        // Changes the text in place, then redraws only that row. For example, position 2 updates
        // and redraws the third record.
        this.records.get(position).setBulletin(content);
        this.adapter.notifyItemChanged(position);
    }

    // 删除群公告
    public void deleteBulletin(long id, final int position) {
        // Loading is shown before the request, and both callbacks dismiss it if the view is still
        // attached.
        getView().showLoading("");
        DfChatHttpCall.getIMApiService().delBulletin(SpChat.getToken(), id)
                .compose(ResultTransformer.<BaseResponse>transformerNoData())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse data) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            // Removes the row at the position the row had when its more menu was tapped.
                            if (adapter != null)
                                adapter.removeItem(position);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            HttpErrorHelper.onError(t);
                        }
                    }
                });
    }

}
