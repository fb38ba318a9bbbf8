package cn.quaviro.netlibrary.http.bean;

/** The IM login answer: user, MiMC account and customer-service state. */
public class IMLogin {
    private Integer auth;
    private int keFu;
    private int receptionStatus;
    private String repoUrl;
    private String workUrl;
    private BusUserBean busUser;
    private MimcLoginVOBean mimcLoginVO;

    public Integer getAuth() {
        return auth;
    }

    public int getKeFu() {
        return keFu;
    }

    public int getReceptionStatus() {
        return receptionStatus;
    }

    public String getRepoUrl() {
        return repoUrl;
    }

    public String getWorkUrl() {
        return workUrl;
    }

    public BusUserBean getBusUser() {
        return busUser;
    }

    public MimcLoginVOBean getMimcLoginVO() {
        return mimcLoginVO;
    }

    public static class BusUserBean {
        private String name;
        private String realName;
        private String headUrl;
        private long industryId;

        public String getName() {
            return name;
        }

        public String getRealName() {
            return realName;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public long getIndustryId() {
            return industryId;
        }
    }

    public static class MimcLoginVOBean {
        private String appId;
        private String appAccount;

        public String getAppId() {
            return appId;
        }

        public String getAppAccount() {
            return appAccount;
        }
    }
}
