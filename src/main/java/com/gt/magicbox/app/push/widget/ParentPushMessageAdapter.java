package com.gt.magicbox.app.push.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.app.push.PushMappingHelper;
import com.gt.magicbox.bean.ParentPushMessageBean;
import com.gt.magicbox.order.JudgeTimeUtils;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.TimeUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Shows one row per push source, built from a map keyed by integer. A few keys are pinned to the
 * top; the rest are ordered newest first.
 */
public class ParentPushMessageAdapter extends RecyclerView.Adapter<ParentPushMessageAdapter.StateHolder> {
	
	private  Context context;
	private int selectedPosition =-5;
	private StateHolder  currentHolder;
	private List<Map.Entry<Integer, ParentPushMessageBean>> beans = new ArrayList<>();

	private static final DateFormat DEFAULT_FORMAT = new SimpleDateFormat("HH:mm", Locale.getDefault());
	private static final DateFormat DEFAULT_FORMAT1 = new SimpleDateFormat("MM月dd日", Locale.getDefault());

	private OnItemClickListener onItemClickListener;
	private OnItemClickListener onButtonClickListener;

	public ParentPushMessageAdapter(Context context, Map<Integer, ParentPushMessageBean> data) {
		this.context = context;
		initData(data);
	}

	@Override
	public StateHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View layout = LayoutInflater.from(context).inflate(R.layout.item_parent_message,viewGroup,false);
		StateHolder holder=new StateHolder(layout);
		return holder;
	}
	
	@Override
	public void onBindViewHolder(final StateHolder holder, int position) {
		LogUtils.d("onBindViewHolder  position="+position+"  selectedPosition="+selectedPosition);
		if (beans == null) {
			return;
		}
		Map.Entry<Integer, ParentPushMessageBean> entry = beans.get(position);
		final ParentPushMessageBean messageBean = entry.getValue();
		if (messageBean == null) {
			return;
		}
		if (!TextUtils.isEmpty(messageBean.getProjectName())) {
			holder.itemName.setText(messageBean.getProjectName());
		}
		if(!TextUtils.isEmpty(messageBean.getTitle())){
			holder.itemDesc.setText(messageBean.getTitle());
		}else {
			holder.itemDesc.setText("暂无消息");
		}
		int erpIconId = PushMappingHelper.getIndustryLogo(messageBean.getProjectTag());
		if (erpIconId > 0) {
			holder.erpIcon.setImageResource(erpIconId);
		} else {
			holder.erpIcon.setImageResource(R.drawable.message_duo_friend);
		}
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onItemClickListener != null) {
					// Passes the holder's current adapter position rather than the bound position,
					// so clicks still report the right index after items shift.
					onItemClickListener.onItemClick(v, holder , holder.getAdapterPosition() ,  messageBean);
				}
			}
		});
		if (position == beans.size() - 1) {
			RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.item.getLayoutParams();
			layoutParams.bottomMargin = (int) context.getResources().getDimension(R.dimen.dp_3);
			holder.item.setLayoutParams(layoutParams);
		}


		// Messages pushed today show the time (HH:mm); older ones show the month and day.
		if (JudgeTimeUtils.isSameDate(System.currentTimeMillis(), messageBean.getPushTime())) {
			holder.time.setText(TimeUtils.millis2String(messageBean.getPushTime(), DEFAULT_FORMAT));
		} else {
			holder.time.setText(TimeUtils.millis2String(messageBean.getPushTime(), DEFAULT_FORMAT1));
		}

		// A push time of 0 clears the text set above, so a missing time shows nothing.
		if (messageBean.getPushTime() == 0) {
			holder.time.setText("");
		}

		if (position == beans.size() - 1) {
			RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.item.getLayoutParams();
			layoutParams.setMargins(0, 0, 0, (int) context.getResources().getDimension(R.dimen.dp_60));
			holder.item.setLayoutParams(layoutParams);
			holder.divideLine.setVisibility(View.GONE);
		} else {
			RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.item.getLayoutParams();
			layoutParams.setMargins(0, 0, 0, 0);
			holder.item.setLayoutParams(layoutParams);
			holder.divideLine.setVisibility(View.VISIBLE);
		}

		//未读数
		if (messageBean.getUnreadCount() > 0) {
			holder.badge.setVisibility(View.VISIBLE);
			String badgeStr = "" + messageBean.getUnreadCount();
			holder.badge.setText(badgeStr);
			// Counts above 99 show "99+" in a smaller font so the badge keeps its width.
			if (messageBean.getUnreadCount() > 99) {
				badgeStr = "99+";
				holder.badge.setText(badgeStr + "");
				holder.badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
			} else {
				holder.badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
			}
			setBadgeMargin(context, holder.badge, badgeStr);
		} else {
			holder.badge.setVisibility(View.GONE);
		}

	}

	/**
	 * Padding depends on the badge text length (1, 2 or 3 characters). Any other length leaves the
	 * current padding as it is.
	 */
	public static void setBadgeMargin(Context context, TextView badge, String unreadCount) {
		if (badge == null || TextUtils.isEmpty(unreadCount)) {
			return;
		}
		switch (unreadCount.length()) {
			case 1:
				badge.setPadding((int) context.getResources().getDimension(R.dimen.dp_5),
						(int) context.getResources().getDimension(R.dimen.dp_1),
						(int) context.getResources().getDimension(R.dimen.dp_5),
						(int) context.getResources().getDimension(R.dimen.dp_1));
				break;
			case 2:
				badge.setPadding((int) context.getResources().getDimension(R.dimen.dp_3),
						(int) context.getResources().getDimension(R.dimen.dp_1),
						(int) context.getResources().getDimension(R.dimen.dp_3),
						(int) context.getResources().getDimension(R.dimen.dp_1));
				break;
			case 3:
				badge.setPadding((int) context.getResources().getDimension(R.dimen.dp_2),
						(int) context.getResources().getDimension(R.dimen.dp_3),
						(int) context.getResources().getDimension(R.dimen.dp_2),
						(int) context.getResources().getDimension(R.dimen.dp_3));
				break;
		}
	}

	@Override
	public int getItemCount() {
		// This is simply beans.size(). An empty list shows no rows.
		return beans.size()==0?0:beans.size();
	}

	public void setOnButtonClickListener(OnItemClickListener onButtonClickListener) {
		this.onButtonClickListener = onButtonClickListener;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	/**
	 * Removes entries with an empty or "null" project name from the caller's map itself, not a
	 * copy. A null map leaves the current list unchanged.
	 */
	public void initData(Map<Integer, ParentPushMessageBean> data) {
		if (data != null) {
			LogUtils.d("initData init data.size="+data.size());
			Map.Entry<Integer, ParentPushMessageBean> entry99 = null;
			Map.Entry<Integer, ParentPushMessageBean> entry97 = null;
			Map.Entry<Integer, ParentPushMessageBean> entry31 = null;
			Iterator<Map.Entry<Integer, ParentPushMessageBean>> entryIterator = data.entrySet().iterator();
			while(entryIterator.hasNext()){
				Map.Entry<Integer, ParentPushMessageBean> entry = entryIterator.next();
				ParentPushMessageBean parentPushMessageBean = entry.getValue();
				if (TextUtils.isEmpty(parentPushMessageBean.getProjectName())
						|| "null".equals(parentPushMessageBean.getProjectName())) {
					LogUtils.d("initData data.remove(parentPushMessageBean)");
					entryIterator.remove();
				}
				if (entry.getKey() == 31) {
					entry31 = entry;
				}
				if (entry.getKey() == 97) {
					entry97 = entry;
				}
				if (entry.getKey() == 100) {
					entry99 = entry;
				}
			}
			LogUtils.d("initData data.size="+data.size());
			beans = new ArrayList(data.entrySet());
			// Newest push first. Collections.sort is stable, so entries with equal times keep the
			// map's iteration order.
			Collections.sort(beans, new SortTime());
			// Each pinned entry is inserted at index 0 in turn: key 100, then 97, then 31. The
			// final top order is therefore 31, 97, 100, ahead of the time-sorted rest.
			if (entry99 != null) {
				beans.remove(entry99);
				beans.add(0, entry99);
			}
			if (entry97 != null) {
				beans.remove(entry97);
				beans.add(0, entry97);
			}
			if (entry31 != null) {
				beans.remove(entry31);
				beans.add(0, entry31);
			}

			LogUtils.d("initData beans.size="+beans.size());
		}
	}
	
	public class StateHolder extends RecyclerView.ViewHolder {

		ImageView erpIcon ;
		TextView itemName;
		TextView itemDesc;
		View divideLine;
		TextView time;
		TextView badge;
		View item;

		public StateHolder(View itemView) {
			super(itemView);
			item = itemView;
			// Fills the view fields from the layout ids. item is the row root and carries the
			// margins.
			ButterKnife.bind(this, itemView);
		}
	}


	class SortTime implements Comparator<Map.Entry<Integer, ParentPushMessageBean>> {

		@Override
		public int compare(Map.Entry<Integer, ParentPushMessageBean> o1, Map.Entry<Integer, ParentPushMessageBean> o2) {
			// Orders by push time, descending.
			if (o1.getValue().getPushTime() > o2.getValue().getPushTime()) {
				return -1;
			} else if (o1.getValue().getPushTime() == o2.getValue().getPushTime()) {
				return 0;
			} else {
				return 1;
			}
		}
	}
	
	public interface OnItemClickListener {
		abstract void onItemClick(View view , StateHolder holder , int position , ParentPushMessageBean messageBean);
	}



}
