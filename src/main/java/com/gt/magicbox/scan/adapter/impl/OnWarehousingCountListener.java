/*
 * Listener that ScanWarehousingAdapter calls after each count change with the row position, the
 * call source product id and the new count.
 */
package com.gt.magicbox.scan.adapter.impl;

public interface OnWarehousingCountListener {
    void onCountChange(int position,long callId,long count);
}
