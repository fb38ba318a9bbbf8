package com.gt.lookstore.bean;

/**
 * A recording in the playback list: from cloud storage (type 1, with its file name and signed URL) or
 * from the camera's SD card (its path, time and size).
 */
public class VideoBean {
    public int type;
    public String fileName;
    public String fileUrl;
    public String PATH;
    public String TIME;
    private int SIZE;

    public String getPATH() {
        return PATH;
    }

    public void setPATH(String PATH) {
        this.PATH = PATH;
    }

    public void setTIME(String TIME) {
        this.TIME = TIME;
    }

    public void setSIZE(int SIZE) {
        this.SIZE = SIZE;
    }
}
