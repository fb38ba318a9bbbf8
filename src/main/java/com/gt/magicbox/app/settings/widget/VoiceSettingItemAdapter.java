/*
 * Fills a RecyclerView with one row per voice setting bean, showing its title, an on/off switch
 * and its play frequency followed by "次". The listen button, the switch, and both the arrow and
 * the count text are wired on every bind to a single listener registered through
 * setOnItemClickListener. Each callback receives the holder, the bound position and the bean, so
 * the caller owns all playback and saving logic. The holder's views are filled by ButterKnife in
 * the StateHolder constructor.
 */
package com.gt.magicbox.app.settings.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.bean.MessageVoiceBean;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VoiceSettingItemAdapter extends RecyclerView.Adapter<VoiceSettingItemAdapter.StateHolder> {
    private int selectedPosition = -5;
    private Context context;
    private MessageVoiceBean.VoiceSettingBean voiceSettingBean;
    /**
     * The constructor replaces this with the caller's own list reference, not a copy.
     */
    private List<MessageVoiceBean.VoiceSettingBean> beans = new ArrayList<>();
    private Integer[] resIcon = {R.drawable.radio_not_select,  R.drawable.radio_select};
    private HashMap<String, List<String>> tagMap = new HashMap<>();
    private String currentShopName = "";
    private boolean isHaveUserTouch = false;

    public VoiceSettingItemAdapter(Context context, List<MessageVoiceBean.VoiceSettingBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public StateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false because RecyclerView attaches item views
        // itself.
        return new StateHolder(LayoutInflater.from(context).inflate(R.layout.item_message_setting, parent, false));
    }

    @Override
    public void onBindViewHolder(final StateHolder holder, final int position) {
        LogUtils.d("onBindViewHolder  position=" + position + "  selectedPosition=" + selectedPosition);
        // When there is no list this leaves the row untouched; getItemCount also reports 0 in that
        // case.
        if (beans == null)
            return;
        final MessageVoiceBean.VoiceSettingBean bean = beans.get(position);
        holder.title.setText(bean.getTemplateTitle());
        // An isVoice value of 1 turns the switch on, and any other value turns it off.
        holder.switchButton.setChecked(bean.getIsVoice() == 1);
        // A play frequency of 3, for example, is shown as "3次".
        holder.timesValue.setText(bean.getPlayFrequency() + "次");


        // Listeners are set again on every bind, replacing those from whatever item the recycled
        // holder showed before. The position and bean they pass are the ones captured at this
        // bind.
        holder.listen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {// 播放声音
                if (onItemClickListener != null)
                    onItemClickListener.onVoiceListener(v, holder, position,  bean );
            }
        });
        // A switch toggle passes the new checked state together with the bean, so the handler can
        // update isVoice.
        holder.switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {// 开关语音播报
                if (onItemClickListener != null)
                    onItemClickListener.onSwitchListener(holder.switchButton, holder, position, isChecked,  bean );
            }
        });
        // The arrow and the count text both go to onTimeListener and pass timesValue as the view,
        // so the handler can write the new count into it.
        holder.arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {// 去设置次数
                if (onItemClickListener != null)
                    onItemClickListener.onTimeListener(holder.timesValue, holder, position, bean);
            }
        });
        holder.timesValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {// 选择次数
                if (onItemClickListener != null)
                    onItemClickListener.onTimeListener(holder.timesValue, holder, position, bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0 rows.
        return beans == null || beans.size() == 0 ? 0 : beans.size();
    }


    /**
     * This is an inner, non-static class, so each holder also keeps a reference to its adapter.
     */
    public class StateHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.listen)
        TextView listen;

        @BindView(R.id.switch_button)
        SwitchButton switchButton;
        @BindView(R.id.topLayout)
        RelativeLayout topLayout;
        @BindView(R.id.timesKey)
        TextView timesKey;
        @BindView(R.id.arrow)
        ImageView arrow;
        @BindView(R.id.timesValue)
        TextView timesValue;

        @BindView(R.id.bottomLayout)
        RelativeLayout bottomLayout;

        public StateHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /************
     * click
     *******************/
    private OnItemClickListener onItemClickListener;

    /**
     * Passing null silences all three callbacks, because every handler checks for null before
     * calling out.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The callbacks for the three row actions: toggling voice, choosing a play count and listening
     * to the sound.
     */
    public interface OnItemClickListener {
        void onSwitchListener(SwitchButton view, StateHolder holder, int position, boolean isChecked, MessageVoiceBean.VoiceSettingBean messageVoiceBean);

        void onTimeListener(TextView view, StateHolder holder, int position, MessageVoiceBean.VoiceSettingBean messageVoiceBean);

        void onVoiceListener(View view, StateHolder holder, int position, MessageVoiceBean.VoiceSettingBean messageVoiceBean);
    }
}
