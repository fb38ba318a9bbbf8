/*
 * Binds each AppMoreMenuItemBean to an item_app_more row through BaseRecyclerAdapter. The title
 * goes to the name text, and the icon string picks one of three image sources. Strings starting
 * with "res" become a bundled drawable through LocalIconMappingHelper. Strings starting with
 * "http" are loaded remotely by Glide, and anything else shows the erp_group default.
 */
package com.gt.magicbox.app.widget;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gt.magicbox.R;
import com.gt.magicbox.app.helper.LocalIconMappingHelper;
import com.gt.magicbox.base.recyclerview.BaseRecyclerAdapter;
import com.gt.magicbox.base.recyclerview.BaseViewHolder;
import com.gt.magicbox.bean.AppMoreMenuItemBean;

import java.util.List;

public class AppMenuAdapter extends BaseRecyclerAdapter<AppMoreMenuItemBean> {

    public AppMenuAdapter(Context context, List<AppMoreMenuItemBean> data) {
        super(context, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_app_more;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, AppMoreMenuItemBean bean, int position) {
        // A null bean returns before anything is set, so the row keeps whatever title and icon it
        // showed before.
        if(bean == null){
            return;
        }
        holder.setText(R.id.itemName, bean.getTitle());


        // Icons starting with "res" carry a numeric "id" query parameter that maps to a bundled
        // drawable. If parsing or lookup fails, the default drawable is shown instead.
        Glide.with(this.mContext).clear((ImageView) holder.findView(R.id.itemIcon));
        // The Glide clear just above cancels any remote load still pending for this recycled view,
        // so that load cannot later replace the local drawable set below.
        if(!TextUtils.isEmpty(bean.getIcon())&&bean.getIcon().startsWith("res")){
            try {
                Uri uri = Uri.parse(bean.getIcon());
                String id = uri.getQueryParameter("id");
                holder.setImageResource(R.id.itemIcon, LocalIconMappingHelper.
                        getLocalIcon(Integer.parseInt(id)));
            } catch (Exception e) {
                // Reached when id is absent (parseInt gets null), is not a number, or the lookup
                // throws.
                holder.setImageResource(R.id.itemIcon,R.drawable.erp_group);
            }
        }else if(bean.getIcon()!=null&&bean.getIcon().startsWith("http")){
            // Only icons starting with "http" reach Glide, which caches on disk with
            // DiskCacheStrategy.ALL.
            Glide.with(this.mContext)
                    .load(bean.getIcon())
                    .apply(new RequestOptions()
                            .centerCrop()
                            .priority(Priority.HIGH)
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into((ImageView) holder.findView(R.id.itemIcon));
        }else {
            // Covers null, empty and any icon that starts with neither "res" nor "http".
            holder.setImageResource(R.id.itemIcon,R.drawable.erp_group);
        }

    }

}
