/*
 * Shows the menus of one ERP entry as cells, each with a name and a circle-cropped icon loaded
 * through Glide. The list comes from the constructor and is never replaced. Taps and long presses
 * on a cell go to the listener given to setOnItemClickListener. That listener is looked up when
 * the event fires, so it may be set after the cells bind. A long press also plays
 * AnimationHelper's long-click effect on the cell's icon.
 */
package com.gt.magicbox.app.v2ui.widget;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gt.magicbox.R;
import com.gt.magicbox.bean.WorkbenchIndexBean;
import com.gt.magicbox.utils.AnimationHelper;

import java.util.List;

public class ErpMenuAdapter extends RecyclerView.Adapter<ErpMenuAdapter.StateHolder> {


    private Context context;
    private OnItemClickListener onItemClickListener;
    private List<WorkbenchIndexBean.ErpDataBean.MenusListBean> erpData;


    /**
     * The list may be null; getItemCount and onBindViewHolder treat null as empty.
     */
    public ErpMenuAdapter(Context context, List<WorkbenchIndexBean.ErpDataBean.MenusListBean> erpData) {
        this.erpData = erpData;
        this.context = context;
    }

    @Override
    public ErpMenuAdapter.StateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same context is used later for Glide loads and the long-click animation.
        View view = LayoutInflater.from(context).inflate(R.layout.app_erp_menu_item, parent, false);
        ErpMenuAdapter.StateHolder vh = new ErpMenuAdapter.StateHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ErpMenuAdapter.StateHolder holder, final int position) {
        if (erpData == null) {
            return;
        }
        if (erpData.size() <= 0) {
            return;
        }
        final WorkbenchIndexBean.ErpDataBean.MenusListBean erpDataBean = erpData.get(position);
        if (erpDataBean == null) {
            return;
        }
        //text
        if (!TextUtils.isEmpty(erpDataBean.getMenuName())) {
            // An empty or null menu name leaves the cell's current text unchanged.
            holder.itemName.setText(erpDataBean.getMenuName());
        }
        // Caches both the original and the transformed image on disk. The cell shows the default
        // menu icon until the load finishes, then crops the result to a circle.
        Glide.with(context)
                .load(erpDataBean.getIconUrl()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .apply(RequestOptions.placeholderOf(R.drawable.icon_erp_menu))
                .apply(RequestOptions.circleCropTransform()).into(holder.itemIcon);
        //item click
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is captured when the cell binds, not read when the tap happens.
                    onItemClickListener.OnItemClick(v, holder, position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemLongClick(v, holder, position);
                    // The animation plays only when a listener is set, after the listener has run.
                    AnimationHelper.longClick(context, v.findViewById(R.id.itemIcon));
                }
                // Returning true consumes the long press, so a click is not also delivered when
                // the finger lifts.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        if (erpData == null) {
            return 0;
        }
        if (erpData.size() <= 0) {
            return 0;
        }
        return erpData.size();
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public interface OnItemClickListener {

        void OnItemClick(View v, ErpMenuAdapter.StateHolder holder, int position);

        void OnItemLongClick(View v, ErpMenuAdapter.StateHolder holder, int position);
    }


    public class StateHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.itemName)
        TextView itemName;
        @BindView(R.id.itemIcon)
        ImageView itemIcon;
        /**
         * Holds the same view as the inherited itemView and hides that field within this class.
         */
        View itemView;

        public StateHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
