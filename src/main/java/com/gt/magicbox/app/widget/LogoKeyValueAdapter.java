/*
 * Binds KeyValueStringBean rows to a left and right text pair. An optional icon comes from a
 * parallel list of drawable ids, matched by position.
 */
package com.gt.magicbox.app.widget;

import android.content.Context;

import com.gt.magicbox.R;
import com.gt.magicbox.base.recyclerview.BaseRecyclerAdapter;
import com.gt.magicbox.base.recyclerview.BaseViewHolder;
import com.gt.magicbox.bean.KeyValueStringBean;

import java.util.List;

public class LogoKeyValueAdapter extends BaseRecyclerAdapter<KeyValueStringBean> {

    private List<Integer> logoRes;
    private int type ;
    public LogoKeyValueAdapter(Context context, List<KeyValueStringBean> data, List<Integer> logoRes) {
        super(context, data);
        this.logoRes = logoRes;
    }

    @Override
    public int getLayoutId() {
        return R.layout.statistics_item_key_value;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, KeyValueStringBean bean, int position) {
        holder.setText(R.id.leftTextView, bean.key);
        holder.setText(R.id.rightTextView, bean.value);
        // A null logoRes, or a position past its end, sets no icon.
        if(logoRes!=null&&position<logoRes.size()){
            holder.setImageResource(R.id.itemIcon, logoRes.get(position));
        }
        // -1 leaves that side's text color unchanged. Any other value is applied as the color.
        if (bean.leftColor != -1) {
            holder.setTextColor(R.id.leftTextView, bean.leftColor);
        }
        if (bean.rightColor != -1) {
            holder.setTextColor(R.id.rightTextView, bean.rightColor);
        }

    }

}
