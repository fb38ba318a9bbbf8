/*
 * Callback interface whose single method receives two flags, success and historySync.
 */
package cn.quaviro.dfchatlib.service.handle.impl;

public interface OnMsgHandleListener {
    void onCall(boolean success, boolean historySync);
}
