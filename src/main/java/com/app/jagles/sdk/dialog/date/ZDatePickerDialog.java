/*
 * Shows a month calendar in a dialog and pages by month through a ViewPager that reuses four
 * DateFragment pages. The first page sits just below Integer.MAX_VALUE so that swipes seldom reach
 * an end, and each page position modulo four picks the fragment. mTmpYear and mTmpMonth follow the
 * shown month one step per page change. Each change refreshes the current page, the next one and
 * the two before it with the record list and the selected day. Picking a day reports its time
 * through the confirm callback. setTime and setDateRecordList must be called before the view is
 * created, because initData reads them then.
 */
package com.app.jagles.sdk.dialog.date;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.text.TextUtilsCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.app.jagles.R;
import com.app.jagles.sdk.constant.SrcStringManager;
import com.app.jagles.sdk.utils.DisplayUtil;
import com.app.jagles.sdk.widget.DateTimeBarView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class ZDatePickerDialog extends DialogFragment implements ViewPager.OnPageChangeListener, OnMonthClickListener {

    private static final String TAG = "ZDatePickerDialog";

    TextView mTitleDateTv;
    DateViewPager mViewPager;
    TextView mCancelTv; //取消
    TextView mConfirmTv; //确定

    private Context mContext;
    private Calendar mCalendar;
    /**
     * Epoch milliseconds already shifted by the default zone's raw offset, so reading it in a GMT
     * Calendar gives local wall-clock fields; the raw offset leaves out daylight saving.
     */
    private long mClickTime;//被点击的具体哪一天的时间
    /**
     * Shared by onClickLeft and onClickRight, so one 400 ms window throttles both arrows together.
     */
    private long mLastSelectePagerTime = 0;//上次现实点击左右角按钮的时间
    private DecimalFormat mDecimalFormat;
    private List<DateTimeBarView.TimeBarInfo> mRecordDateList;//在哪些天有对应的录像
    private DateViewPagerAdapter mViewPagerAdapter;
    /**
     * Holds four pages; page position modulo this size picks the fragment, so each fragment is
     * reused every fourth month.
     */
    private List<DateFragment> mFragments;
    private DateFragment mADateFragment;
    private DateFragment mBDateFragment;
    private DateFragment mCDateFragment;
    private DateFragment mDDateFragment;
    /**
     * Last page position handled by handleChange; it is compared with the new position to decide
     * whether the month went up or down.
     */
    private int mTmpPosition = 0;//滑动页面指针
    private int mTmpYear = 0;//滑动到不同年份
    private int mTmpMonth = 0; //滑动到不同月份,如果有多年的，那么月份是顺延的不会出现跳的情况
    private int mTmpDay = 0; //当天的哪一天
    private OnDialogClickListener mOnDialogClickListener;


    public ZDatePickerDialog() {
        mRecordDateList = new ArrayList<>();
        mDecimalFormat = new DecimalFormat("-00");
        // Defaults the selected day to now in local wall-clock terms, the same shift that initData
        // applies to the current time.
        mClickTime = System.currentTimeMillis() + TimeZone.getDefault().getRawOffset();
    }

    public ZDatePickerDialog(Context context) {
        this();
        mContext = context;
        mDecimalFormat = new DecimalFormat("-00");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mContext == null) {
            mContext = getActivity();
        }
        mRootView = inflater.inflate(R.layout.main_dialog_date_picker, null);
        ButterKnife.bind(this, mRootView);
        // initData needs the views bound on the line above, because it fills the pager, title and
        // buttons.
        initData();
        initView();
        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizing runs in onStart because the dialog window is set up by then;
        // onConfigurationChanged repeats it on rotation.
        handleDialogSizeChanged();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        handleDialogSizeChanged();
    }

    /**
     * handle size on rotate .
     */
    private void handleDialogSizeChanged() {
        //整体布局在不同横竖屏的状态下显示不同，DateFragement控件的高度是固定的
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        final Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            // mContext falls back to the activity in onCreateView when no Context was given. The
            // sizing here, initData and initView all depend on mContext and mDecimalFormat.
            final Configuration configuration = mContext.getResources().getConfiguration();
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Landscape takes 90% of the screen height, e.g. 1080 px gives 972 px; portrait
                // uses a fixed 344 dp because the day pages have a fixed height.
                params.height = (int) (displayMetrics.heightPixels * 0.9f);
            } else {
                params.height = (int) DisplayUtil.dip2px(mContext, 344f);
            }
            window.setAttributes(params);
            // A transparent window background leaves only the layout's own drawing visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private void initData() {

        mFragments = new ArrayList<>();
        mADateFragment = new DateFragment();
        mBDateFragment = new DateFragment();
        mCDateFragment = new DateFragment();
        mDDateFragment = new DateFragment();
        mFragments.add(mADateFragment);
        mFragments.add(mBDateFragment);
        mFragments.add(mCDateFragment);
        mFragments.add(mDDateFragment);
        mViewPagerAdapter = new DateViewPagerAdapter(getChildFragmentManager());
        mViewPagerAdapter.setData(mFragments);
        mViewPager.setAdapter(mViewPagerAdapter);

        //设置一个非常大的当前位置不让过快的滑动到尽头了
        mCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        // Both calendars read offset-shifted times in GMT, so their fields come out as local date
        // values.
        mCalendar.setTime(new Date(System.currentTimeMillis() + TimeZone.getDefault().getRawOffset()));
        //将被点击的时间转为指定时区时间
        Calendar clickCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        clickCalendar.setTime(new Date(mClickTime));
        /*设置当前位置为Integer.MAX_VALUE - 1 - (系统显示当前年份月份 - 被点击时间的年份月份)*/
        mTmpPosition = Integer.MAX_VALUE - 1 - ((mCalendar.get(Calendar.YEAR) - clickCalendar.get(Calendar.YEAR)) * 12 + mCalendar.get(Calendar.MONTH) - clickCalendar.get(Calendar.MONTH));
        mViewPager.setCurrentItem(mTmpPosition);

        mTmpYear = clickCalendar.get(Calendar.YEAR);
        mTmpMonth = clickCalendar.get(Calendar.MONTH);
        mTmpDay = clickCalendar.get(Calendar.DAY_OF_MONTH);
        Log.i(TAG, "initData: ----->" + mTmpYear + "\t" + mTmpMonth + "\t" + mTmpDay);

        // Month is zero-based, so mTmpMonth 2 formats as "-03" and the title reads the year
        // followed by -03.
        mTitleDateTv.setText(mTmpYear + mDecimalFormat.format(mTmpMonth + 1));
        mCancelTv.setText(SrcStringManager.SRC_cancel);
        mConfirmTv.setText(SrcStringManager.SRC_confirm);

        // Routes day clicks from the fragments to onMonthClick; the singleton keeps a reference to
        // this dialog.
        OnMonthClickInstance.getInstance().setOnMonthClickListener(this);
        //更新fragment 的内容（fragment懒加载，暂时只更新前面4个页面）
        updateFragments(mTmpPosition);
        // The listener is added after the first setCurrentItem, so opening on the selected month
        // does not run handleChange and shift the month.
        mViewPager.addOnPageChangeListener(this);
    }

    private void initView() {
        int layoutDirection = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault());
        // Under a right-to-left locale both arrow images are turned by 180 degrees.
        if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            mRootView.findViewById(R.id.dialog_left_iv).setRotation(180);
            mRootView.findViewById(R.id.dialog_right_iv).setRotation(180);
        }

        // Week-day header labels come from the shared string ids, Sunday first.
        mSunTv.setText(mContext.getResources().getString(SrcStringManager.SRC_Sunday));
        mMonTv.setText(mContext.getResources().getString(SrcStringManager.SRC_Monday));
        mTueTv.setText(mContext.getResources().getString(SrcStringManager.SRC_Tuesday));
        mWedTv.setText(mContext.getResources().getString(SrcStringManager.SRC_Wednesday));
        mThuTv.setText(mContext.getResources().getString(SrcStringManager.SRC_Thursday));
        mFriTv.setText(mContext.getResources().getString(SrcStringManager.SRC_Friday));
        mSatTv.setText(mContext.getResources().getString(SrcStringManager.SRC_Saturday));
    }


    @Override
    public int show(FragmentTransaction transaction, String tag) {
        int show = super.show(transaction, tag);
        return show;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            //先移除，再重新显示
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        Log.d(TAG, "onPageSelected: ------>" + position +  "\t" + (position % mFragments.size())+ "\t" +Integer.MAX_VALUE + "\t" + mTmpPosition);
        int  lastPosion =  mTmpPosition;
            // Each page selection, by swipe or by arrow, is handled as a move of exactly one
            // month.
            handleChange(position);
    }

    /*处理左右点击等的页面的变化，以及年份的切换*/
    private void handleChange(int position) {
        //向左
        if (position > mTmpPosition) {
            mTmpMonth = mTmpMonth + 1;
            if (mTmpMonth > 11) {
                mTmpYear = mTmpYear + 1;
                mTmpMonth = 0;
            }
            //向右
        } else {
            mTmpMonth = mTmpMonth - 1;
            if (mTmpMonth < 0) {
                mTmpYear = mTmpYear - 1;
                mTmpMonth = 11;
            }
        }
        mTitleDateTv.setText(mTmpYear + mDecimalFormat.format(mTmpMonth + 1));
        updateFragments(position);
        // Recording the new position here makes the next page change compare against this one.
        mTmpPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Log.d(TAG, "onPageScrollStateChanged: ---->" + state +"\t" + mTmpPosition);
        // State 0 is ViewPager.SCROLL_STATE_IDLE, so once scrolling settles the page now showing
        // is redrawn.
        if (state==0) {
            mFragments.get( mTmpPosition % mFragments.size()).notifyData();
        }
    }

    /**
     * Expects the same offset-shifted milliseconds as mClickTime; initData reads it, so call this
     * before the dialog is shown.
     */
    public void setTime(long date) {
        mClickTime = date;
    }

    public void setDateRecordList(List<DateTimeBarView.TimeBarInfo> dateList) {
        // Null leaves the current list in place; otherwise the entries are copied into the
        // dialog's own list, which the fragments receive on their next update.
        if (dateList != null) {
            mRecordDateList.clear();
            mRecordDateList.addAll(dateList);
        }
    }

    private void updateFragments(int position) {
        ///判断当前位置，放在那个Fragment里面
       int index = position % mFragments.size();
        updateFragment(mTmpYear, mTmpMonth, index);
        // The four calls cover this month, the next and the two before, one per fragment, so
        // nearby pages are ready before a swipe reaches them.
        updateFragment(mTmpYear, mTmpMonth + 1, (position + 1) % mFragments.size());
        updateFragment(mTmpYear, mTmpMonth - 1, (position - 1) % mFragments.size());
        updateFragment(mTmpYear, mTmpMonth - 2, (position - 2) % mFragments.size());
    }

    private void updateFragment(int year, int monthOfYear, int index) {
        int month = monthOfYear;
        int randomYear = year;
        // Only one year of overflow is handled, which fits the callers: mTmpMonth + 1 is at most
        // 12 and mTmpMonth - 2 at least -2. Example: mTmpMonth 0 with offset -2 gives month 10 of
        // the previous year.
        if (month > 11) {
            month = 0;
            randomYear = randomYear + 1;
        } else if (month < 0) {
            month = month + 12;
            randomYear = randomYear - 1;
        }
        try {
            Log.d(TAG, "updateFragment: ----->" + randomYear + "\t" + month + "\t" + index);
            //updateDay方法是刷新day格子的
            mFragments.get(index).updateDateRecordList(mRecordDateList);
            mFragments.get(index).updateDay(randomYear, month);
            //不能少，这一步是显示被选定的天
            mFragments.get(index).setClickDay(mClickTime);
        } catch (Exception e) {
            // A failure in one page is printed, and the other pages are still updated.
            e.printStackTrace();
        }
    }

    @Override
    public void onMonthClick(DateDayInfo dateDayInfo) {
        // Choosing a day confirms at once through the confirm button's path, with mConfirmTv as
        // the view.
        mClickTime = dateDayInfo.getTime();
        onClickConfirm(mConfirmTv);
    }

    void onClickCancel(View view) {
        if (null != mOnDialogClickListener) {
            // Cancel and confirm both pass the view and mClickTime, so the listener tells them
            // apart by the view.
            mOnDialogClickListener.onDialogClick(view, mClickTime);
        }
    }

    void onClickConfirm(View view) {
        if (null != mOnDialogClickListener) {
            mOnDialogClickListener.onDialogClick(view, mClickTime);
        }
    }

    void onClickRight(View view) {
        long currentTime = System.currentTimeMillis();
        //防止短时间内快速点击
        if (currentTime - mLastSelectePagerTime < 400) {
            return;
        }
        mLastSelectePagerTime = currentTime;
        int currentItemIndex = mViewPager.getCurrentItem();
        if (currentItemIndex < mViewPagerAdapter.getCount()) {
            // The smooth scroll fires onPageSelected, which moves the month forward.
            mViewPager.setCurrentItem(currentItemIndex + 1, true);
        }
    }

    void onClickLeft(View view) {
        long currentTime = System.currentTimeMillis();
        //防止短时间内快速点击
        if (currentTime - mLastSelectePagerTime < 400) {
            return;
        }
        mLastSelectePagerTime = currentTime;
        int currentItemIndex = mViewPager.getCurrentItem();
        // Position 0 is the lower bound, which lies far from the start position.
        if (currentItemIndex > 0) {
            mViewPager.setCurrentItem(currentItemIndex - 1, true);
        }
    }

    /**
     * Receives the clicked view and the selected time in offset-shifted milliseconds.
     */
    public interface OnDialogClickListener {
        void onDialogClick(View view,long time);
    }
    public void setOnDialogClickListener(OnDialogClickListener listener) {
        mOnDialogClickListener = listener;
    }
    TextView mSunTv;
    TextView mMonTv;
    TextView mTueTv;
    TextView mWedTv;
    TextView mThuTv;
    TextView mFriTv;
    TextView mSatTv;
    private View mRootView;
}
