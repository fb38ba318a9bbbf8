/*
 * Shows a member's coupons as a selectable RecyclerView list, one row per coupon bean. Each bind
 * fills the row by card type: type 1 is a discount and type 2 is a fixed reduction with a spending
 * threshold. It then sets the title, marks the radio icon when the row's position equals
 * selectedPosition, and routes a row click to the registered listener. The list is shared with
 * callers: setData stores their list, and addAll and clear change it, each followed by a
 * RecyclerView notification.
 */
package com.gt.magicbox.app.member;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.bean.AppMemberDetailBean;
import com.gt.magicbox.utils.DoubleCalcUtils;
import com.gt.magicbox.utils.SpannableStringUtils;
import com.gt.magicbox.utils.commonutil.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class MemberCouponVerListAdapter extends RecyclerView.Adapter<MemberCouponVerListAdapter.StateHolder> {

    /**
     * -5 matches no adapter position, so every row shows the unselected icon until
     * setSelectedPosition is called.
     */
    private int selectedPosition = -5;
    private Context context;
    private List<AppMemberDetailBean.DfCardDetailVOBean.DuofenCardInfoOutVOListBean> beans = new ArrayList<>();
    /**
     * Index 0 is the unselected radio image and index 1 the selected one, as setSelected picks
     * them.
     */
    private Integer[] resIcon = {R.drawable.radio_not_select, R.drawable.radio_select};
    private OnItemClickListener onItemClickListener;
    /**
     * Holds the bean of the most recently clicked row and is written only by the row click
     * listener.
     */
    private AppMemberDetailBean.DfCardDetailVOBean.DuofenCardInfoOutVOListBean currentCommonCouponBean;

    public MemberCouponVerListAdapter(Context context, List<AppMemberDetailBean.DfCardDetailVOBean.DuofenCardInfoOutVOListBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    /**
     * Only stores the value, so rows show the new selection the next time they are bound, for
     * example after a notify call.
     */
    public void setSelectedPosition(int selectedPosition) {
        LogUtils.d("setSelectedPosition selectedPosition=" + selectedPosition);
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public List<AppMemberDetailBean.DfCardDetailVOBean.DuofenCardInfoOutVOListBean> getBeans() {
        return beans;
    }

    @Override
    public MemberCouponVerListAdapter.StateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 引用布局
        return new MemberCouponVerListAdapter.StateHolder(LayoutInflater.from(context).inflate(R.layout.item_ver_coupon,
                parent, false));
    }

    @Override
    public void onBindViewHolder(StateHolder holder, final int position) {

        LogUtils.d("onBindViewHolder  position=" + position + "  selectedPosition=" + selectedPosition);
        // Matches getItemCount, which reports 0 for a null list.
        if (null == beans) {
            return;
        }

        final AppMemberDetailBean.DfCardDetailVOBean.DuofenCardInfoOutVOListBean bean = beans.get(position);

        if (bean != null) {

            // Card types other than 1 and 2 leave the left title, tip and bottom text as the
            // recycled holder last had them.
            switch (bean.getCardType()) {
                case 1:
                    showDisCountCoupon(holder, bean);
                    break;
                case 2:
                    showReduceCoupon(holder, bean);
                    break;
                default:

                    break;
            }
            if (!TextUtils.isEmpty(bean.getTitle())) {
                holder.centerTitle.setText("" + bean.getTitle());
            }


            // For example, with selectedPosition 2 only the row bound at position 2 gets
            // resIcon[1].
            setSelected(holder.selectStatus, selectedPosition == position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    // The bean comes from the position captured at bind time, while the listener
                    // receives holder.getAdapterPosition(), the holder's current position.
                    currentCommonCouponBean = beans.get(position);
                    if (null != onItemClickListener) {
                        onItemClickListener.onItemClick(view, holder, holder.getAdapterPosition(), currentCommonCouponBean);
                    }
                }
            });
        }
    }

    private void showDisCountCoupon(StateHolder holder, AppMemberDetailBean.DfCardDetailVOBean.DuofenCardInfoOutVOListBean bean) {
        // Font size and bottom text are reset here because holders are recycled, and a reduce-type
        // row may have set them earlier.
        holder.leftTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        // The range from 0 to the number string's length resizes only the number, leaving the
        // trailing 折 character at the view's size.
        holder.leftTitle.setText(SpannableStringUtils.diffTextSize(
                DoubleCalcUtils.getNoDotZeroDoubleString(bean.getDiscount()) + "折",
                context.getResources().getDimensionPixelSize(R.dimen.dp_30), 0, DoubleCalcUtils.getNoDotZeroDoubleString(bean.getDiscount()).length()));

        holder.centerBottomTextView.setText("");

        holder.centerTip.setText("消费可享" + DoubleCalcUtils.getNoDotZeroDoubleString(bean.getDiscount()) + "折优惠");
    }

    /**
     * 满减类型
     *
     * @param holder
     * @param bean
     */
    private void showReduceCoupon(StateHolder holder, AppMemberDetailBean.DfCardDetailVOBean.DuofenCardInfoOutVOListBean bean) {
        holder.leftTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        // The range 0 to 1 covers just the leading ¥ sign, which gets the dp_18 size.
        holder.leftTitle.setText(SpannableStringUtils.diffTextSize("¥" + DoubleCalcUtils.getNoDotZeroDoubleString(bean.getReduceCost())
                , context.getResources().getDimensionPixelSize(R.dimen.dp_18), 0, 1));

        // A least cost of 0 means there is no spending threshold; otherwise the tip names the
        // minimum amount.
        if (bean.getCashLeastCost() == 0) {
            holder.centerTip.setText("无门槛使用");
        } else {
            holder.centerTip.setText("消费满" + DoubleCalcUtils.getNoDotZeroDoubleString(bean.getCashLeastCost()) + "元可用");
        }

        String plusUse = "";

        // For example, addUser 0 with receiveCount 3 produces 不可叠加,共3张 on the bottom line.
        if (bean.getAddUser() == 0) {
            plusUse = "不可叠加";
        } else {
            plusUse = "可叠加";
        }
        holder.centerBottomTextView.setText(plusUse + ",共" + bean.getReceiveCount() + "张");
        holder.centerBottomTextView.setTextColor(Color.parseColor("#999999"));

        // A non-empty use remark replaces the stacking and count text, while the grey color set
        // above stays.
        if (!TextUtils.isEmpty(bean.getUseRemark())) {
            holder.centerBottomTextView.setText("" + bean.getUseRemark());
        }
    }


    @Override
    public long getItemId(int position) {
        // The id is the row's position, so it shifts when rows are inserted before it.
        return position;
    }

    public class StateHolder extends RecyclerView.ViewHolder {
        View item;
        TextView leftTitle;
        RelativeLayout leftLayout;
        TextView centerTitle;
        TextView centerTip;
        TextView centerBottomTextView;
        RelativeLayout centerLayout;
        ImageView selectStatus;

        public StateHolder(View item) {
            super(item);
            this.item = item;
            // Binding here fills the view fields once per inflated row, and recycled holders keep
            // them.
            ButterKnife.bind(this, item);

        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    public void addAll(List<AppMemberDetailBean.DfCardDetailVOBean.DuofenCardInfoOutVOListBean> datas) {
        // datas must not be null, because it is logged before any check.
        LogUtils.d("addAll= datas=" + datas.toString());
        if (beans == null) {
            beans = new ArrayList<>();
        }
        // An empty list gets a full refresh; otherwise only the appended range is announced. For
        // example, 4 existing beans plus 3 new ones notify an insert at 4 for 3 items.
        if (beans.isEmpty()) {
            beans.addAll(datas);
            notifyDataSetChanged();
        } else {
            int firstInsert = beans.size();
            beans.addAll(datas);
            notifyItemRangeInserted(firstInsert, datas.size());
        }
    }

    public void setData(List<AppMemberDetailBean.DfCardDetailVOBean.DuofenCardInfoOutVOListBean> datas) {
        // Keeps the caller's list itself, so later addAll or clear calls change that list too.
        beans = datas;
        notifyDataSetChanged();
    }

    public void clear() {
        if (beans != null) {
            beans.clear();
        }
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        /**
         * Receives the clicked row's view and holder, its current adapter position and its coupon
         * bean.
         */
        void onItemClick(View view, StateHolder holder, int position, AppMemberDetailBean.DfCardDetailVOBean.DuofenCardInfoOutVOListBean data);

        void onRightItemClick(View view, StateHolder holder, int position, AppMemberDetailBean.DfCardDetailVOBean.DuofenCardInfoOutVOListBean data);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void setSelected(ImageView selectIcon, boolean isSelected) {
        LogUtils.d("setSelected=" + isSelected + " selectPosition=" + selectedPosition);
        // A null icon view is skipped instead of failing the bind.
        if (selectIcon != null) {
            selectIcon.setImageResource(isSelected ? resIcon[1] : resIcon[0]);
        }
    }
}
