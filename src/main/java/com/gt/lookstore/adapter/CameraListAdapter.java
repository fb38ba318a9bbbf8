/*
 * Shows one row per DeviceBean in a RecyclerView, each with the device alias, a snapshot image
 * read from a JPEG file on disk, and an indicator shown only when the device status is 1. Taps on
 * a row and on its settings image both go to one registered ItemClickListener, together with the
 * adapter position. If no listener is set, taps do nothing. The list is held by reference, so the
 * caller has to notify the adapter after changing it.
 */
package com.gt.lookstore.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.quaviro.netlibrary.lsbean.DeviceBean;

import com.gt.lookstore.R;
import com.gt.lookstore.activity.VideoActivity;
import com.gt.lookstore.utils.RoundImageView;

import java.io.File;
import java.util.List;

public class CameraListAdapter extends RecyclerView.Adapter<CameraListAdapter.ViewHolder> {

    private String Tag = "XiCheHomeListAdapter";
    private Context context;
    /**
     * Held by reference, not copied. getItemCount and getItem read it directly, so it must stay
     * non-null.
     */
    private List<DeviceBean> dataList;
    private ItemClickListener itemClickListener;
    private boolean isReadMore = false;

    public CameraListAdapter(Context context, List<DeviceBean> dataList){
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * Replaces any earlier listener. Passing null silences both tap callbacks, because each click
     * checks for null at that moment.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setReadMore(boolean readMore) {
        isReadMore = readMore;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row's layout params be built from it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_camera_list_layout,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside dataList.
     */
    private DeviceBean getItem(int position){
        return dataList.get(position);
    }

    /**
     * Runs for every new or recycled holder, so the image and the indicator are each set in both
     * branches; otherwise a recycled row would keep the previous device's state.
     */
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final DeviceBean item = getItem(position);
        String alias = item.getDeviceAlias();
        StringBuffer strBuAlis = new StringBuffer();
        // StringBuffer.append turns a null alias into the text "null" instead of throwing.
        strBuAlis.append(alias);
        holder.nameTv.setText(strBuAlis + "");
        // The anonymous listener captures the position from bind time and passes it to the
        // callback as it is.
        holder.touch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClicked(v,position);
            }
        });
        holder.setBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onSetClicked(v,position);
            }
        });
        // The path is VideoActivity.path joined directly to the uid and ".jpg": a uid of abc gives
        // path + "abc.jpg", so any separator has to be part of path.
        File jpgfile = new File(VideoActivity.path + item.getUid()+".jpg");
        // When no file exists, the image view is cleared, as the layout inflates it.
        if (jpgfile.exists()) {
            // Decodes the full file synchronously during binding. decodeFile returns null for a
            // file it cannot decode, which also leaves the view empty.
            Bitmap bm = BitmapFactory.decodeFile(jpgfile.getPath());
            holder.im.setImageBitmap(bm);
        } else {
            holder.im.setImageDrawable(null);
        }
        // Only status 1 shows the indicator. GONE, unlike INVISIBLE, also removes its space from
        // the row.
        if (item.getStatus() == 1){
            holder.moveIm.setVisibility(View.VISIBLE);
        }else {
            holder.moveIm.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Implemented by the host. pos is the adapter position for both the row tap and the settings
     * tap.
     */
    public interface ItemClickListener {
        void onItemClicked(View view, int pos);
        void onSetClicked(View view, int pos);
    }

    /**
     * Looks up the five child views once per inflated row, so binding does not repeat
     * findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

       LinearLayout touch;
       TextView nameTv;
       ImageView setBtn;
       RoundImageView im;
       ImageView moveIm;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.item_video_device_name_tv);
            touch = (LinearLayout) itemView.findViewById(R.id.item_video_list_touch);
            setBtn = (ImageView) itemView.findViewById(R.id.item_video_device_set_im);
            im = (RoundImageView) itemView.findViewById(R.id.item_video_device_im);
            moveIm = (ImageView) itemView.findViewById(R.id.item_video_device_move_im);

        }
    }
}
