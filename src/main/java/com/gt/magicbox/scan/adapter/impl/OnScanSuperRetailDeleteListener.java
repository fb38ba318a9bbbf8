/*
 * Callback given an item position and a fractional order count.
 */
package com.gt.magicbox.scan.adapter.impl;

public interface OnScanSuperRetailDeleteListener {
    void onChange(int pos, double orderCount);
}
