/*
 * A full-width loading placeholder that inflates its own layout with a status bar spacer, a logo,
 * a name and an animated image. Callers fill it through setData and can stretch the spacer to the
 * status bar height with setStatusBarLoading.
 */
package com.gt.magicbox.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gt.magicbox.R;
import com.gt.magicbox.utils.commonutil.ScreenUtils;

public class AppH5LoadingView extends LinearLayout {
    private RelativeLayout statusBarLoading;
    private ImageView loadingLogo;
    private TextView loadingName;
    private ImageView loadingGif;
    public AppH5LoadingView(Context context) {
        super(context);
        init(context);
    }

    public AppH5LoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Attaching to this view makes the inflated children its own, so findViewById on this
        // finds them.
        LayoutInflater.from(context).inflate(R.layout.app_loading_h5, this, true);
        statusBarLoading = findViewById(R.id.statusBarLoading);
        loadingLogo = findViewById(R.id.loadingLogo);
        loadingName = findViewById(R.id.loadingName);
        loadingGif = findViewById(R.id.loadingGif);
    }

    public void setData(String logoUrl, String name) {
        // The bundled animation is reloaded on every call, together with the logo.
        Glide.with(this).load(R.drawable.app_h5_loading).into(loadingGif);
        // The placeholder drawable shows while the logo from logoUrl is loading.
        Glide.with(this).load(logoUrl).apply(RequestOptions.placeholderOf(R.drawable.h5_default_logo)).into(loadingLogo);
        // An empty or null name keeps whatever text the label already has.
        if(!TextUtils.isEmpty(name)){
            loadingName.setText(name);
        }
    }

    public void setStatusBarLoading(){
        int statusHeight = ScreenUtils.getStatusHeight();
        // The cast requires the spacer's parent in the layout to be a RelativeLayout; any other
        // parent would throw ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) statusBarLoading.getLayoutParams();
        params.height = statusHeight;
        statusBarLoading.setLayoutParams(params);
    }
}
