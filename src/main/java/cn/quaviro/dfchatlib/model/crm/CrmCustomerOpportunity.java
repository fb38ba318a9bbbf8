package cn.quaviro.dfchatlib.model.crm;

import cn.quaviro.dfchatlib.model.crm.base.CrmBaseBean;

/**
 * Sales opportunity record shared into a chat.
 */
public class CrmCustomerOpportunity extends CrmBaseBean {
    private DetailBean detail;

    /** The opportunity. */
    public static class DetailBean {
       private long id;
       private String opportunityName;
       private String customerName;
       private String status;
       private double expectedMoney;
       private String expectedSignTime;
       private int intention;

       public long getId() {
           return id;
       }

       public void setId(long id) {
           this.id = id;
       }

       public String getOpportunityName() {
           return opportunityName;
       }

       public void setOpportunityName(String opportunityName) {
           this.opportunityName = opportunityName;
       }

       public String getCustomerName() {
           return customerName;
       }

       public void setCustomerName(String customerName) {
           this.customerName = customerName;
       }

       public String getStatus() {
           return status;
       }

       public void setStatus(String status) {
           this.status = status;
       }

       public double getExpectedMoney() {
           return expectedMoney;
       }

       public void setExpectedMoney(double expectedMoney) {
           this.expectedMoney = expectedMoney;
       }

       public String getExpectedSignTime() {
           return expectedSignTime;
       }

       public void setExpectedSignTime(String expectedSignTime) {
           this.expectedSignTime = expectedSignTime;
       }

       public int getIntention() {
           return intention;
       }

       public void setIntention(int intention) {
           this.intention = intention;
       }
    }

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }
}
