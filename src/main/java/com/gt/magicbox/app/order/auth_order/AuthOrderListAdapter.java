package com.gt.magicbox.app.order.auth_order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gt.magicbox.R;
import com.gt.magicbox.bean.AuthOrderListBean;
import com.gt.magicbox.utils.commonutil.TimeUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lists POS pre-authorisation orders, with a day header on the first row of each day (rows must
 * come sorted by time).
 */
public class AuthOrderListAdapter extends RecyclerView.Adapter<AuthOrderListAdapter.MyHolder> {
    private static final DateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    private static final DateFormat ONLY_DATE_FORMAT = new SimpleDateFormat("yyyy年 MM月 dd日", Locale.getDefault());
    /** Indexed by authStatus 0..3, as on the order detail. */
    private static final String[] AUTH_STATUS = {"未预授权", "预授权", "预授权撤销", "预授权完成"};

    public interface OnItemClickListener {
        void OnItemClick(View v, MyHolder holder, int position);
    }

    private final Context context;
    private List<AuthOrderListBean.RecordsBean> dataList;
    private OnItemClickListener onItemClickListener;
    private boolean isHeaderLayoutVisible = true;

    /** Keeps the caller's list itself, so addAll and clear change it too. */
    public AuthOrderListAdapter(Context context, List<AuthOrderListBean.RecordsBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_order_new, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {
        AuthOrderListBean.RecordsBean bean = dataList.get(position);
        holder.money.setText("¥ " + AmountUtils.amountToDouble(bean.getAmount()));
        holder.orderStatus.setText(bean.getAuthStatus() >= 0 && bean.getAuthStatus() < AUTH_STATUS.length
                ? AUTH_STATUS[bean.getAuthStatus()] : "");
        holder.itemIcon.setImageResource(R.drawable.icon_order_pos);
        holder.valueOrderNo.setText(bean.getMbOrderNo() + "   " + TimeUtils.millis2String(bean.getCreateTime(), TIME_FORMAT));
        String day = TimeUtils.millis2String(bean.getCreateTime(), ONLY_DATE_FORMAT);
        holder.headerDate.setText(day);
        holder.leftTextView.setText("");
        holder.centerTextView.setText("");
        holder.rightTextView.setText("");
        boolean newDay = position == 0
                || !day.equals(TimeUtils.millis2String(dataList.get(position - 1).getCreateTime(), ONLY_DATE_FORMAT));
        holder.headerLayout.setVisibility(newDay && isHeaderLayoutVisible ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(v, holder, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setHeaderLayoutVisible(boolean headerLayoutVisible) {
        isHeaderLayoutVisible = headerLayoutVisible;
    }

    public List<AuthOrderListBean.RecordsBean> getDataList() {
        return dataList;
    }

    /** Shows the given list in place of the current one. */
    public void setData(ArrayList<AuthOrderListBean.RecordsBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void addAll(List<AuthOrderListBean.RecordsBean> datas) {
        if (datas == null) {
            return;
        }
        int oldSize = dataList.size();
        dataList.addAll(datas);
        notifyItemRangeInserted(oldSize, datas.size());
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        final TextView headerDate;
        final TextView leftTextView;
        final TextView centerTextView;
        final TextView rightTextView;
        final RelativeLayout headerLayout;
        final ImageView itemIcon;
        final TextView money;
        final TextView valueOrderNo;
        final TextView orderStatus;

        public MyHolder(View itemView) {
            super(itemView);
            headerDate = itemView.findViewById(R.id.headerDate);
            leftTextView = itemView.findViewById(R.id.leftTextView);
            centerTextView = itemView.findViewById(R.id.centerTextView);
            rightTextView = itemView.findViewById(R.id.rightTextView);
            headerLayout = itemView.findViewById(R.id.headerLayout);
            itemIcon = itemView.findViewById(R.id.item_icon);
            money = itemView.findViewById(R.id.money);
            valueOrderNo = itemView.findViewById(R.id.valueOrderNo);
            orderStatus = itemView.findViewById(R.id.order_status);
        }
    }
}
