/*
 * Home screen that shows two child activities, VideoListActivity and SmokeListActivity, as pages
 * of a tabbed ViewPager. A LocalActivityManager starts each child and hands back its decor view as
 * a page. The host forwards create, resume, pause and destroy to the manager so the children
 * follow its lifecycle. The add button opens a popup with two scan choices, each starting
 * AddDeviceScanActivity with "type" 1 or 2. On destroy it also disposes the static disposable held
 * by VideoListActivity.
 */
package com.gt.lookstore.activity;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gt.lookstore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class LsHomeActivity extends BaseActivity {

    TabLayout appraiseTab;
    ViewPager appraiseViewpager;

    private LocalActivityManager activityManager;
    /**
     * Index i is both page i and tab i. The list is filled once in initData before the adapter is
     * attached.
     */
    private List<View> mViews = new ArrayList<>();
    /**
     * Indexed by page position in initTabLayout, so it needs at least as many entries as mViews.
     */
    private String[] titles = {"摄像头","烟感"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ls_activity_home_layout);

        goneToolBar();

        appraiseTab = findViewById(R.id.ls_activity_home_tab_layout);
        appraiseViewpager = findViewById(R.id.ls_activity_home_view_pager);
        activityManager = new LocalActivityManager(this, true);
        // Passing the saved state lets the embedded activities restore their own state when the
        // host is recreated.
        activityManager.dispatchCreate(savedInstanceState);

        initData();
        initEvent();

    }



    private void initData() {
        Intent intent1 = new Intent(this, VideoListActivity.class);
        Intent intent2 = new Intent(this, SmokeListActivity.class);

        // "viewID" and "smokeID" identify each embedded activity inside the manager. startActivity
        // returns that activity's window, and its decor view becomes the page.
        View v1 = activityManager.startActivity("viewID", intent1).getDecorView();
        View v2 = activityManager.startActivity("smokeID", intent2).getDecorView();

        mViews.add(v1);
        mViews.add(v2);

        // Set only after both views are added, so getCount already returns 2 at the first layout.
        appraiseViewpager.setAdapter(new AppPagerAdapter());

        initTabLayout();
    }

    private void initTabLayout() {
        // setupWithViewPager rebuilds the tabs from the adapter, so the titles must be set after
        // this call. The loop is bounded by mViews.size(), which matches the tab count and keeps
        // getTabAt from returning null.
        appraiseTab.setupWithViewPager(appraiseViewpager);
        for (int i = 0; i < mViews.size(); i++) {
            appraiseTab.getTabAt(i).setText(titles[i]);
        }
    }

    private void initEvent() {
        findViewById(R.id.ls_activity_home_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.ls_activity_home_add_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPop(v);
            }
        });
    }

    /**
     *  显示popwindow
     */
    private void showPop(View view){
        View popView = View.inflate(this, R.layout.pop_choose_scan_type_layout,null);
        // The popup is sized to its content, and setFocusable with setOutsideTouchable lets a tap
        // outside dismiss it.
        final PopupWindow pupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pupWindow.setFocusable(true);// 覆盖分辨率不同时  点击空白关闭popupWindow
        pupWindow.setOutsideTouchable(true);// 覆盖分辨率不同时  点击空白关闭popupWindow

        //找到对应的控件
        TextView scanType1Tv = (TextView) popView.findViewById(R.id.pop_choose_scan_type_1_tv);
        TextView scanType2Tv = (TextView) popView.findViewById(R.id.pop_choose_scan_type_2_tv);

        scanType1Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LsHomeActivity.this,AddDeviceScanActivity.class);
                intent.putExtra("type",1);
                startActivity(intent);
                pupWindow.dismiss();
            }
        });
        scanType2Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LsHomeActivity.this,AddDeviceScanActivity.class);
                intent.putExtra("type",2);
                startActivity(intent);
                pupWindow.dismiss();
            }
        });

        // Measuring with UNSPECIFIED lets the popup report its natural size before it is shown.
        popView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        int pop_width = popView.getMeasuredWidth();
        int pop_height = popView.getMeasuredHeight();

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Placement uses only the anchor's position and size. For an anchor at (900, 100)
        // measuring 120×90, the popup opens at (780, 160), since integer 90*2/3 is 60.
        pupWindow.showAtLocation(view, Gravity.NO_GRAVITY,location[0] - view.getMeasuredWidth(), location[1] + view.getMeasuredHeight()*2/3);
    }

    /**
     * Pages are the fixed decor views in mViews. Nothing is created here, only attached to and
     * detached from the pager.
     */
    private class AppPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the view at that position, while mViews keeps it for later reuse.
            container.removeView(mViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViews.get(position));
            return mViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // its key.
            return view == object;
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
        // isFinishing tells the manager whether the children are finishing along with the host or
        // only pausing.
        activityManager.dispatchPause(isFinishing());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityManager.dispatchDestroy(isFinishing());

        // The disposable is a static field shared through VideoListActivity. The null check covers
        // the case where it was never assigned.
        if(VideoListActivity.rxTyyDisposable != null){
            VideoListActivity.rxTyyDisposable.dispose();
        }
    }
}
