/*
 * Motion detection settings screen with two switches, start and end time labels, and a tip line
 * that opens the system notification settings. Both time buttons call one picker method, and its
 * argument 1 or 2 decides which label gets the chosen time formatted as "HH:mm". The notification
 * intent carries both the newer and the older extra names. If launching it throws, the screen
 * opens the app details settings instead.
 */
package com.gt.lookstore.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.gt.api.util.DateTimeKitUtils;
import com.gt.baselib.utils.LogUtils;
import com.gt.lookstore.R;
import com.suke.widget.SwitchButton;

import java.util.Calendar;
import java.util.Date;

public class MoveSettingsActivity extends BaseActivity {

    private SwitchButton switchButton1;
    private SwitchButton switchButton2;
    private TextView startTimeTv;
    private TextView endTimeTv;
    private TextView tipTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_move_settings);

        setToolBarTitle("行动检测设置");
        setMoreBtn(View.GONE);
        setReturnTv("返回");

        tipTv=(TextView)findViewById(R.id.activity_move_settings_tip_tv);
        // Html.fromHtml renders the font tag, so only the closing phrase shows in blue. The click
        // listener below covers the whole TextView, not just that phrase.
        tipTv.setText(Html.fromHtml("开启行动检测后如发现异常，APP将会进行提醒消息推送，推送次数每10分钟不超过5次。<font color=\"#307EF2\">打开APP推送</font>"));

        switchButton1=(SwitchButton)findViewById(R.id.activity_move_settings_switch_button_1);
        switchButton2=(SwitchButton)findViewById(R.id.activity_move_settings_switch_button_2);
        startTimeTv=(TextView)findViewById(R.id.activity_move_settings_start_time_tv);
        endTimeTv=(TextView)findViewById(R.id.activity_move_settings_end_time_tv);
        findViewById(R.id.activity_move_settings_start_time_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectStartTime(1);
            }
        });

        findViewById(R.id.activity_move_settings_end_time_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectStartTime(2);
            }
        });

        tipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump2OpenNotification();
            }
        });
    }

    /**
     * type 1 writes the start label, and any other value writes the end label.
     */
    private void showSelectStartTime(final int type) {
        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A null date is logged and ignored, leaving both labels unchanged.
                if (date == null) {
                    LogUtils.d("showSelectStartTime onTimeSelect data is null.");
                    return;
                }
                LogUtils.e("type="+type+"  "+date.getTime());
                if (type == 1) {
                    String str=DateTimeKitUtils.format(date,"HH:mm");
                    startTimeTv.setText(str);
                } else {
                    String str=DateTimeKitUtils.format(date,"HH:mm");
                    endTimeTv.setText(str);
                }
            }
        })
                .setSubmitColor(Color.parseColor("#f04a4a"))
                .setCancelColor(Color.BLACK)
                .setType(new boolean[]{false, false, false, true, true, false})
                .build();

        // The picker always opens at the current time, not at the time already shown in the label.
        Calendar selectedDate = Calendar.getInstance();
        pvTime.setDate(selectedDate);
        pvTime.show();
    }

    private void jump2OpenNotification() {
        try{
            Intent intent = new Intent();
            // The APP_PACKAGE extra is read on newer Android versions, while "app_package" and
            // "app_uid" below are read by older ones. Sending both lets one intent serve either
            // case.
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
            intent.putExtra("android.intent.extra.CHANNEL_ID", getApplicationInfo().uid);

            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
            startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();

            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package",getPackageName(),null));
            startActivity(intent);
        }
    }

}
