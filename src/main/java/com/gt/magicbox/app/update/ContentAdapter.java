/*
 * Shows each update-note string as one bullet row.
 */
package com.gt.magicbox.app.update;

import android.content.Context;

import com.gt.magicbox.R;
import com.gt.magicbox.base.recyclerview.BaseRecyclerAdapter;
import com.gt.magicbox.base.recyclerview.BaseViewHolder;

import java.util.List;

/**
 * 更新公告adapter
 */

public class ContentAdapter extends BaseRecyclerAdapter<String> {

    public ContentAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_update_content;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, String item, int position) {
        // Prefixes a spaced middle dot, so "修复" shows as " · 修复".
        holder.setText(R.id.itemContent, " · " + item);
    }
}
