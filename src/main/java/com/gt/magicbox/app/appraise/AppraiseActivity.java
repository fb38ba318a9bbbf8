/*
 * Shows two tabs, each a whole activity embedded as a ViewPager page. LocalActivityManager starts
 * MessageInfoActivity, given the push-message extras this activity received, and
 * AppraiseManagerActivity; the decor view of each started window becomes one page. TabLayout is
 * tied to the pager and labelled from titles, and the host's resume, pause and destroy are
 * forwarded to the manager so the embedded activities follow its lifecycle.
 */
package com.gt.magicbox.app.appraise;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.gt.magicbox.R;
import com.gt.magicbox.app.push.MessageInfoActivity;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.bean.ParentPushMessageBean;

import java.util.ArrayList;
import java.util.List;

public class AppraiseActivity extends BaseActivity {

    TabLayout appraiseTab;
    ViewPager appraiseViewpager;
    private List<View> mViews = new ArrayList<>();
    private Intent intentManager;
    private Intent intentMsg;
    /**
     * Indexed by page position in initTabLayout, so it needs one entry for each view in mViews.
     */
    private String[] titles = {"评价消息", "评价管理"};

    public static final String MSG_PROJECT_TAG = "msg_project_tag";
    public static final String MSG_MESSAGE_ID = "msg_message_id";
    public static final String MSG_TITLE = "msg_title";

    private long messageId = 0;
    private int projectTag;
    private String title = "";
    //声明LocalActivityManager ActivityManager是管理应用程序的Activity的
    private LocalActivityManager activityManager;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appraise);

        // Must run before initData, which uses appraiseTab and appraiseViewpager; they are null
        // until bound.
        unbinder = ButterKnife.bind(this);

        setToolBarTitle("评价");

        //需要调用LocalActivityManager的dispatchCreate方法
        activityManager = new LocalActivityManager(this, true);
        activityManager.dispatchCreate(savedInstanceState);

        // Runs after dispatchCreate because the manager refuses startActivity until it has been
        // created.
        initData();
    }

    private void initData() {
        messageId = getIntent().getLongExtra(MSG_MESSAGE_ID, 0);
        projectTag = getIntent().getIntExtra(MSG_PROJECT_TAG, 0);
        // getStringExtra returns null when the extra is absent, so title can be null here despite
        // its "" default; messageId and projectTag fall back to 0.
        title = getIntent().getStringExtra(MSG_TITLE);
        ParentPushMessageBean messageBean = (ParentPushMessageBean) getIntent().getSerializableExtra("ParentPushMessageBean");
        intentMsg = new Intent(this, MessageInfoActivity.class);
        intentMsg.putExtra(MSG_MESSAGE_ID, messageId);
        intentMsg.putExtra(MSG_TITLE, title);
        intentMsg.putExtra(MSG_PROJECT_TAG, projectTag);
        intentMsg.putExtra("ParentPushMessageBean", messageBean);
        intentMsg.putExtra("SetVisibilityTitleBar", true);

        // The decor view of the returned Window holds the started activity's UI and is kept as a
        // page, built once rather than on each instantiateItem.
        Window wAppraiseMsg = activityManager.startActivity("viewID", intentMsg);
        View appraiseMsgView = wAppraiseMsg.getDecorView();
        intentManager = new Intent(this, AppraiseManagerActivity.class);
        // An id of its own: another activity started under the first page's id would destroy that page's activity.
        Window wAppraiseManager = activityManager.startActivity("managerID", intentManager);
        View appraiseManagerView = wAppraiseManager.getDecorView();
        mViews.add(appraiseMsgView);
        mViews.add(appraiseManagerView);
        appraiseViewpager.setAdapter(new AppPagerAdapter());
        initTabLayout();
    }

    /**
     * instantiateItem attaches the prebuilt view for a position and returns that same view as its
     * key, which is why isViewFromObject compares by identity.
     */
    private class AppPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            container.addView(mViews.get(position));
            return mViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    private void initTabLayout() {
        appraiseTab.setupWithViewPager(appraiseViewpager);
        for(int i = 0;i < mViews.size();i++){
            // setupWithViewPager makes one tab per adapter page, so getTabAt(i) exists for each i
            // below mViews.size(); the text is set here because the adapter gives no page titles.
            appraiseTab.getTabAt(i).setText(titles[i]);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityManager.dispatchResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        activityManager.dispatchPause(isFinishing());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityManager.dispatchDestroy(isFinishing());
        // Clears appraiseTab and appraiseViewpager, so nothing may use them after this.
        unbinder.unbind();
    }
}
