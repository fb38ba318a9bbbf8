package cn.quaviro.netlibrary.http.bean.obtain;

/** Temporary OSS credentials and where to upload. */
public class OssStsConfigObtain {
    private String callBackUrl;
    private String ossEndpoint;
    private long stsExpiration;
    private StsBean sts;

    public String getCallBackUrl() {
        return callBackUrl;
    }

    public String getOssEndpoint() {
        return ossEndpoint;
    }

    public long getStsExpiration() {
        return stsExpiration;
    }

    public StsBean getSts() {
        return sts;
    }

    public static class StsBean {
        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;
        private String bucketName;
        private String fixationDir;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getSecurityToken() {
            return securityToken;
        }

        public String getBucketName() {
            return bucketName;
        }

        public String getFixationDir() {
            return fixationDir;
        }
    }
}
