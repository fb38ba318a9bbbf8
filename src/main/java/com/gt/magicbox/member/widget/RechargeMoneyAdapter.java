/*
 * Lays out a grid of fixed recharge amounts as buttons and tracks a single selected cell. Each
 * bind sets the button's pressed state and text colour from selectedPosition, gives it a fixed
 * size, and fills in the amount. A click reports the cell to the listener, toggles the selection
 * and refreshes all cells, so every pressed state is recomputed from selectedPosition.
 */
package com.gt.magicbox.member.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.bean.FixedMoneyBean;
import com.gt.magicbox.utils.DoubleCalcUtils;
import com.gt.magicbox.utils.commonutil.ConvertUtils;

import java.util.ArrayList;

/**
 * @ClassName 充值金额设置
 */
public class RechargeMoneyAdapter extends RecyclerView.Adapter<RechargeMoneyAdapter.ViewHolder> {
	/**
	 * Replaced, not copied, by the constructor and setGridData.
	 */
	private ArrayList<FixedMoneyBean> mGridData = new ArrayList<>();
	private Context mContext;
	private int layoutResourceId;
	private Context context;
	/**
	 * -5 at start and -1 after deselecting match no position, so no cell is drawn as selected.
	 */
	private int selectedPosition = -5;
	private OnItemClickListener onItemClickListener;

	private ViewHolder currentHolder;

	public RechargeMoneyAdapter(Context context, ArrayList<FixedMoneyBean> data) {
		this.context = context;
		mGridData = data;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fixed_moeny, parent, false));
		return holder;
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		if (mGridData == null) {
			return;
		}

		// The selected cell is pressed with white text; all other cells use the red colour.
		holder.button.setPressed(selectedPosition == position);
		holder.button.setTextColor(selectedPosition == position ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.custom_red));

		// The cast requires the button's parent to be a RelativeLayout; each cell is 100 by 65 dp
		// with 6 dp side margins and a 10 dp top margin.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.button.getLayoutParams();
		params.width = ConvertUtils.dp2px(100);
		params.height = ConvertUtils.dp2px(65);
		params.setMargins(ConvertUtils.dp2px(6), ConvertUtils.dp2px(10), ConvertUtils.dp2px(6), ConvertUtils.dp2px(0));
		holder.button.setLayoutParams(params);

		holder.button.setOnClickListener(new View.OnClickListener() {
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

				// After pressing currentHolder, notifyDataSetChanged rebinds every cell, which
				// sets pressed again from selectedPosition.
				updateCurrentHolder(true);
			}
		});

		// Amounts of zero or less set no text here.
		if (mGridData.get(position).money > 0) {
			holder.button.setText("¥" + DoubleCalcUtils.doubleTrans(mGridData.get(position).money));
		}
	}

	@Override
	public int getItemCount() {
		return mGridData.size() == 0 ? 0 : mGridData.size();
	}

	public void setGridData(ArrayList<FixedMoneyBean> data) {
		mGridData = data;
		notifyDataSetChanged();
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	/**
	 * The refresh that follows rebinds all cells, so their pressed state ends up following
	 * selectedPosition instead of isSelected.
	 */
	public void updateCurrentHolder(boolean isSelected) {
		if (currentHolder != null) {
			currentHolder.button.setPressed(isSelected);
		}
		notifyDataSetChanged();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public interface OnItemClickListener {
		void OnItemClick(View view, ViewHolder holder, int position);
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.name_item)
		Button button;

		public ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Triggers no refresh; the new value shows on the next bind.
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}
}
