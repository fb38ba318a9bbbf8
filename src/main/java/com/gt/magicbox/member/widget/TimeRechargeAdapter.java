/*
 * Lists the count-based recharge options of a member card and tracks one selected row. Each bind
 * writes the count, with any bonus count, on the left and the price on the right with an enlarged
 * currency sign. The row's pressed state is set from selectedPosition. A click reports the row to
 * the listener, toggles the selection and refreshes every row.
 */
package com.gt.magicbox.member.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.bean.MemberCardBean;
import com.gt.magicbox.utils.commonutil.ConvertUtils;
import com.gt.magicbox.utils.commonutil.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class TimeRechargeAdapter extends RecyclerView.Adapter<TimeRechargeAdapter.StateHolder> {
	private Context context;
	private MemberCardBean bean;
	/**
	 * -5 at start and -1 after deselecting match no row, so nothing shows as pressed.
	 */
	private int selectedPosition = -5;
	private OnItemClickListener onItemClickListener;
	private StateHolder currentHolder;
	private List<MemberCardBean.Recharge> rechargeList = new ArrayList<>();

	public TimeRechargeAdapter(Context context, MemberCardBean data) {
		this.context = context;
		bean = data;
		// With a null bean the list stays empty, so there are zero rows and binding is never
		// reached.
		if (bean != null) {
			rechargeList = bean.recharges;
		}
	}

	@Override
	public StateHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
		return new StateHolder(LayoutInflater.from(context).inflate(R.layout.item_time_recharge, parent, false));
	}

	@Override
	public void onBindViewHolder(final StateHolder holder, final int position) {
		LogUtils.d("onBindViewHolder  position=" + position + "  selectedPosition=" + selectedPosition);
		if (bean == null) {
			return;
		}
		holder.rootLayout.setPressed(selectedPosition == position);
		MemberCardBean.Recharge recharge = rechargeList.get(position);
		if (recharge != null) {
			String str = recharge.number + "次";
			// A bonus is appended only when it is positive, e.g. number 10 and giveCount 2 gives
			// "10次(赠送2次)".
			if (recharge.giveCount > 0) {
				str = recharge.number + "次" + "(赠送" + recharge.giveCount + "次)";
			}
			holder.leftTextView.setText(str);
			// String concatenation turns the money value into text before formatting.
			showMoney(holder.rightTextView, recharge.money + "");
		}

		holder.rootLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onItemClickListener != null) {
					onItemClickListener.OnItemClick(v, holder, holder.getAdapterPosition());
				}
				// Clicking the selected item again deselects it
				if (position == selectedPosition) {
					selectedPosition = -1;
					currentHolder = null;
				} else {
					selectedPosition = position;
					currentHolder = holder;
				}
				// Rebinding every row reapplies pressed from the new selectedPosition, so the
				// previous row is released.
				notifyDataSetChanged();
			}
		});
	}

	@Override
	public int getItemCount() {
		return rechargeList.size() == 0 ? 0 : rechargeList.size();
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	/**
	 * Presses the remembered row without a refresh, so the next bind resets it from
	 * selectedPosition.
	 */
	public void updateCurrentHolder() {
		if (currentHolder != null) {
			currentHolder.rootLayout.setPressed(true);
		}
	}


	public interface OnItemClickListener {
		void OnItemClick(View view, StateHolder holder, int position);
	}

	/**
	 * An empty string leaves the view with empty text; otherwise the text is "¥ " plus the amount.
	 */
	private void showMoney(TextView textView, String money) {
		SpannableStringBuilder builder = new SpannableStringBuilder();
		if (money.length() != 0) {
			builder.append("¥ " + money);
			// Enlarge the currency sign
			AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(ConvertUtils.dp2px(25));
			// The span covers only index 0, the currency sign, e.g. in "¥ 99" only "¥" is drawn at
			// 25 dp.
			builder.setSpan(sizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		}
		textView.setText(builder);
	}

	public class StateHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.rootLayout)
		RelativeLayout rootLayout;
		@BindView(R.id.leftTextView)
		TextView leftTextView;
		@BindView(R.id.rightTextView)
		TextView rightTextView;

		public StateHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}
}
