/*
 * Callback interface that receives a confirmed input string as bar.
 */
package com.gt.magicbox.scan.pop.impl;

public interface OnCanteenInputConfirm {
    /**
     * 确定
     */
    void confirm(String bar);
}
