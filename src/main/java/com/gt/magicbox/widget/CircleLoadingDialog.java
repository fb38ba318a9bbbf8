/*
 * Shows a modal loading dialog with a frame-animated spinner and an optional caption. The caption
 * comes from the static loadingText, which Builder.setLoadingText writes and onCreate reads. It is
 * therefore shared by every instance and persists until set again.
 */
package com.gt.magicbox.widget;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.gt.magicbox.R;

public class CircleLoadingDialog extends Dialog{
    ImageView circle;
    TextView loadingTextView;
    private BroadcastReceiver broadcastReceiver;
    public static String loadingText = "";
    private AnimationDrawable animationDrawable;
    /** The context this dialog was constructed with; onStop uses it. */
    Context mContext;
    public CircleLoadingDialog(Context context) {
        super(context, R.style.noneBackgroundDialog);

        mContext = context;
    }

    public static class Builder {
        private Context mContext;

        public Builder(Context context) {
            mContext = context;

        }

        /**
         * Writes the static field, not per-dialog state, so the text also applies to dialogs
         * created later without calling this.
         */
        public Builder setLoadingText(String text) {
            loadingText = text;
            return this;
        }

        public CircleLoadingDialog create() {
            CircleLoadingDialog loadingDialog = new CircleLoadingDialog(mContext);

            return loadingDialog;
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        getWindow().setDimAmount(.1f);//背景浅灰色
        setContentView(R.layout.loading_dialog);
        setCanceledOnTouchOutside(false);
        circle = (ImageView) findViewById(R.id.circle);
        loadingTextView = (TextView) findViewById(R.id.loadingTextView);
        // An empty caption leaves the layout's own text in place.
        if (!TextUtils.isEmpty(loadingText)) {
            loadingTextView.setText(loadingText);
        }
        circle.setBackgroundResource(R.drawable.loading_anim);
        // The background must be set first because the animation drawable is taken from it.
        // Starting it here makes the spinner run as soon as the dialog is created.
        animationDrawable = (AnimationDrawable) circle.getBackground();
        animationDrawable.start();
    }



    @Override
    protected void onStop() {
        if (broadcastReceiver!=null){
            mContext.unregisterReceiver(broadcastReceiver);
        }

        super.onStop();

    }
}
