package cn.quaviro.dfchatlib.model.crm;

import cn.quaviro.dfchatlib.model.crm.base.CrmBaseBean;
import cn.quaviro.dfchatlib.model.crm.customer.CrmContractCourse;
import java.util.List;

/**
 * Contract record shared into a chat.
 */
public class CrmContract extends CrmBaseBean {
    private DetailBean detail;

    /** The contract. */
    public static class DetailBean {
       private long id;
       private String contractNo;
       private String contractName;
       private String status;
       private boolean signStatus;
       private String leaderName;
       private int cashReturnRate;
       private long courseId;
       private List<CrmContractCourse> courseRecords;
       private Customer customer;

       public long getId() {
           return id;
       }

       public void setId(long id) {
           this.id = id;
       }

       public String getContractNo() {
           return contractNo;
       }

       public void setContractNo(String contractNo) {
           this.contractNo = contractNo;
       }

       public String getContractName() {
           return contractName;
       }

       public void setContractName(String contractName) {
           this.contractName = contractName;
       }

       public String getStatus() {
           return status;
       }

       public void setStatus(String status) {
           this.status = status;
       }

       public boolean getSignStatus() {
           return signStatus;
       }

       public void setSignStatus(boolean signStatus) {
           this.signStatus = signStatus;
       }

       public String getLeaderName() {
           return leaderName;
       }

       public void setLeaderName(String leaderName) {
           this.leaderName = leaderName;
       }

       public int getCashReturnRate() {
           return cashReturnRate;
       }

       public void setCashReturnRate(int cashReturnRate) {
           this.cashReturnRate = cashReturnRate;
       }

       public long getCourseId() {
           return courseId;
       }

       public void setCourseId(long courseId) {
           this.courseId = courseId;
       }

       public List<CrmContractCourse> getCourseRecords() {
           return courseRecords;
       }

       public void setCourseRecords(List<CrmContractCourse> courseRecords) {
           this.courseRecords = courseRecords;
       }

       public Customer getCustomer() {
           return customer;
       }

       public void setCustomer(Customer customer) {
           this.customer = customer;
       }
    }

    /** The contract's customer. */
    public static class Customer {
       private String customerName;

       public String getCustomerName() {
           return customerName;
       }

       public void setCustomerName(String customerName) {
           this.customerName = customerName;
       }
    }

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }
}
