/*
 * Listener told of an item's new count, or of its removal, by position and product id.
 */
package com.gt.magicbox.scan.adapter.impl;

public interface OnStockCountChange {
    void countChange(int position,long productId,double count);

    void remove(int position,long productId);
}
