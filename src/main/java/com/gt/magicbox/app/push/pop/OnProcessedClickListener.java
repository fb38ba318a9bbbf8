package com.gt.magicbox.app.push.pop;

/**
 * @Description: 处理状态点击回调
 */

public interface OnProcessedClickListener {
    /**
     * 点击处理
     *
     * @param busId        业务id
     * @param processState 处理状态
     * @param projectTag   应用标识
     */
    void onClick(long busId, Integer processState, int projectTag);
}
