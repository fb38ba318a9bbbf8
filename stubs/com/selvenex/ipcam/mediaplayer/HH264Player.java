// Stand-in for the IP camera SDK's HH264Player (a native H.264 decoder drawing on a view); see AVPlayer.
package com.selvenex.ipcam.mediaplayer;

import android.view.View;

public class HH264Player extends AVPlayer {

    public HH264Player(View view) {
    }
}
