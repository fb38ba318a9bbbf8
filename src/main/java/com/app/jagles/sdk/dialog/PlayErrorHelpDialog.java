/*
 * Shows a help dialog anchored to the bottom of the screen that fills its bound tip text views
 * with fixed help strings and closes when the confirm text is tapped. The views are bound in
 * onCreate after the layout is set, and size and gravity are applied in onStart.
 */
package com.app.jagles.sdk.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.jagles.R;

import java.util.List;

import static com.app.jagles.sdk.constant.SrcStringManager.*;

public class PlayErrorHelpDialog extends CommonDialog {

    TextView mConfirm;
    List<TextView>              mTipView;

    /**
     * String resource ids matched by index to mTipView; the array must have at least as many
     * entries as there are tip views, or the loop in onCreate throws.
     */
    private int[] mTipRes = new int[]{
            SRC_devicelist_Offline_help_view,
            SRC_preview_no_video_detect_network_status,
            SRC_preview_no_video_refer_to_internet,
            SRC_preview_no_video_check_wireless_network,
            SRC_preview_no_video_check_mobile_data,
            SRC_preview_no_video_connect_wireless_LAN,
            SRC_preview_no_video_wireless_LAN_detail,
            SRC_preview_no_video_channel_open_fail,
            SRC_preview_no_video_channel_open_fail_detail,
            SRC_preview_no_video_open_service,
            SRC_preview_no_video_open_service_detail,
            SRC_preview_help_4,
            SRC_preview_help_4_detail
    };

    public PlayErrorHelpDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.windowAnimations = R.style.common_dialog_fragment_bottom_default;
        setContentView(R.layout.main_dialog_play_error_help_layout);
        // Binds views from the content just set, so it must follow setContentView.
        ButterKnife.bind(this);

        for (int i = 0; i < mTipView.size(); i++) {
            mTipView.get(i).setText(mTipRes[i]);
        }
        mConfirm.setText(SRC_newbie_guide_text_1);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // mContext, inherited from CommonDialog, is cast to Activity, so the dialog must be built
        // with an Activity context.
        Display display = ((Activity)mContext).getWindowManager().getDefaultDisplay();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = display.getWidth();
        // The dialog takes 70% of the display height at full display width; for example, a height
        // of 2000 px gives 1400 px.
        lp.height = (int)(display.getHeight() * 0.7);
        window.setAttributes(lp);
    }

    public void confirm() {
        dismiss();
    }
}
