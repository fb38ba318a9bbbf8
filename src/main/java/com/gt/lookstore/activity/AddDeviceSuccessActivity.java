/*
 * Confirms a device was added and offers the next step. With type 1, sent by the direct-bind
 * flows, it shows a button that carries the uid to TianyiSetNetActivity. With no type, as sent by
 * ChooseNetTypeActivity, type becomes -1 and that button is hidden. Both buttons finish this
 * screen, and the toolbar back controls are hidden.
 */
package com.gt.lookstore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.gt.lookstore.R;

public class AddDeviceSuccessActivity extends BaseActivity {
    private int type;
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device_success);
        setToolBarTitle("设备添加成功");
        // -1 marks a start without a type extra, which routes to the hidden-button branch.
        type = getIntent().getIntExtra("type",-1);
        if (type == 1){
            findViewById(R.id.activity_add_device_success_net_btn).setVisibility(View.VISIBLE);
            // uid is read only in the type-1 branch; otherwise it stays null, and its button is
            // hidden then.
            uid = getIntent().getStringExtra("uid");
        }else {
            findViewById(R.id.activity_add_device_success_net_btn).setVisibility(View.GONE);
        }
        setMoreBtn(View.GONE);
        // Passing null hides the toolbar's return text, as setReturnTv does for null.
        setReturnTv(null);
        setReturnBtn(View.GONE);
        initView();
    }

    private void initView() {
        findViewById(R.id.activity_add_device_success_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.activity_add_device_success_net_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddDeviceSuccessActivity.this,TianyiSetNetActivity.class);
                intent.putExtra("uid",uid);
                startActivity(intent);
                finish();
            }
        });
    }
}
