/*
 * Shows a list of title/value rows in which every title column gets the same width, sized from the
 * longest title, and each value may be tinted by its own color string. The constructor scans the
 * list once to fix that width, and onBindViewHolder then applies that width and the color to each
 * row as it is bound.
 */
package com.gt.magicbox.app.push.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gt.magicbox.R;
import com.gt.magicbox.base.recyclerview.BaseRecyclerAdapter;
import com.gt.magicbox.base.recyclerview.BaseViewHolder;
import com.gt.magicbox.bean.Template3;

import java.util.List;

public class Item3KeyValueAdapter extends BaseRecyclerAdapter<Template3.ContentsBean> {

    private int type;
    private List<Template3.ContentsBean> data;
    /**
     * Length in characters of the longest non-empty title; it stays 0 when the list is null or has
     * no titles, which gives a zero-width key column.
     */
    private int maxLeftSize = 0;

    public Item3KeyValueAdapter(Context context, List<Template3.ContentsBean> data) {
        super(context, data);
        this.data = data;
        calculateItem();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_message_key_value;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, Template3.ContentsBean item, int position) {
        holder.setText(R.id.keyTextView, item.getTitle());
        holder.setText(R.id.valueTextView, item.getValue());
        TextView keyTextview = (TextView) holder.findView(R.id.keyTextView);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) keyTextview.getLayoutParams();
        // For titles of lengths 4 and 6, maxLeftSize is 6 and the width is 6 times the dp_18
        // dimension in pixels.
        layoutParams.width = (int) (maxLeftSize * mContext.getResources().getDimension(R.dimen.dp_18));
        keyTextview.setLayoutParams(layoutParams);

        if (!TextUtils.isEmpty(item.getColor())) {
            int color;
            try {
                color = Color.parseColor(item.getColor());
            } catch (Exception e) {
                color = Color.parseColor("#000000");
            }
            holder.setTextColor(R.id.valueTextView, color);
        }

    }

    private void calculateItem() {
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                if (!TextUtils.isEmpty(data.get(i).getTitle())) {
                    if (data.get(i).getTitle().length() >= maxLeftSize) {
                        maxLeftSize = data.get(i).getTitle().length();
                    }
                }
            }
        }

    }
}
