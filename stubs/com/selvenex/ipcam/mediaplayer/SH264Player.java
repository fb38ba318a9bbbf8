// Stand-in for the IP camera SDK's SH264Player (a native H.264 decoder drawing on a view); see AVPlayer.
package com.selvenex.ipcam.mediaplayer;

import android.view.View;

public class SH264Player extends AVPlayer {

    public SH264Player(View view) {
    }
}
