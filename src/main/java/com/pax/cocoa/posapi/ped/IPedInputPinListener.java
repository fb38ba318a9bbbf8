/*
 * Receives one mapped key code for each key event during PIN entry.
 */
package com.pax.cocoa.posapi.ped;

public interface IPedInputPinListener {
    void onKeyEvent(EKeyCode keyCode);
}
