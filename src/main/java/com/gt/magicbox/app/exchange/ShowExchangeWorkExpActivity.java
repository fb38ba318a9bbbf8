package com.gt.magicbox.app.exchange;

import android.os.Bundle;

import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;

/**
 * 交班说明: explains how a shift is handed over (pick the shop, the staff and the period, preview
 * and print the takings, then confirm).
 */
public class ShowExchangeWorkExpActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_exchange_work_exp);
        setToolBarTitle("交班说明");
    }
}
