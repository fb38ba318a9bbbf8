/*
 * Lets the user enter a scale's IPv4 address in four separate fields plus a device name, and saves
 * it with Hawk. Text watchers chain the four fields, so focus moves forward after three characters
 * and back after deleting the last one. The save button joins the parts with dots and passes them
 * to addDevice. addDevice rejects an address already stored, appends the new entry and closes the
 * screen.
 */
package com.gt.electronic_scale.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.gt.baselib.utils.BaseToast;
import com.gt.baselib.utils.KeyboardUtils;
import com.gt.electronic_scale.R;
import com.orhanobut.hawk.Hawk;

public class AddDingjianActivity extends BaseActivity{


    private Context context;
    private EditText[] editText;
    private EditText ip1Et,ip2Et,ip3Et,ip4Et,nameEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_dingjian);

        context = this;
        setToolBarTitle("添加电子秤信息");
        setToolbarTip("");
        setReturnTv("返回");
        setMoreBtnVisible(View.GONE);
        initView();
    }

    private void initView() {
        ip1Et = findViewById(R.id.activity_add_dingjian_ip1);
        ip2Et = findViewById(R.id.activity_add_dingjian_ip2);
        ip3Et = findViewById(R.id.activity_add_dingjian_ip3);
        ip4Et = findViewById(R.id.activity_add_dingjian_ip4);
        nameEt = findViewById(R.id.activity_add_dingjian_name);
        // initClick uses the four fields found above, so it must run after these findViewById
        // calls.
        initClick();

        findViewById(R.id.activity_add_dingjian_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String ip1 = ip1Et.getText().toString();
                String ip2 = ip2Et.getText().toString();
                String ip3 = ip3Et.getText().toString();
                String ip4 = ip4Et.getText().toString();
                // Each part must be non-empty. The name is checked only once all four pass, so an
                // empty address part is reported first.
                if ("".equals(ip1) || "".equals(ip2) || "".equals(ip3) || "".equals(ip4)) {
                    BaseToast.getInstance().showToast("请输入正确的ip地址");
                } else {
                    String name = nameEt.getText().toString();
                    if ("".equals(name)) {
                        BaseToast.getInstance().showToast("请输入设备名称");
                        return;
                    }
                    String ip = ip1 + "." + ip2 + "." + ip3 + "." + ip4;
                    addDevice(ip, name);
                }
            }

        });

        findViewById(R.id.outside_touch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.HideKeyboard(nameEt);
            }
        });
    }

    private void initClick() {
        ip1Et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Once this field holds three characters, the most an IPv4 part needs, focus jumps
                // to the next field; the second and third fields repeat this.
                if (ip1Et.getText().toString().length() > 2) {
                    ip2Et.requestFocus();
                }
            }
        });

        ip2Et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The third int is the count of characters just replaced, so this fires when a
                // single character was deleted and the field is now empty, moving focus back one
                // field.
                if ("".equals(charSequence.toString()) && i1 == 1) {
                    ip1Et.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (ip2Et.getText().toString().length() > 2) {
                    ip3Et.requestFocus();
                }
            }
        });

        ip3Et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if ("".equals(charSequence.toString()) && i1 == 1) {
                    ip2Et.requestFocus();

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (ip3Et.getText().toString().length() > 2) {
                    ip4Et.requestFocus();
                }
            }
        });

        ip4Et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if ("".equals(charSequence.toString()) && i1 == 1) {
                    ip3Et.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Under "devices_dj" Hawk keeps one string of entries, each preceded by "@@@" and written as
     * name:ip.
     */
    private void addDevice(String ip, String name) {
        String devices = Hawk.get("devices_dj");

        if (devices != null) {
            String[] da = devices.split("@@@");
            for (String device : da) {
                if (!"".equals(device)) {
                    // The last colon splits name from address, so a name containing colons still
                    // yields the right ip; with no colon, sep is -1 and the whole entry is
                    // compared as the ip.
                    int sep = device.lastIndexOf(':');
                    String dj = device.substring(0, Math.max(sep, 0));
                    String ipss =  device.substring(sep + 1);

                    // Duplicates are matched on ip only; a repeated name with a different ip is
                    // accepted.
                    if (ip.equals(ipss)) {
                        BaseToast.getInstance().showToast("该设备已存在");
                        return;
                    }
                }

            }

        } else {
            devices = "";
        }
        // On the first save devices is "", giving "@@@name:ip", the format the split above
        // expects.
        Hawk.put("devices_dj", devices + "@@@" + name + ":" + ip);
        BaseToast.getInstance().showToast("添加成功");
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        event.getKeyCode();
        return super.dispatchKeyEvent(event);
    }



}
