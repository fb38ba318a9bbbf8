package com.gt.magicbox.bean;

import java.io.Serializable;

/** A position. */
public class GpsBean implements Serializable {
    private double latitude;
    private double longitude;

    public GpsBean(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
