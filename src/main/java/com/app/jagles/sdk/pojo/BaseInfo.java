package com.app.jagles.sdk.pojo;

import java.io.Serializable;

/**
 * A cloud reply's error part: error code (null when none) and its description.
 */
public class BaseInfo implements Serializable {
    private Integer error;
    private String error_description;

    public Integer getError() {
        return error;
    }

    public String getError_description() {
        return error_description;
    }
}
