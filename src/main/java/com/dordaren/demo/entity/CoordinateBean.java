package com.dordaren.demo.entity;

/** A screen position of a grid icon. */
public class CoordinateBean {
    private int x;
    private int y;

    public CoordinateBean(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }
}
