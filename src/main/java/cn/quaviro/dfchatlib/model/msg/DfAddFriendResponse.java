package cn.quaviro.dfchatlib.model.msg;

/**
 * Payload of ADD_FRIEND_RESPONSE: the two people who are friends now.
 */
public class DfAddFriendResponse {
    private Person requestPerson;
    private Person responsePerson;
    private String requestRemarkName;
    private String responseHeaderUrl;
    private String responseNickName;

    /** One side of the friendship. */
    public static class Person {
       private long account;
       private String headUrl;
       private String nickName;
       private String remarkName;
       private String phone;
       private int relation;
       private int sex;
       private boolean defaultHeader;

       public long getAccount() {
           return account;
       }

       public void setAccount(long account) {
           this.account = account;
       }

       public String getHeadUrl() {
           return headUrl;
       }

       public void setHeadUrl(String headUrl) {
           this.headUrl = headUrl;
       }

       public String getNickName() {
           return nickName;
       }

       public void setNickName(String nickName) {
           this.nickName = nickName;
       }

       public String getRemarkName() {
           return remarkName;
       }

       public void setRemarkName(String remarkName) {
           this.remarkName = remarkName;
       }

       public String getPhone() {
           return phone;
       }

       public void setPhone(String phone) {
           this.phone = phone;
       }

       public int getRelation() {
           return relation;
       }

       public void setRelation(int relation) {
           this.relation = relation;
       }

       public int getSex() {
           return sex;
       }

       public void setSex(int sex) {
           this.sex = sex;
       }

       public boolean isDefaultHeader() {
           return defaultHeader;
       }

       public void setDefaultHeader(boolean defaultHeader) {
           this.defaultHeader = defaultHeader;
       }
    }

    public Person getRequestPerson() {
        return requestPerson;
    }

    public void setRequestPerson(Person requestPerson) {
        this.requestPerson = requestPerson;
    }

    public Person getResponsePerson() {
        return responsePerson;
    }

    public void setResponsePerson(Person responsePerson) {
        this.responsePerson = responsePerson;
    }

    public String getRequestRemarkName() {
        return requestRemarkName;
    }

    public void setRequestRemarkName(String requestRemarkName) {
        this.requestRemarkName = requestRemarkName;
    }

    public String getResponseHeaderUrl() {
        return responseHeaderUrl;
    }

    public void setResponseHeaderUrl(String responseHeaderUrl) {
        this.responseHeaderUrl = responseHeaderUrl;
    }

    public String getResponseNickName() {
        return responseNickName;
    }

    public void setResponseNickName(String responseNickName) {
        this.responseNickName = responseNickName;
    }
}
