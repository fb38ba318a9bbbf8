/*
 * Shows the user's logged-in devices in a RecyclerView, one row per SubListBean: the device name,
 * the type, the formatted login time, an icon loaded by Glide and a tag for the current phone.
 * Rows are inflated from item_online_device, and ButterKnife fills their views through MyHolder's
 * binding class. The adapter holds the caller's list itself rather than a copy. setData swaps that
 * list, while addAll and clear change it in place and send the matching change notifications. A
 * click listener type is declared and can be stored through its setter.
 */
package com.gt.magicbox.app.login_helper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gt.magicbox.R;
import com.gt.magicbox.bean.OnlineDevciesBean;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.TimeUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OnlineDeviceListAdapter extends RecyclerView.Adapter<OnlineDeviceListAdapter.MyHolder> {

    private Context context;
    private int selectedPosition = -5;
    private OnItemClickListener onItemClickListener;
    private List<OnlineDevciesBean.SubListBean> dataList = new ArrayList<>();
    private boolean isHeaderLayoutVisible = true;
    /**
     * Shared by every row and fixed to the default locale when the class loads; login times render
     * as year-month-day followed by 24-hour hours:minutes:seconds.
     */
    private static final DateFormat DEFAULT_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    public OnlineDeviceListAdapter(Context context, List<OnlineDevciesBean.SubListBean> dataList) {
        this.context = context;
        // The list is kept by reference, so later changes made here show up in the caller's list.
        // It must not be null, because its size is logged on the next line.
        this.dataList = dataList;
        LogUtils.d("dataList=" + dataList.size());
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_online_device,
                parent, false);
        MyHolder viewHolder = new MyHolder(itemView);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        LogUtils.d("onBindViewHolder  position=" + position + "  selectedPosition=" + selectedPosition);
        if (dataList == null) {
            return;
        }
        // 进行设置数据和获取数据的绑定
        OnlineDevciesBean.SubListBean onlineDevciesBean = dataList.get(position);
        if (onlineDevciesBean != null) {
          holder.deviceName.setText(onlineDevciesBean.getLoginDevice());
            holder.deviceType.setText(onlineDevciesBean.getStyleName());
            // Only an isLocal value of 1 shows the current-phone tag. The GONE branch is needed
            // because a recycled holder keeps the visibility set for an earlier row.
            if(onlineDevciesBean.getIsLocal()==1){
                holder.isCurrentPhone.setVisibility(View.VISIBLE);
            }else{
                holder.isCurrentPhone.setVisibility(View.GONE);
            }
            // getLoginTime is treated as epoch milliseconds and formatted with the shared pattern
            // above.
            String time = TimeUtils.millis2String(onlineDevciesBean.getLoginTime(),DEFAULT_FORMAT);
           holder.deviceTimeAndLocation.setText(time);
            // The bundled Android icon shows until the image at getImageUrl loads. The ALL disk
            // strategy caches both the source and the resized image, so rows that scroll back into
            // view can be rebound from disk.
            Glide.with(context).load(onlineDevciesBean.getImageUrl()).apply(RequestOptions.placeholderOf(R.drawable.online_dev_android))
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.leftIcon);
        }
    }


    @Override
    public int getItemCount() {
        return dataList.size() == 0 ? 0 : dataList.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        View itemLayout;
        ImageView leftIcon;
        TextView deviceType;
        TextView deviceName;
        TextView deviceTimeAndLocation;
        TextView isCurrentPhone;

        public MyHolder(View itemView) {
            //进行初始化数据
            super(itemView);
            // The cast requires the root of item_online_device to be a RelativeLayout, or
            // constructing the holder throws ClassCastException. The bind call then fills the five
            // view fields.
            itemLayout = (RelativeLayout) itemView;
            ButterKnife.bind(this, itemView);

        }

    }

    public interface OnItemClickListener {
        //每个条目的点击事件
        void OnItemClick(View v, OnlineDeviceListAdapter.MyHolder holder, int position);
        //备注按钮
        void OnItemRemark(View v,  OnlineDeviceListAdapter.MyHolder holder, int position);
        //检索条目点击事件
        void OnItemFilter(View v,OnlineDeviceListAdapter.MyHolder holder, int position);

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the reference instead of copying it, so later addAll and clear calls act on this
     * new list. The list must be non-null, because its size is logged.
     */
    public void setData(List<OnlineDevciesBean.SubListBean> list) {
        this.dataList = list;
        LogUtils.d("dataList=" + dataList.size());
        notifyDataSetChanged();
    }

    public void addAll(List<OnlineDevciesBean.SubListBean> datas) {
        LogUtils.d("addAll= datas=" + datas.toString());
        // An empty list gets a full refresh. Otherwise, with 5 rows and 3 new items, lastIndex is
        // 5 and rows 5 to 7 are reported as inserted, so RecyclerView animates only those rows.
        // Both branches append into the held list, so that list must be mutable.
        if (dataList.isEmpty()) {
            dataList.addAll(datas);
            notifyDataSetChanged();
        } else {
            int lastIndex = dataList.size();// 旧数据的末尾
            dataList.addAll(datas);
            notifyItemRangeInserted(lastIndex, datas.size());// 通知插入的条目
        }
    }

    /**
     * Empties the held list in place, which also empties the list the caller passed in.
     */
    public void clear() {
        if (dataList != null) {
            dataList.clear();// 清空数据
        }
        notifyDataSetChanged();
    }

    public List<OnlineDevciesBean.SubListBean> getDataList() {
        return dataList;
    }

    public void setHeaderLayoutVisible(boolean visible) {
        isHeaderLayoutVisible = visible;
    }

    private void setRedText(TextView textView, String needDeleteUrlTitle, String needDeleteText) {

    }
}
