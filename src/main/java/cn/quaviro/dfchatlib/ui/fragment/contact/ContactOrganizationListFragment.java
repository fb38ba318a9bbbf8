/*
 * Shows one level of an organization tree while members are picked for a group: a breadcrumb
 * trail, the sub-departments of the current department, and the friends who belong to it.
 * Department and friend lists come from asynchronous database queries, and the results are handed
 * to the UI thread before the adapters are built. Choosing a friend or a whole department sets
 * each friend's check flag and reports it to the hosting CreateGroupActivity through addOrg or
 * removeOrg. In forward mode each choice goes to checkOrDoOnForward instead. Drilling down pushes
 * a new instance of this fragment onto the activity's back stack, and the breadcrumb list is
 * shared with that instance.
 */
package cn.quaviro.dfchatlib.ui.fragment.contact;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.db.DBManagerFriend;
import cn.quaviro.dfchatlib.db.DBManagerOrganizations;
import cn.quaviro.dfchatlib.db.model.DBOrganizations;
import cn.quaviro.dfchatlib.db.model.Friend;
import cn.quaviro.dfchatlib.ui.activity.room.CreateGroupActivity;
import cn.quaviro.dfchatlib.ui.adapter.ContactsOrganizationChooseFriendAdapter;
import cn.quaviro.dfchatlib.ui.adapter.ContactsOrganizationFriendSelectAdapter;
import cn.quaviro.dfchatlib.ui.adapter.impl.OnContactsOrgCheckListener;
import cn.quaviro.dfchatlib.ui.adapter.impl.OnContactsOrgLowerLevelListener;
import cn.quaviro.dfchatlib.ui.adapter.impl.OnOrganizationsFriendOnClick;
import cn.quaviro.dfchatlib.ui.base.BaseFragment;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.widget.LoadingHeadView;
import cn.quaviro.dfchatlib.widget.lqr.LQRAdapterForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolder;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolderForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.OnItemClickListener;
import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;

import java.util.List;

import org.litepal.crud.callback.FindMultiCallback;

/**
 * des:组织架构列表
 */
public class ContactOrganizationListFragment extends BaseFragment {

    /**
     * View references are only valid after initView has run. Callbacks that touch them check
     * getActivity() first.
     */
    private LoadingHeadView orgLoadingView;
    private LQRRecyclerView orgGuideRv;
    private LQRRecyclerView orgOrganizationsRv;
    private LQRRecyclerView orgContactsRv;
    private CheckBox orgOrganizationsSelectAllCb;
    private LinearLayout orgOrganizationsSelectAllLayout;

    /**
     * Breadcrumb names from the root to this level. orgNext appends to this same list and hands it
     * to the child fragment, so every level holds one shared list.
     */
    private List<String> guideList;
    private List<DBOrganizations> organizations;
    private List<Friend> orgFriends;
    private LQRAdapterForRecyclerView<String> guideAdapter;
    private ContactsOrganizationFriendSelectAdapter orgAdapter;
    private ContactsOrganizationChooseFriendAdapter orgFriendAdapter;
    /**
     * Read from the arguments in initData. When true, the select-all row stays hidden.
     */
    private boolean addMemberModel = false;


