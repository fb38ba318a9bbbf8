/*
 * Binds a list of order records to RecyclerView rows, showing amount, payment status, a
 * payment-method icon, order number with time, and a day header with order count, income and
 * refund totals. The adapter keeps the caller's list object itself, so setData, addAll and clear
 * all act on whatever list the caller passed in. onBindViewHolder chooses the icon and status text
 * by using the record's numeric type and status as array indexes. It shows a row's day header only
 * at the top of a day's run of records, and setHeaderLayoutVisible(false) hides every header.
 */
package com.gt.magicbox.app.order.widget;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.bean.OrderListBean;
import com.gt.magicbox.utils.SpannableStringUtils;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.TimeUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.MyHolder> {

    /**
     * Time of day shown after the order number; the date format below builds the day header text
     * and is also compared between rows.
     */
    private static final DateFormat DEFAULT_FORMAT = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    private static final DateFormat ONLY_DATE_FORMAT = new SimpleDateFormat("yyyy年 MM月 dd日", Locale.getDefault());

    /**
     * Indexed by record status: 0 to 5 map to these labels, index 4 gives an empty label, and any
     * other status leaves the status text unchanged.
     */
    private String[] payStatus = {"待支付", "已支付", "已退款", "退款中", "", "支付中"};

    /**
     * Indexed by record type 0 to 6; type 5 can be replaced by a sub-type choice in
     * onBindViewHolder.
     */
    private Integer[] icons = new Integer[]{
            R.drawable.order_list_wechat,
            R.drawable.order_list_alipay,
            R.drawable.order_list_cash,
            R.drawable.order_list_member_pay,
            R.drawable.order_list_bank_card,
            R.drawable.oreder_list_wallet,
            R.drawable.chose_yipay_enable,
    };

    public interface OnItemClickListener {
        void OnItemClick(View v, MyHolder holder, int position);
    }

    private OnItemClickListener onItemClickListener;

    private Context context;
    private List<OrderListBean.RecordsBean> dataList = new ArrayList<>();
    private int selectedPosition = -5;
    private boolean isHeaderLayoutVisible = true;


    public OrderListAdapter(Context context, List<OrderListBean.RecordsBean> dataList) {
        this.context = context;
        // Keeps the list reference rather than a copy, so later changes by the caller show up here
        // after a notify call.
        this.dataList = dataList;
        LogUtils.d("dataList=" + dataList.size());
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_order_new, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {

        LogUtils.d("onBindViewHolder  position=" + position + "  selectedPosition=" + selectedPosition);
        //主体布局
        if (dataList == null) {
            return;
        }
        // position comes from the RecyclerView and must be within the current list size.
        OrderListBean.RecordsBean recordsBean = dataList.get(position);

        if (recordsBean == null) {
            return;
        }

        // With a description the text becomes e.g. "¥ 12.5 [desc]"; only the first 6 characters,
        // "¥ 12.5", get the dp_18 pixel size, since the span ends at the length of "¥ " plus the
        // money text.
        if (!TextUtils.isEmpty(recordsBean.getModelDesc())) {
            holder.money.setText(SpannableStringUtils.diffTextSize("¥ " + recordsBean.getMoney() + " [" + recordsBean.getModelDesc() + "]", context.getResources().getDimensionPixelSize(R.dimen.dp_18), 0, ("¥ " + recordsBean.getMoney()).length()));
        } else {
            holder.money.setText( "¥ " + recordsBean.getMoney());
        }

        // The bounds check keeps a status outside 0 to 5 from indexing past payStatus; such rows
        // keep whatever text the recycled view held.
        if (recordsBean.getStatus() >= 0 && recordsBean.getStatus() < payStatus.length) {
            holder.orderStatus.setText(payStatus[recordsBean.getStatus()]);
        }
        if (recordsBean.getType() >= 0 && recordsBean.getType() < icons.length) {
            holder.itemIcon.setImageResource(icons[recordsBean.getType()]);

            // Type 5 with subType 1 or 2 shows icons[0] or icons[1], the drawable of that index;
            // subType 3 uses the POS icon; other sub-types keep icons[5].
            if (recordsBean.getType() == 5) {
                if (recordsBean.getSubType() == 1) {
                    holder.itemIcon.setImageResource(icons[recordsBean.getSubType() - 1]);

                } else if (recordsBean.getSubType() == 2) {
                    holder.itemIcon.setImageResource(icons[recordsBean.getSubType() - 1]);

                } else if (recordsBean.getSubType() == 3) {
                    holder.itemIcon.setImageResource(R.drawable.icon_order_pos);
                }

            }
        }
        // Unpaid orders of type 0 or 1 override the icon chosen above with the code icon, so this
        // check must run after the type lookup.
        if (recordsBean.getStatus() == 0) {
            if (recordsBean.getType() == 0) {
                //微信
                holder.itemIcon.setImageResource(R.drawable.order_list_code);
            } else if (recordsBean.getType() == 1) {
                //支付宝
                holder.itemIcon.setImageResource(R.drawable.order_list_code);
            }

        }
        // Uses the pay time when set (greater than 0), otherwise the record's creation time.
        if (recordsBean.getPayTime() > 0) {
            holder.valueOrderNo.setText(recordsBean.getOrderNo() + "   " + TimeUtils.millis2String(recordsBean.getPayTime(), DEFAULT_FORMAT));
        } else {
            holder.valueOrderNo.setText(recordsBean.getOrderNo() + "   " + TimeUtils.millis2String(recordsBean.getTime(), DEFAULT_FORMAT));
        }


        String timeTitle = TimeUtils.millis2String(recordsBean.getTime(), ONLY_DATE_FORMAT);
        holder.headerDate.setText(timeTitle);
        holder.leftTextView.setText(Html.fromHtml("订单数: <font color=\"#f04a4a\">" + recordsBean.getOrderNum() + "</font>"));
        holder.centerTextView.setText(Html.fromHtml("收入: <font color=\"#f04a4a\">¥" + recordsBean.getTotal() + "</font>"));
        holder.rightTextView.setText(Html.fromHtml("退款: <font color=\"#f04a4a\">¥" + recordsBean.getRefundTotal() + "</font>"));

        holder.headerDate.setTag(recordsBean);
        // The header appears on the first row and on any row whose formatted day differs from the
        // previous row's; e.g. two records on the same day give equal strings, so the second row's
        // header is hidden.
        if (position == 0) {
            holder.headerLayout.setVisibility(View.VISIBLE);
        } else if (position > 0) {
            OrderListBean.RecordsBean recordsPre = dataList.get(position - 1);
            //上一条
            if (recordsPre != null) {
                String timeTitlePrevious = TimeUtils.millis2String(recordsPre.getTime(), ONLY_DATE_FORMAT);
                LogUtils.d("timeTitlePrevious=" + timeTitlePrevious);

                if (timeTitle.equals(timeTitlePrevious)) {
                    //相同
                    holder.headerLayout.setVisibility(View.GONE);
                } else {
                    //不相同
                    holder.headerLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        // The listener receives the position captured at bind time; if no listener is set, no
        // click handler is attached at this bind.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.OnItemClick(v, holder, position);
                }
            });
        }
        // Applied last so it overrides the per-day visibility decided above.
        if (!isHeaderLayoutVisible) {
            holder.headerLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return dataList.size() == 0 ? 0 : dataList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(List<OrderListBean.RecordsBean> dataList) {
        this.dataList = dataList;
        LogUtils.d("dataList=" + this.dataList.size());
        notifyDataSetChanged();
    }

    /**
     * An empty list gets a full refresh; otherwise only the new range is reported, e.g. 20
     * existing plus 10 new items reports an insert of 10 at index 20.
     */
    public void addAll(List<OrderListBean.RecordsBean> datas) {
        LogUtils.d("addAll= datas=" + datas.toString());
        if (dataList.isEmpty()) {
            dataList.addAll(datas);
            notifyDataSetChanged();
        } else {
            int oldSize = dataList.size();
            dataList.addAll(datas);
            notifyItemRangeInserted(oldSize, datas.size());
        }
    }

    /**
     * Clears the shared list in place, so the caller's list is emptied too.
     */
    public void clear() {
        if (dataList != null) {
            dataList.clear();
        }
        notifyDataSetChanged();
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.headerDate)
        TextView headerDate;
        @BindView(R.id.leftTextView)
        TextView leftTextView;
        @BindView(R.id.centerTextView)
        TextView centerTextView;
        @BindView(R.id.rightTextView)
        TextView rightTextView;
        @BindView(R.id.headerLayout)
        RelativeLayout headerLayout;
        /**
         * Not bound by annotation; set from itemView in the constructor.
         */
        RelativeLayout itemLayout;
        @BindView(R.id.item_icon)
        ImageView itemIcon;
        @BindView(R.id.money)
        TextView money;
        @BindView(R.id.valueOrderNo)
        TextView valueOrderNo;
        @BindView(R.id.order_status)
        TextView orderStatus;
        @BindView(R.id.swipeLayout)
        RelativeLayout swipeLayout;


        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Requires the row layout's root to be a RelativeLayout, otherwise the cast throws.
            itemLayout = (RelativeLayout) itemView;
        }
    }

    public List<OrderListBean.RecordsBean> getDataList() {
        return dataList;
    }

    /**
     * Only stores the flag; rows change when they are next bound.
     */
    public void setHeaderLayoutVisible(boolean headerLayoutVisible) {
        isHeaderLayoutVisible = headerLayoutVisible;
    }

    private void setRedText(TextView textView, String prefixText, String redText) {
    }


}
