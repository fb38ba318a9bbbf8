/*
 * Shows coupon categories as pages of a ViewPager. On the first onResume it shows a loading dialog
 * and requests the category list for the stored busId. On success it puts a fixed "通用" entry at
 * index 0, adds the returned entries after it, makes one fragment per entry, and calls initView to
 * build the pager and tabs. With five or more pages it uses the scrollable TabLayout. With fewer
 * it builds equal-width custom tabs and a cursor bar that slides to the selected tab. Fragments
 * store the coupons they have loaded through fragmentDataCacheing and read them back with
 * getFragmentCacheData.
 */
package com.gt.magicbox.coupon.new_impl;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.bean.QueryYhqErpBean;
import com.gt.magicbox.bean.YhqBean;
import com.gt.magicbox.bean.YhqCacheBean;
import com.gt.magicbox.bean.YhqErpBean;
import com.gt.magicbox.coupon.new_impl.widget.ClickableText;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.ScreenUtils;
import com.gt.magicbox.widget.LoadingProgressDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class NewDistributeCouponActivity extends BaseActivity
{
	private final static String TAG = "NewDistributeCouponActivity" ;
	@BindView(R.id.newDistributeCouponActivity_TabLayout)
	TabLayout newDistributeCouponActivity_TabLayout;
	@BindView(R.id.newDistributeCouponActivity_viewPager)
	ViewPager newDistributeCouponActivity_viewPager;
	@BindView(R.id.newDistributeCouponActivity_relativeLayout_TabLayout)
	RelativeLayout newDistributeCouponActivity_relativeLayout_TabLayout;
	@BindView(R.id.newDistributeCouponActivity_LinearLayout_TabLayout)
	LinearLayout newDistributeCouponActivity_LinearLayout_TabLayout;
	@BindView(R.id.newDistributeCouponActivity_LinearLayout_cursor)
	LinearLayout newDistributeCouponActivity_LinearLayout_cursor;
	@BindView(R.id.newDistributeCouponActivity_textView_cursorControlFromRightSide)
	TextView newDistributeCouponActivity_textView_cursorControlFromRightSide;
	@BindView(R.id.newDistributeCouponActivity_textView_cursorControlFromLeftSide)
	TextView newDistributeCouponActivity_textView_cursorControlFromLeftSide;

	/**
	 * Null until the category request succeeds and initView runs.
	 */
	private NewDistributeCouponPagerAdapter adapter;

	private LoadingProgressDialog dialog;
	/**
	 * Set in onCreate, which runs before the onResume that first needs it for the dialog and for
	 * inflating tabs.
	 */
	private NewDistributeCouponActivity mActivity;
	/** 优惠券标题列表数据 **/
	private ArrayList<YhqErpBean> tabBeans = new ArrayList<>();
	private ArrayList<NewDistributeCouponFragment> fragmentList = new ArrayList<>();
	/** 缓存一个页面一次请求的数据 防止多次请求 **/
	private ArrayList<YhqCacheBean> fragmentDataList = new ArrayList<>();
	// 是否初始化
	private boolean isInit = false ;
	/** 是否正在加载 **/
	private boolean isLoading = false ;
	/**
	 * The page the custom tab bar last marked as selected. showAnimation and
	 * showAnimationForCursor read the old value before onPageSelected overwrites it.
	 */
	private int currentPosition = 0 ;
	/** 光标的宽度 **/
	private int itemWidth ;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setToolBarTitle("");
		getToolBarLeft().setText("派发优惠券");
		getToolBarLeft().setTextColor(Color.BLACK);
		setContentView(R.layout.activity_new_distribute_coupon);
		// Must follow setContentView, because the views are looked up in the layout it sets.
		ButterKnife.bind(this);
		mActivity = this ;
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// isInit is set right after the request starts rather than when it succeeds, so the
		// request is made only on the first resume, whatever its result.
		if (!isInit) {
			showLoadingDialog();
			initTabNames();
			isInit = true ;
		}
	}

	private void initTabNames()
	{
		// Emptying the lists first means a second call cannot give duplicate tabs or fragments.
		tabBeans.clear();
		fragmentList.clear();
		fragmentDataList.clear();
		tabBeans.add(new YhqErpBean("通用" , 0));
		// 调用优惠券查询列表
		TreeMap<String , Object> map = new TreeMap<>();
		map.put("busId" , HawkUtils.getHawkData("busId"));
		String sign = GT_API_Utils.getYiJIanSign(map);
		HttpCall.getApiService().getYhqErpList(sign , new QueryYhqErpBean(HawkUtils.getHawkData("busId")))
				.compose(ResultTransformer.transformer()).subscribe(new BaseObserver<List<YhqErpBean>>()
		{
			@Override
			protected void onSuccess(List<YhqErpBean> datas)
			{
				tabBeans.addAll(datas);
				// The loop covers tabBeans, not just datas, so the fixed general tab also gets a
				// fragment and fragment indexes match tab indexes.
				for (YhqErpBean erpBean : tabBeans)
				{
					NewDistributeCouponFragment instance = NewDistributeCouponFragment.newInstance(erpBean);
					fragmentList.add(instance);
				}
				dismissLoadingDialog();
				// Runs only on success, so after a failure or an error the pager gets no adapter.
				initView();
			}

			@Override
			protected void onFailure(int code , String msg)
			{
				LogUtils.d(TAG , "getYhqErpList onFailure code =" + code + " msg = " + msg);
				dismissLoadingDialog();
				super.onFailure(code  , msg);
			}

			@Override
			public void onError(Throwable e)
			{
				LogUtils.d(TAG , "getYhqErpList onError");
				dismissLoadingDialog();
				super.onError(e);
			}
		});
	}

	private void initView()
	{
		adapter = new NewDistributeCouponPagerAdapter(getSupportFragmentManager() , fragmentList , tabBeans , mActivity);
		newDistributeCouponActivity_viewPager.setAdapter(adapter);
		// Up to three pages on each side of the current one stay alive while the user pages.
		newDistributeCouponActivity_viewPager.setOffscreenPageLimit(3);
		newDistributeCouponActivity_TabLayout.setupWithViewPager(newDistributeCouponActivity_viewPager);
		newDistributeCouponActivity_TabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
		// For example, a server reply of four categories gives five pages and the TabLayout, while
		// three categories give four pages and the custom bar.
		if (adapter.getCount() >= 5)
		{
			newDistributeCouponActivity_TabLayout.setVisibility(View.VISIBLE);
		} else
		{
			newDistributeCouponActivity_relativeLayout_TabLayout.setVisibility(View.VISIBLE);
			// Integer division: four pages on a 1080 px wide screen give tabs 270 px wide.
			itemWidth = ScreenUtils.getScreenWidth() / adapter.getCount();
			for (int i = 0; i < adapter.getCount(); i++)
			{
				View child = getChild(itemWidth , adapter.getPageTitle(i) , i);
				newDistributeCouponActivity_LinearLayout_TabLayout.addView(child);
			}
			newDistributeCouponActivity_LinearLayout_cursor.getLayoutParams().width = itemWidth;
			newDistributeCouponActivity_viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
			{
				@Override
				public void onPageScrolled(int i , float v , int i1)
				{
				}

				@Override
				public void onPageSelected(int i)
				{
					LogUtils.d(TAG , "mode: " + newDistributeCouponActivity_TabLayout.getTabMode());
					// Skipping reselection of the current page keeps the animation field from
					// being used when showAnimation leaves it unchanged.
					if (currentPosition != i)
					{
						showAnimation(i);
						animation.setFillAfter(true);
						animation.setDuration(300);
						newDistributeCouponActivity_LinearLayout_cursor.startAnimation(animation);
						// Half a tab width is the starting size of the spacer that shrinks during
						// a jump of more than one tab.
						showAnimationForCursor(i , itemWidth / 2);
						setCheckedText(newDistributeCouponActivity_LinearLayout_TabLayout , i);
						// Updated last, because both animation helpers compute their direction
						// from the previous position.
						currentPosition = i;
					}
				}

				@Override
				public void onPageScrollStateChanged(int i)
				{
				}
			});
		}
	}

	/**
	 * Set by showAnimation and started by onPageSelected, so it holds the most recent tab move.
	 */
	Animation animation = null ;

	/**
	 * 缓存某一页面选择优惠券
	 */
	public void fragmentDataCacheing(String orgId , YhqErpBean yhqErpBean , List<YhqBean> datas)
	{
		// Appends without checking for an entry already there, so getFragmentCacheData returns the
		// first one added for a name.
		YhqCacheBean bean = new YhqCacheBean(orgId , yhqErpBean , datas);
		fragmentDataList.add(bean);
	}

	public YhqCacheBean getFragmentCacheData(String fragmentTag)
	{
		for (YhqCacheBean bean : fragmentDataList)
		{
			// Returns null when nothing has been cached under this name yet.
			if (fragmentTag.equals(bean.tabName))
			{
				return bean ;
			}
		}
		return null ;
	}

	public void showLoadingDialog()
	{
		// isLoading stops the dialog from being shown twice, and the dialog object is created once
		// and reused.
		if (!isLoading) {
			if (dialog == null) {
				dialog = new LoadingProgressDialog(mActivity);
			}
			dialog.showWithStatus("加载中...");
			isLoading = true ;
		}
	}

	public void dismissLoadingDialog()
	{
		// Does nothing if the dialog is not showing, so the failure and error paths can call it
		// safely.
		if (isLoading) {
			dialog.dismiss();
			isLoading = false ;
		}
	}

	private void showAnimation(int i)
	{
		// With 270 px tabs, moving from 0 to 1 gives change -1 and a slide from 0 to 270. Moving
		// from 0 to 3 gives change -3, so the cursor starts at 2.5 × 270 = 675 and ends at 810, a
		// half-tab slide instead of crossing every tab.
		int change = currentPosition - i ;
		if (change == 0 ) {
			return ;
		}
		if (change == 1 || change == -1)
		{
			animation = new TranslateAnimation(currentPosition * itemWidth , i * itemWidth , 0 , 0);
		}
		else if (change < -1) {
			// 右滑
			animation = new TranslateAnimation((i - 0.5f) * itemWidth , i * itemWidth , 0 , 0);
		}
		else if (change > 1) {
			// 左滑
			animation = new TranslateAnimation((i + 0.5f) * itemWidth , i * itemWidth , 0 , 0);
		}
	}

	private void showAnimationForCursor(int position , int pixel)
	{
		// Negative means a jump to the right and positive a jump to the left. Moves of one tab
		// leave both spacers alone.
		final int reduce = currentPosition - position ;
		// Shrinks the chosen spacer from pixel to 0 over the same 300 ms as the cursor slide. With
		// 270 px tabs that is 135 down to 0.
		ValueAnimator animator = ValueAnimator.ofInt(pixel , 0).setDuration(300);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
		{
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator)
			{
				if (reduce < -1) {
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) newDistributeCouponActivity_textView_cursorControlFromLeftSide.getLayoutParams();
					params.width = (Integer) valueAnimator.getAnimatedValue();
					newDistributeCouponActivity_textView_cursorControlFromLeftSide.setLayoutParams(params);
				}
				if (reduce > 1) {
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) newDistributeCouponActivity_textView_cursorControlFromRightSide.getLayoutParams();
					params.width = (Integer) valueAnimator.getAnimatedValue();
					newDistributeCouponActivity_textView_cursorControlFromRightSide.setLayoutParams(params);
				}
			}
		});
		animator.start();
	}

	private View getChild(int width , String string , int position)
	{
		// The width is set here because a view inflated without a parent has no layout size of its
		// own.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width , LinearLayout.LayoutParams.MATCH_PARENT);
		View view = LayoutInflater.from(mActivity).inflate(R.layout.tab_item , null);
		ClickableText tx = view.findViewById(R.id.clickableText_text);
		tx.setText(string);
		// The index is stored on the text so the click handler knows which page to open.
		tx.setIndex(position);
		// The first tab starts checked, matching the initial currentPosition of 0.
		if (position == 0) {
			tx.setChecked(true);
		}
		view.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				ClickableText tx1 = view.findViewById(R.id.clickableText_text);
				// Changing the page fires onPageSelected, which moves the cursor and the checked
				// state, so clicks and swipes go the same way.
				newDistributeCouponActivity_viewPager.setCurrentItem(tx1.getIndex());
			}
		});
		view.setLayoutParams(params);
		return view ;
	}

	private void setCheckedText(ViewGroup viewGroup , int position)
	{
		int childCount = viewGroup.getChildCount();
		// Every tab is unchecked and only the one at position is checked again, so exactly one
		// stays checked when position is in range.
		for (int i = 0 ; i < childCount ; i++) {
			View view = viewGroup.getChildAt(i);
			ClickableText tx = view.findViewById(R.id.clickableText_text);
			tx.setChecked(false);
			if (i == position) {
				tx.setChecked(true);
			}
		}
	}
}
