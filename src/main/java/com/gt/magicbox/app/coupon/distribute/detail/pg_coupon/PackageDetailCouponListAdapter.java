/*
 * Shows the coupons contained in a coupon package as RecyclerView rows. Each bind picks the
 * left-side text and the condition tip from the card type, then resets the row's shared colours,
 * title, count and industry label. It also attaches click handlers that forward to an optional
 * OnItemClickListener. StateHolder gets its views through Butter Knife's generated binding. addAll
 * and clear change the same list object that the constructor received.
 */
package com.gt.magicbox.app.coupon.distribute.detail.pg_coupon;

import android.content.Context;
import android.graphics.Color;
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
import com.gt.magicbox.bean.CouponPackageDetailBean;
import com.gt.magicbox.utils.DoubleCalcUtils;
import com.gt.magicbox.utils.SpannableStringUtils;
import com.gt.magicbox.utils.commonutil.LogUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PackageDetailCouponListAdapter
    extends RecyclerView.Adapter<PackageDetailCouponListAdapter.StateHolder> {

    private static final DateFormat DEFAULT_FORMAT = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private static final DateFormat DEFAULT_FORMAT1 = new SimpleDateFormat("MM月dd日", Locale.getDefault());
    private int selectedPosition = -5;
    /**
     * The constructor replaces this empty list. A null list gives a count of 0, and bind then
     * returns early.
     */
    private List<CouponPackageDetailBean.DuofenCardContainVOListBean> beans = new ArrayList<>();
    private Context context;
    private StateHolder currentHolder;

    public PackageDetailCouponListAdapter(Context context, List<CouponPackageDetailBean.DuofenCardContainVOListBean> beans) {
        this.context = context;
        // Stores the caller's own list, not a copy, so addAll and clear modify it and the caller's
        // own edits appear after the next notify.
        this.beans = beans;
    }

    @Override
    public StateHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_new_coupon_item, viewGroup, false);
        StateHolder holder = new StateHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final StateHolder holder, final int position) {
        LogUtils.d("onBindViewHolder  position=" + position + "  selectedPosition=" + selectedPosition);
        if (beans == null) {
            return;
        }
        final CouponPackageDetailBean.DuofenCardContainVOListBean couponItemBean = beans.get(position);
        if (couponItemBean == null) {
            return;
        }
        // A type other than 1, 2 or 3 leaves leftTitle and centerTip untouched, so a recycled row
        // keeps the previous coupon's text there.
        int type = couponItemBean.getCardType();
        switch (type) {
            case 1:
                //打折
                showDisCountCoupon(holder, couponItemBean);
                break;
            case 2:
                showReduceCoupon(holder, couponItemBean);
                break;
            case 3:
                //礼品券
                showPresentCoupon(holder, couponItemBean);
                break;
        }

        // Holders are recycled, so each bind restores the same styling: the empty-state view is
        // hidden, the right count area is shown, and the accent views are painted the same red.
        holder.noCoupon.setVisibility(View.GONE);
        holder.rightLayout.setVisibility(View.VISIBLE);
        holder.whiteBackground.setBackgroundColor(Color.WHITE);
        holder.centerLayout.setBackgroundColor(Color.WHITE);
        holder.couponLeft.setBackgroundResource(R.drawable.coupon_left);
        holder.couponLeftView1.setBackgroundColor(Color.parseColor("#FF4949"));
        holder.couponLeftView2.setBackgroundColor(Color.parseColor("#FF4949"));
        holder.couponCenterView1.setBackgroundColor(Color.parseColor("#FF4949"));
        holder.couponCenterView2.setBackgroundColor(Color.parseColor("#FF4949"));
        holder.centerIndustry.setBackgroundResource(R.drawable.shape_coupon_industry);

        // A null or empty title clears the text, so a recycled row never shows an old title.
        if (!TextUtils.isEmpty(couponItemBean.getTitle())) {
            holder.centerTitle.setText("" + couponItemBean.getTitle());
        } else {
            holder.centerTitle.setText("");
        }
        holder.rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // A coupon with num 3 shows "3张" at 18sp.
        holder.rightTextView.setText(couponItemBean.getNum() + "张");

        holder.leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // The position passed on is the one captured at bind time, not the holder's
                    // current adapter position.
                    onItemClickListener.onItemClick(holder.itemView, holder, position, couponItemBean);
                }
            }
        });
        holder.centerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.itemView, holder, position, couponItemBean);
                }
            }
        });
        // Only the right-hand area reports through onRightItemClick. The left and center areas
        // share onItemClick.
        holder.rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onRightItemClick(holder.itemView, holder, position, couponItemBean);
                }
            }
        });

        // The label is looked up from the use-scene value through CouponDictionary.
        holder.centerIndustry.setText(CouponDictionary.getCouponIndustryString(couponItemBean.getUseScene()));
    }

    private void showDisCountCoupon(StateHolder holder, CouponPackageDetailBean.DuofenCardContainVOListBean
        couponItemBean) {
        holder.leftTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        // The span range runs from 0 to the length of the number text, so the dp_30 size applies
        // to the number only and the trailing 折 keeps the 22sp size.
        holder.leftTitle.setText(
            SpannableStringUtils.diffTextSize(DoubleCalcUtils.getNoDotZeroDoubleString(couponItemBean.getDiscount()) +
                "折", context.getResources().getDimensionPixelSize(R.dimen.dp_30), 0,
                DoubleCalcUtils.getNoDotZeroDoubleString(couponItemBean.getDiscount()).length()));
        holder.centerTip.setText("消费可享" + DoubleCalcUtils.getNoDotZeroDoubleString(couponItemBean.getDiscount()) + "折优惠");
    }

    private void showReduceCoupon(StateHolder holder, CouponPackageDetailBean.DuofenCardContainVOListBean
        couponItemBean) {
        holder.leftTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        // The range 0 to 1 covers only the leading ¥, so the sign gets the dp_18 size and the
        // amount keeps 28sp.
        holder.leftTitle.setText(SpannableStringUtils.diffTextSize("¥" + DoubleCalcUtils.getNoDotZeroDoubleString(
            couponItemBean.getReduceCost()), context.getResources().getDimensionPixelSize(R.dimen.dp_18), 0, 1));
        // An exact zero minimum spend selects the no-threshold tip. Any other value is printed as
        // the required spend.
        if (couponItemBean.getCashLeastCost() == 0) {
            holder.centerTip.setText("无门槛使用");
        } else {
            holder.centerTip.setText("消费满" + DoubleCalcUtils.getNoDotZeroDoubleString(couponItemBean
                .getCashLeastCost()) + "元可用");
        }
    }

    /**
     * A gift coupon has no spending condition, so centerTip is cleared of a recycled row's text.
     */
    private void showPresentCoupon(StateHolder holder, CouponPackageDetailBean.DuofenCardContainVOListBean
        couponItemBean) {
        holder.leftTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        holder.leftTitle.setText("礼品券");
        holder.centerTip.setText("");
    }

    @Override
    public int getItemCount() {
        // A null list reports no rows instead of failing.
        return beans == null ? 0 : beans.size();
    }

    /**
     * datas must be non-null, because its toString is logged first. Into an empty list everything
     * is refreshed. Otherwise the insert is reported at the old end: with 5 rows and 3 new ones,
     * rows 5 to 7.
     */
    public void addAll(List<CouponPackageDetailBean.DuofenCardContainVOListBean> datas) {
        LogUtils.d("addAll= datas=" + datas.toString());
        if (beans.isEmpty()) {
            beans.addAll(datas);
            notifyDataSetChanged();
        } else {
            int position = beans.size();
            beans.addAll(datas);
            notifyItemRangeInserted(position, datas.size());
        }
    }

    public void clear() {
        // A null list is skipped, but the refresh still happens so the view redraws.
        if (beans != null) {
            beans.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Stays null until setOnItemClickListener is called. Row clicks check it at click time, so a
     * listener set later works for rows that are already bound.
     */
    private PackageDetailCouponListAdapter.OnItemClickListener onItemClickListener;

    /**
     * The fields are package-private so the generated binding class can assign them.
     */
    public class StateHolder extends RecyclerView.ViewHolder {
        TextView leftTitle;
        RelativeLayout leftLayout;
        TextView centerIndustry;
        TextView centerTitle;
        TextView centerTip;
        RelativeLayout centerLayout;
        TextView rightTextView;
        RelativeLayout rightLayout;
        View whiteBackground;
        View couponLeft;
        View couponLeftView1;
        View couponLeftView2;
        View couponCenterView1;
        View couponCenterView2;
        View noCoupon;
        /**
         * Not a bound view; it holds the row's root view.
         */
        View item;

        public StateHolder(View rootView) {
            super(rootView);
            item = rootView;
            // Must run after super, since it looks the views up inside rootView.
            ButterKnife.bind(this, rootView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, StateHolder holder, int position,
            CouponPackageDetailBean.DuofenCardContainVOListBean wTContractRentTypeVO);
        void onRightItemClick(View view, StateHolder holder, int position, CouponPackageDetailBean
            .DuofenCardContainVOListBean couponItemBean);
    }

    public void setOnItemClickListener(PackageDetailCouponListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
