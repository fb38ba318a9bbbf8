/*
 * Models a prospective customer with the same base class and the same basic and member parts as
 * CrmCustomer. The difference is in the detail section, where consumption is a single String
 * rather than a structured bean, so code that handles both kinds must branch on the type.
 */
package cn.quaviro.dfchatlib.model.crm;

import cn.quaviro.dfchatlib.model.crm.base.CrmBaseBean;
import cn.quaviro.dfchatlib.model.crm.customer.CrmBasicBean;
import cn.quaviro.dfchatlib.model.crm.customer.CrmMemberBean;

/**
 * 潜在客户
 */
public class CrmIntentionCustomer extends CrmBaseBean {

    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    /**
     * Declared separately from CrmCustomer.DetailBean, so neither DetailBean can stand in for the
     * other.
     */
    public static class DetailBean {

        private CrmBasicBean basic;
        private CrmMemberBean member;
        /**
         * Plain text with no parsing; null until set.
         */
        private String consume;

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

        public String getConsume() {
            return consume;
        }

        public void setConsume(String consume) {
            this.consume = consume;
        }
    }
}
