/*
 * Shows the device's current IP and lets the user set two custom network segments, each with an
 * on/off switch and an address field. All four values are read from Hawk on create. Each is
 * written back to Hawk on every toggle or keystroke, under person1IsOpen/person1Ip and
 * person2IsOpen/person2Ip. There is no separate save step, and back just finishes the activity.
 */
package com.gt.printer.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gt.printer.service.FindPrinterListService;
import com.gt.printer2.R;
import com.orhanobut.hawk.Hawk;
import com.suke.widget.SwitchButton;

/**
 * 网段设置页面
 *
 */

public class NetworkSettingsActivity extends Activity {
    EditText personEt1;
    EditText personEt2;
    TextView locationIpTv;
    SwitchButton personIpButton1;
    SwitchButton personIpButton2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_scan);
        ((TextView) findViewById(R.id.toolbar_title)).setText("网段设置");
        findViewById(R.id.refresh).setVisibility(View.GONE);
        locationIpTv = (TextView) findViewById(R.id.settings_scan_loaction_ip_tv);
        personEt1 = (EditText) findViewById(R.id.settings_scan_person_et1);
        personEt2 = (EditText) findViewById(R.id.settings_scan_person_et2);
        personIpButton1 = (SwitchButton) findViewById(R.id.settings_scan_person_ip_button1);
        personIpButton2 = (SwitchButton) findViewById(R.id.settings_scan_person_ip_button2);

        // Read once in onCreate, so the shown segment does not update if the network changes while
        // the page is open.
        String locationIp = FindPrinterListService.getIPAddress(this);
        locationIpTv.setText("当前网段：" + locationIp);
        //自定义网段
        boolean isOpen1 = Hawk.get("person1IsOpen", false);
        boolean isOpen2 = Hawk.get("person2IsOpen", false);
        // State is restored before the listeners are attached, so restoring it does not write back
        // to Hawk.
        personIpButton1.setChecked(isOpen1);
        personIpButton2.setChecked(isOpen2);
        personIpButton1.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                Hawk.put("person1IsOpen", isChecked);
            }
        });
        personIpButton2.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                Hawk.put("person2IsOpen", isChecked);
            }
        });
        // Addresses default to an empty string when nothing has been stored.
        String person1Ip = Hawk.get("person1Ip", "");
        String person2Ip = Hawk.get("person2Ip", "");
        // Text is filled in before the watchers are added, so loading the stored value does not
        // trigger a save.
        personEt1.setText(person1Ip);
        personEt2.setText(person2Ip);
        personEt1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Saved after every edit, so clearing the field stores an empty string rather than
                // removing the key.
                Hawk.put("person1Ip", personEt1.getText().toString());
            }
        });
        personEt2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same per-keystroke saving as the first field, under the person2Ip key.
                Hawk.put("person2Ip", personEt2.getText().toString());
            }
        });

        // Back only closes the page, because every value has already been saved as it changed.
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
