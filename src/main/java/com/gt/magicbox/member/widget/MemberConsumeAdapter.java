/*
 * Shows a member's consumption records as a list of rows, each with an icon, a title, the order
 * code with its time, and an amount. onBindViewHolder picks the icon and title by record type and
 * formats the amount per type. It shows a date header only where a row's day differs from the
 * previous row's day. The record list passed to the constructor or setData is used in place, so
 * addAll and clear change the caller's list and then notify RecyclerView of the change.
 */
package com.gt.magicbox.member.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.bean.MemberConsumeBean;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.TimeUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MemberConsumeAdapter extends RecyclerView.Adapter<MemberConsumeAdapter.MyHolder> {

	/**
	 * Record type codes, which also index iconAry and titles; types 2 and 3 share one icon.
	 */
	private final int TYPE_INTEGRAL = 0;
	private final int TYPE_RECHARGE = 1;
	private final int TYPE_MONEY_CONSUME = 2;
	private final int TYPE_TIME_REDUCE = 3;

	private Context context;
	private OnItemClickListener onItemClickListener;

	private Integer[] iconAry = {R.drawable.member_consume_integral, R.drawable.member_consume_recharge, R.drawable.order_list_member_pay, R.drawable.order_list_member_pay};

	private String[] titles = {"积分兑换", "会员充值", "会员消费", "会员卡扣次"};

	private int selectedPosition = -5;

	/**
	 * Both formats are static, so every adapter instance shares the same two formatter objects.
	 */
	private static final DateFormat DEFAULT_FORMAT = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
	private static final DateFormat ONLY_DATE_FORMAT = new SimpleDateFormat("yyyy年 MM月 dd日", Locale.getDefault());

	private List<MemberConsumeBean.DataBean.SubListBean> dataList = new ArrayList<>();

	/**
	 * Keeps the caller's list itself rather than a copy; a null list makes the size log throw.
	 */
	public MemberConsumeAdapter(Context context, List<MemberConsumeBean.DataBean.SubListBean> subListBeanList) {
		this.context = context;
		dataList = subListBeanList;
		LogUtils.d("dataList=" + dataList.size());
	}

	@Override
	public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		MyHolder holder = new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_order, parent, false));
		return holder;
	}

	@Override
	public void onBindViewHolder(final MyHolder holder, final int position) {
		LogUtils.d("onBindViewHolder  position=" + position + "  selectedPosition=" + selectedPosition);
		if (dataList == null) {
			return;
		}
		MemberConsumeBean.DataBean.SubListBean subListBean = dataList.get(position);

		if (subListBean != null) {
			final int type = subListBean.getRecordType();
			// Only types 0 to 3 index the arrays; any other type sets no icon or title here and
			// matches no case in the switch below.
			if (type < iconAry.length && type > -1) {
				holder.itemIcon.setImageResource(iconAry[type]);
				holder.consumeTitle.setText(titles[type]);
			}

			// Order code, three spaces, then the time of day, e.g. "A123   14:05:09".
			holder.valueOrderNo.setText(subListBean.getOrderCode() + "   " + TimeUtils.millis2String(subListBean.getCreateDate(), DEFAULT_FORMAT));

			switch (type) {
				case TYPE_INTEGRAL:
					holder.orderStatus.setText("-" + subListBean.getIntegral() + "积分");
					break;

				case TYPE_RECHARGE:
					holder.orderStatus.setText("¥" + subListBean.getTotalMoney());
					break;

				case TYPE_MONEY_CONSUME:
					holder.orderStatus.setText("¥" + subListBean.getTotalMoney());

					// A money-consume record with no money but positive points is shown as a
					// points exchange: totalMoney 0 and integral 50 gives "-50积分" with the points
					// icon and title.
					if (subListBean.getTotalMoney() == 0 && subListBean.getIntegral() > 0) {
						holder.orderStatus.setText("-" + subListBean.getIntegral() + "积分");
						holder.itemIcon.setImageResource(iconAry[TYPE_INTEGRAL]);
						holder.consumeTitle.setText(titles[TYPE_INTEGRAL]);
					}
					break;

				case TYPE_TIME_REDUCE:
					holder.orderStatus.setText("-" + subListBean.getUccount() + "次");
					break;
			}

			// The cast works because the row's root is a direct child of the RecyclerView; its
			// height is reset to wrap content on every bind.
			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemLayout.getLayoutParams();
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			holder.itemLayout.setLayoutParams(params);

			String timeTitle = TimeUtils.millis2String(subListBean.getCreateDate(), ONLY_DATE_FORMAT);
			holder.timeTitle.setText(timeTitle);
			LogUtils.d("timeTitle=" + timeTitle);
			// Show the date header only on the first item of each day
			if (position == 0) {
				holder.timeTitle.setVisibility(View.VISIBLE);
			} else if (position > 0) {
				// The header is hidden when the previous row formats to the same day string, e.g.
				// two records both on "2023年 05月 01日" show only the first header; a null previous
				// record leaves visibility unchanged.
				MemberConsumeBean.DataBean.SubListBean subListBeanTitle = dataList.get(position - 1);
				if (subListBeanTitle != null) {
					String title = TimeUtils.millis2String(subListBeanTitle.getCreateDate(), ONLY_DATE_FORMAT);
					LogUtils.d("timeTitlePrevious=" + title);
					if (timeTitle.equals(title)) {
						holder.timeTitle.setVisibility(View.GONE);
					} else {
						holder.timeTitle.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	}

	@Override
	public int getItemCount() {
		// Both branches return the list size, so a null list throws here.
		return dataList.size() == 0 ? 0 : dataList.size();
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public void setData(List<MemberConsumeBean.DataBean.SubListBean> data) {
		dataList = data;
		LogUtils.d("dataList=" + dataList.size());
		notifyDataSetChanged();
	}

	/**
	 * An empty list gets a full refresh; otherwise only the new range is announced, e.g. 10
	 * existing plus 5 new calls notifyItemRangeInserted(10, 5).
	 */
	public void addAll(List<MemberConsumeBean.DataBean.SubListBean> datas) {
		LogUtils.d("addAll= datas=" + datas.toString());
		if (dataList.isEmpty()) {
			dataList.addAll(datas);
			notifyDataSetChanged();
		} else {
			int position = dataList.size();
			dataList.addAll(datas);
			notifyItemRangeInserted(position, datas.size());
		}
	}

	/**
	 * Empties the shared list in place, so the caller's list is emptied too.
	 */
	public void clear() {
		if (dataList != null) {
			dataList.clear();
		}
		notifyDataSetChanged();
	}

	public interface OnItemClickListener {
		void OnItemClick(View view, MyHolder holder, int position);
	}

	public class MyHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.timeTitle)
		TextView timeTitle;
		@BindView(R.id.item_icon)
		ImageView itemIcon;
		@BindView(R.id.money)
		TextView consumeTitle;
		//单号
		@BindView(R.id.valueOrderNo)
		TextView valueOrderNo;

		@BindView(R.id.order_status)
		TextView orderStatus;

		@BindView(R.id.swipeLayout)
		RelativeLayout swipeLayout;

		/**
		 * The row's root view itself, cast to RelativeLayout; any other root type throws
		 * ClassCastException in the constructor.
		 */
		RelativeLayout itemLayout;

		public MyHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
			itemLayout = (RelativeLayout) view;
		}
	}
}
