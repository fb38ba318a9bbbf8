/*
 * Shows the app login screen by inflating the login_app layout once the base activity is created,
 * and holds no other logic.
 */
package com.gt.magicbox.login.app;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;

public class AppLoginActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_app);
    }

}
