/*
 * Settings screen with four switches for automatic printing, each mirroring a boolean stored in
 * Hawk under its own key, with false as the default. Clicks on the four switchButtonView overlays
 * reach onViewClicked. It flips the stored value and the switch together, and the first switch
 * acts as a master that copies its new value to the other three.
 */
package com.gt.magicbox.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.orhanobut.hawk.Hawk;
import com.suke.widget.SwitchButton;

public class AutoPrintSettingActivity extends BaseActivity {

    /**
     * These fields are assigned during ButterKnife.bind and set to null again on unbind, so they
     * must not be used before bind.
     */
    SwitchButton switchButton1;
    RelativeLayout layout1;
    TextView allAutoPrintTip;
    SwitchButton switchButton2;
    RelativeLayout layout2;
    SwitchButton switchButton3;
    RelativeLayout layout3;
    SwitchButton switchButton4;
    RelativeLayout layout4;
    View switchButtonView1;
    View switchButtonView2;
    View switchButtonView3;
    View switchButtonView4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auto_print_setting);
        ButterKnife.bind(this);
        setToolBarTitle(getString(R.string.auto_print_setting));
        // Each switch starts from its stored flag, and a missing key reads as false.
        switchButton1.setChecked(Hawk.get("allAutoPrint", false));
        switchButton2.setChecked(Hawk.get("payAutoPrint", false));
        switchButton3.setChecked(Hawk.get("refundAutoPrint", false));
        switchButton4.setChecked(Hawk.get("exchangeAutoPrint", false));
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.switchButtonView1:
                setKeyName(switchButton1, "allAutoPrint");
                // The flag is read again after the toggle, so the three sub-switches take the
                // master's new value. For example, turning the master from false to true sets all
                // three to true, whatever they were before.
                if (Hawk.get("allAutoPrint", false)) {
                    setKeyNameValue(switchButton2, "payAutoPrint", true);
                    setKeyNameValue(switchButton3, "refundAutoPrint", true);
                    setKeyNameValue(switchButton4, "exchangeAutoPrint", true);
                } else {
                    setKeyNameValue(switchButton2, "payAutoPrint", false);
                    setKeyNameValue(switchButton3, "refundAutoPrint", false);
                    setKeyNameValue(switchButton4, "exchangeAutoPrint", false);
                }
                break;
            case R.id.switchButtonView2:
                // A sub-switch toggles on its own and leaves the master flag unchanged, so the
                // master can stay on while some sub-switches are off.
                setKeyName(switchButton2, "payAutoPrint");
                break;
            case R.id.switchButtonView3:
                setKeyName(switchButton3, "refundAutoPrint");
                break;
            case R.id.switchButtonView4:
                setKeyName(switchButton4, "exchangeAutoPrint");
                break;
        }
    }

    /**
     * Flips the stored value rather than reading the switch, so switch and storage agree only if
     * they agreed before; onCreate makes them agree at start.
     */
    public void setKeyName(SwitchButton button, String key) {
        boolean b = Hawk.get(key, false);
        b = !b;
        button.setChecked(b);
        Hawk.put(key, b);
    }

    /**
     * Sets the switch and the stored flag to the given value, whatever they were before.
     */
    public void setKeyNameValue(SwitchButton button, String key, boolean b) {
        button.setChecked(b);
        Hawk.put(key, b);
    }

}
