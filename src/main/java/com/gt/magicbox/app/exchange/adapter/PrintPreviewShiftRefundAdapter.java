/*
 * Binds the rows of the nested refund list, which PrintPreviewAdapter shows only when an entry has
 * refund data. There is one ShiftRefundResVOsBeanX per payment type.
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

public class PrintPreviewShiftRefundAdapter extends BaseRecyclerAdapter<TurnDutyObtain.ErpResVOsBean.ShiftRefundResVOsBeanX> {
    public PrintPreviewShiftRefundAdapter(Context context, List<TurnDutyObtain.ErpResVOsBean.ShiftRefundResVOsBeanX> data) {
        super(context, data);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, TurnDutyObtain.ErpResVOsBean.ShiftRefundResVOsBeanX data, int position) {
        holder.setText(R.id.tv_pay_method, data.getTypeName());
        holder.setText(R.id.tv_pay_counts, String.valueOf(data.getOrderCount()));
        // Each row amount carries a minus sign, while the entry's refund total is shown without
        // one.
        holder.setText(R.id.tv_pay_amount, "-￥" + NumberFormat.twoDecimals(data.getActualFees()));
        // The type name must be non-null, as PayImg switches on the string.
        holder.setBackgroundResource(R.id.iv_pay_img, PayImg.getPayImg(data.getTypeName()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_print_preview_pay_info;
    }
}
