/*
 * Shows whether notifications from the app are enabled and routes taps to related screens.
 * onResume refreshes the enabled status from NotificationManagerCompat each time the screen comes
 * back. onViewClicked, called by the binding class, sends the tip text to the app's system
 * settings page and the two rows to the main message and voice settings screens.
 */
package com.gt.magicbox.app.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.utils.commonutil.LogUtils;

public class AppNotificationActivity extends BaseActivity {
    TextView messageTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_message_setting);
        ButterKnife.bind(this);
        setToolBarTitle("消息设置");
        messageTip.setText(Html.fromHtml("多粉APP的新消息通知如果关闭，手机上将不再接收消息通知。 要修改通知，你可以在系统设置中修改  <font color=\"#427be1\">去设置 </font>"));

    }

    @Override
    protected void onResume() {
        // areNotificationsEnabled reflects the system-level switch for the app, so reading it in
        // onResume picks up changes made in settings.
        boolean message = NotificationManagerCompat.from(this).areNotificationsEnabled();
        messageValue.setText(message ? "已开启" : "已关闭");
        super.onResume();
    }



    private void go2Setting() {
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
            // Only on one device model is the package also set as the data URI; other devices get
            // just the extras.
            if ("MI 6".equals(Build.MODEL)) {
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
            }
            startActivity(intent);
        } catch (Exception e) {
            LogUtils.e("go2Setting e = "+e);

            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        }
    }

    public void onViewClicked(View view) {
        // The tip case returns while the others break; both end the method, so the difference has
        // no effect.
        switch (view.getId()) {
            case R.id.messageTip:
                go2Setting();
                return;
            case R.id.main_msg_setting_layout:
                startActivity(new Intent(this, MainMsgSettingActivity.class));
                break;
            case R.id.voiceLayout:
                startActivity(new Intent(this, MessageVoiceSettingActivity.class));
                break;
        }
    }

    /**
     * Filled by AppNotificationActivity_ViewBinding; messageTip, declared at the top, is the only
     * field that also gets a click listener.
     */
    TextView messageKey;
    TextView messageValue;
    RelativeLayout messageLayout;
}
