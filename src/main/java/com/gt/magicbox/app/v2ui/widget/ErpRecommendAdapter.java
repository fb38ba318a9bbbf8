/*
 * Lists recommended ERP products, showing at most the first three entries of the list given to the
 * constructor. Each row shows a logo, a name, a description, an arrow and a divider. Binding loads
 * the logo with Glide, fills in the text and hides the divider on the last row shown. Row taps go
 * to the listener given to setOnItemClickListener, checked at tap time, together with the tapped
 * entry.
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

import java.util.List;

public class ErpRecommendAdapter extends RecyclerView.Adapter<ErpRecommendAdapter.StateHolder> {


    private Context context;
    private OnItemClickListener onItemClickListener;
    private List<WorkbenchIndexBean.ProductBusDataBean.ErpAboutsBean> erpAboutsBeanList;

    public ErpRecommendAdapter(Context context, List<WorkbenchIndexBean.ProductBusDataBean.ErpAboutsBean> erpAboutsBeanList) {
        this.erpAboutsBeanList = erpAboutsBeanList;
        this.context = context;
    }

    @Override
    public StateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_erp_recommend, parent, false);
        StateHolder vh = new StateHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final StateHolder holder, final int position) {
        if (erpAboutsBeanList == null) {
            return;
        }
        if (erpAboutsBeanList.size() <= 0) {
            return;
        }
        final WorkbenchIndexBean.ProductBusDataBean.ErpAboutsBean erpAboutsBean = erpAboutsBeanList.get(position);
        if (erpAboutsBean == null) {
            return;
        }
        // Starts loading the logo before the text checks, so the logo loads even when the name and
        // description are empty. Both the original and the transformed image are cached on disk.
        Glide.with(context).load(erpAboutsBean.getErpLogo())
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.icon);
        // An empty name or description leaves the previous text in place.
        if (!TextUtils.isEmpty(erpAboutsBean.getErpName())) {
            holder.title.setText(erpAboutsBean.getErpName());
        }
        if (!TextUtils.isEmpty(erpAboutsBean.getErpDescribe())) {
            holder.tip.setText(erpAboutsBean.getErpDescribe());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is captured when the row binds; the entry is passed along so
                    // the receiver does not need the list.
                    onItemClickListener.OnItemClick(v, holder, position, erpAboutsBean);
                }
            }
        });
        // the last of the (at most three) shown items has no divider
        if (position == getItemCount() - 1) {
            // With five entries the count is 3, so position 2 hides its divider and positions 0
            // and 1 show theirs.
            holder.itemLine.setVisibility(View.GONE);
        } else {
            // Setting the divider visible again is needed because a holder recycled from the last
            // row still has it hidden.
            holder.itemLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        if (erpAboutsBeanList == null) {
            return 0;
        }
        // Caps the count at three: a list of 5 shows 3 rows, and a list of 2 shows 2.
        if (erpAboutsBeanList.size() > 3) {
            return 3;
        }
        return erpAboutsBeanList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public interface OnItemClickListener {

        void OnItemClick(View v, StateHolder holder, int position, WorkbenchIndexBean.ProductBusDataBean.ErpAboutsBean erpAboutsBean);
    }


    public class StateHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.tip)
        TextView tip;
        @BindView(R.id.arrowIcon)
        ImageView arrowIcon;
        @BindView(R.id.itemLine)
        View itemLine;

        public StateHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
