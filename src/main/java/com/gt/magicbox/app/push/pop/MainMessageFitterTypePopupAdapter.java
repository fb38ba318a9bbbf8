/*
 * Single-selection adapter over message templates that shows each template's title in the same row
 * layout as the text-label adapter. The selected index starts at -1, and the filter panel sets it
 * to 0 once the list is built.
 */
package com.gt.magicbox.app.push.pop;

import android.content.Context;
import android.widget.TextView;

import cn.quaviro.dfchatlib.widget.lqr.LQRAdapterForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolderForRecyclerView;

import com.gt.magicbox.R;
import com.gt.magicbox.utils.commonutil.StringUtils;

import java.util.List;

/**
 * 主页消息 筛选框 适配器
 */

public class MainMessageFitterTypePopupAdapter extends LQRAdapterForRecyclerView<MessageTemplateBean> {
    /**
     * 保存当前选中的位置
     */
    private int currentSelect = -1;

    public MainMessageFitterTypePopupAdapter(Context context, List<MessageTemplateBean> list) {
        super(context, list, R.layout.main_message_fitter_popup_recycle_item);
    }

    @Override
    public void convert(LQRViewHolderForRecyclerView helper, MessageTemplateBean item, int position) {
        TextView tv = helper.getView(R.id.main_message_fitter_item_tv);
        // The title goes through StringUtils.getJoinString before display, not straight into the
        // TextView.
        tv.setText(StringUtils.getJoinString(item.getTemplateTitle()));
        // The highlighted row is the one whose position equals currentSelect. The template id
        // behind it is read by the panel, not here.
        tv.setSelected(currentSelect == position);
    }

    /**
     * The index is stored unchecked and every row is refreshed to move the highlight.
     */
    public void setCurrentSelect(int currentSelect) {
        this.currentSelect = currentSelect;
        notifyDataSetChangedWrapper();
    }

    public int getCurrentSelect() {
        return this.currentSelect;
    }
}
