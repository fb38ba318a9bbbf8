package com.gt.magicbox.bean;

/**
 * 首页编辑提交的一项：模块 id 与类型
 */
public class EditHomeItemBean {
    private long modelId;
    private int type;

    public EditHomeItemBean(long modelId, int type) {
        this.modelId = modelId;
        this.type = type;
    }

    public long getModelId() {
        return modelId;
    }

    public int getType() {
        return type;
    }
}
