package com.gt.magicbox.scan.pop.impl;

/**
 * 进销存入库 弹框处理
 */

public interface OnImsWarehousingPopEventListener {
    /**
     * @return void
     * @Description 继续扫描
     */
    void onContinue();

    /**
     * @return void
     * @Description 扫描取消
     */
    void onDismiss();
}