    /**
     * The flag travels in the arguments Bundle under ADD_MEMBER_MODEL_KEY, so the fragment manager
     * can rebuild the fragment with it. initData reads it back and defaults to false.
     */
    public static ContactOrganizationListFragment newInstance(boolean addMemberModel) {
        Bundle args = new Bundle();
        args.putBoolean("ADD_MEMBER_MODEL_KEY", addMemberModel);
        ContactOrganizationListFragment fragment = new ContactOrganizationListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The list is stored by reference and is not copied. showGuide renders it later, in initData.
     */
    public void setOrganizationsGuideData(List<String> names) {
        this.guideList = names;
    }

    /**
     * Runs two chained queries, sub-departments first and then the friends of departmentId. The
     * view is only touched once both have finished, on the UI thread. orgNext calls this right
     * after committing the transaction, so the results can arrive before or after initData. Both
     * paths call setOrgContactAdapter and showOrganizations, which return early while their list
     * is null or empty, so whichever runs with data builds the adapters.
     */
    public void setOrganizationsData(final long departmentId) {
        DBManagerOrganizations.getInstance().getOrgList(departmentId, new FindMultiCallback<DBOrganizations>() {
            @Override
            public void onFinish(List<DBOrganizations> list) {
                organizations = list;
                DBManagerFriend.getInstance().getFriend(departmentId, new FindMultiCallback<Friend>() {
                    @Override
                    public void onFinish(List<Friend> list) {
                        orgFriends = list;
                        runUi(new Runnable() {
                            @Override
                            public void run() {
                                // The fragment may have been detached while the queries ran. In
                                // that case the views and the parent activity are not touched.
                                if (getActivity() == null) return;
                                orgLoadingView.loadingSuccess();
                                // Selecting every friend at once is offered only in plain
                                // selection mode. It is hidden when adding members or forwarding.
                                if (addMemberModel || getParentActivity().isForwardModel()) {
                                    orgOrganizationsSelectAllLayout.setVisibility(View.GONE);
                                } else {
                                    orgOrganizationsSelectAllLayout.setVisibility(View.VISIBLE);
                                }
                                setOrgContactAdapter();
                                showOrganizations();
                                // A notify is enough here because guideList is the shared list
                                // object, which already holds the name orgNext appended.
                                if (guideAdapter != null) {
                                    guideAdapter.notifyDataSetChangedWrapper();
                                }
                            }
                        });
                    }
                });

            }
        });
    }


    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_contact_organization_list;
    }


    @Override
    public void initView(View v) {
        super.initView(v);
        orgLoadingView = (LoadingHeadView) v.findViewById(R.id.orgLoadingView);
        orgGuideRv = (LQRRecyclerView) v.findViewById(R.id.orgGuideRv);
        orgOrganizationsRv = (LQRRecyclerView) v.findViewById(R.id.orgOrganizationsRv);
        orgContactsRv = (LQRRecyclerView) v.findViewById(R.id.orgContactsRv);
        orgOrganizationsSelectAllLayout = (LinearLayout) v.findViewById(R.id.orgOrganizationsSelectAllLayout);
        orgOrganizationsSelectAllCb = (CheckBox) v.findViewById(R.id.orgOrganizationsSelectAllCb);
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        super.initData();
        // Arguments are always set by newInstance, but a fragment created directly would have
        // none, and the flag then stays false.
        if (getArguments() != null) {
            addMemberModel = getArguments().getBoolean("ADD_MEMBER_MODEL_KEY", false);
        }
        showGuide(guideList);
        setOrgContactAdapter();
        showOrganizations();
    }


