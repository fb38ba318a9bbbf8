/*
 * Receives page titles and loading progress forwarded from the chrome client.
 */
package cn.quaviro.dfchatlib.util.web.impl;

public interface OnWebReceivedTitleListener {
    void onTitle(String title);
    void onProgressChanged(int progress);
}
