package com.gt.magicbox.app.appraise.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gt.magicbox.R;
import com.gt.magicbox.base.recyclerview.BaseRecyclerAdapter;
import com.gt.magicbox.base.recyclerview.BaseViewHolder;
import com.gt.magicbox.bean.AppErpListBean;

import java.util.List;

/**
 * 评价管理：有评价页面的业务线列表（图标与名称）
 */
public class AppraiseManagerAdapter extends BaseRecyclerAdapter<AppErpListBean> {

    public AppraiseManagerAdapter(Activity activity, List<AppErpListBean> list) {
        super(activity, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_appraise_manager;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, AppErpListBean item, int position) {
        holder.setText(R.id.appraiseManagerName, item.getName());
        ImageView logo = holder.findView(R.id.appraiseManagerLogo);
        Glide.with(mContext).load(item.getLogoUrl())
                .apply(new RequestOptions().placeholder(R.drawable.industry_standard).error(R.drawable.industry_standard))
                .into(logo);
    }
}
