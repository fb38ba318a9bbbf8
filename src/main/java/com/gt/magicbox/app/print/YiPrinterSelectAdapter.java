/*
 * Lists printer devices as rows with a nickname, a status text and a radio icon, and tracks one
 * selected row. The selection comes from two sources: a row tap, which toggles selectedPosition
 * and currentHolder, and the "printerBean" saved in Hawk, whose machine code is compared with each
 * row on bind. Each tap first goes to the registered OnItemClickListener, then updates the
 * adapter's own state. All rows are then rebound, so only the chosen row shows the selected icon
 * and the connected text.
 */
package com.gt.magicbox.app.print;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.bean.YilianyunDeviceBean;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class YiPrinterSelectAdapter extends RecyclerView.Adapter<YiPrinterSelectAdapter.StateHolder> {

    private OnItemClickListener onItemClickListener;

    private Context context;

    /**
     * Starts at -5 and is set to -1 on deselect; neither value can equal a row position, so both
     * mean no row is selected.
     */
    private int selectedPosition = -5;
    private List<YilianyunDeviceBean> beans = new ArrayList<>();
    /**
     * Index 0 is the unselected radio icon and index 1 the selected one; setSelected picks between
     * them.
     */
    private Integer[] resIcon = {R.drawable.radio_not_select, R.drawable.radio_select};
    /**
     * Holder of the selected row, painted by updateCurrentHolder; null when nothing is selected.
     */
    private StateHolder currentHolder;

    public YiPrinterSelectAdapter(Context context, List<YilianyunDeviceBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override

    public StateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StateHolder(LayoutInflater.from(context).inflate(R.layout.yi_printer_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final StateHolder holder, final int position) {

        LogUtils.d("onBindViewHolder  position=" + position + "  selectedPosition=" + selectedPosition);
        // Matches getItemCount, which reports zero rows for a null list.
        if (beans == null) {
            return;
        }
        final YilianyunDeviceBean yilianyunDeviceBean = beans.get(position);
        //判断是否设置了昵称
        if (!TextUtils.isEmpty(yilianyunDeviceBean.getPrintName())) {
            holder.deviceName.setText(yilianyunDeviceBean.getPrintName());
        } else {
            holder.deviceName.setText("");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onItemClickListener != null) {
                    // The listener gets the holder's current adapter position, while the toggle
                    // below compares the position captured when this row was bound.
                    onItemClickListener.OnItemClick(v, holder, holder.getAdapterPosition());
                }
                // Tapping the selected row again clears the selection. Example: with
                // selectedPosition at 2, tapping row 2 sets it to -1, and tapping row 3 then sets
                // it to 3.
                if (position == selectedPosition) {
                    //取消选择
                    selectedPosition = -1;
                    currentHolder = null;
                } else {
                    selectedPosition = position;
                    currentHolder = holder;
                }
                // notifyDataSetChanged rebinds every row, which resets the unselected rows.
                // updateCurrentHolder paints the chosen holder straight away.
                notifyDataSetChanged();
                updateCurrentHolder();

            }

        });

        //初始化默认数据
        YilianyunDeviceBean printerBean = Hawk.get("printerBean");
        if (printerBean != null && printerBean.getMachineCode().equals(yilianyunDeviceBean.getMachineCode())) {
            currentHolder = holder;
            selectedPosition = position;
            updateCurrentHolder();
        }

        // Holders are recycled and may still show another row's selected icon, so each unselected
        // row is reset explicitly.
        if (selectedPosition != position) {
            //非选择的item 设置未选择
            setSelected(holder.selectStatus, holder.deviceStatus, false);
        }
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return beans == null ? 0 : beans.size();
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void OnItemClick(View v, StateHolder holder, int position);
    }

    //设置选中状态
    private void setSelected(ImageView imageView, TextView deviceStatus, boolean selected) {
        // Either view may be null; a null view is skipped.
        if (imageView != null) {
            imageView.setImageResource(selected ? resIcon[1] : resIcon[0]);
        }
        if (deviceStatus != null) {
            // Selected rows show the "connected" text; unselected rows get empty text.
            deviceStatus.setText(selected ? "已连接" : "");
        }
    }

    public void updateCurrentHolder() {
        if (currentHolder != null) {
            LogUtils.d("updateCurrentHolder selectedPosition=" + selectedPosition
                    + "  getAdapterPosition=" + currentHolder.getAdapterPosition());
            setSelected(currentHolder.selectStatus, currentHolder.deviceStatus, true);
        }
    }

    /**
     * 更新适配器
     */
    public void updateAdapter(ArrayList<YilianyunDeviceBean> beans) {
        // Replaces the list and rebinds all rows. selectedPosition is kept, so it now refers to
        // the same index in the new list.
        this.beans = beans;
        notifyDataSetChanged();
    }

    public class StateHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.deviceName)
        TextView deviceName;

        @BindView(R.id.deviceStatus)
        TextView deviceStatus;

        @BindView(R.id.selectStatus)
        ImageView selectStatus;

        public StateHolder(View view) {
            super(view);
            // Fills the three @BindView fields from the row view; this must happen before
            // onBindViewHolder uses them.
            ButterKnife.bind(this, view);
        }

    }
}
