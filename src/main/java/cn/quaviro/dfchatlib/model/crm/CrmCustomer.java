/*
 * Models one customer record as a CrmBaseBean subclass plus a detail section. The detail groups
 * three parts: basic profile data, member data and a consumption summary. Each part is a separate
 * bean that stays null until a caller sets it, so a reader must null-check detail and each part in
 * turn before reaching a field. This consumption part is a structured ConsumeBean, unlike the
 * plain text used in CrmIntentionCustomer.
 */
package cn.quaviro.dfchatlib.model.crm;

import cn.quaviro.dfchatlib.model.crm.base.CrmBaseBean;
import cn.quaviro.dfchatlib.model.crm.customer.CrmBasicBean;
import cn.quaviro.dfchatlib.model.crm.customer.CrmMemberBean;

public class CrmCustomer extends CrmBaseBean {

    /**
     * Null until set, so getDetail().getBasic() throws NullPointerException on a fresh instance.
     */
    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    /**
     * A nested type of its own, distinct from CrmIntentionCustomer.DetailBean, so the two cannot
     * be assigned to each other even though both hold basic and member.
     */
    public static class DetailBean {

        private CrmBasicBean basic;
        private CrmMemberBean member;
        /**
         * Typed as ConsumeBean here, whereas the intention-customer detail keeps consume as a
         * String.
         */
        private ConsumeBean consume;

        public CrmBasicBean getBasic() {
            return basic;
        }

        public void setBasic(CrmBasicBean basic) {
            this.basic = basic;
        }

        public CrmMemberBean getMember() {
            return member;
        }

        public void setMember(CrmMemberBean member) {
            this.member = member;
        }


        public ConsumeBean getConsume() {
            return consume;
        }

        public void setConsume(ConsumeBean consume) {
            this.consume = consume;
        }
    }

    /**
     * Keeps order and contract figures side by side; no code ties the counts to the amounts, so a
     * count of 0 can sit next to a non-zero total.
     */
    public static class ConsumeBean {
        /**
         * Kept as text and never parsed here, unlike the long createTime in CrmBasicBean.
         */
        private String lastConsumedTime;
        private int totalOrder;
        /**
         * Money values are doubles, so they are binary approximations: adding 0.1 and 0.2 gives
         * 0.30000000000000004.
         */
        private double totalOrderPrice;
        private double oweMoney;//欠款
        private int totalContract;
        private double totalContractPrice;

        public String getLastConsumedTime() {
            return lastConsumedTime;
        }

        public void setLastConsumedTime(String lastConsumedTime) {
            this.lastConsumedTime = lastConsumedTime;
        }

        public int getTotalOrder() {
            return totalOrder;
        }

        public void setTotalOrder(int totalOrder) {
            this.totalOrder = totalOrder;
        }

        public double getTotalOrderPrice() {
            return totalOrderPrice;
        }

        public void setTotalOrderPrice(double totalOrderPrice) {
            this.totalOrderPrice = totalOrderPrice;
        }

        public double getOweMoney() {
            return oweMoney;
        }

        public void setOweMoney(double oweMoney) {
            this.oweMoney = oweMoney;
        }

        public int getTotalContract() {
            return totalContract;
        }

        public void setTotalContract(int totalContract) {
            this.totalContract = totalContract;
        }

        public double getTotalContractPrice() {
            return totalContractPrice;
        }

        public void setTotalContractPrice(double totalContractPrice) {
            this.totalContractPrice = totalContractPrice;
        }
    }
}
