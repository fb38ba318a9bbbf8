package com.pax.cocoa.posapi.ped;

/**
 * PIN pad keys reported while a PIN is typed (digits are not reported).
 */
public enum EKeyCode {
    NO_KEY,
    KEY_STAR,
    KEY_ENTER,
    KEY_CLEAR,
    KEY_CANCEL
}
