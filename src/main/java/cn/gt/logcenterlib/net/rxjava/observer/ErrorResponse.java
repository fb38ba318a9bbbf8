package cn.gt.logcenterlib.net.rxjava.observer;

import java.util.List;

/**
 * An HTTP error body: {"errors":[{"code":..,"message":..}]}, read with Gson.
 */
public class ErrorResponse {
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
