package com.gt.magicbox.http.post;

import java.io.Serializable;

/** One reported position of the staff member and when it was taken. */
public class GeoPointReport implements Serializable {
    private double latitude;
    private double longitude;
    private long time;

    public GeoPointReport(double latitude, double longitude, long time) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.time = time;
    }
}
