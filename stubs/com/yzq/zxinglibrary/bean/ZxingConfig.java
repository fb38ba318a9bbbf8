// Stand-in for zxinglibrary (com.github.yuzhiqiang1993:zxing) ZxingConfig: scanner settings.
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

public class ZxingConfig implements Serializable {
    /** true: the whole preview is searched; false: only the framing rect. */
    private boolean fullScreenScan = true;
    /** true: the camera zooms in a little so that small codes fill more of the frame. */
    private boolean needScale;

    public boolean isFullScreenScan() {
        return fullScreenScan;
    }

    public void setFullScreenScan(boolean fullScreenScan) {
        this.fullScreenScan = fullScreenScan;
    }

    public boolean isNeedScale() {
        return needScale;
    }

    public void setNeedScale(boolean needScale) {
        this.needScale = needScale;
    }
}
