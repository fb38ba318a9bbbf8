/*
 * Drives the main contact-picker screen inside `CreateGroupActivity`. It shows a list of contact
 * categories and, below it, a list of conversation contacts that can be selected. `initData`
 * builds the categories and reads organizations, friends, customers and rooms from the local
 * database on a pool thread. It then posts to the list's view to build both adapters on the UI
 * thread. Tapping a category pushes a fragment into `createGroupFrameLayout`. Tapping a contact
 * either hands it to the activity's forward flow or adds it to or removes it from the activity's
 * selection, and `fcList` holds the per-row check flags. `guideList` holds the organization
 * breadcrumb, which `doOnBackPressed` trims.
 */
package cn.quaviro.dfchatlib.ui.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.app.AppConst;
import cn.quaviro.dfchatlib.db.DBManagerConversation;
import cn.quaviro.dfchatlib.db.DBManagerFriend;
import cn.quaviro.dfchatlib.db.DBManagerOrganizations;
import cn.quaviro.dfchatlib.db.model.ConversationDataBean;
import cn.quaviro.dfchatlib.db.model.DBOrganizations;
import cn.quaviro.dfchatlib.db.model.Friend;
import cn.quaviro.dfchatlib.model.ContactsBean;
import cn.quaviro.dfchatlib.ui.activity.room.CreateGroupActivity;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.ui.fragment.contact.ContactListFragment;
import cn.quaviro.dfchatlib.ui.fragment.contact.ContactMainFragment;
import cn.quaviro.dfchatlib.ui.fragment.contact.ContactOrganizationListFragment;
import cn.quaviro.dfchatlib.ui.view.IContactMainView;
import cn.quaviro.dfchatlib.util.ListUtils;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.util.ThreadUtil;
import cn.quaviro.dfchatlib.widget.AvatarView;
import cn.quaviro.dfchatlib.widget.lqr.LQRAdapterForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.LQRHeaderAndFooterAdapter;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolder;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolderForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.callback.FindCallback;
import org.litepal.crud.callback.FindMultiCallback;

public class ContactMainPresenter extends BasePresenter<IContactMainView> {

    private LQRAdapterForRecyclerView fcAdapter;
    /**
     * Conversation contacts backing the checkbox list. `fcOnClick` writes each row's check flag (1
     * or 0) into these beans.
     */
    private List<ConversationDataBean> fcList;
    private LQRHeaderAndFooterAdapter mListAdapter;

    /**
     * Category rows, appended on the pool thread in `initData` and read by the category adapter
     * after the post. The list is never cleared, so a second `initData` call appends a second set
     * of rows.
     */
    private List<ContactsBean> mGroup = new ArrayList<>();
    /**
     * Organization breadcrumb names passed to the organization fragment. It is recreated on each
     * organization tap and trimmed in `doOnBackPressed`.
     */
    private ArrayList<String> guideList;
    private boolean addMemberModel;
    private DBOrganizations mOrganizations;
    private List<Friend> mFriends;
    /**
     * Stays null unless `behaviour` is nonzero. `mRooms` also needs `forwardModel`. A category tap
     * passes whatever value is here to the list fragment.
     */
    private List<Friend> mCustomers;
    private List<Friend> mRooms;
    private ContactOrganizationListFragment organizationListFragment;
    private boolean forwardModel;

    public ContactMainPresenter(Context context) {
        super(context);
    }

