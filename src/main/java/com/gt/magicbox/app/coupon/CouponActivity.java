/*
 * Hosts the coupon screen. When the stored login data allows coupons, it builds three fragments,
 * puts them in a ViewPager through FragmentAdapter, and links a TabLayout whose tabs each get a
 * custom view with a label and an indicator. onCreate must call initData before initTabLayout,
 * because the tab loop walks tabFragments and the adapter is built from it. After that, page
 * changes update curIndex, restyle the tabs, and start or release the camera of the verification
 * fragment. Without the coupon flag, only the notice layout is shown.
 */
package com.gt.magicbox.app.coupon;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.gt.magicbox.R;
import com.gt.magicbox.app.coupon.distribute.CouponListFragment;
import com.gt.magicbox.app.coupon.distribute.VerFragment;
import com.gt.magicbox.app.coupon.distribute.record.RecordListMainFragment;
import com.gt.magicbox.app.webview.x5.X5WebViewActivity;
import com.gt.magicbox.app.widget.CustomScrollViewPager;
import com.gt.magicbox.bean.LoginDataV2;
import com.gt.magicbox.pay.new_pay.FragmentAdapter;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

/**
 * des: 优惠券
 */
public class CouponActivity extends X5WebViewActivity {

    /**
     * Pager, tab strip and notice layout used after ButterKnife.bind in onCreate; the notice is
     * hidden when coupons are enabled and shown otherwise.
     */
    public CustomScrollViewPager appViewPager;
    TabLayout tabLayout;
    LinearLayout couponEnableLayout;

    /**
     * Tab labels in page order; this order must match tabFragments in initData, and index 1 must
     * stay the verification page because onPageSelected tests for position 1.
     */
    private String[] titles = new String[]{"派券", "核销", "数据统计"};

    private List<Fragment> tabFragments = new ArrayList<>();
    private FragmentAdapter adapter;
    private ArrayList<String> mTitles;
    /**
     * Indicator and label views per tab, filled by initTabLayout and read by setIndexView to
     * restyle the selected tab.
     */
    private View[] indicatorAry;
    private TextView[] tabTextAry;
    /**
     * Index of the selected page; starts on the first tab and is updated by onPageSelected.
     */
    private int curIndex = 0;

    private VerFragment verFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_coupon);
        ButterKnife.bind(this);
        setToolBarTitle("优惠券");
        LoginDataV2 loginDataV2 = Hawk.get("LoginDataV2");
        // Missing login data or a false coupon flag skips all pager setup, so no adapter is
        // attached and only the notice is visible.
        if (loginDataV2 != null && loginDataV2.getCouponEnable()) {
            initData();
            initTabLayout();
            appViewPager.setScanScroll(true);
            couponEnableLayout.setVisibility(View.GONE);
        } else {
            couponEnableLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        CouponListFragment couponListFragment = CouponListFragment.newInstance();
        RecordListMainFragment couponStatisticsFragment = RecordListMainFragment.newInstance();
        // Kept in a field so page changes can drive its camera and keyboard dialog.
        verFragment = VerFragment.newInstance(3);
        tabFragments.add(couponListFragment);
        tabFragments.add(verFragment);
        tabFragments.add(couponStatisticsFragment);
    }

    private void initTabLayout() {
        tabTextAry = new TextView[titles.length];
        indicatorAry = new View[titles.length];
        mTitles = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            mTitles.add(titles[i]);
        }
        adapter = new FragmentAdapter(getSupportFragmentManager(), tabFragments, mTitles);
        appViewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(appViewPager);
        // setupWithViewPager creates one tab per adapter page; each tab gets the custom item
        // layout, and its indicator is sized to its label.
        for (int i = 0; i < tabFragments.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.app_coupon_layout_item);
                TextView text = tab.getCustomView().findViewById(R.id.text);
                text.setText(mTitles.get(i));
                tabTextAry[i] = text;
                View indexView = tab.getCustomView().findViewById(R.id.indicator);
                indicatorAry[i] = indexView;
                setIndicatorWidth(indicatorAry[i], tabTextAry[i]);
            }
        }
        // setCurrentItem runs before the listener is attached, so no onPageSelected fires for the
        // starting page; setIndexView styles it directly here.
        setIndexView(curIndex);
        appViewPager.setCurrentItem(curIndex);
        // With three pages, a limit of 3 keeps every page's fragment alive, so switching tabs does
        // not destroy and recreate them.
        appViewPager.setOffscreenPageLimit(3);
        appViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                curIndex = position;
                setIndexView(curIndex);
                // Selecting page 1 starts the verification camera scan; selecting any other page
                // marks it not current, releases the camera and closes its keyboard dialog if one
                // exists.
                if (position == 1) {
                    if (verFragment != null) {
                        verFragment.initCameraScanView();
                        verFragment.setCurrent(true);
                    }

                } else {
                    if (verFragment != null) {
                        verFragment.setCurrent(false);
                        verFragment.releaseCameraView();
                        if (verFragment.getmKeyBoardDialogUtils() != null) {
                            verFragment.getmKeyBoardDialogUtils().dismiss();
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Measures the label with UNSPECIFIED specs to get its natural width, then gives the indicator
     * that width; the indicator's layout params must be RelativeLayout.LayoutParams or the cast
     * fails.
     */
    private void setIndicatorWidth(View view, TextView tab) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        tab.measure(w, h);
        params.width = tab.getMeasuredWidth();
        view.setLayoutParams(params);
    }

    /**
     * 设置选中项
     *
     * @param position
     */
    private void setIndexView(int position) {
        LogUtils.d("curIndex-" + position);
        // Every entry of both arrays must already be filled by initTabLayout; the selected tab
        // gets a visible indicator and the accent color, the others are hidden and use the dark
        // text color.
        for (int i = 0; i < titles.length; i++) {
            if (i == position) {
                indicatorAry[i].setVisibility(View.VISIBLE);
                tabTextAry[i].setTextColor(0xFFFF4949);

            } else {
                indicatorAry[i].setVisibility(View.GONE);
                tabTextAry[i].setTextColor(0xFF222222);

            }
        }
    }

}
