/*
 * Shows online devices as a grid of buttons, each labelled with the device's eq_name, and tracks
 * one selected position. A click on a row first reports the row and its record to the registered
 * listener, then stores the position and refreshes the list so that only that row is drawn as
 * selected. The adapter holds the data list by reference, so addAll and clear change the caller's
 * list itself.
 */
package com.gt.magicbox.app.scan_gun.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.bean.ScanGunOnlineDevicesBean;
import com.gt.magicbox.utils.commonutil.ConvertUtils;
import com.gt.magicbox.utils.commonutil.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class DeviceSelectAdapter extends RecyclerView.Adapter<DeviceSelectAdapter.ViewHolder> {

    private Context mContext;
    private List<ScanGunOnlineDevicesBean.RecordsBean> mGridData = new ArrayList<>();
    private int layoutResourceId;
    private Context context;
    private ViewHolder currentHolder, firstHolder;
    /**
     * -5 matches no adapter position, because positions start at 0, so no row is selected until a
     * click or a call to setSelectedPosition.
     */
    private int selectedPosition = -5;

    public DeviceSelectAdapter(Context context, List<ScanGunOnlineDevicesBean.RecordsBean> data_DeviceView) {
        this.context = context;
        this.mGridData = data_DeviceView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fetch_data_select, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (mGridData == null) return;
        // Selection is recomputed from selectedPosition on every bind, so a recycled holder does
        // not keep an earlier selected state or color.
        holder.button.setSelected(selectedPosition == position);
        if (holder.button.isSelected()){
            holder.button.setTextColor(0xFFF4364C);
        }else {
            holder.button.setTextColor(0xFF333333);
        }
        // The cast requires the RecyclerView to use a GridLayoutManager. Each row gets a fixed
        // width and height, side and top margins, and no bottom margin.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();        //动态设置宽度和高度
        layoutParams.width = (int) context.getResources().getDimension(R.dimen.dp_100);
        layoutParams.height = (int) context.getResources().getDimension(R.dimen.dp_45);
        layoutParams.setMargins((int) context.getResources().getDimension(R.dimen.dp_6), (int) context.getResources().getDimension(R.dimen.dp_8), (int) context.getResources().getDimension(R.dimen.dp_6), ConvertUtils.dp2px(0));
        holder.itemView.setLayoutParams(layoutParams);
        // The listener captures this bind's position. notifyDataSetChanged rebinds the rows, so
        // each row gets a new listener that carries its current position.
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(view, holder, position, mGridData.get(position));
                }
                selectedPosition = position;
                currentHolder = holder;
                notifyDataSetChanged();
            }
        });

        // An empty or null name leaves the button text unchanged.
        if (!TextUtils.isEmpty(mGridData.get(position).getEq_name())) {
            holder.button.setText(mGridData.get(position).getEq_name());
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mGridData.size() == 0 ? 0 : mGridData.size();
    }


    public void setGridData(ArrayList<ScanGunOnlineDevicesBean.RecordsBean> mGridData) {
        this.mGridData = mGridData;
        notifyDataSetChanged();
    }


    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        onItemClickListener = itemClickListener;
    }

    private OnItemClickListener onItemClickListener;

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name_item)
        Button button;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(View v, ViewHolder holder, int position, ScanGunOnlineDevicesBean.RecordsBean recordsBean);
    }

    /**
     * Marks the last clicked holder's button as selected without a rebind. Before the first click,
     * nothing happens.
     */
    public void updateCurrentHolder() {
        if (currentHolder != null) {
            currentHolder.button.setSelected(true);
        }
    }

    /**
     * Does not notify the adapter, so the new selection appears only after the next rebind, for
     * example after setData.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setData(List<ScanGunOnlineDevicesBean.RecordsBean> dataList) {
        mGridData = dataList;
        LogUtils.d("dataList=" + mGridData.size());
        notifyDataSetChanged();
    }

    public void addAll(List<ScanGunOnlineDevicesBean.RecordsBean> datas) {
        LogUtils.d("addAll= datas=" + datas.toString());
        // Appending to a non-empty list announces only the new range. With 3 rows and 2 added,
        // items 3 and 4 are reported as inserted. An empty list gets a full refresh instead.
        if (mGridData.isEmpty()) {
            mGridData.addAll(datas);
            notifyDataSetChanged();
        } else {
            int curSize = mGridData.size();
            mGridData.addAll(datas);
            notifyItemRangeInserted(curSize, datas.size());
        }
    }

    /**
     * Empties the held list in place, which also empties the caller's list. A null list is
     * skipped, but the view is still refreshed.
     */
    public void clear() {
        if (mGridData != null) mGridData.clear();
        notifyDataSetChanged();
    }
}