    @Override
    public void initListener() {
        super.initListener();
        // Tapping the row flips the checkbox by hand. Tapping the checkbox itself has already
        // flipped it, so both paths only apply the resulting state.
        orgOrganizationsSelectAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orgOrganizationsSelectAllCb.setChecked(!orgOrganizationsSelectAllCb.isChecked());
                doOnSelectOrgFriendAll();
            }
        });
        orgOrganizationsSelectAllCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOnSelectOrgFriendAll();
            }
        });
    }

    /**
     * Applies the checkbox's current state to every friend of this department and then redraws the
     * friend rows. It does nothing while no friends are loaded.
     */
    private void doOnSelectOrgFriendAll() {
        boolean check = orgOrganizationsSelectAllCb.isChecked();
        if (orgFriends != null && !orgFriends.isEmpty()) {
            for (int i = 0; i < orgFriends.size(); i++) {
                doOnOrganizationsOnClick(check, orgFriends.get(i));
            }
            if (orgFriendAdapter != null) {
                orgFriendAdapter.notifyDataSetChangedWrapper();
            }
        }
        if (organizations != null) {
            if (organizations.isEmpty()) {
                return;
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Redraws the friend rows on return, so check flags changed while another level was on top
        // are shown.
        notifyFcData();
    }

    /**
     * 展示导航
     */
    private void showGuide(final List<String> names) {
        // With no names, no adapter is created and guideAdapter stays null. The notify in
        // setOrganizationsData guards against that.
        if (names == null || names.isEmpty()) return;
        guideAdapter = new LQRAdapterForRecyclerView<String>(getContext(), names, R.layout.item_contact_organization_guide) {
            @Override
            public void convert(LQRViewHolderForRecyclerView helper, String item, int position) {
                TextView guideTv = helper.getView(R.id.itemGuideTv);
                guideTv.setText(item);
                // The last crumb is the current level and has no trailing arrow. It is grey unless
                // it is the only crumb, in which case it keeps the theme color.
                if (!names.isEmpty() && position == names.size() - 1) {
                    if (names.size() == 1) {
                        guideTv.setTextColor(getResources().getColor(R.color.theme_color_text));
                    } else {
                        guideTv.setTextColor(getResources().getColor(R.color.color_text_gay));
                    }
                    helper.setViewVisibility(R.id.itemGuideIvArrow, View.GONE);
                } else {
                    guideTv.setTextColor(getResources().getColor(R.color.theme_color_text));
                    helper.setViewVisibility(R.id.itemGuideIvArrow, View.VISIBLE);
                }
            }
        };
        orgGuideRv.setAdapter(guideAdapter);
        guideAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(LQRViewHolder helper, ViewGroup parent, View itemView, int position) {
                // Walks back up the tree by removing org-list fragments from the top of the stack.
                // The code treats the first three entries in getFragments() as not belonging to
                // the trail.
                if (getActivity() == null) return;
                FragmentManager supportFragmentManger = getParentActivity().getSupportFragmentManger();
                if (supportFragmentManger == null) return;
                List<Fragment> fragments = supportFragmentManger.getFragments();
                // With three or fewer fragments there is no deeper level to remove.
                if (fragments.size() <= 3) {
                    return;
                }
                // Tapping the crumb of the level already on top changes nothing. For example, with
                // 5 fragments, position 2 returns here.
                if (fragments.size() == position + 3) {
                    return;
                }
                // Counts the levels above the tapped crumb. For example, with 6 fragments and
                // position 1, c = 6 - 3 - 1 = 2, and fragments.get(5) and fragments.get(4) are
                // removed, each with a doFgBack and a popBackStack.
                int c = fragments.size() - 3 - position;
                if (c >= 1) {
                    for (int i = 1; i <= c; i++) {
                        supportFragmentManger.beginTransaction().remove(fragments.get(fragments.size() - i)).commit();
                        if (getActivity() != null) {
                            getParentActivity().doFgBack();
                        }
                        supportFragmentManger.popBackStack();
                    }
                }
            }
        });
    }


    private void setOrgContactAdapter() {
        // Builds the friend adapter once and only refreshes it on later calls. It returns while
        // there are no friends, so a department without members never gets an adapter.
        if (orgFriends == null || orgFriends.isEmpty()) return;
        if (orgFriendAdapter != null) {
            orgFriendAdapter.notifyDataSetChangedWrapper();
        } else {
            orgFriendAdapter = new ContactsOrganizationChooseFriendAdapter(getContext(), getParentActivity(), orgFriends);
            orgContactsRv.setAdapter(orgFriendAdapter);
            orgFriendAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(LQRViewHolder helper, ViewGroup parent, View itemView, int position) {
                    CheckBox orgCb = helper.getView(R.id.cbCheck);
                    // A disabled checkbox blocks the row click as well as the box itself.
                    if (!orgCb.isEnabled()) return;
                    orgCb.setChecked(!orgCb.isChecked());
                    doOnOrganizationsFriendOnClick(orgCb.isChecked(), position);
                }
            });
            orgFriendAdapter.setOnOrganizationsFriendOnClick(new OnOrganizationsFriendOnClick() {
                @Override
                public void doOnClick(boolean check, int position) {
                    doOnOrganizationsFriendOnClick(check, position);
                }
            });
        }
    }


    /**
     * 点击某一个员工CheckBox
     */
    private void doOnOrganizationsFriendOnClick(boolean check, int position) {
        // position indexes orgFriends directly, so it must come from the adapter built on this
        // same list.
        if (orgFriends == null || orgFriends.isEmpty()) return;
        if (getActivity() == null) return;
        // In forward mode the friend is passed to the activity and its own check flag is left
        // unchanged.
        if (getParentActivity().isForwardModel()) {
            getParentActivity().checkOrDoOnForward(orgFriends.get(position));
            return;
        }
        // The check flag is stored as 1 for chosen and 0 for not chosen. The activity's selection
        // is updated to match.
        if (check) {
            orgFriends.get(position).setCheck(1);
            getParentActivity().addOrg(orgFriends.get(position));
        } else {
            orgFriends.get(position).setCheck(0);
            getParentActivity().removeOrg(orgFriends.get(position));
        }
    }

    /**
     * Same rules as the position-based variant, but it takes the Friend object. The select-all and
     * whole-department paths use it, since they do not work through adapter positions.
     */
    private void doOnOrganizationsOnClick(boolean check, Friend friend) {
        if (friend == null) return;
        if (getActivity() == null) return;
        if (getParentActivity().isForwardModel()) {
            getParentActivity().checkOrDoOnForward(friend);
            return;
        }
        if (check) {
            friend.setCheck(1);
            getParentActivity().addOrg(friend);
        } else {
            friend.setCheck(0);
            getParentActivity().removeOrg(friend);
        }
    }

    /**
     * 展示组织架构
     */
    private void showOrganizations() {
        // Builds the department adapter once, telling it whether forward mode is on. Later calls
        // only refresh it.
        if (organizations == null || organizations.isEmpty()) return;
        if (orgAdapter != null) {
            orgAdapter.notifyDataSetChangedWrapper();
        } else {
            orgAdapter = new ContactsOrganizationFriendSelectAdapter(getContext(), getParentActivity().isForwardModel(), organizations);
            orgOrganizationsRv.setAdapter(orgAdapter);
            orgAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(LQRViewHolder helper, ViewGroup parent, View itemView, int position) {
                    if (getActivity() == null) return;
                    // In forward mode a department row only opens its sub-level. Otherwise the row
                    // toggles the department's check and then applies that state to all of its
                    // friends.
                    if (getParentActivity().isForwardModel()) {
                        orgNext(position);
                    } else {
                        organizations.get(position).setCheck(!organizations.get(position).getCheck());
                        orgAdapter.notifyItemChangedWrapper(position);
                        doOnSelectOrgData(organizations.get(position).getCheck(), organizations.get(position).getOrgId());
                    }
                }
            });
            // 选择
            orgAdapter.setOnContactsOrgCheckListener(new OnContactsOrgCheckListener() {
                @Override
                public void onContactsOrgCheck(boolean check, long orgId) {
                    doOnSelectOrgData(check, orgId);
                }
            });
            orgAdapter.setOnContactsOrgLowerLevelListener(new OnContactsOrgLowerLevelListener() {
                @Override
                public void onClick(int position) {
                    if (getActivity() == null) return;
                    orgNext(position);
                }
            });
        }
    }

    /**
     * Pushes a fresh level for the chosen department onto the activity's back stack. Breadcrumb
     * data and department data are set right after the commit is scheduled.
     */
    private void orgNext(final int position) {
        ContactOrganizationListFragment orgListFragment = newInstance(addMemberModel);
        getParentActivity().getSupportFragmentManger().beginTransaction().addToBackStack(null).add(R.id.createGroupFrameLayout, orgListFragment).commit();
        // Appending here also changes this level's own guideList, because the child receives the
        // same list object.
        guideList.add(organizations.get(position).getName());
        orgListFragment.setOrganizationsGuideData(guideList);
        orgListFragment.setOrganizationsData(organizations.get(position).getOrgId());
    }

    /**
     * 选择(反选)
     */
    private void doOnSelectOrgData(final boolean check, long departmentId) {
        // Loads every friend of departmentId and checks or unchecks each one. The dialog is closed
        // on the UI thread after the query in every case, even when the fragment has been detached
        // meanwhile.
        showLoadingDialog(getString(R.string.processing));
        DBManagerFriend.getInstance().getFriend(departmentId, new FindMultiCallback<Friend>() {
            @Override
            public void onFinish(final List<Friend> list) {
                runUi(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            if (list != null && !list.isEmpty()) {
                                for (int i = 0; i < list.size(); i++) {
                                    Friend friend = list.get(i);
                                    doOnOrganizationsOnClick(check, friend);
                                }
                            }
                        }
                        dismissLoadingDialog();
                    }
                });
            }
        });
    }


    /**
     * Public so that other code can ask for the friend rows to be redrawn. It does nothing before
     * the adapter exists.
     */
    public void notifyFcData() {
        if (orgFriendAdapter != null) {
            orgFriendAdapter.notifyDataSetChangedWrapper();
        }
    }


    /**
     * Assumes the fragment is hosted by CreateGroupActivity, and the cast fails otherwise. It
     * returns null once the fragment is detached, which is why callers check getActivity() first.
     */
    private CreateGroupActivity getParentActivity() {
        return (CreateGroupActivity) getActivity();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A dialog opened by doOnSelectOrgData would otherwise stay open after the view is gone,
        // if the query had not finished yet.
        dismissLoadingDialog();
    }
}
