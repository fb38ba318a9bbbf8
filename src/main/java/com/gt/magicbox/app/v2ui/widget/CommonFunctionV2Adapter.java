/*
 * Shows a grid of function shortcuts in a RecyclerView, one item for each entry in the title
 * array. Each bound item takes its icon from the matching icon entry and its text from the
 * matching title entry. When the width and height arrays of dimension resource ids match the title
 * length, they also set the icon size. A click listener set before binding reports the item view,
 * the holder and the position.
 */
package com.gt.magicbox.app.v2ui.widget;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gt.magicbox.R;
import com.gt.magicbox.app.helper.LocalIconMappingHelper;

public class CommonFunctionV2Adapter extends RecyclerView.Adapter<CommonFunctionV2Adapter.StateHolder> {


    private Context context;
    /**
     * Sets the item count, so it must not be null: getItemCount reads its length directly.
     */
    private String[] title;
    /**
     * Drawable resource ids by position; an entry of -1 keeps whatever image the reused holder
     * already shows.
     */
    private Integer[] icon;
    private String[] logoRes; // 图标地址，"res" 开头的按本地图标映射，否则按网络图片加载
    private Integer[] logoWidthAry; // 方格的logo宽度
    private Integer[] logoHeightAry; // 方格的logo高度

    private OnItemClickListener onItemClickListener;


    public CommonFunctionV2Adapter(Context context, String[] title, Integer[] icon, Integer[] logoWidthAry, Integer[] logoHeightAry) {
        this.title = title;
        this.icon = icon;
        this.context = context;

        this.logoHeightAry = logoHeightAry;
        this.logoWidthAry = logoWidthAry;
    }

    @Override
    public StateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StateHolder(LayoutInflater.from(context).inflate(R.layout.app_common_function_item_v2, parent, false));
    }

    @Override
    public void onBindViewHolder(final StateHolder holder, final int position) {
        // Positions past the end of the icon array are skipped, so that array may be shorter than
        // title. A -1 entry leaves the image from an earlier binding in place.
        if (icon != null && position < icon.length) {
            if (icon[position] != -1) {
                holder.itemIcon.setImageResource(icon[position]);
            }
        }
        if (logoRes != null && position < logoRes.length) {
            if (!TextUtils.isEmpty(logoRes[position]) && logoRes[position].startsWith("res")) {
                try {
                    String id = Uri.parse(logoRes[position]).getQueryParameter("id");
                    int resId = Integer.parseInt(id);
                    int localId = LocalIconMappingHelper.getLocalIcon(resId);
                    holder.itemIcon.setImageResource(localId);
                } catch (Exception e) {
                    holder.itemIcon.setImageResource(R.drawable.message_duo_friend);
                }
            } else {
                Glide.with(context).load(logoRes[position]).apply(new RequestOptions().centerCrop()
                        .error(R.drawable.industry_standard).priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(holder.itemIcon);
            }
        }

        // Sizes apply only when both arrays are exactly as long as title, so every bound position
        // has an entry. The values are dimension resource ids; getDimension converts them to
        // pixels and the cast truncates them, so a 40.5px dimension gives 40.
        if (logoWidthAry != null && logoHeightAry != null && logoWidthAry.length == title.length && logoHeightAry.length == title.length) {
            // The cast requires itemIcon's parent in app_common_function_item_v2 to be a
            // RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.itemIcon.getLayoutParams();
            layoutParams.width = (int) context.getResources().getDimension(logoWidthAry[position]);
            layoutParams.height = (int) context.getResources().getDimension(logoHeightAry[position]);
            holder.itemIcon.setLayoutParams(layoutParams);
        }
        if (title != null && position < title.length) {
            holder.itemName.setText(title[position]);
        }

        // The listener is read at bind time. Setting it later does not affect items already bound,
        // and setting it to null does not remove listeners attached earlier.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.OnItemClick(holder.itemView, holder, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count follows title alone; the icon and size arrays are indexed against it.
        return title.length;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, CommonFunctionV2Adapter.StateHolder holder, int position);
    }

    /**
     * ButterKnife.bind fills the fields through CommonFunctionV2Adapter$StateHolder_ViewBinding,
     * so itemIcon must stay non-private.
     */
    public class StateHolder extends RecyclerView.ViewHolder {
        ImageView itemIcon;
        public TextView itemName;

        public StateHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
