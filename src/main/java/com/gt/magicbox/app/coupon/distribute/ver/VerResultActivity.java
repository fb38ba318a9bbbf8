/*
 * Shows the coupon verification result screen; its confirm button just closes it.
 */
package com.gt.magicbox.app.coupon.distribute.ver;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;

/**
 * 优惠券核销结果
 */
public class VerResultActivity extends BaseActivity {

    @BindView(R.id.finishImg)
    ImageView finishImg;
    @BindView(R.id.text_pay_success)
    TextView textPaySuccess;
    @BindView(R.id.confirmButton)
    Button confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_coupon_ver_result);

        setToolBarTitle("优惠券核销");
        // Binds after setContentView because the binding looks up its views in the window's
        // content, which must already be inflated.
        ButterKnife.bind(this);

    }

    /**
     * Reached through the debounced listener that the binding attaches to confirmButton.
     */
    @OnClick(R.id.confirmButton)
    public void onViewClicked() {
        finish();
    }

}
