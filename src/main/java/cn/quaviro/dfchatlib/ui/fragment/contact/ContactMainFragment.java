/*
 * Hosts a contact category page whose content is built by ContactMainPresenter. The fragment hands
 * the presenter two recycler views and a loading header. initData reads the category, add-member
 * and forward arguments, defaulting to -1, false and false, and passes them to presenter.initData.
 * A static field keeps the most recently created instance for the no-argument newInstance. Both
 * onResume and onVisible ask the presenter to refresh, and back presses are forwarded to it
 * through doOnBackPressed.
 */
package cn.quaviro.dfchatlib.ui.fragment.contact;

import android.os.Bundle;
import android.view.View;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.ui.base.BaseFragment;
import cn.quaviro.dfchatlib.ui.presenter.ContactMainPresenter;
import cn.quaviro.dfchatlib.ui.view.IContactMainView;
import cn.quaviro.dfchatlib.widget.LoadingHeadView;
import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;

/**
 * 通讯录分类主Fragment
 *
 */
public class ContactMainFragment extends BaseFragment<IContactMainView, ContactMainPresenter> implements IContactMainView {

    private LQRRecyclerView createGroupListFc;
    private LQRRecyclerView createGroupList;
    private LoadingHeadView createGroupLoadingView;
    /**
     * Static and shared by both factories, so it always points at the newest instance either one
     * returned.
     */
    private static ContactMainFragment contactMainFragment;

    /**
     * Every call returns a new instance with its own arguments bundle. The no-argument
     * newInstance returns the newest one.
     */
    public static ContactMainFragment newInstance(int category, boolean addMemberModel, boolean forwardModel) {
        Bundle args = new Bundle();
        contactMainFragment = new ContactMainFragment();
        args.putInt("CATEGORY_KEY", category);
        args.putBoolean("ADD_MEMBER_MODEL_KEY", addMemberModel);
        args.putBoolean("FORWARD_MODEL_KEY", forwardModel);
        contactMainFragment.setArguments(args);
        return contactMainFragment;
    }

    /**
     * Creates an instance only when none is stored, and replaces the arguments with an empty
     * bundle, so a later initData sees category -1 and both flags false.
     */
    public static ContactMainFragment newInstance() {
        Bundle args = new Bundle();
        if (contactMainFragment == null) {
            contactMainFragment = new ContactMainFragment();
        }
        contactMainFragment.setArguments(args);
        return contactMainFragment;
    }

    @Override
    protected ContactMainPresenter createPresenter() {
        return new ContactMainPresenter(getActivity());
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_contact_main;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // The presenter is given the current activity again at view time, in addition to the one
        // passed to its constructor.
        mPresenter.setActivity(getActivity());
        createGroupLoadingView = (LoadingHeadView) rootView.findViewById(R.id.createGroupLoadingView);
        createGroupList = (LQRRecyclerView) rootView.findViewById(R.id.createGroupList);
        createGroupListFc = (LQRRecyclerView) rootView.findViewById(R.id.createGroupListFc);
    }

    @Override
    public void initData() {
        super.initData();
        // Defaults also apply when the arguments bundle lacks a key, as with the empty bundle from
        // the no-argument newInstance.
        int category = -1;
        boolean addRoomMember = false;
        boolean forwardModel = false;
        if (getArguments() != null) {
            category = getArguments().getInt("CATEGORY_KEY", -1);
            addRoomMember = getArguments().getBoolean("ADD_MEMBER_MODEL_KEY", false);
            forwardModel = getArguments().getBoolean("FORWARD_MODEL_KEY", false);
        }
        mPresenter.initData(category, addRoomMember, forwardModel);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes both on resume and when the page becomes visible; the null check skips this
        // when no presenter is set.
        if (mPresenter != null) {
            mPresenter.notifyFcData();
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (mPresenter != null) {
            mPresenter.notifyFcData();
        }
    }

    @Override
    public LoadingHeadView getLoadingView() {
        return createGroupLoadingView;
    }

    @Override
    public LQRRecyclerView getListRv() {
        return createGroupList;
    }

    @Override
    public LQRRecyclerView getListFcRv() {
        return createGroupListFc;
    }

    /**
     * Public so the host can delegate back presses; does nothing without a presenter.
     */
    public void doOnBackPressed() {
        if (mPresenter != null) {
            mPresenter.doOnBackPressed();
        }
    }

}
