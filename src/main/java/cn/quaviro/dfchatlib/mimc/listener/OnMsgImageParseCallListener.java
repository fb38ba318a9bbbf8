package cn.quaviro.dfchatlib.mimc.listener;

import java.util.ArrayList;

/**
 * Result of collecting the images of a chat: the index of the tapped one and all image addresses.
 */
public interface OnMsgImageParseCallListener {
    void onCall(int index, ArrayList<Object> images);
}
