/*
 * Shows one row per setting group, with the group's project description as a heading and a nested
 * MainMsgSettingAdapter list of that group's message settings below it. Switch changes from every
 * nested list are relayed to the single OnCheckboxListener set on this adapter.
 */
package com.gt.magicbox.app.settings.adapter;

import android.content.Context;
import android.view.View;

import cn.quaviro.dfchatlib.widget.lqr.LQRAdapterForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolderForRecyclerView;
import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;
import cn.quaviro.netlibrary.http.bean.obtain.PushVoiceSettingObtain;

import com.gt.magicbox.R;
import com.gt.magicbox.app.settings.adapter.impl.OnCheckboxListener;

import java.util.List;

public class MainMsgSettingDictionariesAdapter extends LQRAdapterForRecyclerView<PushVoiceSettingObtain.SettingListBean> {

    /**
     * Kept for building the nested adapters in convert.
     */
    private Context context;
    private OnCheckboxListener onCheckboxListener;

    public void setOnCheckboxListener(OnCheckboxListener onCheckboxListener) {
        this.onCheckboxListener = onCheckboxListener;
    }

    public MainMsgSettingDictionariesAdapter(Context context, List<PushVoiceSettingObtain.SettingListBean> data) {
        super(context, data, R.layout.main_msg_setting_dictionaries_recycle);
        this.context = context;
    }

    @Override
    public void convert(LQRViewHolderForRecyclerView helper, PushVoiceSettingObtain.SettingListBean item, int position) {
        helper.setText(R.id.main_msg_setting_recycle_dictionaries_tv, item.getDictionary().getProjectDesc()
        );

        LQRRecyclerView recyclerView = helper.getView(R.id.main_msg_setting_recycle_dictionaries_rv);
        // A null message setting list hides the nested view; a non-null but empty one leaves it
        // visible with no rows.
        if (item.getMessageSetting() != null) {
            recyclerView.setVisibility(View.VISIBLE);
            // A new nested adapter is built on every bind, so the switch states shown come
            // straight from the current items.
            MainMsgSettingAdapter adapter = new MainMsgSettingAdapter(context, item.getMessageSetting());
            recyclerView.setAdapter(adapter);
            adapter.setOnCheckboxListener(new OnCheckboxListener() {
                @Override
                public void onCheck(boolean ischeck, String templateId) {
                    // The outer listener is read when a switch changes, not when the row is bound,
                    // so a listener set after binding still receives the events.
                    if(onCheckboxListener!=null){
                        onCheckboxListener.onCheck(ischeck,templateId);
                    }
                }
            });
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }
}
