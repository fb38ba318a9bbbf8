/*
 * Lets the user type a check-in code and hands it back to the scanning screen. A text watcher
 * switches the confirm button's background according to whether the trimmed text is empty.
 * Confirming returns the trimmed code in the "inputCode" extra with RESULT_OK and closes the
 * screen; cancelling closes it without a result.
 */
package com.gt.magicbox.scan;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;

/**
 * 输入核销代码页面
 */
public class ScanTicketInputActivity extends BaseActivity {

    /**
     * Assigned by ScanTicketInputActivity_ViewBinding during ButterKnife.bind, so they are null
     * before onCreate binds them.
     */
    EditText scanTicketEd;
    TextView scanTicketVerify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_ticket_input_layout);
        ButterKnife.bind(this);
        setToolBarTitle("输入核销码");
        initView();
    }

    private void initView() {
        scanTicketEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the editor's full trimmed text rather than the changed range. For example,
                // "  " trims to length 0 and gets the alpha background.
                if (scanTicketEd.getText().toString().trim().length() > 0) {
                    scanTicketVerify.setBackground(getResources().getDrawable(R.drawable.shape_scan_ticket_verify_alpha_not));
                } else {
                    scanTicketVerify.setBackground(getResources().getDrawable(R.drawable.shape_scan_ticket_verify_alpha));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.scanTicketCheck: // 取消
                // Finishing without setResult gives the caller RESULT_CANCELED with no data, so
                // ScanTicketActivity starts no check-in.
                finish();
                break;
            case R.id.scanTicketVerify: // 确定
                doOnTicketVerify();
                break;
        }
    }

    /**
     * 确定核销
     *
     * @Description: 传递输入的核销码回扫描二维码界面
     */
    private void doOnTicketVerify() {
        String ticketCode = scanTicketEd.getText().toString().trim();
        // The code is trimmed, so text made only of spaces is rejected as empty.
        if (TextUtils.isEmpty(ticketCode)) {
            // Empty input keeps this screen open with no message.
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("inputCode", ticketCode);
        // The extra key "inputCode" must match the key that ScanTicketActivity reads in its result
        // listener.
        setResult(RESULT_OK, intent);
        finish();
    }
}
