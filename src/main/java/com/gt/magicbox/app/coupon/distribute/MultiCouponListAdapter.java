/*
 * Fills a RecyclerView with a mixed list of single coupons (CouponItemBean) and coupon packages
 * (CouponPackageBean). getItemViewType maps each item's class to a view type, and
 * onCreateViewHolder inflates the matching layout into a SingleStateHolder or PackageStateHolder.
 * onBindViewHolder then casts the item back and fills the row, using labels chosen from the send
 * mode given at construction. Items live in the objects list, which addAll appends to, clear
 * empties and getObjects exposes. Taps on parts of a row are forwarded to the registered
 * OnItemClickListener together with the holder, the bind-time position and the item.
 */
package com.gt.magicbox.app.coupon.distribute;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.app.coupon.distribute.detail.CouponDictionary;
import com.gt.magicbox.bean.CouponItemBean;
import com.gt.magicbox.bean.CouponPackageBean;
import com.gt.magicbox.utils.DoubleCalcUtils;
import com.gt.magicbox.utils.SpannableStringUtils;
import com.gt.magicbox.utils.commonutil.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class MultiCouponListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private Context                   context;
	private OnItemClickListener       onItemClickListener;
	
	/**
	 * View type ids are returned by getItemViewType and matched in onCreateViewHolder, so the two
	 * must stay distinct.
	 */
	private int ITEM_COUPON_SINGLE = 1;
	private int ITEM_COUPON_PACKAGE = 2;
	
	/**
	 * These are the right-hand labels for free and paid items. The defaults match sendMode 0, and
	 * the constructor recomputes both.
	 */
	private int                 sendMode = 0;
	private String              sendText = "派";
	private String              saleText  = "售";
	private List<Object>        objects        = new ArrayList<>();
	
	
	public MultiCouponListAdapter(Context context, int sendMode) {
		this.context = context;
		this.sendMode = sendMode;
		// Mode 0 keeps the 派 and 售 labels; any other value uses 赠 for both, so free and paid items
		// carry the same label in that mode.
		sendText = sendMode == 0 ? "派" : "赠";
		saleText = sendMode == 0 ? "售" : "赠";
	}
	
	public OnItemClickListener getOnItemClickListener() {
		return onItemClickListener;
	}
	
	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}
	
	/**
	 * Returns the live list, not a copy, so callers who change it must notify the adapter
	 * themselves.
	 */
	public List<Object> getObjects() {
		return objects;
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder = null;
		if(viewType == ITEM_COUPON_SINGLE){
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_new_coupon_item, parent, false);
			holder = new SingleStateHolder(view);
		}else if(viewType == ITEM_COUPON_PACKAGE){
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.coupon_package_list, parent, false);
			holder = new PackageStateHolder(view);
		}
		return holder;
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		if(holder instanceof MultiCouponListAdapter.PackageStateHolder){
			// The cast holds because getItemViewType gave this position the package view type,
			// which only CouponPackageBean items receive.
			final CouponPackageBean couponPackageBean = (CouponPackageBean)objects.get(position);
			PackageStateHolder packageHolder = (MultiCouponListAdapter.PackageStateHolder)holder;
			if(couponPackageBean != null) {
				packageHolder.countTextView.setText(couponPackageBean.getCount() + "张");
				packageHolder.titleTextView.setText(couponPackageBean.getPgName());
				packageHolder.subTitleTextView.setText("包含" + couponPackageBean.getCount() + "张优惠券");
				// isBuy 0 shows the free label centred at 18sp with no crossed-out price. isBuy 1
				// shows the sale label and price plus the struck-through original price. Other
				// values leave the right side as a recycled holder last had it.
				if(couponPackageBean.getIsBuy() == 0){
					packageHolder.rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) packageHolder.rightTextView.getLayoutParams();
					layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
					packageHolder.rightTextView.setLayoutParams(layoutParams);
					packageHolder.rightTextView.setText(sendText + "\n券");
					packageHolder.removeTextView.setVisibility(View.GONE);
				}else if(couponPackageBean.getIsBuy() == 1){
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) packageHolder.rightTextView.getLayoutParams();
					layoutParams.topMargin = (int)context.getResources().getDimension(R.dimen.dp_25);
					// CENTER_IN_PARENT must be removed because a holder recycled from a free
					// package still carries it and would keep the text vertically centred. The
					// text is then centred only horizontally, 25dp from the top.
					layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
					layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
					packageHolder.rightTextView.setLayoutParams(layoutParams);
					packageHolder.rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
					packageHolder.rightTextView.setText(sendText + "\n券");
					// Joins the sale label, 券, a line break, ￥ and the formatted sell price. It
					// passes the range 0 to 2, which covers the label and 券, to diffTextSize with
					// the 18dp size.
					packageHolder.rightTextView.setText(SpannableStringUtils.diffTextSize(saleText + "券\n￥" + DoubleCalcUtils.getNoDotZeroDoubleString(couponPackageBean.getSellMoney()), context.getResources().getDimensionPixelSize(R.dimen.dp_18), 0, 2));
					packageHolder.removeTextView.setVisibility(View.VISIBLE);
					packageHolder.removeTextView.setText("￥" + DoubleCalcUtils.getNoDotZeroDoubleString(couponPackageBean.getOrgPrice()));
					// setFlags replaces all paint flags with the strike-through flag alone rather
					// than adding it.
					packageHolder.removeTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				}
				
				// Listeners are set again on every bind, so a recycled row reports its current
				// item. The position reported is the one captured at bind time.
				packageHolder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (onItemClickListener != null) {
							onItemClickListener.onPackageItemClick(((PackageStateHolder)holder).itemView, (PackageStateHolder) holder, position, couponPackageBean);
						}
					}
				});
				
				packageHolder.rightTextView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (onItemClickListener != null) {
							onItemClickListener.onPackageRightItemClick(((PackageStateHolder)holder).itemView, (PackageStateHolder) holder, position, couponPackageBean);
						}
					}
				});
			}
		} else if(holder instanceof MultiCouponListAdapter.SingleStateHolder){
			final CouponItemBean couponItemBean = (CouponItemBean) objects.get(position);
			SingleStateHolder   singleHolder    = (MultiCouponListAdapter.SingleStateHolder)holder;
			if (couponItemBean != null) {
				// Card types 1, 2 and 3 choose the renderers below. Any other type leaves
				// leftTitle and centerTip as the recycled holder had them.
				switch (couponItemBean.getCardType()) {
					//1:折扣券 2:满减券 3:礼品券
					case 1:
						showDisCountCoupon(singleHolder, couponItemBean);
						break;
					case 2:
						showReduceCoupon(singleHolder, couponItemBean);
						break;
					case 3:
						showPresentCoupon(singleHolder, couponItemBean);
						break;
				}
				// Limit 0 draws the coupon normally. Limit 1 shows the noCoupon marker, hides the
				// right button while keeping its space, and makes the backgrounds transparent.
				// Both branches set every view they touch, because a recycled holder keeps
				// whatever the other branch set.
				if(couponItemBean.getLimit() == 0){
					singleHolder.noCoupon.setVisibility(View.GONE);
					singleHolder.rightLayout.setVisibility(View.VISIBLE);
					singleHolder.whiteBackground.setBackgroundColor(Color.WHITE);
					singleHolder.centerLayout.setBackgroundColor(Color.WHITE);
					singleHolder.couponLeft.setBackgroundResource(R.drawable.coupon_left);
					singleHolder.couponLeftView1.setBackgroundColor(0xffff4949);
					singleHolder.couponLeftView2.setBackgroundColor(0xffff4949);
					singleHolder.couponCenterView1.setBackgroundColor(0xffff4949);
					singleHolder.couponCenterView2.setBackgroundColor(0xffff4949);
					singleHolder.centerIndustry.setBackgroundResource(R.drawable.shape_coupon_industry);
				}else if(couponItemBean.getLimit() == 1){
					singleHolder.noCoupon.setVisibility(View.VISIBLE);
					singleHolder.rightLayout.setVisibility(View.INVISIBLE);
					// These colours have alpha 0, so the views become fully transparent.
					singleHolder.whiteBackground.setBackgroundColor(0x00ffffff);
					singleHolder.centerLayout.setBackgroundColor(0x00ffffff);
					singleHolder.couponLeft.setBackgroundColor(0x00ffffff);
					singleHolder.couponLeftView1.setBackgroundColor(0x00ff4949);
					singleHolder.couponLeftView2.setBackgroundColor(0x00ff4949);
					singleHolder.couponCenterView1.setBackgroundColor(0x00ff4949);
					singleHolder.couponCenterView2.setBackgroundColor(0x00ff4949);
					singleHolder.centerIndustry.setBackgroundResource(R.drawable.shape_coupon_industry_dark);
				}
				
				// Clears the title when it is empty, so a reused row never shows the previous
				// coupon's title.
				if (!TextUtils.isEmpty(couponItemBean.getTitle())) {
					singleHolder.centerTitle.setText("" + couponItemBean.getTitle());
				} else {
					singleHolder.centerTitle.setText("");
				}
				if(couponItemBean.getIsBuy() == 0){
					singleHolder.rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
					singleHolder.rightTextView.setText(sendText + "\n券");
				}else if(couponItemBean.getIsBuy() == 1){
					singleHolder.rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
					// Builds the same price text as for packages, using the buy price, with the
					// first two characters passed as the 18dp span range.
					singleHolder.rightTextView.setText(SpannableStringUtils.diffTextSize(saleText + "券\n￥" + DoubleCalcUtils.getNoDotZeroDoubleString(couponItemBean.getBuyMoney()), context.getResources().getDimensionPixelSize(R.dimen.dp_18), 0, 2));
				}
				
				// Taps on the left and centre areas both report onSingleItemClick, while the right
				// area reports onSingleRightItemClick.
				singleHolder.leftLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(onItemClickListener != null){
							onItemClickListener.onSingleItemClick(((SingleStateHolder)holder).itemView, (SingleStateHolder)holder, position, couponItemBean);
						}
					}
				});
				
				singleHolder.centerLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(onItemClickListener != null){
							onItemClickListener.onSingleItemClick(((SingleStateHolder)holder).itemView, (SingleStateHolder)holder, position, couponItemBean);
						}
					}
				});
				
				singleHolder.rightLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(onItemClickListener != null){
							onItemClickListener.onSingleRightItemClick(((SingleStateHolder)holder).itemView, (SingleStateHolder)holder, position, couponItemBean);
						}
					}
				});
				
				
				// The industry tag text comes from CouponDictionary for the coupon's use scene;
				// the limit branch above set its background.
				singleHolder.centerIndustry.setText(CouponDictionary.getCouponIndustryString(couponItemBean.getUseScene()));

			}
		}
	}
	
	@Override
	public int getItemCount() {
		return (objects == null ? 0 : objects.size());
	}
	
	@Override
	public int getItemViewType(int position) {
		// Items of any other class fall back to the default view type, which matches neither id,
		// so only these two classes belong in objects.
		if(objects.get(position) instanceof CouponItemBean){
			return ITEM_COUPON_SINGLE;
		}else if(objects.get(position) instanceof CouponPackageBean){
			return ITEM_COUPON_PACKAGE;
		}
		return super.getItemViewType(position);
	}
	
	/**
	 * 追加条目
	 *
	 * @param datas
	 */
	public void addAll(List<Object> datas) {
		LogUtils.d("addAll= datas=" + datas.toString());
		// An empty list gets a full refresh; otherwise only the appended range is announced, e.g.
		// 4 existing items plus 2 new give an insert of 2 at position 4. A null datas argument
		// throws at the log call.
		if (objects.isEmpty()) {
			objects.addAll(datas);
			notifyDataSetChanged();
		} else {
			int position = objects.size();
			objects.addAll(datas);
			notifyItemRangeInserted(position, datas.size());
		}
	}
	
	/**
	 * 清空条目
	 */
	public void clear() {
		if (objects != null) {
			objects.clear();
		}
		notifyDataSetChanged();
	}
	
	/**
	 * Single callbacks fire from the left, centre and right layouts of a coupon row, and package
	 * callbacks from the whole row and its right text view. Each receives the tapped holder's
	 * itemView, the holder, the bind-time position and the bean.
	 */
	public interface OnItemClickListener {
		/**
		 * 条目被点击时触发
		 *
		 */
		void onSingleItemClick(View view, MultiCouponListAdapter.SingleStateHolder holder, int position, CouponItemBean bean);
		
		/**
		 * 右边按钮被点击时触发
		 */
		void onSingleRightItemClick(View view, MultiCouponListAdapter.SingleStateHolder holder, int position, CouponItemBean bean);
		
		/**
		 * 条目被点击时触发
		 *
		 */
		void onPackageItemClick(View view, MultiCouponListAdapter.PackageStateHolder holder, int position, CouponPackageBean bean);
		
		/**
		 * 右边按钮被点击时触发
		 *
		 */
		void onPackageRightItemClick(View view, MultiCouponListAdapter.PackageStateHolder holder, int position, CouponPackageBean bean);
	}
	
	
	public class SingleStateHolder extends RecyclerView.ViewHolder {
		View item;
		@BindView (R.id.leftTitle)
		TextView leftTitle;
		@BindView (R.id.leftLayout)
		RelativeLayout leftLayout;
		@BindView (R.id.centerIndustry)
		TextView centerIndustry;
		@BindView (R.id.centerTitle)
		TextView centerTitle;
		@BindView (R.id.centerTip)
		TextView centerTip;
		@BindView (R.id.centerLayout)
		RelativeLayout centerLayout;
		@BindView (R.id.rightTextView)
		TextView rightTextView;
		@BindView (R.id.rightLayout)
		RelativeLayout rightLayout;
		@BindView (R.id.whiteBackground)
		View whiteBackground;
		@BindView (R.id.couponLeft)
		View couponLeft;
		@BindView (R.id.couponLeftView1)
		View couponLeftView1;
		@BindView (R.id.couponLeftView2)
		View couponLeftView2;
		@BindView (R.id.couponCenterView1)
		View couponCenterView1;
		@BindView (R.id.couponCenterView2)
		View couponCenterView2;
		@BindView (R.id.noCoupon)
		View noCoupon;
		
		public SingleStateHolder(View itemView) {
			super(itemView);
			item = itemView;
			ButterKnife.bind(this, itemView);
		}
	}
	
	/**
	 * Holds a package row's views. It binds the same ids as the list adapter's holder, plus the
	 * title, subtitle, right-hand and original-price views.
	 */
	public class PackageStateHolder extends RecyclerView.ViewHolder {
		View item;
		@BindView (R.id.countTextView)
		TextView countTextView;
		@BindView (R.id.leftPackageLayout)
		RelativeLayout leftPackageLayout;
		@BindView (R.id.titleTextView)
		TextView titleTextView;
		@BindView (R.id.subTitleTextView)
		TextView subTitleTextView;
		@BindView (R.id.rightTextView)
		TextView rightTextView;
		@BindView (R.id.rightLayout)
		RelativeLayout rightLayout;
		@BindView (R.id.removeTextView)
		TextView removeTextView;
		
		public PackageStateHolder(View itemView) {
			super(itemView);
			item = itemView;
			ButterKnife.bind(this, itemView);
		}
	}
	
	/**
	 * Shows the discount followed by 折, passing the length of the formatted discount as the span
	 * end so that the number is covered but not 折. For example, a discount formatted as 8.5 gives
	 * the range 0 to 3.
	 */
	private void showDisCountCoupon(SingleStateHolder holder, CouponItemBean couponBean){
		holder.leftTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
		holder.leftTitle.setText(SpannableStringUtils.diffTextSize(DoubleCalcUtils.getNoDotZeroDoubleString(couponBean.getDiscount()) + "折", context.getResources().getDimensionPixelSize(R.dimen.dp_30), 0, DoubleCalcUtils.getNoDotZeroDoubleString(couponBean.getDiscount()).length()));
		holder.centerTip.setText("消费可享" + DoubleCalcUtils.getNoDotZeroDoubleString(couponBean.getDiscount()) + "折优惠");
	}
	
	private void showReduceCoupon(SingleStateHolder holder, CouponItemBean couponBean){
		holder.leftTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
		// The range 0 to 1 covers only the ¥ sign, and it is passed with the 18dp size.
		holder.leftTitle.setText(SpannableStringUtils.diffTextSize("¥" + DoubleCalcUtils.getNoDotZeroDoubleString(couponBean.getReduceCost()), context.getResources().getDimensionPixelSize(R.dimen.dp_18), 0, 1));
		// A minimum spend of exactly 0 shows the no-threshold text; any other amount is printed as
		// the spend required.
		if(couponBean.getCashLeastCost() == 0){
			holder.centerTip.setText("无门槛使用");
		}else{
			holder.centerTip.setText("消费满" + DoubleCalcUtils.getNoDotZeroDoubleString(couponBean.getCashLeastCost()) + "元可用");
		}
	}
	
	private void showPresentCoupon(SingleStateHolder holder, CouponItemBean couponBean){
		holder.leftTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
		holder.leftTitle.setText("礼品券");
		// Falls back to a generic goods label when the coupon names no gift.
		String gift = "商品";
		if (!TextUtils.isEmpty(couponBean.getGift())) {
			gift = couponBean.getGift();
		}
		holder.centerTip.setText("可兑换" + gift);
	}
}
