/*
 * Binds report-option rows, each showing a name beside a checkbox that mirrors the item's select
 * flag, with selected rows drawn in the theme colour.
 */
package cn.quaviro.dfchatlib.ui.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.model.DfReportSelectBean;
import cn.quaviro.dfchatlib.widget.lqr.LQRAdapterForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolderForRecyclerView;

import java.util.List;

public class DfReportAdapter extends LQRAdapterForRecyclerView<DfReportSelectBean> {

    private Context mContext;

    public DfReportAdapter(Context context, List<DfReportSelectBean> data) {
        super(context, data, R.layout.item_df_report);
        this.mContext = context;
    }

    @Override
    public void convert(final LQRViewHolderForRecyclerView helper, final DfReportSelectBean item, int position) {
        TextView tv = helper.getView(R.id.df_report_tv);
        CheckBox cb = helper.getView(R.id.df_report_cb);
        tv.setText(item.getName());

        // Only a select value of exactly 1 counts as selected; any other value leaves the box
        // unchecked and the text in the default dark colour.
        cb.setChecked(item.getSelect() == 1);
        tv.setTextColor(item.getSelect() == 1 ? mContext.getResources().getColor(R.color.theme_color) : mContext.getResources().getColor(R.color.color_2B2B2B));
    }
}
