package com.gt.lookstore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.gt.lookstore.R;
import com.gt.lookstore.utils.ToastUtil;

/**
 * Manual entry screen for a device serial. The typed text is passed on unchanged as the "uid"
 * extra.
 */
public class AddDeviceActivity extends BaseActivity {
    private EditText et;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device);
        context = this;
        initView();
    }

    private void initView() {
        et = findViewById(R.id.activity_add_device_et);

        setToolBarTitle("输入设备序列号");
        setMoreBtn(View.GONE);
        setReturnTv("返回");
        findViewById(R.id.activity_add_device_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = et.getText().toString();
                // Only the empty string is rejected. Whitespace-only input is passed on as is.
                if (!"".equals(s)){
                    Intent intent = new Intent(context, ChooseNetTypeActivity.class);
                    intent.putExtra("uid",s);
                    startActivity(intent);
                    // Finishing removes this screen from the back stack, so going back from
                    // network selection skips it.
                    finish();
                }else {
                    ToastUtil.getInstance().showNewShort("请输入设备序列号");
                }

            }
        });
    }
}
