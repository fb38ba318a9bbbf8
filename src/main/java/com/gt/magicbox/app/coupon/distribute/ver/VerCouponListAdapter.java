/*
 * Shows a list of coupons, drawing each row as a discount coupon or a cash-off coupon according to
 * its card type. Each row gets its title, a usage tip and a bottom line, which is a use remark in
 * red or, for cash-off coupons, a stacking and count summary. Taps on a row's left or center area
 * go to an optional listener along with the row's position and coupon. The adapter works on the
 * list it is handed, not a copy, so addAll and clear change the caller's list too.
 */
package com.gt.magicbox.app.coupon.distribute.ver;

import android.content.Context;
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
import com.gt.magicbox.bean.CouponDetailBean;
import com.gt.magicbox.utils.DoubleCalcUtils;
import com.gt.magicbox.utils.SpannableStringUtils;
import com.gt.magicbox.utils.commonutil.LogUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VerCouponListAdapter extends RecyclerView.Adapter<VerCouponListAdapter.StateHolder> {


    private static final DateFormat DEFAULT_FORMAT = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private static final DateFormat DEFAULT_FORMAT1 = new SimpleDateFormat("MM月dd日", Locale.getDefault());
    private Context context;
    private OnItemClickListener onItemClickListener;
    private int selectedPosition = -5;
    private List<CouponDetailBean> beans = new ArrayList<CouponDetailBean>();
    private StateHolder currentHolder;

    /**
     * Keeps the given list itself. It may be null, which getItemCount treats as empty, but addAll
     * needs a non-null list.
     */
    public VerCouponListAdapter(Context context, List<CouponDetailBean> beans) {
        this.context = context;
        this.beans = beans;
    }


    @Override
    public StateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StateHolder(LayoutInflater.from(context).inflate(R.layout.item_ver_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(final StateHolder holder, final int position) {
        LogUtils.d("onBindViewHolder  position=" + position + "  selectedPosition=" + selectedPosition);

        if (beans == null) {
            return;
        }
        final CouponDetailBean couponDetailBean = beans.get(position);
        if (couponDetailBean != null) {
            // The type helpers run before the remark check below, so a non-empty use remark always
            // takes over the bottom line. Card types other than 1 and 2 set neither the left title
            // nor the tip.
            switch (couponDetailBean.getCardType()) {
                case 1://1折扣券 2代金券
                    showDisCountCoupon(holder, couponDetailBean);
                    break;
                case 2://1折扣券 2代金券
                    showReduceCoupon(holder, couponDetailBean);
                    break;
            }


            if (!TextUtils.isEmpty(couponDetailBean.getUseRemark())) {
                holder.centerBottomTextView.setTextColor(0xFFF04A4A);
                holder.centerBottomTextView.setText(couponDetailBean.getUseRemark());
            }

            if (!TextUtils.isEmpty(couponDetailBean.getTitle())) {
                holder.centerTitle.setText(couponDetailBean.getTitle() + "");
            }

            // Both areas pass the position captured at this bind. Appending with addAll leaves the
            // existing positions unchanged, so these stay valid.
            holder.leftLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(holder.itemView, holder, position, couponDetailBean);
                    }
                }
            });

            holder.centerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(holder.itemView, holder, position, couponDetailBean);
                    }
                }
            });
        }
    }

    private void showDisCountCoupon(final StateHolder holder, CouponDetailBean couponDetailBean) {
        holder.leftTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f);
        // The span range passed covers only the formatted number. For a formatted discount of
        // "8.5", the text is "8.5折" and the range is 0 to 3, which leaves out the trailing
        // character.
        holder.leftTitle.setText(SpannableStringUtils.diffTextSize(DoubleCalcUtils.getNoDotZeroDoubleString(couponDetailBean.getDiscount()) + "折", context.getResources().getDimensionPixelSize(R.dimen.dp_30), 0, DoubleCalcUtils.getNoDotZeroDoubleString(couponDetailBean.getDiscount()).length()));
        holder.centerTip.setText("消费可享" + DoubleCalcUtils.getNoDotZeroDoubleString(couponDetailBean.getDiscount()) + "折优惠");
        // A discount coupon has no stacking/count line; a use remark set below replaces this.
        holder.centerBottomTextView.setText("");
    }

    private void showReduceCoupon(final StateHolder holder, CouponDetailBean couponDetailBean) {
        holder.leftTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f);
        // Here the range 0 to 1 covers only the leading yuan sign. For example, "¥20" gets the
        // span on "¥" alone.
        holder.leftTitle.setText(SpannableStringUtils.diffTextSize("¥" + DoubleCalcUtils.getNoDotZeroDoubleString(couponDetailBean.getReduceCost()), context.getResources().getDimensionPixelSize(R.dimen.dp_18), 0, 1));


        // A zero minimum spend shows the no-threshold text; any other value is shown as the spend
        // needed.
        if (couponDetailBean.getCashLeastCost() == 0) {
            holder.centerTip.setText("无门槛使用");
        } else {
            holder.centerTip.setText("消费满" + DoubleCalcUtils.getNoDotZeroDoubleString(couponDetailBean.getCashLeastCost()) + "元可用");
        }

        // Written only when there is no use remark, because onBindViewHolder writes the remark in
        // red instead. An addUser of 0 reads as not stackable and any other value as stackable,
        // followed by the coupon count.
        if (TextUtils.isEmpty(couponDetailBean.getUseRemark())) {
            String str = couponDetailBean.getAddUser() == 0 ? "不可叠加" : "可叠加";
            holder.centerBottomTextView.setText(str + ",共" + couponDetailBean.getNum() + "张");
            holder.centerBottomTextView.setTextColor(0xFF999999);
        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    public void addAll(List<CouponDetailBean> datas) {
        LogUtils.d("addAll= datas=" + datas.toString());
        // An empty list gets a full refresh; otherwise only the appended range is announced. For
        // example, 10 existing items plus 5 new ones gives notifyItemRangeInserted(10, 5). datas
        // must be non-null, because its toString is logged first.
        if (beans.isEmpty()) {
            beans.addAll(datas);
            notifyDataSetChanged();
        } else {
            int currentSize = beans.size();
            beans.addAll(datas);
            notifyItemRangeInserted(currentSize, datas.size());
        }
    }

    /**
     * Replaces the list reference, possibly with null, and redraws every row.
     */
    public void setData(List<CouponDetailBean> beans) {
        this.beans = beans;
        this.notifyDataSetChanged();
    }

    /**
     * Empties the current list in place, so a list handed in by the caller is emptied too.
     */
    public void clear() {
        if (beans != null) {
            beans.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * onItemClick receives the row view, holder, bound position and coupon from taps on the left
     * or center area.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, StateHolder holder, int position, CouponDetailBean couponBean);

        void onRightItemClick(View view, StateHolder holder, int position, CouponDetailBean mCouponBean);
    }

    /**
     * 设置Item的监听事件
     *
     * @param mOnItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.onItemClickListener = mOnItemClickListener;
    }


    public class StateHolder extends RecyclerView.ViewHolder {
        View item;
        @BindView(R.id.leftTitle)
        TextView leftTitle;
        @BindView(R.id.leftLayout)
        RelativeLayout leftLayout;
        @BindView(R.id.centerTitle)
        TextView centerTitle;
        @BindView(R.id.centerTip)
        TextView centerTip;
        @BindView(R.id.centerBottomTextView)
        TextView centerBottomTextView;
        @BindView(R.id.centerLayout)
        RelativeLayout centerLayout;


        public StateHolder(View view) {
            super(view);
            this.item = view;
            // Fills the @BindView fields from this row view through the matching binding class.
            ButterKnife.bind(this, view);
        }

    }

}
