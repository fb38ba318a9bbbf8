package com.gt.magicbox.login;

import android.os.Bundle;

import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;

/**
 * 短信验证码登录；extra "experienceLogin" 为 true 时是体验账号的手机验证
 */
public class SmsLoginActivity extends BaseActivity {
    SmsLoginFragment smsLoginFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container);
        goneToolBar();
        if (savedInstanceState != null) {
            smsLoginFragment = (SmsLoginFragment) getSupportFragmentManager().findFragmentById(R.id.container);
            return;
        }
        smsLoginFragment = SmsLoginFragment.newInstance(getIntent().getBooleanExtra("experienceLogin", false));
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_in_left)
                .add(R.id.container, smsLoginFragment).commit();
    }
}
