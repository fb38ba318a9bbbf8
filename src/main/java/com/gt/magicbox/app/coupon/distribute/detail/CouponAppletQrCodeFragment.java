/*
 * Shows one coupon QR code as a single pager page. newInstance packs a position and a URL into the
 * fragment arguments, init reads them back, and initView binds the image and tip views through
 * ButterKnife. initData then draws the code, so it needs those views already bound. Position 0
 * gets a bitmap built on the device from the URL with share parameters appended. Any other
 * position loads the URL as a remote image with Glide. onDestroyView releases the view binding.
 */
package com.gt.magicbox.app.coupon.distribute.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.quaviro.dfchatlib.ui.base.BaseFragment;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gt.magicbox.R;
import com.gt.magicbox.utils.qr_code_util.QrCodeUtils;

public class CouponAppletQrCodeFragment extends BaseFragment {

    ImageView mainCouponQrCodeIv;
    TextView mainCouponQrCodeTipTv;

    private Unbinder unbinder;
    private int position; //0代表通用码由安卓本地生成的
    private String qrCodeUrl;

    /**
     * The values go into the arguments Bundle rather than fields, so the platform restores them
     * when it recreates the fragment.
     */
    public static CouponAppletQrCodeFragment newInstance(int position , String qrCodeUrl) {
        Bundle bundle = new Bundle();
        CouponAppletQrCodeFragment fragment = new CouponAppletQrCodeFragment();
        bundle.putInt("position", position);
        bundle.putString("qrCodeUrl", qrCodeUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void init() {
        super.init();
        if (getArguments() != null) {
            // A missing position falls back to -1, which is not 0, so such a page takes the
            // remote-image branch.
            position = getArguments().getInt("position", -1);
            qrCodeUrl = getArguments().getString("qrCodeUrl");
        }
    }

    @Override
    public void initView(View contextView) {
        super.initView(contextView);
        // The Unbinder is kept so that onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(CouponAppletQrCodeFragment.this , contextView);
    }

    @Override
    public void initData() {
        super.initData();
        // A null or empty URL leaves the image view untouched, whatever the position.
        if (!TextUtils.isEmpty(qrCodeUrl)){
            if (position == 0){
                //通用码给自己的二维码添加参数
                qrCodeUrl = qrCodeUrl + "&sendType=0&shareType=2";
                // The same dp_173 dimension is used for width and height, giving a square bitmap
                // of that pixel size.
                mainCouponQrCodeIv.setImageBitmap(QrCodeUtils.create2DCodeNoWhiteBorder(qrCodeUrl , (int)getResources().getDimension(R.dimen.dp_173) , (int)getResources().getDimension(R.dimen.dp_173)));
            }else {
                //小程序码从后台返回的地址加载
                if (getContext() == null) return;
                // Disk caching is turned off, so each load fetches the image again instead of
                // reading a stored copy.
                Glide.with(getContext()).load(qrCodeUrl).apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)).into(mainCouponQrCodeIv);
            }

        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.coupon_qr_code_recycle_iem;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns no presenter, because this page only displays the code it was given.
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null){
            unbinder.unbind();
        }
    }
}
