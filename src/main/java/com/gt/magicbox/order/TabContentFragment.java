/*
 * Shows one set of trade statistics as four colored cards: collected payments, refunds, member
 * recharges and a grand total. The fragment is built through newInstance with a StatisticsBean in
 * its arguments, binds its views with ButterKnife when inflated and releases them in
 * onDestroyView. The owning screen pushes data in later through updateFragmentView, which does
 * nothing while the view is unbound because rootLayout is null then.
 */
package com.gt.magicbox.order;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gt.magicbox.R;
import com.gt.magicbox.bean.StatisticsBean;
import com.gt.magicbox.utils.DoubleCalcUtils;
import com.gt.magicbox.utils.commonutil.ConvertUtils;
import com.gt.magicbox.utils.commonutil.LogUtils;

/**
 * 说明：交易统计fragment
 */

public class TabContentFragment extends Fragment
{
	/**
	 * Bundle key under which newInstance stores the StatisticsBean and onViewCreated reads it
	 * back.
	 */
	private static final String EXTRA_CONTENT = "content";
	/**
	 * The view fields below are filled by the binder and set back to null on unbind, so any of
	 * them may be null outside the view's lifetime.
	 */
	RelativeLayout shapeCollectMoney;
	TextView       collectTotalCount;
	TextView       collectTotalMoney;
	RelativeLayout collectLayout;
	RelativeLayout shapeReturnMoney;
	TextView       returnTotalCount;
	TextView       returnTotalMoney;
	RelativeLayout returnLayout;
	RelativeLayout shapeRechargeMoney;
	TextView       rechargeTotalCount;
	TextView       rechargeTotalMoney;
	RelativeLayout rechargeLayout;
	RelativeLayout shapeTotalMoney;
	TextView       totalCountKey;
	TextView       totalCountValue;
	RelativeLayout totalLayout;
	LinearLayout   rootLayout;
	Unbinder unbinder;

	/**
	 * Paid plus recharge amount from the last update with a non-null bean; it keeps its old value
	 * when the bean is null or the view is unbound.
	 */
	public double totalMoney = 0.0d;

	/**
	 * info must be non-null, since its pay amount is read for logging before the fragment is
	 * built.
	 */
	public static TabContentFragment newInstance(StatisticsBean info)
	{
		Bundle args = new Bundle();
		args.putSerializable(EXTRA_CONTENT, info);
		LogUtils.d("bean="+info.getPayMoney());
		TabContentFragment fragment = new TabContentFragment();
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Keeping the Unbinder lets onDestroyView clear the view fields, which the null check in
		// updateFragmentView relies on.
		View view = inflater.inflate(R.layout.fragment_trade_statistics, null);
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		StatisticsBean info = (StatisticsBean) getArguments().getSerializable(EXTRA_CONTENT);
		LogUtils.d("onCreateView="+info.getPayMoney());

	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		unbinder.unbind();
	}

	/**
	 * Recolors a card's background in place: res is the ARGB fill and lineRes the ARGB stroke,
	 * drawn 3dp wide after conversion to pixels. The view's background must be a GradientDrawable
	 * or the cast fails.
	 */
	private void setShape(View view, int res, int lineRes)
	{
		GradientDrawable gradientDrawable = (GradientDrawable) view.getBackground();
		gradientDrawable.setColor(res);
		gradientDrawable.setStroke(ConvertUtils.dp2px(3), lineRes);
	}

	public void updateFragmentView(StatisticsBean statisticsBean)
	{
	// A null bean hides the whole panel instead of filling it.
	if(rootLayout!=null){
		if(statisticsBean!=null) {
			rootLayout.setVisibility(View.VISIBLE);
			setShape(shapeCollectMoney, 0xff68c104, 0xffcdf0a5);
			setShape(shapeReturnMoney, 0xff11a6a9, 0xffaee4fc);
			setShape(shapeRechargeMoney, 0xffea5020, 0xfff9b5a0);
			setShape(shapeTotalMoney, 0xfff0a91f, 0xfffbdc9e);
			collectTotalCount.setText("订单总数: "+statisticsBean.getPayCount());
			// Empty or null amount strings show as ¥0; counts are appended as returned.
			if(!TextUtils.isEmpty(statisticsBean.getPayMoney())){
				collectTotalMoney.setText("实收金额: ¥"+statisticsBean.getPayMoney());
			}else {
				collectTotalMoney.setText("实收金额: ¥0");
			}
			returnTotalCount.setText("订单总数: "+statisticsBean.getRefundCount());
			if(!TextUtils.isEmpty(statisticsBean.getRefundMoney())){
				returnTotalMoney.setText("实退金额: ¥"+statisticsBean.getRefundMoney());
			}else{
				returnTotalMoney.setText("实退金额: ¥0");
			}
			rechargeTotalCount.setText("充值笔数: "+statisticsBean.getMemberCount());
			if(!TextUtils.isEmpty(statisticsBean.getMemberMoney())){
				rechargeTotalMoney.setText("充值金额: ¥"+statisticsBean.getMemberMoney());
			}else{
				rechargeTotalMoney.setText("充值金额: ¥0");
			}
			// Both parts start at zero, so an empty or unparsable amount adds nothing.
			double payMoneyDouble = 0;
			double memberMoneyDouble = 0;
			try {
				if (!TextUtils.isEmpty(statisticsBean.getPayMoney())){
					payMoneyDouble = Double.parseDouble(statisticsBean.getPayMoney());
				}
				// refund amount is only parsed; it is not subtracted from the total
				if (!TextUtils.isEmpty(statisticsBean.getRefundMoney())){
					Double.parseDouble(statisticsBean.getRefundMoney());
				}
				if (!TextUtils.isEmpty(statisticsBean.getMemberMoney())){
					memberMoneyDouble = Double.parseDouble(statisticsBean.getMemberMoney());
				}
				// Example: pay "12.5" and member "7.25" sum to 19.75 before keepDecimalPoint is
				// applied with 2.
				totalMoney = DoubleCalcUtils.keepDecimalPoint(2,(payMoneyDouble + memberMoneyDouble));
				totalCountValue.setText("¥"+totalMoney);

			}catch (NumberFormatException e){
				// The total still uses whatever parsed before the failure: a bad pay amount leaves
				// both parts at 0, a bad member amount leaves the pay amount alone.
				totalMoney = DoubleCalcUtils.keepDecimalPoint(2,(payMoneyDouble + memberMoneyDouble));
				totalCountValue.setText("¥"+totalMoney);
			}
		}else {
			rootLayout.setVisibility(View.GONE);
		}
	}

	}

	public LinearLayout getRootLayout(){
		return rootLayout;
	}

}
