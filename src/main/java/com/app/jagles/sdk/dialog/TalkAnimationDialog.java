package com.app.jagles.sdk.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.app.jagles.R;

import butterknife.ButterKnife;

/** Shown while the talk button is held: a pulsing microphone. */
public class TalkAnimationDialog extends CommonDialog {
    ImageView mDisplayTalkIv;
    FrameLayout mDisplayTalkFl;
    private ObjectAnimator mAnimator;

    public TalkAnimationDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_talk_animation_layout);
        ButterKnife.bind(this);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        mDisplayTalkIv.setImageResource(R.mipmap.qj_talkback_normal_icon);
        mAnimator = ObjectAnimator.ofFloat(mDisplayTalkIv, "alpha", 1f, 0.3f);
        mAnimator.setDuration(600);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setRepeatMode(ValueAnimator.REVERSE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mAnimator.start();
    }

    @Override
    protected void onStop() {
        mAnimator.cancel();
        super.onStop();
    }
}
