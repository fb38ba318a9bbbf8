/*
 * Shows the other-settings screen and opens a further settings page for the row tapped. Taps reach
 * onViewClicked through the binding set up in onCreate. fontSizeLayout opens
 * FontSizeSettingActivity and bottom_navigation_settings opens
 * AppBottomNavigationSettingsActivity.
 */
package com.gt.magicbox.app.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;

public class OtherSettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_other_setting);
        // Binding must follow setContentView so both row ids can be found.
        ButterKnife.bind(this);
        setToolBarTitle("其他设置");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.fontSizeLayout, R.id.bottom_navigation_settings})
    public void onViewClicked(View view) {
        // Only these two ids are wired to this method, and with no default branch any other view
        // does nothing.
        switch (view.getId()) {
            case R.id.fontSizeLayout:
                Intent intent = new Intent(OtherSettingActivity.this, FontSizeSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.bottom_navigation_settings:
                Intent intentBottomNavigation = new Intent(OtherSettingActivity.this, AppBottomNavigationSettingsActivity.class);
                startActivity(intentBottomNavigation);
                break;
        }
    }
}
