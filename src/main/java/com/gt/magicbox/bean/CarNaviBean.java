package com.gt.magicbox.bean;

/**
 * H5 车辆导航的目的地
 */
public class CarNaviBean {
    private String lat;
    private String lon;
    private String name;

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getName() {
        return name;
    }
}
