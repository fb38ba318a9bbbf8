package cn.quaviro.dfchatlib.ui.adapter;

import android.content.Context;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.widget.lqr.LQRAdapterForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolderForRecyclerView;

import java.util.List;

/**
 * 说明：聊天统计
 * <p>
 * One line of the chat statistics.
 */
public class ChatReportStatisticsAdapter extends LQRAdapterForRecyclerView<String> {

    public ChatReportStatisticsAdapter(Context context, List<String> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(LQRViewHolderForRecyclerView helper, String item, int position) {
        helper.setText(R.id.chatReportStatisticsTv, item);
    }
}
