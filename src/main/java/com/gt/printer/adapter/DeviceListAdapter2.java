/*
 * Shows a device list in a RecyclerView, with an optional header view before the rows and an
 * optional footer view after them. getItemCount adds one slot for each extra view that is present.
 * getItemViewType marks the first slot as the header and the last as the footer.
 * onCreateViewHolder wraps the given header or footer view and inflates a layout only for normal
 * rows. onBindViewHolder fills only normal rows, shifting the position back by one when a header
 * exists to find the DeviceBean, and row taps go to an optional ItemClickListener.
 */
package com.gt.printer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gt.printer.bean.DeviceBean;
import com.gt.printer.utils.LogUtils;
import com.gt.printer2.R;

import java.util.List;

public class DeviceListAdapter2 extends RecyclerView.Adapter<DeviceListAdapter2.ViewHolder> {

    private Context context;

    private List<DeviceBean> dataList;

    private String Tag = "UserHomeListAdapter";
    private ItemClickListener itemClickListener;

    // 设置常量
    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    /**
     * View type ids returned by getItemViewType and checked in onCreateViewHolder and
     * onBindViewHolder.
     */
    public static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    public static final int TYPE_NORMAL = 2;  //普通数据条目

    private View mHeaderView;
    private View mFooterView;

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Reporting an insert at 0 makes the list shift its rows down by one to make room for the
        // header.
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // getItemCount already counts the new footer at this point, so the insert is reported at
        // the last slot; with three rows and a header, the count is five and the footer goes in at
        // 4.
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * Example with a header, a footer and two rows: the count is 4, position 0 is the header, 3 is
     * the footer, and 1 and 2 are normal rows.
     */
    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (mHeaderView != null && mFooterView == null) {
            //h
            if (position == 0) {
                return TYPE_HEADER;
            }
            return TYPE_NORMAL;
        }

        if (mHeaderView != null && mFooterView != null) {
            //h,f
            if (position == 0) {
                return TYPE_HEADER;
            }
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            return TYPE_NORMAL;
        }

        if (mHeaderView == null&&mFooterView != null) {
            //f
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }

            return TYPE_NORMAL;
        }

        LogUtils.e("没有执行我的if");

        return TYPE_NORMAL;
    }

    public DeviceListAdapter2(Context context, List<DeviceBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The header and footer views are wrapped in the same ViewHolder type; its lookups of row
        // ids in them may return null, and that does no harm because binding never touches those
        // types.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new ViewHolder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new ViewHolder(mFooterView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_list_head_layout, parent, false);

        return new ViewHolder(view);
    }

    private DeviceBean getItem(int position) {
        return dataList.get(position);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Only normal rows are bound; the header and footer show their given views unchanged.
        if (getItemViewType(position) == TYPE_NORMAL) {

            if (holder instanceof ViewHolder) {
                // 有Header时数据下标要减去Header所占的一位
                final DeviceBean bean = getItem(mHeaderView == null ? position : position - 1);
                String name = bean.getName();
                String mac = bean.getMac();
                //设备名字
                holder.titleTv.setText(""+name);
                holder.mac.setText(""+mac);

                holder.touch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            // The listener gets the adapter position, which counts the header, so
                            // with a header the first row reports 1 while its data index is 0.
                            itemClickListener.onItemClicked(v, position);
                        }
                    }
                });

            }
        } else if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
    }

    @Override
    public int getItemCount() {

        // The count is the data size plus one for each extra view; for example, 5 rows with both a
        // header and a footer give 7.
        if (mHeaderView == null && mFooterView == null) {
            return dataList.size();
        }
        if (mHeaderView == null && mFooterView != null) {
            return dataList.size() + 1;
        }
        if (mHeaderView != null && mFooterView == null) {
            return dataList.size() + 1;
        }
        return dataList.size() + 2;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView titleTv;
        private TextView mac;
        private LinearLayout touch;

        public ViewHolder(View itemView) {
            super(itemView);

            titleTv = itemView.findViewById(R.id.item_device_list_name);
            mac = itemView.findViewById(R.id.item_device_list_ip);
            touch = (LinearLayout) itemView.findViewById(R.id.item_device_list_touch);

        }
    }

    public interface ItemClickListener {

        void onItemClicked(View view, int position);

        void onBuyClicked(View view, int position);
    }

}
