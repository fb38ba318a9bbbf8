/*
 * Lists entered SN codes as plain strings, each row with delete and edit buttons. Delete clicks go
 * through the adapter's child-click listener for the host to handle. Edit opens an input dialog
 * prefilled with the code and writes the new value back into the same index.
 */
package com.gt.magicbox.app.inout_commodity.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gt.magicbox.R;
import com.gt.magicbox.app.inout_commodity.dialog.CommodityInputSnCodeDialog;
import com.gt.magicbox.app.inout_commodity.dialog.CommodityMsgDialog;

/**
 * 商品出入库记录：sn码适配器
 *
 */
public class CommoditySnCodeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CommoditySnCodeAdapter() {
        super(R.layout.commodity_item_sn_code);
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {
        helper.addOnClickListener(R.id.btnDelSnCode);
        // Data index captured at bind time; the edit dialog later replaces the entry at this
        // index.
        final int pos = helper.getAdapterPosition() - getHeaderLayoutCount();
        helper.setText(R.id.txtSnCode, item);
        helper.getView(R.id.btnEditSnCode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditSnCodeDialog(pos, item);
            }
        });
    }

    private void showEditSnCodeDialog(final int pos, String snCode) {
        CommodityInputSnCodeDialog dialog = new CommodityInputSnCodeDialog(mContext, snCode);
        dialog.setOnInputSnCodeListener(new CommodityInputSnCodeDialog.OnInputSnCodeListener() {
            @Override
            public void onInputSnCode(String code) {
                // A code already present anywhere in the list, including this row's own unchanged
                // value, brings up a message dialog instead of replacing the entry.
                if (getData().contains(code)) {
                    CommodityMsgDialog dialog = new CommodityMsgDialog(mContext);
                    dialog.setMsg(mContext.getString(R.string.commodity_sn_code_already_exits)).show();
                } else {
                    setData(pos, code);
                }
            }
        });
        dialog.show();
    }
}
