/*
 * Lays out Template4 title/value rows the same way as the Template3 adapter. One pass in the
 * constructor finds the longest title, every bound row gets a key column that wide, and a value
 * that has a color string is tinted with it.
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
import com.gt.magicbox.bean.Template4;

import java.util.List;

public class Item4KeyValueAdapter extends BaseRecyclerAdapter<Template4.ContentsBean> {

    private int type;
    private int maxLeftSize = 0;
    private List<Template4.ContentsBean> data;

    public Item4KeyValueAdapter(Context context, List<Template4.ContentsBean> data) {
        super(context, data);
        this.data = data;
        // Runs only here, so titles added to the list later do not widen the column.
        calculateItem();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_message_key_value;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, Template4.ContentsBean item, int position) {
        holder.setText(R.id.keyTextView, item.getTitle());
        holder.setText(R.id.valueTextView, item.getValue());
        TextView keyTextview = (TextView) holder.findView(R.id.keyTextView);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) keyTextview.getLayoutParams();
        layoutParams.width = (int) (maxLeftSize * mContext.getResources().getDimension(R.dimen.dp_18));
        keyTextview.setLayoutParams(layoutParams);

        if (!TextUtils.isEmpty(item.getColor())) {
            int color;
            try {
                color = Color.parseColor(item.getColor());
            }catch (Exception e) {
                // A color string that Color.parseColor rejects falls back to black instead of
                // failing the bind.
                color = Color.parseColor("#000000");
            }
            holder.setTextColor(R.id.valueTextView,color);
        }
    }

    private void calculateItem() {
        // data must not be null: there is no null check here, so a null list throws on
        // data.size().
        for (int i = 0; i< data.size(); i++) {
            if (!TextUtils.isEmpty(data.get(i).getTitle())) {
                if (data.get(i).getTitle().length() >= maxLeftSize) {
                    maxLeftSize = data.get(i).getTitle().length();
                }
            }
        }
    }
}
