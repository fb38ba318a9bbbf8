package com.gt.magicbox.bean;

import java.io.Serializable;

/** A reason or remark to choose from. */
public class ReasonBean implements Serializable {
    public String reason;

    public ReasonBean(String reason) {
        this.reason = reason;
    }
}
