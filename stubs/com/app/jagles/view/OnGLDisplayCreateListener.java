package com.app.jagles.view;

import javax.microedition.khronos.opengles.GL10;

/** Stand-in for the camera SDK's callback when the video surface is ready (GL10 is null in the stand-in). */
public interface OnGLDisplayCreateListener {
    void onGLDisplayCreateCallBack(GL10 gl10, long createType, int width, int height);
}
