/*
 * Lists VideoBean entries by file name, with optional header and footer views that take extra
 * adapter positions before and after the data. getItemCount and getItemViewType agree on the
 * layout: a header sits at position 0 and shifts each data index down by one, and a footer sits at
 * the last position. onCreateViewHolder wraps the supplied header or footer view directly and
 * inflates a row layout for data. onBindViewHolder fills only the data rows. Row taps report the
 * data index, not the adapter position.
 */
package com.gt.lookstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gt.baselib.utils.LogUtils;
import com.gt.lookstore.R;
import com.gt.lookstore.bean.VideoBean;

import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.ViewHolder> {

    private String Tag = "XiCheHomeListAdapter";
    private Context context;
    private List<VideoBean> dataList;
    private ItemClickListener itemClickListener;


    /**
     * When non-null, each view adds one position to getItemCount, and the same View instance is
     * wrapped whenever its type is created.
     */
    private View mHeaderView;
    private View mFooterView;

    //    定义三个常量
    public static final int TYPE_HEADER = 0;
    /**
     * These are the view type ids returned by getItemViewType. A header or footer id leads to the
     * supplied view only when that view is set; otherwise creation falls through to the row
     * layout.
     */
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_NORMAL = 2;


    public VideoListAdapter(Context context, List<VideoBean> dataList){
        this.context = context;
        this.dataList = dataList;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //理解为：如果有头部，就返回头部，如果有底部，就返回底部，如果都有。。。就看后面的返回。
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new ViewHolder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new ViewHolder(mFooterView);
        }
        // Data rows inflate with attachToRoot false, because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_list_layout,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * Reports an insertion at position 0 so that RecyclerView moves the existing rows down by one.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    private VideoBean getItem(int position){
        return dataList.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Header and footer holders are skipped, because their views arrive ready-made.
        if (getItemViewType(position) == TYPE_NORMAL) {
            if (holder instanceof ViewHolder) {
                // 有头部时数据下标减一
                final int index = mHeaderView == null ? position : position - 1;
                // With a header, adapter position 3 reads dataList index 2. Without one, it reads
                // index 3.
                VideoBean item = getItem(index);

                String path = item.getPATH();
                // Removes every ".mp4" in the path, not only one at the end: "a.mp4.mp4" becomes
                // "a". A null PATH throws here.
                path = path.replace(".mp4","");
                holder.nameTv.setText(path);

                // The click passes index, the data index, so the listener can look up dataList
                // with it directly.
                holder.touch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null)
                                itemClickListener.onItemClicked(v,index);
                    }
                });

            }
        }

    }

    /**
     * Data size plus one for each non-null header or footer: 5 items with both views give 7.
     */
    @Override
    public int getItemCount() {
        if (mHeaderView == null && mFooterView == null){
            return dataList.size();
        }else if (mHeaderView == null && mFooterView != null){
            return dataList.size() + 1;
        }else if (mHeaderView != null && mFooterView == null){
            return dataList.size() + 1;
        }else {
            return dataList.size() + 2;
        }
    }

    /**
     * Worked case: with both views and 5 items the count is 7, so position 0 is the header, 6 is
     * the footer, and 1 to 5 are data rows.
     */
    @Override
    public int getItemViewType(int position) {
//        如果布局只有底部时，只有position为最后一个 才会返回TYPE_FOOTER。不是最后一个局返回 TYPE_NORMAL
        if (mHeaderView == null && mFooterView == null){
            return TYPE_NORMAL;
        }else if (mHeaderView != null && mFooterView == null){
            if (position == 0) {
                return TYPE_HEADER;
            }
            return TYPE_NORMAL;
        }else if (mHeaderView != null && mFooterView != null){
            if (position == 0) {
                return TYPE_HEADER;
            } else if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            } else {
                return TYPE_NORMAL;
            }
        }else if (mHeaderView == null && mFooterView != null){
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            } else {
                return TYPE_NORMAL;
            }
        }
        LogUtils.e("没有执行我的if");
        return TYPE_NORMAL;
    }


    public interface ItemClickListener {
        void onItemClicked(View view, int pos);

    }

    /**
     * Also wraps the header and footer views. For those, the row lookups may find nothing, but
     * only data rows are bound.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        LinearLayout touch;
        TextView nameTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
                        nameTv = (TextView) itemView.findViewById(R.id.item_video_list_name_tv);
                        touch = (LinearLayout) itemView.findViewById(R.id.item_video_list_touch);
        }
    }
}
