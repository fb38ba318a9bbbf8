/*
 * Shows a list of coupon packages in a RecyclerView, one coupon_package_list row per
 * CouponPackageBean, filling in only the package count. The rows come from the beans field: the
 * constructor adopts the caller's list, addAll appends to it and clear empties it, and each of
 * these notifies the RecyclerView so rows are rebound. Each StateHolder binds its views with
 * ButterKnife when it is created. A listener interface with item and right-button callbacks is
 * declared and can be registered.
 */
package com.gt.magicbox.app.coupon.distribute;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.bean.CouponPackageBean;
import com.gt.magicbox.utils.commonutil.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class CouponPackageListAdapter extends RecyclerView.Adapter<CouponPackageListAdapter.StateHolder> {
	private Context                   context;
	private OnItemClickListener       onItemClickListener;
	
	private int                       selectedPosition  = -5;
	private List<CouponPackageBean>   beans             = new ArrayList<>();
	private StateHolder               currentHolder;
	
	/**
	 * Keeps the given list itself rather than a copy, so later addAll and clear calls change the
	 * caller's list. A null list makes getItemCount report zero, while addAll requires a non-null
	 * list.
	 */
	public CouponPackageListAdapter(Context context, List<CouponPackageBean> beans) {
		this.context = context;
		this.beans = beans;
	}
	
	@Override
	public StateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new StateHolder(LayoutInflater.from(context).inflate(R.layout.coupon_package_list, parent, false));
	}
	
	@Override
	public void onBindViewHolder(StateHolder holder, int position) {
		LogUtils.d("onBindViewHolder  position=" + position + "  selectedPosition=" + selectedPosition);
		if (beans == null) {
			return;
		}
		CouponPackageBean        bean = beans.get(position);
		if (bean != null) {
			
			// Shows the count with the 张 suffix, e.g. a count of 5 reads 5张; a null bean leaves
			// the text unchanged.
			holder.countTextView.setText(bean.getCount() + "张");
		}
	}
	
	@Override
	public int getItemCount() {
		return (beans == null ? 0 : beans.size());
	}
	
	/**
	 * 追加条目
	 *
	 * @param datas
	 */
	public void addAll(List<CouponPackageBean> datas) {
		LogUtils.d("addAll= datas=" + datas.toString());
		// An empty list is refreshed wholesale; otherwise only the appended range is reported,
		// e.g. 10 existing rows plus 3 new ones notify an insert of 3 items at position 10.
		if (beans.isEmpty()) {
			beans.addAll(datas);
			notifyDataSetChanged();
		} else {
			int position = beans.size();
			beans.addAll(datas);
			notifyItemRangeInserted(position, datas.size());
		}
	}
	
	/**
	 * 清空条目
	 */
	public void clear() {
		if (beans != null) {
			beans.clear();
		}
		notifyDataSetChanged();
	}
	
	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}
	
	public class StateHolder extends RecyclerView.ViewHolder {
		View             item;
		@BindView (R.id.countTextView)
		TextView         countTextView;
		@BindView (R.id.leftPackageLayout)
		RelativeLayout   leftPackageLayout;
		
		public StateHolder(View itemView) {
			super(itemView);
			item = itemView;
			ButterKnife.bind(this, itemView);
		}
	}
	
	public interface OnItemClickListener {
		/**
		 * 条目被点击时触发
		 *
		 * @param position
		 */
		void onItemClick(View view, CouponPackageListAdapter.StateHolder holder, int position, CouponPackageBean bean);
		
		/**
		 * 右边按钮被点击时触发
		 *
		 * @param position
		 */
		void onRightItemClick(View view, CouponPackageListAdapter.StateHolder holder, int position, CouponPackageBean bean);
	}
}
