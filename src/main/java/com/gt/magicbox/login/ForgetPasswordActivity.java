/*
 * Hosts one ForgetPasswordFragment in R.id.container, with the toolbar hidden.
 */
package com.gt.magicbox.login;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;

public class ForgetPasswordActivity extends BaseActivity {

    @BindView(R.id.container)
    FrameLayout container;
    /**
     * Holds either the fragment restored by the fragment manager or a newly created one.
     */
    ForgetPasswordFragment forgetPasswordFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container);
        goneToolBar();
        initFragment();
    }

    private void initFragment() {
        // After the activity is recreated the fragment manager has already restored the fragment,
        // so it is reused instead of adding a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof ForgetPasswordFragment) {
            forgetPasswordFragment = (ForgetPasswordFragment) getSupportFragmentManager().findFragmentById(R.id.container);
            return;
        }
        forgetPasswordFragment = ForgetPasswordFragment.newInstance();
        // The slide animations apply only to this first add.
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_in_left).
                add(R.id.container, forgetPasswordFragment).commit();
    }
}
