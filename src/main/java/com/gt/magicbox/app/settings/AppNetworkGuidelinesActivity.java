/*
 * Displays the network-check guidance layout under its toolbar title; the screen has no
 * interactive logic of its own.
 */
package com.gt.magicbox.app.settings;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;

public class AppNetworkGuidelinesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_network_guidelines_activity);
        ButterKnife.bind(this);
        setToolBarTitle("网络检查引导");
        initView();
    }

    private void initView() {

    }
}
