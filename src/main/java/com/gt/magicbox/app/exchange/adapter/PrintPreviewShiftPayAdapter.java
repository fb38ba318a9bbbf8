/*
 * Binds the rows of the nested pay list that PrintPreviewAdapter attaches to each entry. There is
 * one ShiftPayResVOsBeanX per payment type, shown as name, order count, amount and a PayImg icon.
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

public class PrintPreviewShiftPayAdapter extends BaseRecyclerAdapter<TurnDutyObtain.ErpResVOsBean.ShiftPayResVOsBeanX> {
    public PrintPreviewShiftPayAdapter(Context context, List<TurnDutyObtain.ErpResVOsBean.ShiftPayResVOsBeanX> data) {
        super(context, data);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, TurnDutyObtain.ErpResVOsBean.ShiftPayResVOsBeanX data, int position) {
        holder.setText(R.id.tv_pay_method, data.getTypeName());
        holder.setText(R.id.tv_pay_counts, String.valueOf(data.getOrderCount()));
        // The amount uses a plain currency sign, matching the entry's pay summary figures.
        holder.setText(R.id.tv_pay_amount, "￥" + NumberFormat.twoDecimals(data.getActualFees()));
        // The type name must be non-null because PayImg switches on it. Names it does not know get
        // the default icon.
        holder.setBackgroundResource(R.id.iv_pay_img, PayImg.getPayImg(data.getTypeName()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_print_preview_pay_info;
    }
}
