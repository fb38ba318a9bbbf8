/*
 * Shows the available meal packages as ViewPager pages with a row of custom tab buttons. The list
 * is fetched once at creation, and the screen finishes on an empty list or a request error. The
 * caller's own level and end time arrive through the two intent extras, in onCreate or
 * onNewIntent. The page on screen sets curSelectMealBean, and from it the title, the theme colours
 * and the bottom button. That button reads as upgrade unless the selected level equals the
 * caller's level, in which case it offers renewal and shows the end time; clicking it opens the
 * order screen with the selection and the isUpgrade flag.
 */
package com.gt.magicbox.app.meal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.gt.magicbox.R;
import com.gt.magicbox.app.meal.adapter.MealViewPagerAdapter;
import com.gt.magicbox.app.meal.repository.MealListRepo;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.bean.MealDetailBean;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.gt.magicbox.widget.DrawableButton;
import com.gt.magicbox.widget.LoadingProgressDialog;
import com.orhanobut.hawk.Hawk;

import java.util.List;

/**
 * Des: 套餐列表
 */
public class MealActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Intent extra keys read by onCreate and onNewIntent; a missing level reads as 0.
     */
    public static final String MEAL_END_TIME = "meal_end_time";
    public static final String MEAL_LEVEL = "meal_level";

    private final String TAG = "MealActivity";

    /**
     * Set by the ButterKnife bind in onCreate and cleared by unbind in onDestroy, so these are
     * null outside that span.
     */
    ViewPager mealViewpager;
    TabLayout mealTabsLayout;
    RelativeLayout rlMealLayout;
    TextView tvMealTitle;

    LinearLayout rlBottomMealLayout;
    TextView tvMealState;
    TextView tvMealTime;
    TextView tvMealRecord;
    LinearLayout llMealStateLayout;

    private Unbinder unbinder;

    /**
     * The caller's own level and end time, compared against each bean's level to choose between
     * upgrade and renew.
     */
    private int myMealLevel;
    private String myMealEndTime;

    private int curSelectLevelTheme;
    /**
     * Stays null until the list request succeeds, and onNewIntent and setLevelTheme check for
     * that. onPageSelected can run only after it is set, because its listener is registered
     * afterwards.
     */
    private List<MealDetailBean> mMealDetails;

    /**
     * Bean of the page on screen; it is null before the list loads, a case that setTopTitle,
     * setBottomText and the buy click each handle.
     */
    private MealDetailBean curSelectMealBean;

    private boolean isUpgrade;//true升级 false续费

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meal);
        // Binding must happen right after setContentView and before setLevelTheme below, because
        // that call touches the bound views.
        unbinder = ButterKnife.bind(this);

        Intent intent = getIntent();
        this.myMealEndTime = intent.getStringExtra(MEAL_END_TIME);
        this.myMealLevel = intent.getIntExtra(MEAL_LEVEL, 0);
        // Before the list loads this only applies the default colours: mMealDetails and
        // curSelectMealBean are null, so the title is empty and the bottom button shows the
        // upgrade text.
        setLevelTheme(1);
        goneToolBar();

        getMealList();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String endTime = intent.getStringExtra(MEAL_END_TIME);
        int level = intent.getIntExtra(MEAL_LEVEL, 0);
        LogUtils.d(TAG, "onNewIntent, end time : " + endTime + ", level: " + level);
        // An empty or missing end time keeps the previous one, while a missing level resets
        // myMealLevel to 0.
        this.myMealEndTime = TextUtils.isEmpty(endTime) ? myMealEndTime : endTime;
        this.myMealLevel = level;
        // Before the list arrives there is no page to move to, but the new level is already stored
        // and later marks the caller's meal and sets the button text.
        if (mMealDetails == null || mMealDetails.isEmpty()) {
            LogUtils.w(TAG, "empty meal list");
            return;
        }
        //计算选中的位置
        int mealIndex = 0;
        // Finds the first bean whose level equals the caller's: with levels 1, 2, 3 and level 2
        // this gives index 1, and with no match the index ends equal to the list size.
        for (MealDetailBean bean : mMealDetails) {
            if (bean.getLevel() == myMealLevel) {
                break;
            }
            mealIndex++;
        }
        mealViewpager.setCurrentItem(mealIndex);
    }

    private void getMealList() {
        final LoadingProgressDialog dialog = new LoadingProgressDialog(MealActivity.this);
        // An absent token is sent as an empty string.
        String token = Hawk.get("token", "");
        // The request uses the stored busId and token. Both callbacks dismiss the dialog, and an
        // error finishes the screen.
        new MealListRepo(HawkUtils.getHawkData("busId"), token).execute()
                .compose(bindUtilDestroy()).compose(ResultTransformer.transformer()).subscribe(new BaseObserver<List<MealDetailBean>>() {
            @Override
            protected void onSuccess(List<MealDetailBean> list) {
                dialog.dismiss();
                // An empty list ends the screen with a toast, so the pager is never given an
                // adapter.
                if (list.isEmpty()) {
                    ToastUtil.getInstance().showToast(R.string.empty_meal_list);
                    MealActivity.this.finish();
                    return;
                }
                //装载tab
                mMealDetails = list;

                MealViewPagerAdapter adapter = new MealViewPagerAdapter(MealActivity.this, list);
                mealViewpager.setAdapter(adapter);
                // The page listener is added only after mMealDetails is set, which keeps
                // onPageSelected from indexing a null list.
                mealViewpager.addOnPageChangeListener(MealActivity.this);
                curSelectLevelTheme = mMealDetails.get(0).getLevelTheme();
                // curSelectMealBean must be set before setLevelTheme, because setTopTitle and
                // setBottomText read it to build the title and the button.
                curSelectMealBean = list.get(0);
                // The lookup finds the first index with this theme, which is index 0 itself, so
                // the first page stays selected while the colours and texts are refreshed.
                setLevelTheme(list.get(0).getLevelTheme());
                setBottomTabBtns(list);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dialog.dismiss();
                MealActivity.this.finish();
            }
        });
    }

    /**
     * 根据套餐主题设置主题颜色
     *
     * @param levelTheme 套餐主题
     */
    private void setLevelTheme(int levelTheme) {

        // With no list yet, the pager is just reset to 0. Otherwise it moves to the first bean
        // with this theme: themes 1, 2, 4 with target 4 give index 2, and no match leaves the
        // index equal to the list size.
        if (mMealDetails == null || mMealDetails.isEmpty()) {
            mealViewpager.setCurrentItem(0);
        } else {
            //计算选中的位置
            int mealIndex = 0;
            for (MealDetailBean bean : mMealDetails) {
                if (bean.getLevelTheme() == levelTheme) {
                    break;
                }
                mealIndex++;
            }
            mealViewpager.setCurrentItem(mealIndex);
        }

        // The title and bottom area follow the requested theme even when no bean carries it.
        setTopTitle(levelTheme);
        setBottomLayout(levelTheme);
    }

    private void setTopTitle(int levelTheme) {
        //设置标题
        tvMealTitle.setText(curSelectMealBean != null ? curSelectMealBean.getLevelName() + getString(R.string.meal) : "");
        //设置背景颜色
        switch (levelTheme) {
            // Theme 1 and any value other than 2, 3 or 4 fall here; only theme 4 switches the
            // title from white to a light colour.
            default:
                setStatusBar(getResources().getColor(R.color.meal_a6e57));
                rlMealLayout.setBackgroundColor(getResources().getColor(R.color.meal_a6e57));
                rlBottomMealLayout.setBackgroundColor(getResources().getColor(R.color.meal_a6e57));
                tvMealTitle.setTextColor(getResources().getColor(R.color.white));
                break;
            case 2:
                setStatusBar(getResources().getColor(R.color.meal_d0a15d));
                rlMealLayout.setBackgroundColor(getResources().getColor(R.color.meal_d0a15d));
                rlBottomMealLayout.setBackgroundColor(getResources().getColor(R.color.meal_d0a15d));
                tvMealTitle.setTextColor(getResources().getColor(R.color.white));
                break;
            case 3:
                setStatusBar(getResources().getColor(R.color.meal_756c83));
                rlMealLayout.setBackgroundColor(getResources().getColor(R.color.meal_756c83));
                rlBottomMealLayout.setBackgroundColor(getResources().getColor(R.color.meal_756c83));
                tvMealTitle.setTextColor(getResources().getColor(R.color.white));
                break;

            case 4:
                setStatusBar(getResources().getColor(R.color.meal_43425a));
                rlMealLayout.setBackgroundColor(getResources().getColor(R.color.meal_43425a));
                rlBottomMealLayout.setBackgroundColor(getResources().getColor(R.color.meal_43425a));
                tvMealTitle.setTextColor(getResources().getColor(R.color.meal_eddcb2));
                break;
        }
    }

    private void setBottomLayout(int levelTheme) {
        //设置字体颜色和购买套餐区域颜色
        //设置按钮颜色
        switch (levelTheme) {
            default:
                tvMealState.setTextColor(getResources().getColor(R.color.meal_fa6e57));
                llMealStateLayout.setBackground(getResources().getDrawable(R.drawable.shape_bg_white_stroke));
                tvMealRecord.setTextColor(getResources().getColor(R.color.white));
                break;
            case 2:
                tvMealState.setTextColor(getResources().getColor(R.color.meal_d0a15d));
                llMealStateLayout.setBackground(getResources().getDrawable(R.drawable.shape_bg_white_stroke));
                tvMealRecord.setTextColor(getResources().getColor(R.color.white));
                break;
            case 3:
                tvMealState.setTextColor(getResources().getColor(R.color.meal_756c83));
                llMealStateLayout.setBackground(getResources().getDrawable(R.drawable.shape_bg_white_stroke));
                tvMealRecord.setTextColor(getResources().getColor(R.color.white));
                break;

            // Theme 4 is the only one with its own button frame and a non-white record link.
            case 4:
                tvMealState.setTextColor(getResources().getColor(R.color.meal_43425a));
                llMealStateLayout.setBackground(getResources().getDrawable(R.drawable.shape_bg_diamond_stroke));
                tvMealRecord.setTextColor(getResources().getColor(R.color.meal_f4d9ae));
                break;
        }

        //设置按钮及时间
        setBottomText();
    }

    private void setBottomText() {
        // isUpgrade is reset to true on every call and turned false only on the renew branch, so
        // it reflects the page shown the last time this ran.
        isUpgrade = true;
        if (curSelectMealBean == null) {
            tvMealState.setText(R.string.meal_up_now);
            tvMealTime.setText("");
            tvMealTime.setVisibility(View.GONE);
            return;
        }

        //判断是不是当前登陆的套餐
        if (curSelectMealBean.getLevel() != myMealLevel) {
            //如果不是 则支持立即开通, 不显示时间
            tvMealState.setText(R.string.meal_up_now);
            tvMealTime.setText("");
            tvMealTime.setVisibility(View.GONE);
        } else {
            //显示续费模板
            isUpgrade = false;
            tvMealState.setText(R.string.meal_renew);
            // The time line appears only for the caller's own level, showing the level name and
            // end time from getOwnMealDescription.
            tvMealTime.setText(getOwnMealDescription(curSelectMealBean.getLevelName()));
            tvMealTime.setVisibility(View.VISIBLE);
        }
    }


    private String getOwnMealDescription(String levelName) {
        // Returns empty when no end time was given; otherwise it returns the formatted
        // meal_end_time string for this level name with the end time appended after it.
        if (myMealEndTime == null) {
            return "";
        }
        return getString(R.string.meal_end_time, levelName) + myMealEndTime;
    }

    /**
     * 设置底部切换按钮
     */
    private void setBottomTabBtns(List<MealDetailBean> detailBeans) {
        if (detailBeans == null || detailBeans.isEmpty()) {
            return;
        }
        // The tabs are built from the pager's adapter; the loop treats tab i as matching
        // detailBeans index i and skips any index that has no tab.
        mealTabsLayout.setupWithViewPager(mealViewpager);
        mealTabsLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mealTabsLayout.setSelectedTabIndicatorHeight(0);

        for (int i = 0; i < detailBeans.size(); i++) {
            TabLayout.Tab itemTab = mealTabsLayout.getTabAt(i);
            if (itemTab != null) {
                itemTab.setCustomView(R.layout.meal_bottom_btn);
                DrawableButton button = itemTab.getCustomView().findViewById(R.id.tabMealName);
                View divider = itemTab.getCustomView().findViewById(R.id.divider);
                // The divider separates buttons, so the first one has none.
                divider.setVisibility(i == 0 ? View.GONE : View.VISIBLE);

                MealDetailBean bean = detailBeans.get(i);
                button.setText(bean.getLevelName());
                // Marks the caller's own meal with an extra top icon, then calls
                // updateDrawableSize after setting it.
                if (bean.getLevel() == myMealLevel) {
                    button.setCompoundDrawablesWithIntrinsicBounds(0,
                            R.drawable.selector_meal_current, 0, 0);
                    button.updateDrawableSize();
                }
                // Captured per iteration, so each button jumps to its own page.
                final int pageIdx = i;
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //切换viewpager位置
                        mealViewpager.setCurrentItem(pageIdx);
                    }
                });
            }
        }
    }

    /**
     * Click target wired by MealActivity_ViewBinding for the back icon, the record link and the
     * buy area.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_meal:
                finish();
                break;
            case R.id.tv_meal_record:
                startActivity(new Intent(this, MealOrderRecordActivity.class));
                break;
            case R.id.ll_meal_state_layout:
                if (curSelectMealBean == null) {
                    ToastUtil.getInstance().showToast(R.string.please_choose_meal);
                    return;
                }
                Intent intent = new Intent(this, MealOrderActivity.class);
                // Sends the flag from the last setBottomText along with the selected bean.
                intent.putExtra("is_upgrade", isUpgrade);
                intent.putExtra("current_select", curSelectMealBean);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixel) {
    }

    @Override
    public void onPageSelected(int position) {
        //判断套餐位置
        curSelectLevelTheme = mMealDetails.get(position).getLevelTheme();
        curSelectMealBean = mMealDetails.get(position);
        setTopTitle(curSelectLevelTheme);
        setBottomLayout(curSelectLevelTheme);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound views and click listeners after the base teardown.
        unbinder.unbind();
    }


}
