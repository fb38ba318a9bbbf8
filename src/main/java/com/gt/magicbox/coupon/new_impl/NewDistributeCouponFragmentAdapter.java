/*
 * Feeds a RecyclerView with coupon cards, one item per YhqBean, and reports taps on a card back
 * through a listener. Data enters only through addData and leaves through clearData, and each
 * notifies the exact range it changed. onBindViewHolder picks a renderer by card type for the type
 * and date texts, then fills the shared parts: the scenario name from the YhqErpBean given at
 * construction, the title, the send-or-buy label and a footer on the last row. Fractional amounts
 * pass through formatDouble, are cut as text to at most two decimal places, and lose trailing
 * zeros in stringAnalyze.
 */
package com.gt.magicbox.coupon.new_impl;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.bean.YhqBean;
import com.gt.magicbox.bean.YhqErpBean;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.view.CutOffLineView;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NewDistributeCouponFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	
	private final static String TAG = "NewDistributeCouponFragmentAdapter";
	/**
	 * Starts empty and is only changed in place, so item positions are indexes into this list.
	 */
	private ArrayList<YhqBean> dataList = new ArrayList<>();
	private RecyclerViewListClickListener mItemClickListener;
	private Activity activity;
	/**
	 * Supplies the erpName shown on every row, so it must be non-null when rows are bound.
	 */
	private YhqErpBean bean;
	
	public NewDistributeCouponFragmentAdapter(Activity activity, YhqErpBean bean, RecyclerViewListClickListener mItemClickListener) {
		this.activity = activity;
		this.bean = bean;
		// A null listener leaves mItemClickListener null; holders are then built without one and
		// taps do nothing.
		if (mItemClickListener != null) {
			this.mItemClickListener = mItemClickListener;
		}
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// viewType is ignored, so every row inflates the same layout. Passing false uses parent
		// only for layout params and leaves attaching the view to RecyclerView.
		return new NormalViewHolder(LayoutInflater.from(activity)
				.inflate(R.layout.fragment_new_distribute_coupon_item, parent, false), mItemClickListener);
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof NormalViewHolder) {
			NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
			final YhqBean yhqBean = dataList.get(position);
			// Card types 1 to 4 select a renderer for the type and date texts; any other value
			// leaves those views as they were from the holder's last bind.
			switch (yhqBean.getCardType()) {
				case 1:
					//打折券
					showDisCountCoupon(normalViewHolder, yhqBean);
					break;
				case 2:
					//代金券（减免券）
					showReduceCoupon(normalViewHolder, yhqBean);
					break;
				case 3:
					//礼品券
					showPresentCoupon(normalViewHolder, yhqBean);
					break;
				case 4:
					//自定义券
					showUserDefinedCoupon(normalViewHolder, yhqBean);
					break;
			}
			// These texts are set for every card type, so only the type and date texts depend on
			// the switch above.
			normalViewHolder.newDistributeCouponFragment_item_textView_usage_scenario.setText(bean.erpName);
			normalViewHolder.newDistributeCouponFragment_item_textView_title.setText(yhqBean.getTitle());
			
			//有购买标识
			if(yhqBean.getIsBuy() == 0){
				// isBuy 0 shows a vertical two-character send label and hides the price line.
				normalViewHolder.newDistributeCouponFragment_item_textView_use_text.setText("派\n券");
				normalViewHolder.newDistributeCouponFragment_item_textView_use_second_text.setVisibility(View.GONE);
				
			}else if(yhqBean.getIsBuy() == 1){
				
				// For a buy price of 12.5, the fraction 0.5 passes formatDouble unchanged, '0.5'
				// becomes '.5', stringAnalyze keeps it, and the price text is '￥12.5'. For 12.0
				// the fraction text '.0' reduces to '', and the price reads '￥12'.
				double fractNo = yhqBean.getBuyMoney() - (int) yhqBean.getBuyMoney();
				
				String decimalsStr = "" + formatDouble(yhqBean.getBuyMoney(),fractNo);
				// Drops the leading '0' of the fraction text, so only the point and its digits
				// remain.
				decimalsStr = decimalsStr.substring(1);
				
				// Truncates rather than rounds to two fraction digits; for example, '.125' becomes
				// '.12'.
				if(decimalsStr.length() >= 4){
					decimalsStr = decimalsStr.substring(0,3);
				}
				
				String showPriceStr = stringAnalyze(decimalsStr);
				
				normalViewHolder.newDistributeCouponFragment_item_textView_use_text.setText("购买");
				normalViewHolder.newDistributeCouponFragment_item_textView_use_second_text.setVisibility(View.VISIBLE);
				
				String priceTemp = "￥"+(int)yhqBean.getBuyMoney()+showPriceStr;
				// Longer price strings get the smaller size: '￥128.5' has six characters and stays
				// at 12, while '￥1280.5' has seven and drops to 10. Both branches set a size
				// because the view may still hold the size from an earlier bind.
				if(priceTemp.length() > 6){
					normalViewHolder.newDistributeCouponFragment_item_textView_use_second_text.setTextSize(10);
				}else {
					normalViewHolder.newDistributeCouponFragment_item_textView_use_second_text.setTextSize(12);
				}
				normalViewHolder.newDistributeCouponFragment_item_textView_use_second_text.setText(priceTemp);
				
			}else {
				//非法字段，不应该出现
				LogUtils.d(TAG,"yhq数据有误");
			}
			
			//无更多
			if (position == dataList.size() - 1) {
				// Only the last row shows the no-more footer. Hiding it on other rows matters
				// because a row stops being last after addData and is then bound again.
				normalViewHolder.newDistributeCouponFragment_item_linearLayout_no_more.setVisibility(View.VISIBLE);
			} else {
				normalViewHolder.newDistributeCouponFragment_item_linearLayout_no_more.setVisibility(View.GONE);
			}
			
		}
	}
	
	/**
	 * 按原数值的小数位数对小数部分四舍五入
	 *
	 * @param num
	 * @param decimalPart
	 * @return
	 */
	private double formatDouble(double num, double decimalPart) {
		// The length check below holds when decimalPart's text has exactly as many fraction digits
		// as num's text. For num 12.5, '12.5' has 4 characters, '0.5' has 3 and '12' has 2, and 3
		// + 2 - 1 = 4, so 0.5 is returned unchanged.
		String numStr = num + "";
		String decimalPartStr = decimalPart + "";
		String integerPartStr = ((int) num) + "";
		
		LogUtils.d(TAG, "num: " + num + "\nnumStr: " + numStr +
				"\ndecimalPart: " + decimalPart + "\ndecimalPartStr: " + decimalPartStr +
				"\nintegerPartStr: " + integerPartStr +
				"\nnumStr length(): " + numStr.length() + "\ndecimalPartStr length(): " + decimalPartStr.length() +
				"\nintegerPartStr length(): " + integerPartStr.length());
		
		//不需要进行数学处理了
		if ((numStr.length() == decimalPartStr.length() + integerPartStr.length() - 1)) {
			if (decimalPart  != 0) {
				return decimalPart;
			} else {
				return decimalPart;
			}
		} else {
			
			// Otherwise the fraction is rounded half up to as many digits as num's text shows
			// after its point. For 8.7 the fraction prints as 0.6999999999999993, dot is 3 - 1 - 1
			// = 1, and the result is 0.7.
			int dot = numStr.length() - integerPartStr.length() - 1;
			// Locale.US fixes the decimal separator as a point, so Double.parseDouble can read the
			// formatted text back.
			NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
			nf.setMaximumFractionDigits(dot);
			
			nf.setRoundingMode(RoundingMode.HALF_UP);
			return Double.parseDouble(nf.format(decimalPart));
			
		}
	}
	
	/**
	 * 自定义
	 *
	 * @param normalViewHolder
	 * @param yhqBean
	 */
	private void showUserDefinedCoupon(NormalViewHolder normalViewHolder, YhqBean yhqBean) {
		// Type 4 shows a fixed label and blanks the second type text. The date line shows the
		// default detail or is cleared, so no text from an earlier bind remains.
		normalViewHolder.newDistributeCouponFragment_item_textView_type_mainText.setTextSize(18);
		normalViewHolder.newDistributeCouponFragment_item_textView_type_mainText.setText("自定义券");
		normalViewHolder.newDistributeCouponFragment_item_textView_type_secondText.setTextSize(22);
		normalViewHolder.newDistributeCouponFragment_item_textView_type_secondText.setText("");
		if (!TextUtils.isEmpty(yhqBean.getDefaultDetail())) {
			normalViewHolder.newDistributeCouponFragment_item_textView_date.setText(yhqBean.getDefaultDetail());
		} else {
			normalViewHolder.newDistributeCouponFragment_item_textView_date.setText("");
		}
	}
	
	/**
	 * 礼品券
	 *
	 * @param normalViewHolder
	 * @param yhqBean
	 */
	private void showPresentCoupon(NormalViewHolder normalViewHolder, YhqBean yhqBean) {
		// Type 3 prefixes the gift name with an exchange phrase, or clears the line when there is
		// no gift name.
		normalViewHolder.newDistributeCouponFragment_item_textView_type_mainText.setTextSize(23);
		normalViewHolder.newDistributeCouponFragment_item_textView_type_mainText.setText("礼品券");
		normalViewHolder.newDistributeCouponFragment_item_textView_type_secondText.setTextSize(22);
		normalViewHolder.newDistributeCouponFragment_item_textView_type_secondText.setText("");
		if (!TextUtils.isEmpty(yhqBean.getGift())) {
			normalViewHolder.newDistributeCouponFragment_item_textView_date.setText("可兑换" + yhqBean.getGift());
		} else {
			normalViewHolder.newDistributeCouponFragment_item_textView_date.setText("");
		}
	}
	
	/**
	 * 打折券
	 *
	 * @param normalViewHolder
	 * @param yhqBean
	 */
	private void showDisCountCoupon(NormalViewHolder normalViewHolder, YhqBean yhqBean) {
		//取第一个整数显示
		int typeFirstInt = (int) yhqBean.getDiscount();

		//取小数
		double fractNo = yhqBean.getDiscount() - typeFirstInt;
		
		// For a discount of 8.5, typeFirstInt is 8 and the fraction 0.5 survives both formatDouble
		// and stringAnalyze as '.5'. The large text then shows '8', the second text '.5折', and the
		// date line ends in '8.5折'. A whole discount of 8.0 yields '.0', which reduces to '',
		// giving '8折'.
		double typeSecond = formatDouble(yhqBean.getDiscount(), fractNo);

		LogUtils.d(TAG, "typeSecond: " + typeSecond);
		
		normalViewHolder.newDistributeCouponFragment_item_textView_type_mainText.setTextSize(34);
		normalViewHolder.newDistributeCouponFragment_item_textView_type_mainText.setText("" + typeFirstInt);
		normalViewHolder.newDistributeCouponFragment_item_textView_type_secondText.setTextSize(22);
		
		String decimalsStr = ("" + typeSecond).substring(1);

		if (decimalsStr.length() >= 4) {
			decimalsStr = decimalsStr.substring(0, 3);
		}
		
		String showStr = stringAnalyze(decimalsStr);
		
		normalViewHolder.newDistributeCouponFragment_item_textView_type_secondText.setText(showStr +"折");
		normalViewHolder.newDistributeCouponFragment_item_textView_date.setText("消费可享" + typeFirstInt +
				showStr +"折");
	}
	
	/**
	 * 减免券
	 *
	 * @param normalViewHolder
	 * @param yhqBean
	 */
	private void showReduceCoupon(NormalViewHolder normalViewHolder, YhqBean yhqBean) {
		
		double fractNo = yhqBean.getReduceCost() - (int) yhqBean.getReduceCost();
		// typeFirst holds only the cleaned fractional part of the reduction; the whole part is
		// read again from getReduceCost when the text is built.
		double typeFirst = formatDouble(yhqBean.getReduceCost(), fractNo);
		
		normalViewHolder.newDistributeCouponFragment_item_textView_type_mainText.setTextSize(22);
		normalViewHolder.newDistributeCouponFragment_item_textView_type_mainText.setText("￥");
		// Size 34 is set first as this type's default, so the length checks below can only shrink
		// it.
		normalViewHolder.newDistributeCouponFragment_item_textView_type_secondText.setTextSize(34);

		// This fraction also goes through formatDouble, which removes noise such as
		// 0.9000000000000057 for 99.9.
		double decimalCashLeastCost = formatDouble(yhqBean.getCashLeastCost(),
				yhqBean.getCashLeastCost() - (int) yhqBean.getCashLeastCost());


		String reduceCostStr = ("" + typeFirst).substring(1);

		if (reduceCostStr.length() >= 4) {
			reduceCostStr = reduceCostStr.substring(0, 3);
		}
		
		String showCostStr = stringAnalyze(reduceCostStr);
		
		String showReduceCost = (int) yhqBean.getReduceCost() + showCostStr;
		
		//调整字体大小
		if (showReduceCost.length() > 3) {
			// Four characters, such as '99.5', give size 25. Five or more, such as '100.5', are
			// caught again by the next check and end at 20, while '100' keeps 34.
			normalViewHolder.newDistributeCouponFragment_item_textView_type_secondText.setTextSize(25);
		}
		
		if (showReduceCost.length() > 4) {
			normalViewHolder.newDistributeCouponFragment_item_textView_type_secondText.setTextSize(20);
		}
		
		normalViewHolder.newDistributeCouponFragment_item_textView_type_secondText.setText(showReduceCost);

		// A zero minimum spend shows the no-threshold text. Otherwise the minimum is formatted
		// like the reduction, so 99.9 shows as '99.9' and 100.0 as '100'.
		if(yhqBean.getCashLeastCost() == 0){
			normalViewHolder.newDistributeCouponFragment_item_textView_date.setText("无门槛使用");
		}else {

			String decimalCashLeastCostStr = ("" + decimalCashLeastCost).substring(1);

			if (decimalCashLeastCostStr.length() >= 4) {
				decimalCashLeastCostStr = decimalCashLeastCostStr.substring(0, 3);
			}

			String showCashLeastCost =  (int) yhqBean.getCashLeastCost() + stringAnalyze(decimalCashLeastCostStr);
			normalViewHolder.newDistributeCouponFragment_item_textView_date.setText("消费满" + showCashLeastCost + "元可用");
		}
	}
	
	@Override
	public int getItemCount() {
		return dataList.size();
	}
	
	@Override
	public int getItemViewType(int position) {
		// Each position reports its own view type, so RecyclerView only reuses a holder for the
		// same position.
		return position;
	}
	
	public void clearData() {
		// The size is read before clear so the removal notice covers every former row; an empty
		// list notifies a range of zero.
		int size = dataList.size();
		dataList.clear();
		notifyItemRangeRemoved(0, size);
	}
	
	public void addData(List<YhqBean> data) {
		// Null or empty input is ignored without any notice. Otherwise rows are appended and the
		// insert range starts at the old size; for example, 3 existing plus 2 new notifies
		// positions 3 and 4.
		if (data != null && data.size() > 0) {
			int lastSize = dataList.size();
			dataList.addAll(data);
			notifyItemRangeInserted(lastSize, data.size());
		}
	}
	
	/**
	 * Callback for taps on a card section. position is the holder's adapter position at the time
	 * of the tap.
	 */
	public interface RecyclerViewListClickListener {
		/**
		 * 点击回调
		 *
		 * @param view
		 * @param position
		 */
		void onItemClick(View view, int position);
	}
	
	/**
	 * Holds one card's views, filled through ButterKnife.bind, and forwards taps on the three card
	 * sections to the listener.
	 */
	public class NormalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		private RecyclerViewListClickListener mListener;
		TextView newDistributeCouponFragment_item_textView_type_mainText;
		TextView newDistributeCouponFragment_item_textView_type_secondText;
		TextView newDistributeCouponFragment_item_textView_date;
		RelativeLayout newDistributeCouponFragment_item_relativeLayout_yhq1;
		TextView newDistributeCouponFragment_item_textView_usage_scenario;
		TextView newDistributeCouponFragment_item_textView_title;
		CutOffLineView newDistributeCouponFragment_item_cutOffLineView;
		RelativeLayout newDistributeCouponFragment_item_relativeLayout_yhq2;
		TextView newDistributeCouponFragment_item_textView_use_text;
		TextView newDistributeCouponFragment_item_textView_use_second_text;
		RelativeLayout newDistributeCouponFragment_item_relativeLayout_yhq3;
		LinearLayout newDistributeCouponFragment_item_linearLayout_no_more;
		ImageView newDistributeCouponFragment_item_imageView_mark;
		
		public NormalViewHolder(View view, RecyclerViewListClickListener listener) {
			super(view);
			// Binding must run before the setOnClickListener calls below, since the view fields
			// stay null until bind fills them.
			ButterKnife.bind(this, view);
			mListener = listener;
			newDistributeCouponFragment_item_relativeLayout_yhq1.setOnClickListener(this);
			newDistributeCouponFragment_item_relativeLayout_yhq2.setOnClickListener(this);
			newDistributeCouponFragment_item_relativeLayout_yhq3.setOnClickListener(this);
		}
		
		@Override
		public void onClick(View v) {
			if (mListener != null) {
				// getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row has no
				// settled position, and the listener receives that value unchanged.
				mListener.onItemClick(v, getAdapterPosition());
			}
		}
	}
	
	/**
	 * 去掉小数字符串末尾的0，只剩小数点时返回空串
	 */
	public String stringAnalyze(String info){
		// Scans from the last character down to index 1, never checking index 0 (the point), and
		// cuts after the last non-zero digit. '.50' stops at '5' with i = 2, '.5' is returned as
		// is, and '.0' or '.00' finds no non-zero digit and returns ''. Empty or one-character
		// input skips the loop and returns ''.
		for (int i = info.length(); i > 1; i--) {
			if (!"0".equals(info.charAt(i - 1) + "")) {
				if (i != info.length()) {
					// n - 1 equals i, so the result keeps every character up to and including the
					// last non-zero digit.
					int n = i + 1;
					return info.substring(0, n - 1);
				} else {
					//不需要进行处理
					return info;
				}
			}
		}
		return "";
	}
}
