package com.app.jagles.listener;

/** Stand-in for the camera SDK's renderer callback: a view animation (cruise step) has ended. */
public interface AnimationEndListener {
    void OnAnimationEnd(int scene);
}
