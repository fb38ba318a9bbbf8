/*
 * Shows a list of colored tiles in a RecyclerView, each described by a DistributeAdapterBean with
 * a title, tip, icon and colors. Binding sets the texts and text colors first, then the
 * background. Later background options override earlier ones: a plain bgColor, then a
 * bgColor-to-center gradient, then a bgColor-to-end gradient, and last a home theme gradient
 * parsed from color strings. The click listener field is read at click time.
 */
package com.gt.magicbox.app.v2ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.bean.DistributeAdapterBean;

import java.util.List;

public class DistributeAdapter extends RecyclerView.Adapter<DistributeAdapter.StateHolder> {


    private Context context;

    private OnItemClickListener onItemClickListener;
    private List<DistributeAdapterBean> distributeAdapterBeanList;

    private int limitSize = -1;

    public DistributeAdapter(Context context, List<DistributeAdapterBean> distributeAdapterBeanList) {
        this.distributeAdapterBeanList = distributeAdapterBeanList;
        this.context = context;
    }

    @Override
    public StateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StateHolder(LayoutInflater.from(context).inflate(R.layout.item_distribute, parent, false));
    }

    @Override
    public void onBindViewHolder(final StateHolder holder, final int position) {
        // An empty list binds nothing; otherwise position indexes the list directly, so the list
        // must hold at least getItemCount entries.
        if (distributeAdapterBeanList != null && distributeAdapterBeanList.size() > 0) {
            DistributeAdapterBean distributeAdapterBean = distributeAdapterBeanList.get(position);

            // A null bean returns early, which leaves the holder's earlier texts, colors,
            // background and click listener in place.
            if (distributeAdapterBean == null) {
                return;
            }
            holder.title.setText(distributeAdapterBean.getTitleText());

            holder.title.setTextColor(distributeAdapterBean.getTitleColor());
            holder.tip.setTextColor(distributeAdapterBean.getTipTextColor());

            // An empty tip leaves the text from an earlier binding of this reused holder
            // unchanged.
            if (!TextUtils.isEmpty(distributeAdapterBean.getTipText())) {

                holder.tip.setText(distributeAdapterBean.getTipText());
            }

            // Only positive drawable ids are applied; 0 or less keeps the previous image.
            if (distributeAdapterBean.getIconDrawable() > 0) {
                holder.icon.setImageResource(distributeAdapterBean.getIconDrawable());
            }

            // Each background step replaces the one before it, and a color value of 0 counts as
            // unset. For example, with both bgColorCenter and bgColorEnd non-zero, the tile shows
            // a gradient from bgColor to bgColorEnd.
            holder.itemView.setBackgroundColor(distributeAdapterBean.getBgColor());
            if (distributeAdapterBean.getBgColorCenter() != 0) {
                GradientDrawable gTemp = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                        new int[]{distributeAdapterBean.getBgColor(), distributeAdapterBean.getBgColorCenter()});
                holder.itemView.setBackground(gTemp);
            }
            if (distributeAdapterBean.getBgColorEnd() != 0) {
                GradientDrawable gTemp = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                        new int[]{distributeAdapterBean.getBgColor(), distributeAdapterBean.getBgColorEnd()});
                holder.itemView.setBackground(gTemp);
            }

            // 针对首页
            if (!TextUtils.isEmpty(distributeAdapterBean.getHomeThemeColor())) {
                // Theme strings go through Color.parseColor, for example "#FF0000". With no
                // gradient string, both ends of the gradient use the theme color, giving a flat
                // fill. Any string that fails to parse falls back to plain white.
                GradientDrawable gradientDrawable;
                if (TextUtils.isEmpty(distributeAdapterBean.getHomeThemeGradient())) {
                    try {
                        gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                                new int[]{Color.parseColor(distributeAdapterBean.getHomeThemeColor()), Color.parseColor(distributeAdapterBean.getHomeThemeColor())});
                    } catch (Exception ex) {
                        gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                                new int[]{Color.WHITE, Color.WHITE});
                    }
                } else {
                    try {
                        gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                                new int[]{Color.parseColor(distributeAdapterBean.getHomeThemeColor()), Color.parseColor(distributeAdapterBean.getHomeThemeGradient())});
                    } catch (Exception ex) {
                        gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                                new int[]{Color.WHITE, Color.WHITE});
                    }
                }
                holder.itemView.setBackground(gradientDrawable);
            }

            // Because the listener is checked on each click, one set after binding still receives
            // clicks; position is the value captured when this item was bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.OnItemClick(v, holder, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {

        // A positive limitSize overrides the list size; at its initial value of -1, the count is
        // the full list size, and the list must not be null here.
        if (limitSize > 0){
            return limitSize;
        }
        return distributeAdapterBeanList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public interface OnItemClickListener {
        void OnItemClick(View view, DistributeAdapter.StateHolder holder, int position);
    }

    /**
     * ButterKnife.bind fills these fields through DistributeAdapter$StateHolder_ViewBinding, so
     * they must stay non-private.
     */
    public class StateHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        public TextView title;
        TextView tip;

        /**
         * This RelativeLayout, bound from the view with id itemView, hides ViewHolder's own
         * itemView field. In this adapter, holder.itemView therefore means this layout, which is
         * not necessarily the row root.
         */
        RelativeLayout itemView;

        public StateHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
