/*
 * Plays a card-flip swap between two views: the old view turns edge-on about its Y axis, then is
 * hidden while the new view turns in from the opposite edge and settles facing the user.
 */
package com.gt.magicbox.app.account.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

/**
 *  动画处理类
 */
public class AnimUtil {

    /**
     * 单个View翻牌动画
     * @param oldView 旧视图
     * @param newView 新视图
     * @param time 旋转动画时间
     */
    public static void FlipAnimatorXViewShow(final View oldView, final View newView,final long time){
        //第一个旋转动画
        final ObjectAnimator anim1 = ObjectAnimator.ofFloat(oldView, "rotationY", 0, 90);
        //第2个旋转动画，完全消失后在回来
        final ObjectAnimator anim2 = ObjectAnimator.ofFloat(newView, "rotationY", -90, 0);
        // A tension of 2 lets the new view swing past 0 degrees and spring back, which gives the
        // flip its bounce.
        anim2.setInterpolator(new OvershootInterpolator(2f));
        anim1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }
            @Override
            public void onAnimationEnd(Animator animator) {
                oldView.setVisibility(View.GONE);
                // Started from the end of anim1 so the two halves run back to back, making the
                // whole flip about twice time long. newView becomes visible only after this start,
                // while it sits at -90 degrees and is edge-on.
                anim2.setDuration(time).start();
                newView.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAnimationCancel(Animator animator) {

            }
            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        anim1.setDuration(time).start();

    }



}
