/*
 * Shows a dark speech-bubble popup anchored to a clicked view and listing BubbleBean items in a
 * recycler. Tapping an item dismisses the popup and then forwards the tap to the caller's
 * listener. A single static field holds the most recently shown dialog. The item-click handler
 * dismisses whatever that field holds, and a detach listener clears it once its own dialog's
 * bubble leaves the window.
 */
package cn.quaviro.dfchatlib.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.widget.dialog.adapter.BubbleDialogAdapter;
import cn.quaviro.dfchatlib.widget.dialog.bean.BubbleBean;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolder;
import cn.quaviro.dfchatlib.widget.lqr.OnItemClickListener;
import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;

import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;

import java.util.List;

/**
 * 生成气泡形状的dialog
 */

public class BubbleDialogUtil {

    /**
     * Shared by all calls. An item click dismisses whichever dialog is stored here at the moment
     * of the click.
     */
    private static BubbleDialog bubbleDialog;

    /**
     * @param ownerContext      ownerContext
     * @param itemContentList   itemContentList
     * @param clickedView       clickedView
     * @param onItemClickListener       onItemClickListener
     * @param position       position
     */
    public static void showBubbleDialog(Context ownerContext, List<BubbleBean> itemContentList, View clickedView, final OnItemClickListener onItemClickListener, BubbleDialog.Position position) {
        // For a null or empty list, nothing is shown and the stored dialog reference is left as it
        // was.
        if(itemContentList==null || itemContentList.isEmpty()){
            return;
        }

        // 创建BubbleDialog
        final BubbleLayout bubbleLayout = new BubbleLayout(ownerContext);
        bubbleLayout.setBubbleColor(Color.parseColor("#2B2B2B"));
        // The corner radius comes from the R.dimen.dp_6 resource, converted to whole pixels by
        // getDimensionPixelOffset.
        bubbleLayout.setBubbleRadius(ownerContext.getResources().getDimensionPixelOffset(R.dimen.dp_6));

        //加载View
        LayoutInflater inflater = LayoutInflater.from(ownerContext);
        // Inflated with no parent, because the BubbleDialog takes the view as its content below.
        final View contentView = inflater.inflate(R.layout.chat_bubble_dialog_tip_view, null);
        final LQRRecyclerView rv_contentView = contentView.findViewById(R.id.chat_bubble_dialog_tip_rv);
        BubbleDialogAdapter adapter = new BubbleDialogAdapter(ownerContext, itemContentList);
        rv_contentView.setAdapter(adapter);

        // The adapter gets a wrapping listener so the popup closes before the caller's handler
        // runs. A null caller listener still lets the popup close on tap.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(LQRViewHolder holder, ViewGroup parent, View itemView, int position) {
                if (bubbleDialog != null) {
                    bubbleDialog.dismiss();
                }
                //外部view添加点击事件
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder, parent, itemView, position);
                }
            }
        });

        // Position and anchor view decide where the bubble appears relative to clickedView. The
        // bubble layout set here is the one the detach listener below watches.
        final BubbleDialog dialog = new BubbleDialog(ownerContext)
                .setBubbleContentView(contentView)
                .setClickedView(clickedView)
                .setPosition(position)
                .setBubbleLayout(bubbleLayout)
                .setTransParentBackground();
        // Stored before show and before the listener is added, so the item-click handler and the
        // detach check both see this dialog.
        bubbleDialog = dialog;
        // Drop the stored reference once this dialog's window goes away, so it does not outlive its owner.
        bubbleLayout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // The identity check keeps a newer dialog, stored by a later call, from being
                // cleared when an older bubble detaches.
                if (bubbleDialog == dialog) {
                    bubbleDialog = null;
                }
            }
        });
        bubbleDialog.show();
    }

}
