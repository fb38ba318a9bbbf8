/*
 * Adapter for a list of plain text labels with at most one selected row. The selected index starts
 * at -1, so no row is selected until setCurrentSelect is called. It is used for both the time list
 * and the state list of the filter panel.
 */
package com.gt.magicbox.app.push.pop;

import android.content.Context;
import android.widget.TextView;

import cn.quaviro.dfchatlib.widget.lqr.LQRAdapterForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolderForRecyclerView;

import com.gt.magicbox.R;

import java.util.List;

/**
 * 主页消息 筛选框 适配器
 */

public class MainMessageFitterPopupAdapter extends LQRAdapterForRecyclerView<String> {
    /**
     * 保存当前选中的位置
     */
    private int currentSelect = -1;

    public MainMessageFitterPopupAdapter(Context context, List<String> list) {
        super(context, list, R.layout.main_message_fitter_popup_recycle_item);
    }

    @Override
    public void convert(LQRViewHolderForRecyclerView helper, String item, int position) {
        TextView tv = helper.getView(R.id.main_message_fitter_item_tv);
        tv.setText(item);
        // Only the row whose position equals currentSelect gets the selected state. An index
        // outside the list leaves every row unselected.
        tv.setSelected(currentSelect == position);
    }

    /**
     * The adapter stores the index without checking it, then refreshes every row so the old
     * highlight clears and the new one shows.
     */
    public void setCurrentSelect(int currentSelect) {
        this.currentSelect = currentSelect;
        notifyDataSetChangedWrapper();
    }

    public int getCurrentSelect() {
        return this.currentSelect;
    }
}
