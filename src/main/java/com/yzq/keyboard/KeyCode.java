/*
 * Negative key codes that the key listener and key renderer branch on.
 */
package com.yzq.keyboard;

public class KeyCode {

    public static final int KEYCODE_CLEAR = -7;

    public static final int KEYCODE_ENTER = -9;

    public static final int KEYCODE_DELETE_ALLIANCE = -10;
}
