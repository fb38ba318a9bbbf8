package com.app.jagles.connect.listener.osd;

/**
 * Stand-in for the camera SDK's live-frame callback (native library JAVideo): the renderer stand-in
 * calls it once per delivered frame; subclasses override and call super.
 */
public abstract class FrameResultAbs {

    public void onFrameResultCallBack(int channel, int frameType, long frameSeq, int timeStamp, int offset, long userId) {
    }

    public void onOOBFrameResultCallBack(int channel, int size, long userId) {
    }
}
