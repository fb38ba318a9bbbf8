/*
 * Receives the text that a confirmed input dialog hands back.
 */
package com.gt.magicbox.bill.pop;

public interface OnConfirmListener {

    /**
     * SingleInputDialogView passes the trimmed input here, which may be empty.
     */
    void onConfirm(String remark);

}
