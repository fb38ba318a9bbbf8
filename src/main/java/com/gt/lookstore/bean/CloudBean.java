package com.gt.lookstore.bean;

import java.util.List;

/** The cloud storage gateway's answer: code 0 with the storage of the camera's recordings. */
public class CloudBean {
    private int code;
    private String message;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<CloudDevices> cloudDevices;

        public List<CloudDevices> getCloudDevices() {
            return cloudDevices;
        }

        public static class CloudDevices {
            private String accessKeyId;
            private String accessSecretKey;
            private String bucket;
            private String endPoint;

            public String getAccessKeyId() {
                return accessKeyId;
            }

            public String getAccessSecretKey() {
                return accessSecretKey;
            }

            public String getBucket() {
                return bucket;
            }

            public String getEndPoint() {
                return endPoint;
            }
        }
    }
}
