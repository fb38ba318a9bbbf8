/*
 * Explains WiFi setup, and its button forwards the device uid it was started with to
 * InputWiFiMsgActivity unchanged.
 */
package com.gt.lookstore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.gt.lookstore.R;

public class WiFiNetExplainActivity extends BaseActivity {
    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_net_explain);
        context=this;
        setReturnTv("返回");
        setMoreBtn(View.GONE);
        setToolBarTitle("WiFi连接说明");
        // uid is final so the click listener can capture it; if the extra is missing it is null
        // and is passed on as null.
        final String uid = getIntent().getStringExtra("uid");
        findViewById(R.id.activity_wifi_net_explain_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, InputWiFiMsgActivity.class);
                intent.putExtra("uid",uid);
                startActivity(intent);
            }
        });
    }
}
