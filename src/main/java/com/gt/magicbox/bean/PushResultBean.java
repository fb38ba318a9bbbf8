/*
 * Bundles the alias, tag set and errorCode given to the constructor; the fields are public and can
 * be reassigned later.
 */
package com.gt.magicbox.bean;

import java.util.Set;

public class PushResultBean {

    public String alias;
    public Set<String> tags;
    public int errorCode;

    public PushResultBean(String alias, Set<String> tags, int errorCode) {
        this.alias = alias;
        // Keeps the caller's Set itself, so later changes to that set show here.
        this.tags = tags;
        this.errorCode = errorCode;
    }
}
