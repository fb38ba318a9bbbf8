/*
 * Shows a list of Bluetooth devices in a RecyclerView, one row per device, giving its name and
 * address plus two lines of state: whether it is paired and whether its device class marks it as a
 * printer. Rows are inflated in onCreateViewHolder and filled from the device list in
 * onBindViewHolder. A tap on a row goes to an optional ItemClickListener with the row position.
 */
package com.gt.printer.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gt.printer2.R;

import java.util.List;

public class BluetoothListAdapter extends RecyclerView.Adapter<BluetoothListAdapter.ViewHolder> {

    private Context context;

    /**
     * The caller's list is stored as given and read by both getItem and getItemCount, so the
     * caller must notify the adapter after changing it.
     */
    private List<BluetoothDevice> dataList;

    private String Tag = "XiCheHomeListAdapter";
    private BluetoothListAdapter.ItemClickListener itemClickListener;

    private boolean isReadMore = false;

    public BluetoothListAdapter(Context context, List<BluetoothDevice> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void setItemClickListener(BluetoothListAdapter.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setReadMore(boolean readMore) {
        isReadMore = readMore;
    }


    @Override
    public BluetoothListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_blue_tooth_list_layout, parent, false);

        return new BluetoothListAdapter.ViewHolder(view);
    }

    private BluetoothDevice getItem(int position) {
        return dataList.get(position);
    }


    @Override
    public void onBindViewHolder(BluetoothListAdapter.ViewHolder holder, final int position) {

        // The name and address are joined by string concatenation, so a device with no name still
        // shows, as "null(address)".
        final BluetoothDevice bean = getItem(position);

        //设备名字
        holder.nameTv.setText(bean.getName()+"("+bean.getAddress()+")");

        // 1664 = 打印机设备类型
        boolean isPrinter = bean.getBluetoothClass().getDeviceClass()==1664;
        // Only BOND_BONDED counts as paired; a device still bonding shows as not paired.
        boolean isActice =  bean.getBondState()== BluetoothDevice.BOND_BONDED;
        // The state text is two lines, pairing first and then the printer flag, e.g. "已配对\n是打印机"
        // for a bonded printer.
        StringBuilder sb = new StringBuilder();
        sb.append(isActice ? "已配对":"未配对");
        sb.append("\n");
        sb.append(isPrinter?"是打印机":"不是打印机");

        //设备状态
        holder.stateTv.setText(sb.toString());

        // The listener is set again at every bind and reports the position captured at bind time;
        // with no listener set, a tap does nothing.
        holder.touch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClicked(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView nameTv;
        private TextView stateTv;
        private LinearLayout touch;

        public ViewHolder(View itemView) {
            super(itemView);

            nameTv = itemView.findViewById(R.id.item_blue_tooth_list_name_tv);
            stateTv = itemView.findViewById(R.id.item_blue_tooth_list_state_tv);
            touch = (LinearLayout) itemView.findViewById(R.id.item_blue_tooth_list_touch);
        }
    }

    public interface ItemClickListener {

        void onItemClicked(View view, int position);
    }

}
