/*
 * Binds customer-service queue records (LineUpObtain.RecordsBean) into item_kefu_line_up rows.
 * Each row shows the nickname, the time waited, a circular avatar loaded with Glide, and a preview
 * of the record's last message. The row button reports the tapped record to an
 * OnKeFuLineUpListener. The same list object is passed to the superclass and also kept here, and
 * the click handler reads from that list only at tap time. The Context is held weakly, and binding
 * stops early once the Context has been collected.
 */
package cn.quaviro.dfchatlib.ui.adapter.kefu;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.mimc.common.MsgHelper;
import cn.quaviro.dfchatlib.ui.adapter.impl.kefu.OnKeFuLineUpListener;
import cn.quaviro.dfchatlib.util.TimeUtils;
import cn.quaviro.dfchatlib.widget.lqr.LQRAdapterForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolderForRecyclerView;
import cn.quaviro.netlibrary.http.bean.obtain.kf.KFMsg;
import cn.quaviro.netlibrary.http.bean.obtain.kf.KFPushMsg;
import cn.quaviro.netlibrary.http.bean.obtain.kf.LineUpObtain;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shehuan.niv.NiceImageView;

import java.lang.ref.WeakReference;
import java.util.List;

/***
 * 客服排队列表adapter
 */
public class KeFuLineUpAdapter extends LQRAdapterForRecyclerView<LineUpObtain.RecordsBean> {

    /**
     * Held weakly so the adapter does not keep the Context alive. convert reads it on every bind
     * and returns early when it has been cleared.
     */
    private WeakReference<Context> weakReference;
    /**
     * The very list given to the superclass. Taps index into it through getAdapterPosition, which
     * only follows the list if every change to it is reported to the adapter.
     */
    private List<LineUpObtain.RecordsBean> recordsBeans;
    /**
     * Null until setOnKeFuLineUpListener is called, and taps are ignored while it is null. It is
     * read at tap time, so it can be set after rows are already bound.
     */
    private OnKeFuLineUpListener onKeFuLineUpListener;

    public KeFuLineUpAdapter(Context context, List<LineUpObtain.RecordsBean> recordsBeans) {
        super(context, recordsBeans, R.layout.item_kefu_line_up);
        weakReference = new WeakReference<>(context);
        this.recordsBeans = recordsBeans;
    }

    public void setOnKeFuLineUpListener(OnKeFuLineUpListener keFuLineUpListener) {
        onKeFuLineUpListener = keFuLineUpListener;
    }

    @Override
    public void convert(LQRViewHolderForRecyclerView helper, LineUpObtain.RecordsBean item, final int position) {
        // When the Context is gone, nothing is rebound, so a recycled view keeps the text, image
        // and click listener of the record it showed last.
        if (weakReference == null || weakReference.get() == null) {
            return;
        }
        helper.setText(R.id.keFuLineUpName, item.getNickName());
        // The waited time is computed by TimeUtils from the record's createTime, using the Context
        // for its text.
        helper.setText(R.id.keFuLineUpTime, TimeUtils.getWaitedTime(weakReference.get(), item.getCreateTime()));
        // default_duofen is shown both while loading and when loading fails. The circle crop is
        // applied as a second set of options.
        Glide.with(weakReference.get())
                .load(item.getHeadUrl())
                .apply(new RequestOptions()
                .error(R.mipmap.default_duofen)
                .placeholder(R.mipmap.default_duofen))
                .apply(RequestOptions.circleCropTransform()).
                into((NiceImageView) helper.getView(R.id.keFuLineUpHead));

        // 显示最后一条消息
        final List<KFMsg> kfMsgs = item.getMsgList();
        // Only the last entry of msgList is previewed; with three messages, index 2 is parsed.
        if (kfMsgs != null && !kfMsgs.isEmpty()) {
            // A parse error, or an exception from formatting, leaves an empty preview instead of
            // breaking the bind.
            try {
                KFPushMsg kfPushMsg = JSON.parseObject(kfMsgs.get(kfMsgs.size() - 1).getPushMsg(),
                        new TypeReference<KFPushMsg>() {
                        });
                // parseObject can return null, for example for a null pushMsg, so that case also
                // clears the preview.
                if (kfPushMsg != null) {
                    helper.setText(R.id.keFuLineUpMsg, MsgHelper.formatForwardMsg(
                            weakReference.get(), kfPushMsg.getBizType(), kfPushMsg.getMsg()));
                } else {
                    helper.setText(R.id.keFuLineUpMsg, "");
                }
            } catch (Exception e) {
                helper.setText(R.id.keFuLineUpMsg, "");
            }
        } else {
            // The preview is cleared explicitly on every path because rows are recycled. Otherwise
            // the previous record's text would remain.
            helper.setText(R.id.keFuLineUpMsg, "");
        }

        // A new listener is set on each bind and replaces the one from the view's earlier record.
        helper.getView(R.id.keFuLineUpBt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's position is taken when the tap happens (rows above may have been
                // removed since the bind), and the record is read from recordsBeans there.
                int at = helper.getAdapterPosition();
                // NO_POSITION is returned when the row has been removed but layout has not yet
                // caught up. In that case the tap is dropped.
                if (recordsBeans != null && at != RecyclerView.NO_POSITION && onKeFuLineUpListener != null) {
                    onKeFuLineUpListener.onClick(at, recordsBeans.get(at).getId(), recordsBeans.get(at).getNickName(),
                            recordsBeans.get(at).getCustomerAccount());
                }
            }
        });
    }
}
