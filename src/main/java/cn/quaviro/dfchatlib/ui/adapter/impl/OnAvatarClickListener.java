/*
 * Callback for avatar taps, and for long presses that also pass a name.
 */
package cn.quaviro.dfchatlib.ui.adapter.impl;

public interface OnAvatarClickListener {

    void onAvatarClick(String account);

    void onAvatarLongClick(String name, String account);
}
