/*
 * Shows three checkbox rows whose ticks mirror three boolean settings kept by SpPax. onCreate
 * inflates the layout, finds the rows and attaches a click listener to each checkbox, then loads
 * the stored values. Loading reads SpPax on a ThreadUtil pool thread and applies the values on the
 * UI thread. Each later click writes that row's current checked state straight back to its own
 * setting.
 */
package com.gt.magicbox.app.settings;

import android.os.Bundle;
import android.view.View;

import cn.quaviro.dfchatlib.util.ThreadUtil;
import cn.quaviro.dfchatlib.widget.HorizontalViewLine;

import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.pay.sp.SpPax;

/**
 * pax打印设置页面
 */
public class PaxPrintSettingActivity extends BaseActivity {

    private HorizontalViewLine paxSettingPageOne;
    private HorizontalViewLine paxSettingPageTow;
    private HorizontalViewLine paxSettingPageThree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_pax_print_setting);
        initView();
        initListener();
        initData();
    }


    private void initView() {
        paxSettingPageOne = findViewById(R.id.pax_setting_page_one);
        paxSettingPageTow = findViewById(R.id.pax_setting_page_tow);
        paxSettingPageThree = findViewById(R.id.pax_setting_page_three);
    }

    /**
     * Each listener writes only its own row's setting and reads isCheck() at click time, so the
     * stored value follows the state the checkbox shows after the tap.
     */
    private void initListener() {
        paxSettingPageOne.setRightCheckboxOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpPax.setKeyPaxSettingSwitchOne(paxSettingPageOne.isCheck());
            }
        });
        paxSettingPageTow.setRightCheckboxOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpPax.setKeyPaxSettingSwitchTwo(paxSettingPageTow.isCheck());
            }
        });
        paxSettingPageThree.setRightCheckboxOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpPax.setKeyPaxSettingSwitchThree(paxSettingPageThree.isCheck());
            }
        });
    }

    /**
     * The stored values are read off the main thread and then handed to runOnUiThread, because
     * Android views may be changed only on the UI thread; the final locals let the inner Runnable
     * capture them.
     */
    private void initData() {
        ThreadUtil.getPool().execute(new Runnable() {
            @Override
            public void run() {
                final boolean pageOneHide = SpPax.getKeyPaxSettingSwitchOne();
                final boolean pageTwoHide = SpPax.getKeyPaxSettingSwitchTwo();
                final boolean pageThreeRHide = SpPax.getKeyPaxSettingSwitchThree();
                runOnUiThread(new Runnable() {
                    public void run() {
                        paxSettingPageOne.setCheck(pageOneHide);
                        paxSettingPageTow.setCheck(pageTwoHide);
                        paxSettingPageThree.setCheck(pageThreeRHide);
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
