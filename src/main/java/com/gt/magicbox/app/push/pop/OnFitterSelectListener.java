package com.gt.magicbox.app.push.pop;

/**
 * @Description: 筛选回调
 */
public interface OnFitterSelectListener {

    /**
     * 表单筛选 回调
     *
     * @param startTime
     * @param endTime
     * @param templateId
     * @param processState
     */
    void select(String startTime, String endTime, String templateId, Integer processState);
}
