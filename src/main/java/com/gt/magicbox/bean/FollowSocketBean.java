/*
 * Pairs an external ID string with an int member ID as public fields.
 */
package com.gt.magicbox.bean;

public class FollowSocketBean {
    public String externalId="";//外部ID
    public int memberId;//用户ID
}
