/*
 * Displays key/value rows for the duty record screen, one per KeyValueStringBean. Each row can
 * have an icon, taken by position from a parallel list, and its own text colours.
 */
package com.gt.magicbox.app.exchange;

import android.content.Context;

import com.gt.magicbox.R;
import com.gt.magicbox.base.recyclerview.BaseRecyclerAdapter;
import com.gt.magicbox.base.recyclerview.BaseViewHolder;
import com.gt.magicbox.bean.KeyValueStringBean;

import java.util.List;

public class DutyValueAdapter extends BaseRecyclerAdapter<KeyValueStringBean> {

    private List<Integer> logoRes;
    private int type;
    public DutyValueAdapter(Context context, List<KeyValueStringBean> list, List<Integer> logo) {
        super(context, list);
        this.logoRes = logo;
    }

    /**
     * An icon is set only when the icon list has an entry at this position, so a shorter or null
     * list leaves those rows with the layout's default image. A colour of -1 keeps the layout's
     * text colour.
     */
    @Override
    public void onBindViewHolder( BaseViewHolder holder, KeyValueStringBean itemValue, int position) {
        holder.setText(R.id.leftTextView, itemValue.key);
        holder.setText(R.id.rightTextView, itemValue.value);
        if(logoRes != null && position < logoRes.size()){
            holder.setImageResource(R.id.itemIcon, logoRes.get(position));
        }
        if(itemValue.leftColor != -1){
            holder.setTextColor(R.id.leftTextView, itemValue.leftColor);
        }
        if(itemValue.rightColor != -1){
            holder.setTextColor(R.id.rightTextView, itemValue.rightColor);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.duty_record_item_key_value;
    }
}
