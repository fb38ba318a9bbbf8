/*
 * Shows the network setup step for a device whose uid arrives as an extra. The next button wraps
 * that uid as the sn of a StartTYYActivityBean and posts it on RxBus with code 2, so a subscriber
 * can continue the flow. It then closes this screen.
 */
package com.gt.lookstore.activity;

import android.os.Bundle;
import android.view.View;

import com.gt.lookstore.R;
import com.gt.lookstore.bean.StartTYYActivityBean;
import com.gt.printer.bean.RxBusBean;
import com.gt.printer.utils.RxBus;

public class TianyiSetNetActivity extends BaseActivity {

    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tianyi_set_net);
        setToolBarTitle("配置网络");
        setMoreBtn(View.GONE);
        setReturnTv(null);

        uid = getIntent().getStringExtra("uid");

        findViewById(R.id.activity_tianyi_set_net_next_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartTYYActivityBean activityBean = new StartTYYActivityBean();
                activityBean.setSn(uid);
                RxBus.get().post(new RxBusBean(2, activityBean));
                finish();
            }
        });
    }
}
