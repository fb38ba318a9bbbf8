package com.app.jagles.sdk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.wifi.ScanResult;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** The Wi-Fi networks a device can join; a tap picks one. */
public class WifiListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private final List<ScanResult> mData = new ArrayList<>();
    private int mSelected = -1;
    private OnWifiItemClickListener mListener;

    public interface OnWifiItemClickListener {
        void OnWifiItemClick(View view, Object item);
    }

    public WifiListRecyclerAdapter(Context context) {
        mContext = context;
    }

    public void setOnWifiItemClickListener(OnWifiItemClickListener listener) {
        mListener = listener;
    }

    public void setData(List<ScanResult> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        mSelected = -1;
        notifyDataSetChanged();
    }

    public void cancelSelect() {
        mSelected = -1;
        notifyDataSetChanged();
    }

    /** The scanned network with this name, or null. */
    public ScanResult getResult(String ssid) {
        for (ScanResult result : mData) {
            if (result.SSID != null && result.SSID.equals(ssid)) {
                return result;
            }
        }
        return null;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(mContext);
        int padding = (int) (16 * mContext.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final ScanResult result = mData.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(result.SSID);
        view.setTextColor(position == mSelected ? 0xFF72A158 : Color.DKGRAY);
        view.setOnClickListener(v -> {
            mSelected = holder.getAdapterPosition();
            notifyDataSetChanged();
            if (mListener != null) {
                mListener.OnWifiItemClick(v, result);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
