package cn.quaviro.dfchatlib.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.ui.base.BaseFragment;
import cn.quaviro.dfchatlib.ui.presenter.ContactsFgPresenter;
import cn.quaviro.dfchatlib.ui.view.IContactsFgView;
import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 通讯录
 * <p>
 * The contacts tab of the chat home: new friends, organisation, friends, customers, groups and
 * industries. Pulling down fetches the friends again.
 */
public class ContactsFragment extends BaseFragment<IContactsFgView, ContactsFgPresenter> implements IContactsFgView {
    private SmartRefreshLayout contactsRefreshLayout;
    private LQRRecyclerView contactsRv;
    private TextView contactsFooter;

    public static ContactsFragment newInstance() {
        Bundle args = new Bundle();
        ContactsFragment fragment = new ContactsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected ContactsFgPresenter createPresenter() {
        return new ContactsFgPresenter(getContext());
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_contacts;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        contactsRefreshLayout = rootView.findViewById(R.id.contactsRefreshLayout);
        contactsRv = rootView.findViewById(R.id.contactsRv);
        contactsFooter = rootView.findViewById(R.id.contactsFooter);
    }

    @Override
    public void initData() {
        super.initData();
        mPresenter.loadLocalData();
    }

    @Override
    public void initListener() {
        super.initListener();
        contactsRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPresenter.onRefreshFriend(true);
            refreshLayout.finishRefresh();
        });
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (mPresenter != null) {
            mPresenter.refreshData();
        }
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return contactsRefreshLayout;
    }

    @Override
    public LQRRecyclerView getRvContacts() {
        return contactsRv;
    }

    @Override
    public TextView getFooterView() {
        return contactsFooter;
    }
}
