/*
 * Builds the fixed rows of the contacts screen (new friends, organizations, friends, customers,
 * groups, industry) and opens the matching activity when a row is tapped. loadLocalData reads the
 * first stored organization, then creates the adapter and attaches it to the view's RecyclerView,
 * then fetches the blacklist from the server. A non-empty blacklist response rebuilds the rows
 * with a seventh blacklist row. onRefreshFriend pulls friends from the server into the local
 * friend store and can chain a blacklist fetch. mGroup is cleared and refilled in place rather
 * than reassigned, and the click handler indexes into it by adapter position.
 */
package cn.quaviro.dfchatlib.ui.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.app.AppConst;
import cn.quaviro.dfchatlib.db.DBManagerFriend;
import cn.quaviro.dfchatlib.db.DBManagerOrganizations;
import cn.quaviro.dfchatlib.db.model.DBOrganizations;
import cn.quaviro.dfchatlib.db.model.Friend;
import cn.quaviro.dfchatlib.model.ContactsBean;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.activity.AddFriendRequestListActivity;
import cn.quaviro.dfchatlib.ui.activity.BlacklistActivity;
import cn.quaviro.dfchatlib.ui.activity.ContactsFriendsActivity;
import cn.quaviro.dfchatlib.ui.activity.ContactsOrganizationActivity;
import cn.quaviro.dfchatlib.ui.activity.IndustryListActivity;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.ui.view.IContactsFgView;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.ThreadUtil;
import cn.quaviro.dfchatlib.widget.AvatarView;
import cn.quaviro.dfchatlib.widget.lqr.LQRAdapterForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.LQRHeaderAndFooterAdapter;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolder;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolderForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.OnItemClickListener;
import cn.quaviro.netlibrary.http.bean.contact.FriendsBean;
import cn.quaviro.netlibrary.http.bean.obtain.PullBlacklistObtain;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import cn.quaviro.netlibrary.http.rxjava.observable.ResultTransformer;
import cn.quaviro.netlibrary.http.rxjava.observer.BaseObserver;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.callback.FindCallback;

public class ContactsFgPresenter extends BasePresenter<IContactsFgView> {

    /**
     * Category rows in display order; a row's position here is the position the click handler
     * receives, so the order set by initGroup decides what each tap opens.
     */
    private List<ContactsBean> mGroup = new ArrayList<>();
    /**
     * Null until the first loadLocalData callback runs setAdapter; refreshData and onRefreshFriend
     * skip notifying while it is null, and getBlacklist drops its response.
     */
    private LQRHeaderAndFooterAdapter mAdapter;
    /**
     * The first stored organization, or null when the query finds none; jump then opens the
     * organization screen without the name and id extras.
     */
    private DBOrganizations mOrganizations;
    /**
     * Replaced only when the server returns a non-empty blacklist, and passed whole to
     * BlacklistActivity.
     */
    private List<PullBlacklistObtain> blacklistObtains=new ArrayList<>();

    public ContactsFgPresenter(Context mContext) {
        super(mContext);
        // The six rows exist before any data loads, so the screen can show them before the
        // blacklist arrives.
        initGroup();
    }

    /**
     * Only appends, so calling it twice without clearing would duplicate all six rows;
     * getBlacklist clears mGroup first. With this order, position 2 maps to TYPE_FRIEND and
     * position 5 to TYPE_INDUSTRY.
     */
    private void initGroup() {
        ContactsBean friendGroupBean = new ContactsBean(mContext.getString(R.string.my_new_friend), AppConst.TYPE_NEW_FRIEND, R.mipmap.contacts_icon_new_friend);
        ContactsBean sectorGroupBean = new ContactsBean(mContext.getString(R.string.my_organizations), AppConst.TYPE_ORGANIZATIONS, R.mipmap.contacts_icon_organizations);
        ContactsBean insideGroupBean = new ContactsBean(mContext.getString(R.string.my_friends), AppConst.TYPE_FRIEND, R.mipmap.contacts_icon_friend);
        ContactsBean customerBean = new ContactsBean(mContext.getString(R.string.my_customer), AppConst.TYPE_CUSTOMER, R.mipmap.contacts_icon_customer);
        final ContactsBean groupListBean = new ContactsBean(mContext.getString(R.string.my_group), AppConst.TYPE_ROOM, R.mipmap.contacts_icon_group);
        ContactsBean industryBean = new ContactsBean(mContext.getString(R.string.my_industry), AppConst.TYPE_INDUSTRY, R.mipmap.contacts_icon_industry);
        mGroup.add(friendGroupBean);
        mGroup.add(sectorGroupBean);
        mGroup.add(insideGroupBean);
        mGroup.add(customerBean);
        mGroup.add(groupListBean);
        mGroup.add(industryBean);
    }

