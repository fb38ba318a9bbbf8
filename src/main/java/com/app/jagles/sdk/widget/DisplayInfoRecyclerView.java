package com.app.jagles.sdk.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of icon buttons laid over the older live view (full screen, sound, definition, aspect,
 * channel, capture, record, playback, presets). Despite its name it is the adapter of that row:
 * the screen swaps whole lists in with setData and changes an item's icon before notifying.
 */
public class DisplayInfoRecyclerView extends RecyclerView.Adapter<DisplayInfoRecyclerView.ItemHolder> {

    public enum ItemKey {
        FullScreen, Sound, Definition, DisplayAspect, Channel, Calendar, Capture, Record, RealTime, PresetPosition
    }

    /** One icon of the row: what it does (key) and the drawable it shows (thumbID). */
    public static class ItemInfo {
        private int thumbID;
        private ItemKey key;

        public int getThumbID() {
            return thumbID;
        }

        public void setThumbID(int thumbID) {
            this.thumbID = thumbID;
        }

        public ItemKey getKey() {
            return key;
        }

        public void setKey(ItemKey key) {
            this.key = key;
        }
    }

    public interface OnInfoItemClickListener {
        void onInfoItemClick(View view, ItemInfo info, int position);

        /** Called each time an item's view is bound, so the screen can adjust it. */
        void onInfoItemInit(View view, ItemInfo info, int position);
    }

    private final Context mContext;
    private List<ItemInfo> mData = new ArrayList<>();
    private OnInfoItemClickListener mListener;

    public DisplayInfoRecyclerView(Context context) {
        mContext = context;
    }

    /** Shows this list (kept by reference, so later icon changes show after a notify). */
    public void setData(List<ItemInfo> data) {
        mData = data == null ? new ArrayList<ItemInfo>() : data;
        notifyDataSetChanged();
    }

    public List<ItemInfo> getData() {
        return mData;
    }

    public void setOnInfoItemClickListener(OnInfoItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView icon = new ImageView(mContext);
        int size = (int) (40 * mContext.getResources().getDisplayMetrics().density);
        int padding = size / 5;
        icon.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        icon.setPadding(padding, padding, padding, padding);
        icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        return new ItemHolder(icon);
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemHolder holder, int position) {
        final ItemInfo info = mData.get(position);
        holder.mIconIv.setImageResource(info.getThumbID());
        holder.mIconIv.setContentDescription(info.getKey() == null ? null : info.getKey().name());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                if (mListener != null && index != RecyclerView.NO_POSITION) {
                    mListener.onInfoItemClick(v, mData.get(index), index);
                }
            }
        });
        if (mListener != null) {
            mListener.onInfoItemInit(holder.itemView, info, position);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final ImageView mIconIv;

        ItemHolder(ImageView itemView) {
            super(itemView);
            mIconIv = itemView;
        }
    }
}
