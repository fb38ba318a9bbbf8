/*
 * Callback with separate double-click and single-click methods, each given an item position.
 */
package com.gt.magicbox.scan.adapter.impl;

public interface OnDoubleClickCallback {
    void onDoubleClick(int position);

    void onOneClick(int position);
}
