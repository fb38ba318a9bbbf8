/*
 * Binds fixed canteen amounts as tiles: an amount of zero or less shows the vertical and
 * horizontal layouts on one background, and a positive amount shows the amount text on another.
 * Each tile's clicks pass through OnDoubleClickListener, which reports a single or a double click,
 * and both are forwarded with the bound position to the callback given to
 * setOnDoubleClickListener.
 */
package com.gt.magicbox.scan.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gt.magicbox.R;
import com.gt.magicbox.base.recyclerview.BaseRecyclerAdapter;
import com.gt.magicbox.base.recyclerview.BaseViewHolder;
import com.gt.magicbox.scan.adapter.impl.OnDoubleClickCallback;
import com.gt.magicbox.scan.bean.mess.MessFixedAmount;
import com.gt.magicbox.scan.utils.OnDoubleClickListener;

import java.util.List;

/**
 * @Description 餐厅金额adapter
 */
public class ScanCanteenAmountAdapter extends BaseRecyclerAdapter<MessFixedAmount.FixedAmount> {
    /**
     * Optional; while it is null, tile clicks are detected but dropped.
     */
    private OnDoubleClickCallback onDoubleClickListener;

    public void setOnDoubleClickListener(OnDoubleClickCallback onDoubleClickListener) {
        this.onDoubleClickListener = onDoubleClickListener;
    }

    public ScanCanteenAmountAdapter(Context mcontext, List<MessFixedAmount.FixedAmount> list) {
        super(mcontext, list);
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, MessFixedAmount.FixedAmount bean, final int position) {
        final RelativeLayout bgLayout = (RelativeLayout) holder.findView(R.id.cta_bg);
        LinearLayout vLayout = (LinearLayout) holder.findView(R.id.cta_v);
        LinearLayout hLayout = (LinearLayout) holder.findView(R.id.cta_h);
        TextView ctaText = (TextView) holder.findView(R.id.cta_tv);
        // Zero and negative amounts share this branch; the text goes INVISIBLE rather than GONE,
        // so it still takes its space in the tile.
        if (bean.getMoney() <= 0) {
            bgLayout.setBackgroundResource(R.drawable.shape_scan_canteen_set_amount_cost_bg);
            vLayout.setVisibility(View.VISIBLE);
            hLayout.setVisibility(View.VISIBLE);
            ctaText.setVisibility(View.INVISIBLE);
        } else {
            bgLayout.setBackgroundResource(R.drawable.shape_scan_canteen_set_amount_cost_tv_bg);
            vLayout.setVisibility(View.GONE);
            hLayout.setVisibility(View.GONE);
            ctaText.setVisibility(View.VISIBLE);
            // The amount is appended to the currency sign by plain string concatenation, with no
            // extra formatting.
            ctaText.setText("￥" + bean.getMoney());
        }
        // A new listener is set on each bind, so the position it reports is the one from the
        // latest binding of this view.
        bgLayout.setOnClickListener(new OnDoubleClickListener(new OnDoubleClickListener.DoubleClickCallback() {
            @Override
            public void onOneClick() {
                if (onDoubleClickListener != null) {
                    onDoubleClickListener.onOneClick(position);
                }
            }

            @Override
            public void onDoubleClick() {
                if (onDoubleClickListener != null) {
                    onDoubleClickListener.onDoubleClick(position);
                }
            }
        }));
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_canteen_amount;
    }
}
