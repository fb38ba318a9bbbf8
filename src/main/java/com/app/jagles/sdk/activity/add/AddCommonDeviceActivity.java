package com.app.jagles.sdk.activity.add;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.app.jagles.R;
import com.app.jagles.sdk.constant.SrcStringManager;
import com.app.jagles.sdk.pojo.LanDeviceInfo;
import com.app.jagles.sdk.utils.DeviceTool;

/**
 * Adds a device by typing its id (or its hotspot name) instead of scanning it; a valid id goes on to
 * the confirm screen.
 */
public class AddCommonDeviceActivity extends BaseActivity {

    /** A LAN search result as device info, or null when it is something else. */
    public static LanDeviceInfo convertToLanDeviceInfo(Object result) {
        return result instanceof LanDeviceInfo ? (LanDeviceInfo) result : null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_add_common_device);
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_addDevice));
        final EditText idEdt = findViewById(R.id.device_id_edt);
        idEdt.setHint(SrcStringManager.SRC_device_id);
        Button nextBtn = findViewById(R.id.next_btn);
        nextBtn.setText(SrcStringManager.SRC_next);
        nextBtn.setOnClickListener(v -> onNextClicked(idEdt.getText().toString().trim()));
    }

    private void onNextClicked(String input) {
        String id = DeviceTool.isEseeId(input) ? input : DeviceTool.getEseeIdFromSSID(input);
        if (TextUtils.isEmpty(id)) {
            showToast(SrcStringManager.SRC_addDevice_error_qrcodeInvalid);
            return;
        }
        Intent intent = new Intent(this, ConfirmScanDeviceActivity.class);
        intent.putExtra(CodeScanV2Activity.KEY_CONTENT_DATA, id);
        intent.putExtra(CodeScanV2Activity.KEY_WIRED_MODE, false);
        startActivity(intent);
    }
}
