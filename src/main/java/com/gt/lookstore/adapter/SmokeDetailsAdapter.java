/*
 * Lists SmokeDetailsBean.Device entries in a RecyclerView, one row per entry, with its creation
 * time and pushed message text in two TextViews. Each null field is replaced by a fixed
 * placeholder string so that a row still shows text.
 */
package com.gt.lookstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.quaviro.netlibrary.lsbean.SmokeDetailsBean;

import com.gt.lookstore.R;

import java.util.List;

public class SmokeDetailsAdapter extends RecyclerView.Adapter<SmokeDetailsAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference. The caller keeps it non-null and notifies the adapter after changing it.
     */
    private List<SmokeDetailsBean.Device> dataList;
    private ItemClickListener itemClickListener;

    public SmokeDetailsAdapter(Context context, List<SmokeDetailsBean.Device> dataList){
        this.context = context;
        this.dataList = dataList;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ls_smoke_details_item_layout,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside dataList.
     */
    private SmokeDetailsBean.Device getItem(int position){
        return dataList.get(position);
    }

    /**
     * Time and content are checked for null separately, so either can fall back to its placeholder
     * alone. An empty string is not replaced and shows as empty. Both views are set on every bind,
     * which overwrites whatever a recycled row showed.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        SmokeDetailsBean.Device item = getItem(position);
        String time = item.getGmtCreate();
        String content = item.getPushcontent();
        if (time == null){
            time = "未知";
        }
        if (content == null){
            content = "无";
        }
        holder.timeTv.setText(time);
        holder.msgTv.setText(content);

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public interface ItemClickListener {
        void onItemClicked(View view, int pos);
    }

    /**
     * Caches the two TextViews of one inflated row for reuse across binds.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView timeTv,msgTv;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            timeTv = (TextView) itemView.findViewById(R.id.ls_smoke_details_time_tv);
            msgTv = (TextView) itemView.findViewById(R.id.ls_smoke_details_msg_tv);
        }
    }
}
