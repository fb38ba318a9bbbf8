/*
 * An empty class with no fields or methods.
 */
package cn.quaviro.dfchatlib.model.crm.customer;

public class CrmDetailBean {
}
