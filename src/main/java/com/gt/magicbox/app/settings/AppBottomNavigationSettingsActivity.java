/*
 * Lets the user choose which bottom navigation tabs stay switched on. On open, the rows are shown
 * and their checked states are loaded from Hawk off the main thread. Pressing the toolbar finish
 * button writes the CRM and order-center states back, posts an RxBusShowTabBean on RxBus and
 * closes the screen. Only those two rows are read and saved; the work-bench and me rows are only
 * made visible.
 */
package com.gt.magicbox.app.settings;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import cn.quaviro.dfchatlib.util.ThreadUtil;
import cn.quaviro.dfchatlib.widget.HorizontalViewLine;

import com.gt.magicbox.Constant;
import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.base.BaseConstant;
import com.gt.magicbox.bean.RxBusShowTabBean;
import com.gt.magicbox.utils.RxBus;
import com.orhanobut.hawk.Hawk;

public class AppBottomNavigationSettingsActivity extends BaseActivity {


    HorizontalViewLine appBottomNavigationSettingsCrm;
    HorizontalViewLine appBottomNavigationSettingsOrderCenter;
    HorizontalViewLine appBottomNavigationSettingsWorkBench;
    HorizontalViewLine appBottomNavigationSettingsMe;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_bottom_navigation_settings_activity);
        // Binding must come before initView and initData, because both use the HorizontalViewLine
        // fields that the binding fills.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {


        setToolBarTitle("底部导航设置");

        toolbar_finish.setVisibility(View.VISIBLE);
        toolbar_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // These keys must match the ones read in initData, where a key that was never
                // saved reads back as true.
                Hawk.put("openBottomNavigationCrm", appBottomNavigationSettingsCrm.isCheck());
                Hawk.put("openBottomNavigationOrderCenter", appBottomNavigationSettingsOrderCenter.isCheck());

                RxBus.get().post(new RxBusShowTabBean(false,true));
                AppBottomNavigationSettingsActivity.this.finish();
            }
        });


    }

    private void initData() {

        // The CRM row is hidden only when the product equals PRODUCTS[3]; its stored value is
        // still loaded and saved either way.
        if (!Constant.product.equals(BaseConstant.PRODUCTS[3])) {
            appBottomNavigationSettingsCrm.setVisibility(View.VISIBLE);
        } else {
            appBottomNavigationSettingsCrm.setVisibility(View.GONE);
        }

        appBottomNavigationSettingsOrderCenter.setVisibility(View.VISIBLE);
        appBottomNavigationSettingsWorkBench.setVisibility(View.VISIBLE);
        appBottomNavigationSettingsMe.setVisibility(View.VISIBLE);

        // The Hawk reads run on a pool thread and the results are handed to runOnUiThread, because
        // the rows may only be changed on the main thread.
        ThreadUtil.getPool().execute(new Runnable() {
            @Override
            public void run() {
                final boolean crm = Hawk.get("openBottomNavigationCrm", true);
                final boolean orderCenter = Hawk.get("openBottomNavigationOrderCenter", true);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        appBottomNavigationSettingsCrm.setCheck(crm);
                        appBottomNavigationSettingsOrderCenter.setCheck(orderCenter);
                    }
                });
            }
        });
    }
}
