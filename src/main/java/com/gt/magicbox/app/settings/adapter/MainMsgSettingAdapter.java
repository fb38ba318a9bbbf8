/*
 * Fills each row of a message setting list with a template title and an on/off switch. Switch
 * changes are written back into the row's item before they are passed to an optional
 * OnCheckboxListener.
 */
package com.gt.magicbox.app.settings.adapter;

import android.content.Context;

import cn.quaviro.dfchatlib.widget.lqr.LQRAdapterForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolderForRecyclerView;
import cn.quaviro.netlibrary.http.bean.obtain.PushVoiceSettingObtain;

import com.gt.magicbox.R;
import com.gt.magicbox.app.settings.adapter.impl.OnCheckboxListener;
import com.suke.widget.SwitchButton;

import java.util.List;

public class MainMsgSettingAdapter extends LQRAdapterForRecyclerView<PushVoiceSettingObtain.SettingListBean.MessageSettingBean> {
    private OnCheckboxListener onCheckboxListener;
    public void setOnCheckboxListener(OnCheckboxListener onCheckboxListener) {
        this.onCheckboxListener = onCheckboxListener;
    }

    public MainMsgSettingAdapter(Context context, List<PushVoiceSettingObtain.SettingListBean.MessageSettingBean> data) {
        super(context, data, R.layout.main_msg_setting_recycle);
    }

    @Override
    public void convert(LQRViewHolderForRecyclerView helper, final PushVoiceSettingObtain.SettingListBean.MessageSettingBean item, int position) {
        helper.setText(R.id.main_msg_setting_recycle_tv, item.getTemplateTitle());
        final SwitchButton switchButton = helper.getView(R.id.main_msg_setting_recycle_sb);
        // Only an isReceive value of exactly 1 shows the switch on; 0 or any other value shows it
        // off.
        switchButton.setChecked(item.getIsReceive() == 1);
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Stores 1 or 0 on the item so a later rebind of this row shows the state the user
                // chose. It then reports that state with the template id, but only if a listener
                // is set.
                item.setIsReceive(switchButton.isChecked() ? 1 : 0);
                if(onCheckboxListener!=null){
                    onCheckboxListener.onCheck(switchButton.isChecked(),item.getTemplateId());
                }
            }
        });
    }
}
