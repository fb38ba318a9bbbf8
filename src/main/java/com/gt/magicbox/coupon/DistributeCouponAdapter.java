/*
 * Shows DuofencardsBean items in a list whose rows use item_distribute_coupon, each row showing
 * the brand name and an expiry line.
 */
package com.gt.magicbox.coupon;

import android.content.Context;

import com.gt.magicbox.R;
import com.gt.magicbox.base.recyclerview.BaseRecyclerAdapter;
import com.gt.magicbox.base.recyclerview.BaseViewHolder;
import com.gt.magicbox.bean.DuofenCards;
import com.gt.magicbox.utils.commonutil.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class DistributeCouponAdapter extends BaseRecyclerAdapter<DuofenCards.DuofencardsBean>{
	/**
	 * One formatter shared by every row, giving dates such as 2024-05-01 in the device locale.
	 */
	private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

	public DistributeCouponAdapter(Context context, List<DuofenCards.DuofencardsBean> datas) {
		super(context, datas);
	}

	@Override
	public void onBindViewHolder(BaseViewHolder holder, DuofenCards.DuofencardsBean item, int position) {
		// getPassTime is formatted by TimeUtils.millis2String and prefixed with the expiry label.
		holder.setText(R.id.distribute_coupon_name,item.getBrandName())
			.setText(R.id.distribute_coupon_time,"有效期至："+ TimeUtils.millis2String(item.getPassTime(),format));
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_distribute_coupon;
	}
}
