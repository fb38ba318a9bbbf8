package com.gt.magicbox.http;

import java.util.List;

/**
 * Error body of a failed HTTP call: {"errors":[{"code":...,"message":"..."}]}.
 */
public class ErrorRespnse {
    private List<ErrorsBean> errors;

    public List<ErrorsBean> getErrors() {
        return errors;
    }

    public static class ErrorsBean {
        private int code;
        private String message;

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
