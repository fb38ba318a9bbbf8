/*
 * Shows one organization's page from an organization id and a list of names passed in the
 * launching intent. It loads that organization's entries and its contacts from the local database.
 * It then passes the names and both results to the presenter, which fills the three recycler views
 * it reaches through the getters at the end of the class. The two loads are chained, so the
 * presenter is called once, after both have finished.
 */
package cn.quaviro.dfchatlib.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.db.DBManagerFriend;
import cn.quaviro.dfchatlib.db.DBManagerOrganizations;
import cn.quaviro.dfchatlib.db.model.DBOrganizations;
import cn.quaviro.dfchatlib.db.model.Friend;
import cn.quaviro.dfchatlib.ui.base.BaseActivity;
import cn.quaviro.dfchatlib.ui.presenter.ContactsOrganizationPresenter;
import cn.quaviro.dfchatlib.ui.view.IContactsOrganizationView;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.widget.LoadingHeadView;
import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;

import java.util.List;

import org.litepal.crud.callback.FindMultiCallback;

/**
 * 机构联系人页面
 * */
public class ContactsOrganizationActivity extends BaseActivity<IContactsOrganizationView, ContactsOrganizationPresenter> implements IContactsOrganizationView {

    /**
     * 机构名称
     */
    public static final String ORG_NAME = "org_name";

    /**
     * 机构id
     */
    public static final String ORG_ID = "org_id";

    /**
     * Shown only when the intent brings no names; see initData.
     */
    private RelativeLayout emptyNotDataView;

    private LoadingHeadView orgOrganizationsLoadingView;

    private LQRRecyclerView orgGuideRv;

    private LQRRecyclerView orgOrganizationsRv;

    private LQRRecyclerView orgContactsRv;

    @Override
    protected ContactsOrganizationPresenter createPresenter() {
        return new ContactsOrganizationPresenter(this);
    }


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_contact_organization;
    }

    @Override
    public void initView() {
        super.initView();
        mPresenter.setActivity(this);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.my_organizations));

        emptyNotDataView = (RelativeLayout) findViewById(R.id.emptyNotDataView);
        orgOrganizationsLoadingView = (LoadingHeadView) findViewById(R.id.orgOrganizationsLoadingView);
        orgGuideRv = (LQRRecyclerView) findViewById(R.id.orgGuideRv);
        orgOrganizationsRv = (LQRRecyclerView)
                findViewById(R.id.orgOrganizationsRv);
        orgContactsRv = (LQRRecyclerView) findViewById(R.id.orgContactsRv);
    }

    @Override
    public void initData() {
        super.initData();
        // Either extra may be absent: names is then null, and orgId falls back to -1, which is
        // still passed to both queries below.
        List<String> names =
                getIntent().getStringArrayListExtra(ORG_NAME);
        long orgId =
                getIntent().getLongExtra(ORG_ID, -1);
        LogUtils.d("orgId = "+orgId);

        // The friend query starts only inside the organization callback, so both lists are ready
        // together. The UI work is posted with runOnUiThread because the callbacks may arrive off
        // the main thread.
        DBManagerOrganizations.getInstance().getOrgList(orgId, new FindMultiCallback<DBOrganizations>() {
            @Override
            public void onFinish(List<DBOrganizations> org) {

                DBManagerFriend.getInstance().getFriend(orgId, new FindMultiCallback<Friend>() {
                    @Override
                    public void onFinish(List<Friend> fs) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                orgOrganizationsLoadingView.loadingSuccess();
                                mPresenter.initData(names,fs,org);
                            }
                        });

                    }
                });

            }
        });

        // This check runs right after the queries are started, without waiting for them, and looks
        // only at names. A page with contacts but no names still shows the empty view.
        if (names == null || names.isEmpty()) {
            emptyNotDataView.setVisibility(View.VISIBLE);
        } else {
            emptyNotDataView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        findViewById(R.id.search_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), AppSearchActivity.class));
            }
        });
    }

    /**
     * The presenter reaches the recycler views through these three getters to fill them.
     */
    @Override
    public LQRRecyclerView getOrgRvGuide() {
        return orgGuideRv;
    }

    @Override
    public LQRRecyclerView getOrgOrganizationsRv() {
        return orgOrganizationsRv;
    }

    @Override
    public LQRRecyclerView getOrgContactsRv() {
        return orgContactsRv;
    }
}
