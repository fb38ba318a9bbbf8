/*
 * Binds each shift-report entry of a print preview list: the entry's source text, a pay summary
 * with its own nested list, and a refund summary with another nested list. The nested rows are
 * drawn by PrintPreviewShiftPayAdapter and PrintPreviewShiftRefundAdapter. Both are built from the
 * Context that the constructor keeps weakly. Every bind rebuilds the nested layout managers and
 * adapters from the item being bound, so each shown nested list reflects that item.
 */
package com.gt.magicbox.app.exchange.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gt.magicbox.R;
import com.gt.magicbox.base.recyclerview.BaseRecyclerAdapter;
import com.gt.magicbox.base.recyclerview.BaseViewHolder;
import com.gt.magicbox.http.obtain.TurnDutyObtain;
import com.gt.magicbox.utils.NumberFormat;

import java.lang.ref.WeakReference;
import java.util.List;

public class PrintPreviewAdapter extends BaseRecyclerAdapter<TurnDutyObtain.ErpResVOsBean> {
    public PrintPreviewAdapter(Context context, List<TurnDutyObtain.ErpResVOsBean> data) {
        super(context, data);
        // The base class also receives the Context, but the nested lists use this weak copy.
        weakReference = new WeakReference<>(context);
    }
    /**
     * Read on every bind to create the nested lists' layout managers and adapters.
     */
    private WeakReference<Context> weakReference;
    @Override
    public void onBindViewHolder(BaseViewHolder holder, TurnDutyObtain.ErpResVOsBean data, int position) {
        //来源
        holder.setText(R.id.tv_print_source, data.getSource());
        // The pay section is filled only when the summary exists and its list is non-empty. Unlike
        // the refund section, it is not hidden; otherwise its fields and nested list are cleared.
        if(data.getShiftPayResVO()!=null && data.getShiftPayResVOs()!=null && data.getShiftPayResVOs().size()>0){
            //本班收款
            holder.setText(R.id.tv_print_order_count, data.getShiftPayResVO().getOrderCount() + "");
            // Amounts go through NumberFormat.twoDecimals. The discount gets a minus before the
            // currency sign; the total and actual fees do not.
            holder.setText(R.id.tv_print_total_fees, "￥" + NumberFormat.twoDecimals(data.getShiftPayResVO().getTotalFees()));
            holder.setText(R.id.tv_print_discount_fees, "-￥" + NumberFormat.twoDecimals(data.getShiftPayResVO().getDiscountFees()));
            holder.setText(R.id.tv_print_actual_fees, "￥" + NumberFormat.twoDecimals(data.getShiftPayResVO().getActualFees()));
            // A fresh vertical LinearLayoutManager and a new adapter are attached on every bind.
            // They replace whatever a recycled holder carried from a previous item.
            RecyclerView recyclerViewPay = (RecyclerView) holder.findView(R.id.rv_pay_res);
            LinearLayoutManager layoutManager = new LinearLayoutManager(weakReference.get());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerViewPay.setLayoutManager(layoutManager);
            PrintPreviewShiftPayAdapter adapter = new PrintPreviewShiftPayAdapter(weakReference.get(), data.getShiftPayResVOs());
            recyclerViewPay.setAdapter(adapter);
        }else {
            // Blanking the four summary texts and detaching the adapter keeps a recycled row from
            // showing the previous item's figures and pay rows.
            holder.setText(R.id.tv_print_order_count, "");
            holder.setText(R.id.tv_print_total_fees, "");
            holder.setText(R.id.tv_print_discount_fees, "");
            holder.setText(R.id.tv_print_actual_fees, "");
            RecyclerView recyclerViewPay = (RecyclerView) holder.findView(R.id.rv_pay_res);
            recyclerViewPay.setAdapter(null);
        }

        // The refund block needs both the summary and a non-empty detail list. If either is
        // missing, the whole refund layout is hidden instead of cleared.
        if(data.getShiftRefundResVO() != null && data.getShiftRefundResVOs()!=null && data.getShiftRefundResVOs().size()>0){
            //本班退款
            holder.setVisible(R.id.layout_print_refund_data, true);
            holder.setText(R.id.tv_print_order_count_refund, data.getShiftRefundResVO().getOrderCount() + "");
            // The refund total comes from getRefundTotalFee with a plain currency sign, while each
            // refund detail row shows a minus sign.
            holder.setText(R.id.tv_print_actual_fees_refund, "￥" + NumberFormat.twoDecimals(data.getShiftRefundResVO().getRefundTotalFee()));

            // Same rebuild as the pay list, fed with the refund detail list.
            RecyclerView recyclerViewRefund = (RecyclerView) holder.findView(R.id.rv_pay_res_refund);
            LinearLayoutManager layoutManager = new LinearLayoutManager(weakReference.get());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerViewRefund.setLayoutManager(layoutManager);
            PrintPreviewShiftRefundAdapter adapter = new PrintPreviewShiftRefundAdapter(weakReference.get(), data.getShiftRefundResVOs());
            recyclerViewRefund.setAdapter(adapter);
        }else {
            // Only visibility changes here; the refund texts and nested adapter are left as they
            // were.
            holder.setVisible(R.id.layout_print_refund_data, false);
        }
    }

    @Override
    public int getLayoutId() {
        // One item layout holds the source, pay and refund sections bound above.
        return R.layout.item_print_preview;
    }
}
