/*
 * A loading dialog that shows either a frame animation or a GIF in one ImageView, at a size the
 * caller gives, over a lightly dimmed background. The constructor only stores the type, resource
 * and size. Depending on type, onCreate starts an AnimationDrawable background or has Glide load
 * the resource, then overrides the view's width and height.
 */
package com.gt.magicbox.widget;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.gt.magicbox.R;

public class GifDialog extends Dialog {
    private BroadcastReceiver broadcastReceiver;
    public static int TYPE_ANIM = 0;
    public static int TYPE_GIF = 1;
    private Integer gifRes = -1;
    private Integer animRes = -1;
    private int type = 0;
    private AnimationDrawable animationDrawable;
    private int gifViewWidth = 0;
    private int gifViewHeight = 0;

    public static String loadingText = "";

    public GifDialog(@NonNull Context context, int type, Integer res, int gifViewWidth, int gifViewHeight) {
        super(context);
        this.type = type;
        this.animRes = res;
        this.gifViewWidth = gifViewWidth;
        this.gifViewHeight = gifViewHeight;
        // Each instance keeps the context it was constructed with.
        mContext = context;
    }

    Context mContext;

    ImageView payingImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setDimAmount(0.3f);
        setContentView(R.layout.paying_dialog);
        // Only outside touches are blocked; whether the dialog is cancelable is left unchanged.
        setCanceledOnTouchOutside(false);
        payingImageView = (ImageView) findViewById(R.id.payingImageView);

        if (type == TYPE_ANIM) {
            // animRes must not be null, because this comparison unboxes it. With -1, the
            // background from the layout is used instead, and it must itself be an
            // AnimationDrawable or the cast below fails.
            if (animRes != -1) {
                payingImageView.setBackgroundResource(animRes);
            }
            animationDrawable = (AnimationDrawable) payingImageView.getBackground();
            animationDrawable.start();
        } else if (type == TYPE_GIF) {
            Glide.with(mContext).load(animRes).into(payingImageView);
        }

        // The cast needs the view's parent in the layout to be a RelativeLayout. The sizes are in
        // pixels, and WRAP_CONTENT or MATCH_PARENT can be passed as well.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) payingImageView.getLayoutParams();
        lp.width = gifViewWidth;
        lp.height = gifViewHeight;

        payingImageView.setLayoutParams(lp);
    }

    @Override
    protected void onStop() {
        if (broadcastReceiver != null) {
            mContext.unregisterReceiver(broadcastReceiver);
        }
        super.onStop();
    }
}
