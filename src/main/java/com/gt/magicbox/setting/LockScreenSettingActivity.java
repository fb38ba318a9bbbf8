/*
 * Settings screen that turns the lock-screen feature on or off and opens LockScreenActivity to set
 * or change a gesture or to lock right away. State lives in Hawk: "lockScreenFunction" holds the
 * switch flag and "gesturePSW" the gesture. The switch and the row visibility follow that flag.
 * LockScreenActivity reports back through the result codes 152 and 153, which either refresh this
 * screen or close it.
 */
package com.gt.magicbox.setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.extension.lock_screen.LockScreenActivity;
import com.orhanobut.hawk.Hawk;
import com.suke.widget.SwitchButton;

/**
 * 锁屏功能
 */

public class LockScreenSettingActivity extends BaseActivity {
    @BindView(R.id.LockScreenSettingActivity_SwitchButton_isCanLockScreen)
    SwitchButton LockScreenSettingActivity_SwitchButton_isCanLockScreen;
    @BindView(R.id.LockScreenSettingActivity_relativeLayout_update_gesture)
    RelativeLayout LockScreenSettingActivity_relativeLayout_update_gesture;
    @BindView(R.id.LockScreenSettingActivity_relativeLayout_lockScreen)
    RelativeLayout LockScreenSettingActivity_relativeLayout_lockScreen;
    @BindView(R.id.LockScreenSettingActivity_textView_tips)
    TextView LockScreenSettingActivity_textView_tips;
    @BindView(R.id.LockScreenSettingActivity_textView_update_gesture)
    TextView LockScreenSettingActivity_textView_update_gesture;


    /**
     * Result codes compared in onActivityResult: UPDATE_SELF reloads the switch and rows,
     * CLOSE_SELF finishes this activity.
     */
    public static final int UPDATE_SELF = 152;
    public static final int CLOSE_SELF = 153;
    /**
     * Re-read in every onResume, so after returning from LockScreenActivity the switch listener
     * sees a gesture that was just saved.
     */
    private String initializedGesturePSW;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_screen_setting);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initializedGesturePSW = Hawk.get("gesturePSW");
    }

    private void initView() {

        // The stored state is applied before the listener is attached, so restoring it does not
        // open LockScreenActivity.
        LockScreenSettingActivity_SwitchButton_isCanLockScreen.setChecked(Hawk.get("lockScreenFunction", false));
        changeViewState(Hawk.get("lockScreenFunction", false));
        LockScreenSettingActivity_SwitchButton_isCanLockScreen.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Turning the switch on with no saved gesture opens gesture setup (type 1). The
                // flag is saved right away, whatever that screen later returns.
                if (isChecked && initializedGesturePSW == null) {//打开锁屏功能并且没有设置过手势
                    Intent intent = new Intent(LockScreenSettingActivity.this, LockScreenActivity.class);
                    intent.putExtra("isFromSettingActivity", true);//来自本Activity
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, 0);
                }
                changeViewState(isChecked);
                Hawk.put("lockScreenFunction", isChecked);

            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.LockScreenSettingActivity_relativeLayout_update_gesture, R.id.LockScreenSettingActivity_relativeLayout_lockScreen})
    public void onViewClicked(View view) {

        // The type extra depends on whether a gesture is stored. Update row: 2 when one exists,
        // otherwise 1. Lock row: 3 when one exists, otherwise 0 plus isLockScreenFromSetting.
        // Every launch uses request code 0.
        switch (view.getId()) {
            case R.id.LockScreenSettingActivity_relativeLayout_update_gesture:
                Intent intent2 = new Intent(this, LockScreenActivity.class);
                intent2.putExtra("isFromSettingActivity", true);//来自本Activity
                if (Hawk.get("gesturePSW") != null) {
                    intent2.putExtra("type", 2);
                } else {
                    intent2.putExtra("type", 1);
                }
                startActivityForResult(intent2, 0);
                break;
            case R.id.LockScreenSettingActivity_relativeLayout_lockScreen:
                Intent intent = new Intent(this, LockScreenActivity.class);
                intent.putExtra("isFromSettingActivity", true);//来自本Activity
                if (Hawk.get("gesturePSW") != null) {
                    intent.putExtra("type", 3);
                } else {
                    intent.putExtra("type", 0);
                    intent.putExtra("isLockScreenFromSetting", true);
                }
                startActivityForResult(intent, 0);
                break;
            default:
                break;
        }
    }

    /**
     * 是否可以锁屏 状态改变
     *
     * @param state
     */
    public void changeViewState(boolean state) {
        if (!state) {//没开启
            LockScreenSettingActivity_relativeLayout_update_gesture.setVisibility(View.GONE);
            LockScreenSettingActivity_relativeLayout_lockScreen.setVisibility(View.GONE);
            LockScreenSettingActivity_textView_tips.setVisibility(View.VISIBLE);
        } else {//开启状态
            // The label is reset to "设置手势" before the gesture check, so it does not keep "修改手势"
            // after the stored gesture is gone.
            LockScreenSettingActivity_textView_update_gesture.setText("设置手势");
            LockScreenSettingActivity_relativeLayout_update_gesture.setVisibility(View.VISIBLE);
            LockScreenSettingActivity_relativeLayout_lockScreen.setVisibility(View.VISIBLE);
            LockScreenSettingActivity_textView_tips.setVisibility(View.GONE);
            if (Hawk.get("gesturePSW") != null) {//有初始化锁屏密码
                LockScreenSettingActivity_textView_update_gesture.setText("修改手势");
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked because every launch here uses 0; result codes other than the
        // two constants are ignored.
        if (resultCode == CLOSE_SELF) {
            finish();
        } else if (resultCode == UPDATE_SELF){
            // Reloads from Hawk rather than the switch, since LockScreenActivity may have changed
            // the stored flag.
            LockScreenSettingActivity_SwitchButton_isCanLockScreen.setChecked(Hawk.get("lockScreenFunction", false));
            changeViewState(Hawk.get("lockScreenFunction", false));
        }
    }
}
