/*
 * Shows a single QR code full screen, using the type and string passed in the starting intent.
 * With type 0 Glide loads the string as an image address. With any other type the string is
 * encoded into a QR bitmap locally and handed to Glide as PNG bytes. A missing or empty string
 * shows the loading layout's error state. Tapping the title area finishes the activity with a fade
 * animation.
 */
package com.gt.magicbox.app.share;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.utils.commonutil.BarUtils;
import com.gt.magicbox.utils.qr_code_util.QrCodeUtils;
import com.gt.magicbox.widget.LoadingLayout;

import java.io.ByteArrayOutputStream;

public class ShareQrCodeDetailActivity extends BaseActivity {
    /**
     * These are the intent extra keys. When QR_CODE_TYPE is absent it defaults to 0, which means
     * loading by URL.
     */
    public static final String QR_CODE_TYPE = "qr_code_type";
    public static final String QR_CODE_URL = "qr_code_url";
    @BindView(R.id.share_qr_detail_loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.share_qr_detail_iv)
    ImageView iv;
    @BindView(R.id.image_title)
    RelativeLayout imageTitle;

    private Unbinder unbinder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_qrcode_detail);
        BarUtils.setStatusBar(this, ContextCompat.getColor(this, R.color.black));
        // Binding has to come before initView and the click listener below, because both use the
        // bound fields.
        unbinder = ButterKnife.bind(this);
        goneToolBar();
        initView();
        imageTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareQrCodeDetailActivity.this.finish();
            }
        });
    }

    private void initView() {
        int type = getIntent().getIntExtra(QR_CODE_TYPE, 0);
        String qrCodeUrl = getIntent().getStringExtra(QR_CODE_URL);
        // A null or empty string skips both branches and shows the error view.
        if (qrCodeUrl != null && !qrCodeUrl.isEmpty()) {
            loadingLayout.showContent();
            if (type == 0) {  // 直接加载二维码图片地址
                Glide.with(this).load(qrCodeUrl).into(iv);
            } else { // 本地生成的二维码
                // The bitmap is square, with both sides set from the x800 dimension converted to
                // whole pixels.
                Bitmap bitmap = QrCodeUtils.generateBitmap(qrCodeUrl, (int) getResources().getDimension(R.dimen.x800), (int) getResources().getDimension(R.dimen.x800));
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG is lossless, so Android ignores the quality value of 80; the bytes only let
                // Glide load the bitmap from a byte array.
                bitmap.compress(Bitmap.CompressFormat.PNG, 80, stream);
                Glide.with(this).load(stream.toByteArray()).into(iv);
            }
        } else {
            loadingLayout.showError();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The transition is set after super.finish so it replaces the default exit animation on
        // every call to finish, including the title tap.
        overridePendingTransition(R.anim.picture_anim_fade_in, R.anim.picture_anim_exit);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
