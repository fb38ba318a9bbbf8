/*
 * Pull-to-refresh RefreshHeader that plays a looping frame animation while a refresh runs. The
 * one-argument constructor inflates refresh_loading_anim and attaches the refresh_loading_anim
 * drawable. onStartAnimator starts the animation and onFinish stops it. The layout-id constructor
 * only inflates the given layout, so no animation drawable exists and start and stop do nothing.
 * Drag, color and horizontal-drag callbacks are ignored.
 */
package com.gt.magicbox.app.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.gt.magicbox.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

/**
 * 帧动画
 */
public class MyRefreshAnimHeader extends LinearLayout implements RefreshHeader {

    Context mContext;
    private ImageView mAnimationImg;

    private AnimationDrawable mAnimationDrawable;

    public MyRefreshAnimHeader(Context context) {
        super(context);
        mContext = context;
        initView(context);
    }

    /**
     * No animation drawable is created here, so mAnimationDrawable stays null.
     */
    public MyRefreshAnimHeader(Context context, int layoutId) {
        super(context);
        mContext = context;
        addSimpleView(context, layoutId);
    }

    private void addSimpleView(Context context, int layoutId) {
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutId, this);
    }

    /**
     * 初始化
     *
     * @param context
     */
    private void initView(Context context) {
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.refresh_loading_anim, this);
        mAnimationImg = (ImageView) view.findViewById(R.id.loading_anim_img);
        // The cast requires that drawable to be an animation-list.
        mAnimationDrawable = (AnimationDrawable) ContextCompat.getDrawable(mContext, R.drawable.refresh_loading_anim);
        // Not one-shot, so the frames repeat until stop() is called.
        mAnimationDrawable.setOneShot(false);
        mAnimationImg.setImageDrawable(mAnimationDrawable);
    }

    /**
     * The null check covers the layout-id constructor, where no drawable exists. The isRunning
     * check skips start while frames are already playing.
     */
    protected void start() {
        if (mAnimationDrawable != null && !mAnimationDrawable.isRunning())
            mAnimationDrawable.start();
    }

    protected void stop() {
        if (mAnimationDrawable != null && mAnimationDrawable.isRunning())
            mAnimationDrawable.stop();
    }

    @Override
    public View getView() {
        return this;//真实的视图就是自己，不能返回null
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;//指定为平移，不能null
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
        start();
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        stop();
        // Returns 0, so no extra time is requested after the animation stops.
        return 0;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Horizontal drag is not supported, so onHorizontalDrag is left empty.
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        // The header opens only by the user's drag.
        return false;
    }

}
