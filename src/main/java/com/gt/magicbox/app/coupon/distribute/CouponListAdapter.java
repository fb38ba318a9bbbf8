/*
 * Feeds a RecyclerView with coupon rows built from the fragment_new_coupon_item layout.
 * onBindViewHolder reads one CouponItemBean and fills the row in stages: the left title and tip by
 * card type, then the colors and the noCoupon view by limit, then the title, the right-hand text
 * by isBuy, the click handlers and the industry label. Rows are appended through addAll, which
 * notifies only the new range when rows already exist, and removed through clear. Taps go to one
 * OnItemClickListener, split between the coupon body and the right-hand area.
 */
package com.gt.magicbox.app.coupon.distribute;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.app.coupon.distribute.detail.CouponDictionary;
import com.gt.magicbox.bean.CouponItemBean;
import com.gt.magicbox.utils.DoubleCalcUtils;
import com.gt.magicbox.utils.SpannableStringUtils;
import com.gt.magicbox.utils.commonutil.LogUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CouponListAdapter extends RecyclerView.Adapter<CouponListAdapter.StateHolder> {

    private static final DateFormat DEFAULT_FORMAT = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private static final DateFormat DEFAULT_FORMAT1 = new SimpleDateFormat("MM月dd日", Locale.getDefault());
    private int selectedPosition = -5;
    private OnItemClickListener onItemClickListener;
    private List<CouponItemBean> beans = new ArrayList<>();
    private Context context;
    private StateHolder currentHolder;

    public CouponListAdapter(Context context, List<CouponItemBean> beans) {
        this.context = context;
        // Keeps the same list object the caller passed, so addAll and clear change the caller's
        // list too.
        this.beans = beans;
    }

    @Override
    public StateHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
        // gives the row its layout params.
        return new StateHolder(LayoutInflater.from(context).inflate(R.layout.fragment_new_coupon_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final StateHolder holder, final int position) {
        LogUtils.d("onBindViewHolder  position=" + position + "  selectedPosition=" + selectedPosition);
        if (beans == null) {
            return;
        }
        final CouponItemBean couponItemBean = beans.get(position);
        if (couponItemBean != null) {

            // Card types 3, 2 and 1 pick the left-side rendering; any other value leaves leftTitle
            // and centerTip showing the text from the bean the recycled holder last displayed.
            switch (couponItemBean.getCardType()) {
                case 3:  //礼品券
                    showPresentCoupon(holder, couponItemBean);
                    break;
                case 2:  //代金券
                    showReduceCoupon(holder, couponItemBean);
                    break;
                case 1:  //折扣券
                    showDisCountCoupon(holder, couponItemBean);
                    break;
            }
            // Limit 0 draws the coupon opaque and shows the right-hand area. Limit 1 sets the same
            // views to zero alpha, shows noCoupon, and makes the right-hand area INVISIBLE so it
            // keeps its space. Both branches set every styled view, because holders are reused
            // between rows.
            switch (couponItemBean.getLimit()) {
                case 0:
                    holder.noCoupon.setVisibility(View.GONE);
                    holder.rightLayout.setVisibility(View.VISIBLE);
                    holder.whiteBackground.setBackgroundColor(0xffffffff);
                    holder.centerLayout.setBackgroundColor(0xffffffff);
                    holder.couponLeft.setBackgroundResource(R.drawable.coupon_left);
                    holder.couponLeftView1.setBackgroundColor(0xffff4949);
                    holder.couponLeftView2.setBackgroundColor(0xffff4949);
                    holder.couponCenterView1.setBackgroundColor(0xffff4949);
                    holder.couponCenterView2.setBackgroundColor(0xffff4949);
                    holder.centerIndustry.setBackgroundResource(R.drawable.shape_coupon_industry);
                    break;
                case 1:
                    holder.noCoupon.setVisibility(View.VISIBLE);
                    holder.rightLayout.setVisibility(View.INVISIBLE);
                    holder.whiteBackground.setBackgroundColor(0x00ffffff);
                    holder.centerLayout.setBackgroundColor(0x00ffffff);
                    holder.couponLeft.setBackgroundColor(0x00ffffff);
                    holder.couponLeftView1.setBackgroundColor(0x00ff4949);
                    holder.couponLeftView2.setBackgroundColor(0x00ff4949);
                    holder.couponCenterView1.setBackgroundColor(0x00ff4949);
                    holder.couponCenterView2.setBackgroundColor(0x00ff4949);
                    holder.centerIndustry.setBackgroundResource(R.drawable.shape_coupon_industry_dark);
                    break;
            }
            // Null and empty titles both clear the text, so a recycled row never keeps an old
            // title.
            if (!TextUtils.isEmpty(couponItemBean.getTitle())) {  //优惠券标题
                holder.centerTitle.setText(couponItemBean.getTitle() + "");
            } else {
                holder.centerTitle.setText("");
            }

            // Not buyable shows 派 over 券 on two lines at 18sp. Buyable shows 售券 and the price on a
            // second line at 14sp, and the range 0 to 2 passed to diffTextSize covers the two
            // characters 售券 for the dp_18 size.
            if (couponItemBean.getIsBuy() == 0) {  //是否可购买 (0:不可购买 1：可购买)
                holder.rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                holder.rightTextView.setText("派\n券");
            } else if (couponItemBean.getIsBuy() == 1) {
                holder.rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                holder.rightTextView.setText(SpannableStringUtils.diffTextSize("售券\n￥" +
                        DoubleCalcUtils.getNoDotZeroDoubleString(couponItemBean.getBuyMoney()), context.getResources().getDimensionPixelSize(R.dimen.dp_18), 0, 2));
            }

            // The left and center areas report the same onItemClick, with the position captured at
            // this bind; taps are ignored while no listener is set.
            holder.leftLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(holder.itemView, holder, position, couponItemBean);
                    }
                }
            });
            holder.centerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(holder.itemView, holder, position, couponItemBean);
                    }
                }
            });
            // Only the right-hand area goes to onRightItemClick.
            holder.rightLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onRightItemClick(holder.itemView, holder, position, couponItemBean);
                    }
                }
            });
            //使用行业
            holder.centerIndustry.setText(CouponDictionary.getCouponIndustryString(couponItemBean.getUseScene()));
        }
    }

    /**
     * The span end is the length of the discount string: for a string such as 8.5 the range is 0
     * to 3, covering the digits and not the trailing 折, which keeps the 22sp base size.
     */
    private void showDisCountCoupon(StateHolder holder, CouponItemBean couponItemBean) {
        holder.leftTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        holder.leftTitle.setText(
                SpannableStringUtils.diffTextSize(DoubleCalcUtils.getNoDotZeroDoubleString(couponItemBean.getDiscount()) + "折",
                        context.getResources().getDimensionPixelSize(R.dimen.dp_30), 0, DoubleCalcUtils.getNoDotZeroDoubleString(couponItemBean.getDiscount()).length()));

        holder.centerTip.setText("消费可享" + DoubleCalcUtils.getNoDotZeroDoubleString(couponItemBean.getDiscount()) + "折优惠");
    }

    /**
     * The range 0 to 1 covers only the ¥ sign, so the sign alone gets the dp_18 size while the
     * amount uses the 28sp base size.
     */
    private void showReduceCoupon(StateHolder holder, CouponItemBean couponItemBean) {
        holder.leftTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        holder.leftTitle.setText(SpannableStringUtils.diffTextSize("¥" + DoubleCalcUtils.getNoDotZeroDoubleString(couponItemBean.getReduceCost()),
                context.getResources().getDimensionPixelSize(R.dimen.dp_18), 0, 1));

        // A least cost of exactly 0 means the coupon has no spending threshold.
        if (couponItemBean.getCashLeastCost() == 0) {
            holder.centerTip.setText("无门槛使用");
        } else {
            holder.centerTip.setText("消费满" + DoubleCalcUtils.getNoDotZeroDoubleString(couponItemBean.getCashLeastCost()) + "元可用");
        }

    }

    private void showPresentCoupon(StateHolder holder, CouponItemBean couponItemBean) {
        holder.leftTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        holder.leftTitle.setText("礼品券");
        String gift;
        // A null or empty gift name falls back to 商品, so the tip reads 可兑换商品.
        if (TextUtils.isEmpty(couponItemBean.getGift())) {
            gift = "商品";
        } else {
            gift = couponItemBean.getGift() + "";
        }
        holder.centerTip.setText("可兑换" + gift);
    }

    @Override
    public int getItemCount() {
        // Always equals beans.size(); an empty list gives 0.
        return beans.size() == 0 ? 0 : beans.size();
    }

    /**
     * 如果beans是空的 就整体刷新
     * 否则notify插入
     *
     * @param datas
     */
    public void addAll(List<CouponItemBean> datas) {
        LogUtils.d("addAll= datas=" + datas.toString());
        // An empty list gets a full refresh; otherwise only the appended range is announced.
        // Example: with 10 rows and 5 new beans, strLen is 10, and items 10 to 14 are reported as
        // inserted.
        if (this.beans.isEmpty()) {
            this.beans.addAll(datas);
            this.notifyDataSetChanged();
        } else {
            // The size is read before addAll, so it is the index of the first new row.
            int strLen = this.beans.size();
            this.beans.addAll(datas);
            this.notifyItemRangeInserted(strLen, datas.size());
        }
    }

    /**
     * 清空
     */
    public void clear() {
        // Notifies a full change even when beans is null, so the list redraws in both cases.
        if (beans != null) {
            beans.clear();
        }
        this.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Row views are filled by CouponListAdapter$StateHolder_ViewBinding during the
     * ButterKnife.bind call in the constructor; item holds the same view as itemView.
     */
    public class StateHolder extends RecyclerView.ViewHolder {

        RelativeLayout leftLayout;
        TextView leftTitle;
        TextView centerTitle;
        TextView centerTip;
        TextView centerIndustry;
        RelativeLayout rightLayout;
        RelativeLayout centerLayout;
        TextView rightTextView;

        View noCoupon;
        View couponLeft;
        View whiteBackground;

        View couponLeftView1;
        View couponLeftView2;
        View couponCenterView1;
        View couponCenterView2;
        View item;

        public StateHolder(View itemView) {
            super(itemView);
            this.item = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receiver for row taps: onItemClick for the left and center areas, onRightItemClick for the
     * right-hand area, each given the row view, holder, bound position and bean.
     */
    public interface OnItemClickListener {

        void onItemClick(View v, final StateHolder holder, final int position, final CouponItemBean couponItemBean);

        void onRightItemClick(View v, final StateHolder holder, final int position, final CouponItemBean couponItemBean);
    }
}
