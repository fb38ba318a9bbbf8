/*
 * Binds one payment-method row of a print preview from a top-level ShiftPayResVOsBean. The row
 * shows the type name, the order count, the amount with a currency sign, and an icon that PayImg
 * picks from the same type name.
 */
package com.gt.magicbox.app.exchange.adapter;

import android.content.Context;

import com.gt.magicbox.R;
import com.gt.magicbox.app.exchange.utils.PayImg;
import com.gt.magicbox.base.recyclerview.BaseRecyclerAdapter;
import com.gt.magicbox.base.recyclerview.BaseViewHolder;
import com.gt.magicbox.http.obtain.TurnDutyObtain;
import com.gt.magicbox.utils.NumberFormat;

import java.util.List;

/**
 * 打印预览支付详情
 */
public class PrintPreviewPayInfoAdapter extends BaseRecyclerAdapter<TurnDutyObtain.ShiftPayResVOsBean> {
    public PrintPreviewPayInfoAdapter(Context context, List<TurnDutyObtain.ShiftPayResVOsBean> data) {
        super(context, data);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, TurnDutyObtain.ShiftPayResVOsBean data, int position) {
        holder.setText(R.id.tv_pay_method, data.getTypeName());
        holder.setText(R.id.tv_pay_counts, String.valueOf(data.getOrderCount()));
        holder.setText(R.id.tv_pay_amount, "￥" + NumberFormat.twoDecimals(data.getActualFees()));
        // PayImg switches on the name, so getTypeName must not return null. An unmatched name
        // falls back to PayImg's default icon.
        holder.setBackgroundResource(R.id.iv_pay_img, PayImg.getPayImg(data.getTypeName()));
    }

    @Override
    public int getLayoutId() {
        // Shared with the refund and shift adapters, so all four view ids must exist in this one
        // layout.
        return R.layout.item_print_preview_pay_info;
    }
}
