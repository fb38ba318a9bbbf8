// Stand-in for the IP camera SDK's player base (the native H.264 decoders and audio output): keeps the
// codec of its stream and counts what it is given, draws and plays nothing.
package com.selvenex.ipcam.mediaplayer;

public class AVPlayer {
    private int codec = -1;
    public int videoFrames;
    public int audioFrames;

    public int getCodec() {
        return codec;
    }

    public void push(int type, int codec, byte[] data, long timestamp) {
        if (type == 0) {
            this.codec = codec;
            videoFrames++;
        } else {
            audioFrames++;
        }
    }

    public void startAudio() {
    }

    public void endAudio() {
    }

    /** Snapshots and recordings need the native decoder: -1 (failed). */
    public int snapShot(String path) {
        return -1;
    }

    public int startRecord(String path, boolean withAudio) {
        return -1;
    }

    public void stopRecord() {
    }

    public void close() {
    }
}
