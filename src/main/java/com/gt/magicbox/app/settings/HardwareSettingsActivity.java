/*
 * Hardware settings screen with rows that open printer settings, the electronic scale screen and
 * the printer device list, plus a switch for local printing. The device code row and the
 * local-print row are only made visible when the product constant equals PRODUCTS[3]. The switch
 * mirrors the Hawk flag "isOpenLocalPrint", which defaults to true. Each toggle flips that flag
 * and starts or stops local printing. Row clicks arrive through onViewClicked, which the generated
 * binding wires to all three rows.
 */
package com.gt.magicbox.app.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gt.electronic_scale.activity.IndexActivity;
import com.gt.magicbox.Constant;
import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.base.BaseConstant;
import com.gt.magicbox.setting.LocalPrintHelper;
import com.gt.magicbox.utils.commonutil.PhoneUtils;
import com.gt.printer.activity.DeviceListActivity;
import com.orhanobut.hawk.Hawk;
import com.suke.widget.SwitchButton;

public class HardwareSettingsActivity extends BaseActivity {

    RelativeLayout printerSettingsLayout;
    RelativeLayout electronicScaleLayout;
    RelativeLayout deviceCodeLayout;
    TextView deviceCodeValue;
    SwitchButton switchButton1;
    RelativeLayout localPrintSwitchLayout;
    /**
     * Set to this in onCreate and used as the context for the intents in onViewClicked.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hardware_settings);
        context = this;
        setToolBarTitle("硬件设置");
        // Binding must follow setContentView and precede the field use just below, otherwise the
        // fields are still null.
        ButterKnife.bind(this);
        // On other products both rows keep whatever visibility the layout gives them.
        if (Constant.product.equals(BaseConstant.PRODUCTS[3])) {
            deviceCodeLayout.setVisibility(View.VISIBLE);
            deviceCodeValue.setText(PhoneUtils.getDeviceUniqueID());
            localPrintSwitchLayout.setVisibility(View.VISIBLE);
        }
        // Checked state is set before the listener is attached, so restoring it does not trigger a
        // toggle.
        switchButton1.setChecked(Hawk.get("isOpenLocalPrint", true));
        switchButton1.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // The view's new checked state is not read; the stored flag is flipped instead.
                setKeyName(view, "isOpenLocalPrint");
            }
        });
    }

    /**
     * Receives clicks for the three clickable rows from the binding; any other id falls through
     * and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.printerSettingsLayout:
                startActivity(new Intent(context, PrinterMainActivity.class));
                break;
            case R.id.electronicScaleLayout:
                startActivity(new Intent(context, IndexActivity.class));
                break;
            case R.id.localPrintSwitchLayout:
                startActivity(new Intent(this, DeviceListActivity.class));
                break;
        }
    }

    /**
     * Ignores the switch's checked state and flips the stored flag. An absent key reads as true,
     * as the switch shows it.
     */
    public void setKeyName(SwitchButton switchButton1, String keyName) {
        boolean aBoolean = Hawk.get(keyName, true);
        Hawk.put(keyName, !aBoolean);
        // aBoolean holds the value before the flip: stored true becomes false and closes the
        // service, while stored false becomes true and initialises local printing.
        if (!aBoolean) {
            LocalPrintHelper.initLocalPrint();
        } else {
            LocalPrintHelper.closeService();
        }
    }
}