    /**
     * The order is fixed: organization query, then setAdapter, then getBlacklist.
     */
    public void loadLocalData() {
        //加载组织信息
        DBManagerOrganizations.getInstance().queryFirstOrg(new FindCallback<DBOrganizations>() {
            @Override
            public void onFinish(DBOrganizations dbOrganizations) {
                mOrganizations = dbOrganizations;
                // Must run before getBlacklist, whose success handler returns early while mAdapter
                // is null.
                setAdapter();
                //加载黑名单数据
                getBlacklist();
            }
        });
    }

    /**
     * Does nothing until loadLocalData has created the adapter.
     */
    public void refreshData() {
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

    /**
     * The current time in milliseconds is sent with the token on every call; the blacklist is
     * refetched only when isRefreshBlacklist is true.
     */
    public void onRefreshFriend(final boolean isRefreshBlacklist) {
        DfChatHttpCall.getIMApiService().getContactsFriends(SpChat.getToken(), System.currentTimeMillis())
                .compose(ResultTransformer.<List<FriendsBean>>transformer())
                .subscribe(new BaseObserver<List<FriendsBean>>() {
                    @Override
                    protected void onSuccess(List<FriendsBean> obtains) {
                        // If the view has gone, the response is dropped and nothing is saved
                        // locally.
                        if (!isViewAttached())
                            return;
                        if (mAdapter != null)
                            mAdapter.notifyDataSetChanged();

                        // A null or empty list leaves the stored friends untouched; otherwise each
                        // entry is converted to a Friend and saved one at a time.
                        if (obtains != null && obtains.size() > 0) {
                            for (int i = 0; i < obtains.size(); i++) {
                                DBManagerFriend.getInstance().saveFriend(new Friend(obtains.get(i)));
                            }
                        }
                        if (isRefreshBlacklist) {
                            getBlacklist();
                        }
                    }

                    // On failure nothing is saved and no blacklist fetch follows, even if one was
                    // requested.
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Syncs the blacklist into the local store and rebuilds the category rows from the response.
     */
    private void getBlacklist() {
        DfChatHttpCall.getIMApiService().getBlackList(SpChat.getToken())
                .compose(ResultTransformer.<List<PullBlacklistObtain>>transformer())
                .subscribe(new BaseObserver<List<PullBlacklistObtain>>() {
                    @Override
                    protected void onSuccess(List<PullBlacklistObtain> obtains) {
                        // Needs the adapter from setAdapter, since the rebuilt rows are only shown
                        // through mAdapter.notifyDataSetChanged below.
                        if (!isViewAttached() || mAdapter==null)
                            return;
                        // Called with the blacklist type before the new entries are saved.
                        DBManagerFriend.getInstance().deleteFriend(AppConst.TYPE_BLACKLIST);
                        if (obtains != null && obtains.size() > 0) {
                            blacklistObtains=obtains;
                            for (int i=0;i<blacklistObtains.size();i++){
                                DBManagerFriend.getInstance().saveFriend(new Friend(blacklistObtains.get(i)));
                            }
                            // Rebuilt as six base rows plus the blacklist row, seven in all, with
                            // the blacklist at position 6.
                            mGroup.clear();
                            initGroup();
                            ContactsBean blacklistBean = new ContactsBean("黑名单", AppConst.TYPE_BLACKLIST, R.mipmap.contacts_icon_blacklist);
                            mGroup.add(blacklistBean);
                        }else {
                            mGroup.clear();
                            initGroup();
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Builds the adapter only once, but sets the click listener on every call.
     */
    private void setAdapter() {
        if (mAdapter == null) {
            // The list adapter is wrapped by getHeaderAndFooterAdapter; mAdapter keeps the
            // wrapper, so the click listener must be set on getInnerAdapter.
            mAdapter = new LQRAdapterForRecyclerView<ContactsBean>(mContext, mGroup, R.layout.item_fragment_contact) {
                @Override
                public void convert(LQRViewHolderForRecyclerView helper, ContactsBean item, int position) {
                    helper.setText(R.id.tvName, item.getName());
                    AvatarView avatarView = helper.getView(R.id.ivFgContactHeader);
                    avatarView.setResource(item.getResId());

                    // Holders are recycled, so the tag records which row this badge was bound to.
                    // A pool-thread read that finishes after the view has been rebound to another
                    // row is then ignored.
                    final TextView tvRequestCount = helper.getView(R.id.tvRequestCount);
                    final ContactsBean boundItem = item;
                    tvRequestCount.setTag(boundItem);
                    if (item.getRelation() == AppConst.TYPE_NEW_FRIEND) {
                        // Hidden until the stored count is read, so a recycled badge never shows
                        // an old number.
                        tvRequestCount.setVisibility(View.GONE);
                        ThreadUtil.getPool().execute(new Runnable() {
                            @Override
                            public void run() {
                                // Read on a pool thread; the result is applied through
                                // tvRequestCount.post, which runs on the UI thread.
                                final int requestFriendCount = SpChat.getRequestFriendCount();
                                tvRequestCount.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (tvRequestCount.getTag() != boundItem)
                                            return;
                                        tvRequestCount.setVisibility(requestFriendCount > 0 ? View.VISIBLE : View.GONE);
                                        // A count of 150 shows "99+", 5 shows "5", and 0 keeps the
                                        // badge hidden.
                                        tvRequestCount.setText(requestFriendCount > 99 ? "99+" : String.valueOf(requestFriendCount));
                                    }
                                });
                            }
                        });
                    } else {
                        tvRequestCount.setVisibility(View.GONE);
                    }
                }
            }.getHeaderAndFooterAdapter();
            getView().getRvContacts().setAdapter(mAdapter);
        }
        ((LQRAdapterForRecyclerView<ContactsBean>) mAdapter.getInnerAdapter()).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(LQRViewHolder helper, ViewGroup parent, View convertView, int position) {
                LogUtils.d("onItemClick" + position);
                // The position is used directly as an index into mGroup.
                jump(mGroup.get(position).getRelation(), position);
            }
        });
    }

    private void jump(int relation, int position) {
        if (relation == AppConst.TYPE_NEW_FRIEND) {
            // Zeroing the stored count and redrawing hides the badge on rebind, before the request
            // list opens.
            SpChat.setRequestFriendCount(0);
            mAdapter.notifyDataSetChanged();
            mContext.startActivity(new Intent(mContext, AddFriendRequestListActivity.class));
        } else if (relation == AppConst.TYPE_ORGANIZATIONS) {
            Intent intent = new Intent(mContext, ContactsOrganizationActivity.class);
            // Without an organization the activity starts with no extras.
            if (mOrganizations != null) {
                ArrayList<String> list = new ArrayList<>();
                list.add(mOrganizations.getName());
                intent.putStringArrayListExtra("org_name", list);
                intent.putExtra("org_id", mOrganizations.getOrgId());
            }
            mContext.startActivity(intent);
        } else {
            // Friends, customers and groups share ContactsFriendsActivity and differ only by the
            // "relation" extra. The blacklist and industry rows start their own intents, so this
            // one is not started for them.
            Intent intent = new Intent(mContext, ContactsFriendsActivity.class);
            intent.putExtra("relation", mGroup.get(position).getRelation());
            if (relation == AppConst.TYPE_FRIEND) {
                mContext.startActivity(intent);
            } else if (relation == AppConst.TYPE_CUSTOMER) {
                mContext.startActivity(intent);
            } else if (relation == AppConst.TYPE_ROOM) {
                mContext.startActivity(intent);
            } else if (relation == AppConst.TYPE_BLACKLIST) {
                Intent intent2 = new Intent(mContext, BlacklistActivity.class);
                // The cast works only if the current list object is Serializable; the initial
                // ArrayList is.
                intent2.putExtra("blacklist", (Serializable) blacklistObtains);
                mContext.startActivity(intent2);
            } else if (relation == AppConst.TYPE_INDUSTRY) {
                Intent intent3 = new Intent(mContext, IndustryListActivity.class);
                mContext.startActivity(intent3);
            }
        }
    }
}
