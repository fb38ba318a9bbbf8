/*
 * Binds scanned retail items to rows. Counted goods show unit price, quantity and line total;
 * goods whose barcode starts with "220" show weight and weighed price instead. The plus and minus
 * buttons change the bean's count in place and report the change in count and price to
 * OnScanSuperRetailListener. Delete reports the removed count and value to the delete listener,
 * then removes the row. addFirstData puts newly scanned items at the top.
 */
package com.gt.magicbox.scan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.gt.magicbox.R;
import com.gt.magicbox.base.recyclerview.BaseRecyclerAdapter;
import com.gt.magicbox.base.recyclerview.BaseViewHolder;
import com.gt.magicbox.scan.adapter.impl.OnScanSuperRetailDeleteListener;
import com.gt.magicbox.scan.adapter.impl.OnScanSuperRetailListener;
import com.gt.magicbox.scan.bean.RetailWearItem;

import java.util.List;

public class ScanSuperRetailAdapter extends BaseRecyclerAdapter<RetailWearItem.CommodityBean> {

    private OnScanSuperRetailListener onScanSuperRetailListener;
    private OnScanSuperRetailDeleteListener onScanSuperRetailDeleteListener;
    /**
     * The same list given to the base adapter, so insertions and removals here change what the
     * base class shows.
     */
    private List<RetailWearItem.CommodityBean> listBean;

    public ScanSuperRetailAdapter(Context context, List<RetailWearItem.CommodityBean> list) {
        super(context, list);
        listBean = list;
    }

    public void addOnScanSuperRetailListener(OnScanSuperRetailListener onScanSuperRetailListener) {
        this.onScanSuperRetailListener = onScanSuperRetailListener;
    }

    public void addOnScanSuperRetailDeleteListener(OnScanSuperRetailDeleteListener onScanSuperRetailDeleteListener) {
        this.onScanSuperRetailDeleteListener = onScanSuperRetailDeleteListener;
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, final RetailWearItem.CommodityBean item, final int position) {
        //图片
        Glide.with(mContext).load(item.getImgUrl()).apply(new RequestOptions().fitCenter().error(R.drawable.super_retail_good_img_error).
                placeholder(R.drawable.super_retail_good_img_error).transform(new RoundedCorners(14))).into((ImageView) holder.findView(R.id.super_retail_img));
        //商品名称
        if (!TextUtils.isEmpty(item.getPName())) {
            holder.setText(R.id.super_retail_name, item.getPName());
        }
        final double price = item.getPrice(); //缓存当前单价，供计算总价时备用
        //价格
        if (!TextUtils.isEmpty(item.getUnitName())) {
            // The unit name is appended directly after the price with no separator.
            holder.setText(R.id.super_retail_price, String.valueOf(price) + item.getUnitName());
        } else {
            holder.setText(R.id.super_retail_price, String.valueOf(price));
        }
        //计件布局与称重布局的控制显示
        final TextView totalPriceTv = (TextView) holder.findView(R.id.super_retail_price_total);
        // Weighed items hide the count layout and show the stored weighed price as their total
        // instead of price × count.
        if (!TextUtils.isEmpty(item.getBarCode()) && item.getBarCode().startsWith("220")) { //称重商品
            holder.setVisible(R.id.super_retail_unit_layout, false);
            holder.setVisible(R.id.super_retail_weight, true);
            holder.setText(R.id.super_retail_weight, item.getUnitWeightAmount() + "kg");
            totalPriceTv.setText(String.valueOf(item.getUnitWeightPrice()));
        } else {
            holder.setVisible(R.id.super_retail_unit_layout, true);
            holder.setVisible(R.id.super_retail_weight, false);

            // Counted items show price × count, e.g. 2.5 × 3 shows 7.5.
            totalPriceTv.setText(String.valueOf(price * item.getCount()));
        }
        final TextView tvCount = (TextView) holder.findView(R.id.super_retail_count);
        tvCount.setText(String.valueOf(item.getCount()));
        //减少
        holder.findView(R.id.super_retail_less_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Count stops at 1: at 1 the tap only refreshes the text and reports no change.
                // Otherwise the listener gets -1 and -price.
                if (item.getCount() > 1) {
                    item.setCount(item.getCount() - 1);
                    if (onScanSuperRetailListener != null){
                        onScanSuperRetailListener.onChange(-1,-price);
                    }
                }
                tvCount.setText(String.valueOf(item.getCount()));
                totalPriceTv.setText(String.valueOf(price * item.getCount()));
            }
        });
        //增加
        holder.findView(R.id.super_retail_add_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No upper bound. Each tap reports +1 and +price, so a listener keeping running
                // totals stays in step with the rows.
                item.setCount(item.getCount() + 1);
                tvCount.setText(String.valueOf(item.getCount()));
                totalPriceTv.setText(String.valueOf(price * item.getCount()));
                if (onScanSuperRetailListener != null){
                    onScanSuperRetailListener.onChange(1,price);
                }
            }
        });
        //删除
        holder.findView(R.id.super_retail_delete_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the whole line as count and count × price, e.g. 3 × 2.5 gives 7.5. The
                // same formula is used for weighed items.
                if (onScanSuperRetailDeleteListener != null) {
                    onScanSuperRetailDeleteListener.onChange(item.getCount(), item.getCount() * price);
                }
                // The full refresh rebinds the remaining rows so their listeners capture the
                // shifted positions.
                listBean.remove(position);
                notifyDataSetChanged();
            }
        });

    }


    /**
     * Inserts at index 0 so the newest scan is shown first. Ignored when the list is null.
     */
    public void addFirstData(RetailWearItem.CommodityBean data) {
        if (listBean != null) {
            listBean.add(0, data);
            notifyDataSetChanged();
        }
    }

    /**
     * Rebinds a single row, e.g. after its bean was changed outside the adapter.
     */
    public void notifyItemChangedData(int position){
        notifyItemChanged(position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_scan_super_retail;
    }
}
