/*
 * Shows function entries built from parallel arrays: titles always, and icons taken either from
 * drawable ids or from logo strings, depending on the constructor used. The row count comes from
 * title. The other arrays are read only where they are long enough for the position. Logo strings
 * starting with "res" map to a bundled drawable through LocalIconMappingHelper, and other strings
 * are loaded by Glide. A click listener set before binding is attached to each bound row and
 * receives the row view, the holder and the position.
 */
package com.gt.magicbox.app.widget;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gt.magicbox.R;
import com.gt.magicbox.app.helper.LocalIconMappingHelper;

public class CommonFunctionAdapter extends RecyclerView.Adapter<CommonFunctionAdapter.StateHolder> {

    private Context context;
    private String[] title;
    /**
     * Set only by the first constructor, so it is null when logo strings are used.
     */
    private Integer[] icon;
    /**
     * Set only by the second constructor, so at most one of icon and logoRes is non-null.
     */
    private String[] logoRes;

    private OnItemClickListener onItemClickListener;

    public CommonFunctionAdapter(Context context, String[] title, Integer[] icon) {
        this.title = title;
        this.icon = icon;
        this.context = context;
    }

    public CommonFunctionAdapter(Context context, String[] title, String[] logoRes) {
        this.title = title;
        this.logoRes = logoRes;
        this.context = context;
    }

    @Override
    public CommonFunctionAdapter.StateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StateHolder(LayoutInflater.from(context).inflate(R.layout.app_common_function_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CommonFunctionAdapter.StateHolder holder, int position) {
        // The length check lets icon be shorter than title; positions past its end get no icon
        // update.
        if(icon!=null&&position<icon.length){
            // A value of -1 marks an entry that has no image to set.
            if(icon[position]!=-1){
                holder.itemIcon.setImageResource(icon[position]);
            }
        }
        if(logoRes!=null&&position<logoRes.length){
            if(!TextUtils.isEmpty(logoRes[position])&&logoRes[position].startsWith("res")){
                try {
                    Uri uri = Uri.parse(logoRes[position]);
                    String id = uri.getQueryParameter("id");
                    int localIcon = LocalIconMappingHelper.getLocalIcon(Integer.parseInt(id));
                    holder.itemIcon.setImageResource(localIcon);
                } catch (Exception e) {
                    holder.itemIcon.setImageResource(R.drawable.message_duo_friend);
                }
            } else {
                // Any other string goes to Glide, which shows industry_standard when the load
                // fails.
                Glide.with(context)
                        .load(logoRes[position])
                        .apply(new RequestOptions()
                                .centerCrop()
                                .error(R.drawable.industry_standard)
                                .priority(Priority.HIGH)
                                .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(holder.itemIcon);
            }
        }

        if(title!=null&&position<title.length){
            holder.itemName.setText(title[position]);
        }

        // The listener is read at bind time, so it has to be set before rows are bound to reach
        // them.
        if(onItemClickListener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.OnItemClick(holder.itemView,holder,position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // The row count is the length of title, so title must be non-null.
        return title.length;
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor through the matching
     * ViewBinding class.
     */
    public class StateHolder extends RecyclerView.ViewHolder {

        ImageView itemIcon;
        TextView itemName;

        public StateHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the clicked row view, its holder and the position captured when the row was bound.
     */
    public interface OnItemClickListener {
        void OnItemClick(View view, StateHolder holder, int position);
    }


}
