/*
 * Shows two tabbed pages, a message-info screen and the online-device list, by starting each one
 * as a child activity in a LocalActivityManager and placing each child's decor view as a page of a
 * ViewPager. onCreate must create the manager and call dispatchCreate on it before initData starts
 * the children. The resume, pause and destroy callbacks then pass the host's lifecycle on to them.
 * The device count reaches the second tab through RxBus: HelperManagerActivity posts a count event
 * after each successful load, and the subscription here rewrites that tab's title.
 */
package com.gt.magicbox.app.login_helper;

import butterknife.ButterKnife;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gt.magicbox.R;
import com.gt.magicbox.app.push.MessageInfoActivity;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.bean.ParentPushMessageBean;
import com.gt.magicbox.bean.RxbusUpdateOnlineTabBean;
import com.gt.magicbox.utils.RxBus;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class HelperActivity extends BaseActivity {

    /**
     * Intent extra keys read by initData; a caller that has no serialized message bean passes
     * these three to describe the message instead.
     */
    public static final String MSG_PROJECT_TAG = "msg_project_tag";
    public static final String MSG_MESSAGE_ID = "msg_message_id";
    public static final String MSG_TITLE = "msg_title";

    TabLayout appraiseTab;
    ViewPager appraiseViewpager;

    private List<View> mViews = new ArrayList<>();

    private LocalActivityManager activityManager;
    private Intent intentMsg, intentManager;
    /**
     * Tab titles by page index; it must hold at least one entry per view in mViews, because
     * initTabLayout indexes it with each page position.
     */
    private String[] titles = new String[]{"消息通知", "在线设备"};
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appraise);
        ButterKnife.bind(this);
        setToolBarTitle(getString(R.string.oem_name) + "助手");
        // The manager must exist and have received dispatchCreate before initData calls
        // startActivity on it.
        activityManager = new LocalActivityManager(this, true);
        activityManager.dispatchCreate(savedInstanceState);

        initData();

        updateOnlineDeviceNum();
    }


    private void updateOnlineDeviceNum() {
        // The subscription is kept so onDestroy can dispose it. Each count event rewrites tab 1,
        // the online-device page, so a count of 5 gives 在线设备(5). Tabs exist by then because
        // initTabLayout runs earlier in onCreate.
        disposable = RxBus.get().toObservable(RxbusUpdateOnlineTabBean.class).subscribe(new Consumer<RxbusUpdateOnlineTabBean>() {
            @Override
            public void accept(RxbusUpdateOnlineTabBean bean) throws Exception {
                if (bean != null && appraiseTab != null) {
                    TabLayout.Tab tabAt = appraiseTab.getTabAt(1);
                    tabAt.setText("在线设备(" + bean.getDevNum() + ")");
                }
            }
        });
    }

    private void initData() {
        // Missing number extras default to 0; only the title decides whether a bean can be built
        // from them.
        long longExtra = getIntent().getLongExtra(MSG_MESSAGE_ID, 0);
        int intExtra = getIntent().getIntExtra(MSG_PROJECT_TAG, 0);
        String stringExtra = getIntent().getStringExtra(MSG_TITLE);
        ParentPushMessageBean serializableExtra = (ParentPushMessageBean) getIntent().getSerializableExtra("ParentPushMessageBean");

        // A serialized bean wins. Otherwise one is built from the title, tag and id, and if both
        // are absent the message page receives a null bean.
        if (serializableExtra == null && stringExtra != null) {
            serializableExtra = new ParentPushMessageBean(stringExtra, intExtra, longExtra);
        }

        intentMsg = new Intent(this, MessageInfoActivity.class);
        intentMsg.putExtra("ParentPushMessageBean", serializableExtra);
        intentMsg.putExtra("SetVisibilityTitleBar", true);
        // Each startActivity returns the child's window, and its decor view is what the pager
        // shows as a page.
        Window window1 = activityManager.startActivity("viewID", intentMsg);
        View view1 = window1.getDecorView();

        intentManager = new Intent(this, HelperManagerActivity.class);
        // An id of its own: another activity started under the first page's id would destroy that page's activity.
        Window window2 = activityManager.startActivity("managerID", intentManager);
        View view2 = window2.getDecorView();


        // The order of this list fixes the page order: index 0 is the messages and index 1 is the
        // device list that the RxBus subscriber retitles.
        mViews.add(view1);
        mViews.add(view2);
        AppPagerAdapter appPagerAdapter = new AppPagerAdapter();
        appraiseViewpager.setAdapter(appPagerAdapter);
        initTabLayout();
    }

    /**
     * 初始化标签栏
     */
    private void initTabLayout() {
        // setupWithViewPager creates one tab per adapter page, so the titles can only be set after
        // it runs; before it there are no tabs to name.
        appraiseTab.setupWithViewPager(appraiseViewpager);

        for (int i = 0; i < mViews.size(); i++) {
            TabLayout.Tab tabAt = appraiseTab.getTabAt(i);
            tabAt.setText(titles[i]);
        }
    }

    /**
     * Serves the two prebuilt decor views. instantiateItem returns the view itself as the page
     * key, which is why isViewFromObject can compare by identity and destroyItem can remove by
     * position.
     */
    private class AppPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(mViews.get(position));
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View v = mViews.get(position);
            container.addView(v);
            return mViews.get(position);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes the host's resume on to the child activities so they follow its visible state.
        activityManager.dispatchResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The finishing flag tells the children whether this pause comes before teardown.
        activityManager.dispatchPause(isFinishing());
    }

    @Override
    protected void onDestroy() {
        // Disposing first stops count events from touching the tabs of a destroyed activity; the
        // children are then destroyed along with the host.
        if (disposable != null){
            disposable.dispose();
        }
        super.onDestroy();
        activityManager.dispatchDestroy(isFinishing());
    }
}
