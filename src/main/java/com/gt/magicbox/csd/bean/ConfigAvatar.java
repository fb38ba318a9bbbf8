package com.gt.magicbox.csd.bean;

import java.io.Serializable;

/** The customer-service agent's online state: 2 online, 1 busy, 0 leave (AppWebOnlinePopWindow). */
public class ConfigAvatar implements Serializable {
    private int status;

    public int getStatus() {
        return status;
    }
}
