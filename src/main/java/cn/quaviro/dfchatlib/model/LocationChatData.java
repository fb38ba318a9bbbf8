package cn.quaviro.dfchatlib.model;

import java.io.Serializable;

/**
 * Location shared in a chat message (MAP), also passed between screens.
 */
public class LocationChatData implements Serializable {
    private double latitude;
    private double longitude;
    private String address;
    private String name;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
