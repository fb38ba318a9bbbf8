package com.app.jagles.sdk.task.state;

import com.app.jagles.sdk.pojo.BaseInfo;

/** A task error as a code (0 when none) and the cloud reply it came with. */
public class TaskErrorParam {
    private int code;
    private BaseInfo baseInfo;

    public int getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code == null ? 0 : code;
    }

    public BaseInfo getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(BaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }
}
