/*
 * Feeds coupon verification records to an AdapterView. The caller fills the adapter with addData,
 * appending SubListBean rows, and empties it with clearData, and getView turns each row into an
 * item view. Item views are recycled: each inflated view carries its ViewHolder as its tag, so the
 * four TextViews are looked up once per inflated view rather than once per row. Because a recycled
 * view still shows whatever it displayed last, getView resets the type label before filling every
 * field.
 */
package com.gt.magicbox.coupon.new_impl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.bean.CouponUseBean;
import com.gt.magicbox.utils.commonutil.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class NewCouponVerificationListAdapter extends BaseAdapter
{

	/** 上下文 **/
	private BaseActivity mActivity;

	/** 列表数据 **/
	private List<CouponUseBean.SubListBean> dataList = new ArrayList<>();

	/**
	 * Built once in the constructor from the activity and reused for every inflate.
	 */
	private LayoutInflater layoutInflater;

	public NewCouponVerificationListAdapter(BaseActivity context)
	{
		mActivity = context;
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount()
	{
		return dataList.size();
	}

	@Override
	public CouponUseBean.SubListBean getItem(int position)
	{
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The id is just the position, so after clearData and addData the same id can refer to a
		// different record.
		return position;
	}

	@Override
	public View getView(final int position , View convertView , ViewGroup parent)
	{
		ViewHolder viewHolder;
		if (convertView == null)
		{
			// Inflated with no parent, so the AdapterView decides the row's size.
			convertView = layoutInflater.inflate(R.layout.item_new_coupon_verification , null);
			viewHolder = new ViewHolder(convertView);
			// Stores the holder on the view so a later call with this view as convertView can
			// reuse it without new lookups.
			convertView.setTag(viewHolder);
		} else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}

		CouponUseBean.SubListBean subListBean = dataList.get(position);
		// Only card types 3 and 4 set the label text and background. Types 1 and 2 only log, and
		// other values leave the label cleared.
		viewHolder.newCouponVerificationItemTextViewUsageScenario.setText("");
		// A resource ID of 0 removes the background, so a recycled row that showed a type-3 or
		// type-4 label does not keep it.
		viewHolder.newCouponVerificationItemTextViewUsageScenario.setBackgroundResource(0);
		switch (subListBean.getCardType())
		{
			case 1:
			case 2:
				LogUtils.d("error" , "cardType should not be 1 or 2 in CouponVerificationList");
				break;
			case 3:
				viewHolder.newCouponVerificationItemTextViewUsageScenario.setText("礼品卷");
				viewHolder.newCouponVerificationItemTextViewUsageScenario.setBackgroundResource(R.drawable.persent_coupon);
				break;
			case 4:
				viewHolder.newCouponVerificationItemTextViewUsageScenario.setText("自定义卷");
				viewHolder.newCouponVerificationItemTextViewUsageScenario.setBackgroundResource(R.drawable.user_defined_coupon);
				break;
		}
		// Code, title and date are set for every card type, including types 1 and 2 that get no
		// label.
		viewHolder.newCouponVerificationItemTextViewCode.setText(subListBean.getCode());
		viewHolder.newCouponVerificationItemTextViewTitle.setText(subListBean.getTitle());
		viewHolder.newCouponVerificationItemTextViewDate.setText(subListBean.getOperateDate());
		return convertView;
	}

	/**
	 * 清除数据
	 */
	public void clearData()
	{
		// notifyDataSetChanged tells the attached view to redraw, which leaves it empty.
		dataList.clear();
		notifyDataSetChanged();
	}

	/**
	 * 添加数据
	 *
	 * @param dataList 数据
	 */
	public void addData(List<CouponUseBean.SubListBean> dataList)
	{
		// A null or empty list adds nothing, but the view is still told to refresh.
		if (dataList != null && dataList.size() > 0)
		{
			this.dataList.addAll(dataList);
		}
		notifyDataSetChanged();
	}

	/**
	 * The fields are filled by ButterKnife.bind through
	 * NewCouponVerificationListAdapter$ViewHolder_ViewBinding and stay set for as long as the view
	 * lives.
	 */
	public static class ViewHolder {
		@BindView(R.id.newCouponVerification_item_textView_usage_scenario)
		TextView newCouponVerificationItemTextViewUsageScenario;
		@BindView(R.id.newCouponVerification_item_textView_date)
		TextView newCouponVerificationItemTextViewDate;
		@BindView(R.id.newCouponVerification_item_textView_title)
		TextView newCouponVerificationItemTextViewTitle;
		@BindView(R.id.newCouponVerification_item_textView_code)
		TextView newCouponVerificationItemTextViewCode;

		public ViewHolder(View convertView) {
			ButterKnife.bind(this , convertView);
		}
	}
}
