/*
 * Mutable holder pairing an int block value with a visibility flag; the constructor sets both, and
 * each has a plain getter and setter.
 */
package com.gt.magicbox.app.main.notice;

public class RxBusMainAppBean {
    private int block;
    private boolean isVisible;

    public RxBusMainAppBean(int block, boolean isVisible) {
        this.block = block;
        this.isVisible = isVisible;
    }

    public int getBlock() {
        return block;
    }

    public void setBlock(int block) {
        this.block = block;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }
}
