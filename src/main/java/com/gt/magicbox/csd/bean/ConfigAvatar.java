package com.gt.magicbox.csd.bean;

import java.io.Serializable;

/** Whether the customer-service agent is online (1). */
public class ConfigAvatar implements Serializable {
    private int status;

    public int getStatus() {
        return status;
    }
}
