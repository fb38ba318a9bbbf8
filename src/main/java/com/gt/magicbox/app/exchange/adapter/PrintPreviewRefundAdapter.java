/*
 * Binds one refund row of a print preview from a top-level ShiftRefundResVOsBean. It reuses the
 * pay row layout and the same view ids as the pay adapters.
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
 * 打印预览退款详情
 */
public class PrintPreviewRefundAdapter extends BaseRecyclerAdapter<TurnDutyObtain.ShiftRefundResVOsBean> {
    public PrintPreviewRefundAdapter(Context context, List<TurnDutyObtain.ShiftRefundResVOsBean> data) {
        super(context, data);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, TurnDutyObtain.ShiftRefundResVOsBean data, int position) {
        holder.setText(R.id.tv_pay_method, data.getTypeName());
        holder.setText(R.id.tv_pay_counts, String.valueOf(data.getOrderCount()));
        // Unlike the pay rows, the amount gets a minus before the currency sign, so refunds show
        // as negative figures in the shared layout.
        holder.setText(R.id.tv_pay_amount, "-￥" + NumberFormat.twoDecimals(data.getActualFees()));
        // The icon lookup switches on the type name, which therefore must be non-null.
        holder.setBackgroundResource(R.id.iv_pay_img, PayImg.getPayImg(data.getTypeName()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_print_preview_pay_info;
    }
}
