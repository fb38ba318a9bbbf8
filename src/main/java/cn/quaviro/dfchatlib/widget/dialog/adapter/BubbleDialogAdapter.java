package cn.quaviro.dfchatlib.widget.dialog.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.widget.dialog.bean.BubbleBean;
import cn.quaviro.dfchatlib.widget.lqr.LQRAdapterForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolderForRecyclerView;

import java.util.List;

/**
 * Entries of a message's long-press bubble: icon and title.
 */
public class BubbleDialogAdapter extends LQRAdapterForRecyclerView<BubbleBean> {

    public BubbleDialogAdapter(Context context, List<BubbleBean> data) {
        super(context, data, R.layout.item_chat_bubble_dialog);
    }

    @Override
    public void convert(LQRViewHolderForRecyclerView helper, BubbleBean item, int position) {
        helper.setText(R.id.chatBubbleItemTv, item.getTitle());
        ((ImageView) helper.getView(R.id.chatBubbleItemIv)).setImageResource(item.getIcon());
    }
}
