// Stand-in for the IP camera SDK's RenderPlayer (a native decoder handing YUV frames to a callback); see AVPlayer.
package com.selvenex.ipcam.mediaplayer;

public class RenderPlayer extends AVPlayer {

    public interface yuvDataCallback {
        void onData(int width, int height, byte[] yuvData);
    }

    public RenderPlayer(yuvDataCallback callback) {
    }
}
