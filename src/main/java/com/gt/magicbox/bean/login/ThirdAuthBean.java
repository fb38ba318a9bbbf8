package com.gt.magicbox.bean.login;

import java.io.Serializable;

/** A third-party authorisation of the account. */
public class ThirdAuthBean implements Serializable {
    private long id;

    public long getId() {
        return id;
    }
}
