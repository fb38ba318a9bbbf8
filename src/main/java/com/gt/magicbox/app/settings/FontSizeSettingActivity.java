/*
 * Lets the user choose between two text scales with a slider and previews the choice on three
 * sample text views. On confirm, it stores the scale under "FONT_SCALE" in Hawk and restarts the
 * app at MainAppActivity in a fresh task. The stored scale sets the slider's starting position.
 * Each slider change recomputes the preview size and records whether the choice differs from that
 * start; the toolbar button only saves when it does. The save and restart run 500 ms later on
 * mHandler, which onDestroy clears.
 */
package com.gt.magicbox.app.settings;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.gt.magicbox.R;
import com.gt.magicbox.app.MainAppActivity;
import com.gt.magicbox.app.settings.widget.FontSizeView;
import com.gt.magicbox.base.AppCached;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.base.MyApplication;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.orhanobut.hawk.Hawk;

/**
 * 字体设置
 */
public class FontSizeSettingActivity extends BaseActivity {

    TextView tvFontSize1;
    TextView tvFontSize2;
    TextView tvFontSize3;
    FontSizeView fsvFontSize;

    /**
     * Scale picked on the slider: 1.0 for position 0 and 1.25 for any other position. It stays 0
     * until the change listener first runs, but isChange is also false until then, so 0 is never
     * saved.
     */
    private float fontSizeScale;
    /**
     * Slider position derived from the stored scale at startup; each slider change is compared
     * against it.
     */
    private int defaultPos;
    /**
     * True only while the slider sits on a position other than defaultPos; it gates the save in
     * the toolbar click handler.
     */
    private boolean isChange;

    /**
     * The callback consumes no messages; the handler only exists to post the delayed
     * saveAndRestart runnable and to cancel it in onDestroy.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_other_setting_font_size);
        ButterKnife.bind(this);
        setToolBarTitle("设置字体大小");
        initView();
    }

    private void initView() {

        fsvFontSize.setChangeCallbackListener(new FontSizeView.OnChangeCallbackListener() {
            @Override
            public void onChangeListener(int currentPosition) {

                LogUtils.w("initView position = " + currentPosition);
                // Read through the overridden getResources, so the system font scale is forced to
                // 1.0 before this dimension is resolved.
                int dimension = getResources().getDimensionPixelSize(R.dimen.sp_18);
                LogUtils.w("initView dimension = " + dimension);

                // Any position other than 0 maps to 1.25, so the slider is treated as two-valued.
                if (currentPosition == 0) {
                    fontSizeScale = 1F;
                } else {
                    fontSizeScale = 1.25F;
                }

                LogUtils.w("initView fontSizeScale = " + fontSizeScale);

                // The px2sp result is truncated to int before scaling and the product is truncated
                // again below: if it yields 18 sp, position 1 gives 18 * 1.25 = 22.5, previewed as
                // 22.
                double v = fontSizeScale * (int) DensityUtils.px2sp(FontSizeSettingActivity.this, dimension);

                LogUtils.w("initView v = " + v);

                changeTextSize((int) v);

                // Moving the slider back to its starting position clears the flag, so confirming
                // then does nothing.
                isChange = (currentPosition != defaultPos);

            }
        });

        // An absent key reads as 0 and lands on position 0; any stored scale above 1, such as
        // 1.25, selects position 1, and exactly 1 selects position 0.
        float fontScale = Hawk.get("FONT_SCALE", 0F);
        if (fontScale > 1) {
            defaultPos = 1;
        } else {
            defaultPos = 0;
        }
        fsvFontSize.setDefaultPosition(defaultPos);

        toolbar_finish.setVisibility(View.VISIBLE);
        toolbar_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no change the click is ignored: no dialog, no write, no restart.
                if (isChange) {
                    showLoadingProgressDialog("设置中...");

                    // The cached web view is released and the new scale stored before the restart
                    // is scheduled.
                    MyApplication.releaseCacheWebView();
                    Hawk.put("FONT_SCALE", fontSizeScale);
                    // If the activity is destroyed within these 500 ms, onDestroy removes this
                    // runnable, so the scale is already stored but no restart happens.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            saveAndRestart();
                        }
                    }, 500L);
                }
            }
        });
    }


    /**
     * TextView.setTextSize(float) interprets the value in sp, so the forced fontScale of 1.0 makes
     * the preview exactly that many sp.
     */
    private void changeTextSize(int size) {

        tvFontSize1.setTextSize(size);
        tvFontSize2.setTextSize(size);
        tvFontSize3.setTextSize(size);

    }

    /**
     * Overwrites fontScale with 1.0 on every call and pushes it into the Resources object, so the
     * device's font-size setting never enlarges this screen and the preview reflects only the
     * chosen scale.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration config = resources.getConfiguration();
        config.fontScale = 1.0f;
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return resources;
    }

    /**
     * Resets AppCached's font state, then starts MainAppActivity with fromType 0 in a new task
     * that clears the old one, so every existing screen is dropped; this activity then finishes.
     */
    private void saveAndRestart() {
        AppCached.resetFontSizeScale();

        Intent intent = new Intent(FontSizeSettingActivity.this, MainAppActivity.class);
        intent.putExtra("fromType", 0);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();

    }


    /**
     * Dismisses any loading dialog and drops the pending saveAndRestart runnable so it cannot run
     * against a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoadingProgressDialog();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
