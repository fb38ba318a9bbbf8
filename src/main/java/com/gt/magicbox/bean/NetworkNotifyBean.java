package com.gt.magicbox.bean;

import java.io.Serializable;

/** Network came (1) or went (0). */
public class NetworkNotifyBean implements Serializable {
    private int status;

    public NetworkNotifyBean(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