    /**
     * `behaviour` 0 yields only the organizations row. Any other value adds friends and customers,
     * plus groups when `forwardModel` is set. For example, `behaviour` 1 with `forwardModel` false
     * gives three rows, and with `forwardModel` true gives four.
     */
    public void initData(int behaviour, boolean addMemberModel, boolean forwardModel) {
        this.addMemberModel = addMemberModel;
        this.forwardModel = forwardModel;

        ThreadUtil.getPool().execute(new Runnable() {
            @Override
            public void run() {
                //我的组织
                mGroup.add(new ContactsBean(mContext.getString(R.string.my_organizations), AppConst.TYPE_ORGANIZATIONS, R.mipmap.contacts_icon_organizations));
                if (behaviour != 0) {
                    mGroup.add(new ContactsBean(mContext.getString(R.string.my_friends), AppConst.TYPE_FRIEND, R.mipmap.contacts_icon_friend));
                    mGroup.add(new ContactsBean(mContext.getString(R.string.my_customer), AppConst.TYPE_CUSTOMER, R.mipmap.contacts_icon_customer));
                    if (forwardModel) {
                        mGroup.add(new ContactsBean(mContext.getString(R.string.my_group), AppConst.TYPE_ROOM, R.mipmap.contacts_icon_group));
                    }
                }
                // Database lists are read inside the organization callback, so they are ready
                // before the adapters are built. `post` on the RecyclerView runs adapter creation
                // on the UI thread.
                DBManagerOrganizations.getInstance().queryFirstOrg(new FindCallback<DBOrganizations>() {
                    @Override
                    public void onFinish(DBOrganizations object) {
                        mOrganizations = object;

                        if (behaviour != 0) {
                            mFriends = DBManagerFriend.getInstance().getFriendsByType(AppConst.TYPE_FRIEND);
                            mCustomers = DBManagerFriend.getInstance().getFriendsByType(AppConst.TYPE_CUSTOMER);

                            if (forwardModel) {
                                mRooms = DBManagerFriend.getInstance().getFriendsByType(AppConst.TYPE_ROOM);
                            }
                        }

                        // If the view has detached by now, neither adapter is built and the
                        // loading view is never marked successful.
                        if (isViewAttached()) {
                            getView().getListRv().post(new Runnable() {
                                @Override
                                public void run() {
                                    setAdapter();
                                    initFcData(behaviour);
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * Marks loading as finished before the conversation query runs. A null query result leaves the
     * contact list without an adapter.
     */
    private void initFcData(int behaviour) {
        if (isViewAttached()) {
            getView().getLoadingView().loadingSuccess();
        }

        DBManagerConversation.getInstance().getConversationFriends(behaviour, new FindMultiCallback<ConversationDataBean>() {
            @Override
            public void onFinish(List<ConversationDataBean> conversationDataBeans) {
                fcList = conversationDataBeans;
                if (null == fcList) {
                    return;
                }
                setFcAdapter();
            }
        });
    }

    private void setFcAdapter() {
        // Each bind first shows the conversation's own name and avatar. An async friend lookup
        // then replaces them with the friend's nickname or remark when a friend record exists.
        fcAdapter = new LQRAdapterForRecyclerView<ConversationDataBean>(mContext, fcList, R.layout.item_fragment_contact_list) {
            @Override
            public void convert(LQRViewHolderForRecyclerView helper, ConversationDataBean item, int position) {
                TextView tvName = helper.getView(R.id.tvName);
                CheckBox cb = helper.getView(R.id.cbCheck);
                tvName.setText(item.getName());
                AvatarView avatar = helper.getView(R.id.ivContactHeader);
                avatar.setData(item.getName(), item.getHeadUrl());
                DBManagerFriend.getInstance().getFriendAsync(item.getAccount(), new FindCallback<Friend>() {
                    @Override
                    public void onFinish(Friend object) {
                        if (object == null) return;
                        tvName.setText(StringUtils.disPlay(object.getNickName(), object.getRemarkName()));
                        avatar.setData(StringUtils.disPlay(object.getNickName(), object.getRemarkName()), object.getHeadUrl());
                    }
                });

                // In forward mode the checkbox is hidden, since a tap forwards immediately instead
                // of selecting.
                if (getParentActivity().isForwardModel()) {
                    helper.setViewVisibility(R.id.cbCheck, View.GONE);
                } else {
                    helper.setViewVisibility(R.id.cbCheck, View.VISIBLE);
                    cb.setChecked(item.getCheck() == 1 ? true : false);
                }
                // Colour, enabled state and background are reset on every bind because row views
                // are reused. A row disabled for an earlier item would otherwise stay disabled.
                tvName.setTextColor(mContext.getResources().getColor(R.color.color_2B2B2B));
                cb.setEnabled(true);
                cb.setBackgroundResource(R.drawable.selector_cb_friend);

                // In add-member mode, accounts already in the room are greyed out and their
                // checkbox is disabled. Each existing entry is turned into a string with `"" +`
                // before comparing. For example, an existing entry 1001 matches the account
                // "1001".
                if (item.getAccount() != null && getParentActivity() != null && getParentActivity().getAddMemberModel()) {
                    if (getParentActivity().getExistedRoomAccounts() != null && !getParentActivity().getExistedRoomAccounts().isEmpty()) {
                        for (int i = 0; i < getParentActivity().getExistedRoomAccounts().size(); i++) {
                            if (item.getAccount().equals("" + getParentActivity().getExistedRoomAccounts().get(i))) {
                                tvName.setTextColor(mContext.getResources().getColor(R.color.b3b8bc));
                                cb.setEnabled(false);
                                cb.setBackgroundResource(R.mipmap.checkbox_unable);
                                break;
                            }
                        }
                    }
                }
                // This replaces the checked state set from `item.getCheck()` above. What is shown
                // comes from `ListUtils.getSame` matching this row's account against the
                // activity's selected accounts.
                cb.setChecked(ListUtils.getSame(fcList.get(position).getAccount(), getParentActivity().getSelectAccount()));
                // The checkbox has already toggled itself when this runs, so its new state is
                // passed on as is.
                cb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fcOnClick(cb.isChecked(), position);
                    }
                });
            }
        };
        getView().getListFcRv().setAdapter(fcAdapter);
        fcAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(LQRViewHolder helper, ViewGroup parent, View itemView, int position) {
                // A row tap toggles the checkbox by hand and forwards the new state. Disabled
                // (already-member) rows and a null activity are ignored.
                if (mActivity != null) {
                    CheckBox mCheckBox = helper.getView(R.id.cbCheck);
                    if (!mCheckBox.isEnabled()) {
                        return;
                    }
                    mCheckBox.setChecked(!mCheckBox.isChecked());
                    fcOnClick(mCheckBox.isChecked(), position);
                }
            }
        });
    }

    /**
     * Does nothing on an empty list. In forward mode it passes the row to `checkOrDoOnForward`
     * whatever `isChecked` is. Otherwise it records the flag on the bean and adds the contact to
     * the activity's selection. Removal from the selection is keyed by account alone.
     */
    private void fcOnClick(boolean isChecked, int position) {
        if (null == fcList || fcList.isEmpty()) {
            return;
        }
        if (forwardModel) {
            getParentActivity().checkOrDoOnForward(fcList.get(position).getRelation(), "", fcList.get(position).getAccount(), fcList.get(position).getName(), fcList.get(position).getHeadUrl());
            return;
        }
        if (isChecked) {
            fcList.get(position).setCheck(1);
            getParentActivity().addOperating(fcList.get(position).getRelation(), "", fcList.get(position).getAccount(), fcList.get(position).getName(), fcList.get(position).getHeadUrl(), false);
        } else {
            fcList.get(position).setCheck(0);
            getParentActivity().removeOperating(fcList.get(position).getAccount());
        }
    }

    /**
     * The category adapter and its header/footer wrapper are created only once. The click listener
     * is set on the inner adapter again on every call.
     */
    private void setAdapter() {
        if (null == mListAdapter) {
            //通讯录
            LQRAdapterForRecyclerView<ContactsBean> mAdapter = new LQRAdapterForRecyclerView<ContactsBean>(mContext, mGroup, R.layout.item_fragment_contact) {
                @Override
                public void convert(LQRViewHolderForRecyclerView helper, ContactsBean item, int position) {
                    helper.setText(R.id.tvName, item.getName());
                    AvatarView mHeaderImage = helper.getView(R.id.ivFgContactHeader);
                    mHeaderImage.setResource(item.getResId());
                }
            };
            mListAdapter = mAdapter.getHeaderAndFooterAdapter();
            getView().getListRv().setAdapter(mListAdapter);
        }

        ((LQRAdapterForRecyclerView) mListAdapter.getInnerAdapter()).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(LQRViewHolder helper, ViewGroup parent, View itemView, int position) {
                // Opens the organization list: it adds the fragment to the container, hides the
                // fragment returned by `ContactMainFragment.newInstance()` and adds the
                // transaction to the back stack. The breadcrumb is reset to the first
                // organization's name. With no organization in the database the fragment receives
                // no data.
                if (mGroup.get(position).getRelation() == AppConst.TYPE_ORGANIZATIONS) {
                    organizationListFragment = ContactOrganizationListFragment.newInstance(addMemberModel);
                    getParentActivity().getSupportFragmentManger().beginTransaction()
                            .hide(ContactMainFragment.newInstance())
                            .addToBackStack(null)
                            .add(R.id.createGroupFrameLayout, organizationListFragment)
                            .commit();
                    guideList = new ArrayList<>();
                    if (null != mOrganizations) {
                        guideList.add(mOrganizations.getName());
                        organizationListFragment.setOrganizationsGuideData(guideList);
                        organizationListFragment.setOrganizationsData(mOrganizations.getOrgId());
                    }
                } else {
                    // Every non-organization row opens `ContactListFragment` with the list
                    // matching its relation. That list may be null if `behaviour` or
                    // `forwardModel` skipped loading it.
                    ContactListFragment listFragment = ContactListFragment.newInstance();
                    getParentActivity().getSupportFragmentManger().beginTransaction()
                            .hide(ContactMainFragment.newInstance())
                            .addToBackStack(null)
                            .add(R.id.createGroupFrameLayout, listFragment)
                            .commit();

                    if (mGroup.get(position).getRelation() == AppConst.TYPE_FRIEND) {
                        listFragment.setFriendData(forwardModel, mGroup.get(position).getRelation(), mFriends);
                    } else if (mGroup.get(position).getRelation() == AppConst.TYPE_CUSTOMER) {
                        listFragment.setFriendData(forwardModel, mGroup.get(position).getRelation(), mCustomers);
                    } else if (mGroup.get(position).getRelation() == AppConst.TYPE_ROOM) {
                        listFragment.setFriendData(forwardModel, mGroup.get(position).getRelation(), mRooms);
                    }
                }
            }
        });
    }

    /**
     * Redraws the contact rows so their checkboxes reflect selection changes made elsewhere. It
     * does nothing before the adapter exists.
     */
    public void notifyFcData() {
        if (fcAdapter != null) {
            fcAdapter.notifyDataSetChangedWrapper();
        }
    }

    /**
     * Casts the host activity, so a presenter hosted by any other activity throws
     * `ClassCastException` here.
     */
    private CreateGroupActivity getParentActivity() {
        return (CreateGroupActivity) mActivity;
    }

    /**
     * Acts only after the organization fragment has been opened once. It drops the last breadcrumb
     * name and leaves an empty list untouched.
     */
    public void doOnBackPressed() {
        if (organizationListFragment != null) {
            if (null != guideList && guideList.size() > 0) {
                guideList.remove(guideList.size() - 1);
            }
        }
    }
}
