/*
 * Help screen opened from VerifyActivity's help link. onCreate sets the layout, binds views and
 * sets the toolbar title to 帮助 ("help"), and onDestroy releases the binding.
 */
package com.gt.magicbox.app.account;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;

public class VerifyHelpActivity extends BaseActivity {
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_help);
        unbinder = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setToolBarTitle("帮助");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
