/*
 * Callback interface with two hooks, stopScan and onDelete, for a popup's options.
 */
package com.gt.magicbox.scan.pop.impl;

/**
 * 进销存处理选项
 */

public interface OnIMSPopEventListener {

    void stopScan();

    void onDelete();
}
