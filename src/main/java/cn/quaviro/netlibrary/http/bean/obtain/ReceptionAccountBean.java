/*
 * Holds three channel strings, each with a plain getter and setter that store the value as given.
 */
package cn.quaviro.netlibrary.http.bean.obtain;

public class ReceptionAccountBean {


    /**
     channelH5Applet : string
     channelWebsite : string
     channelWxmp : string
     */

    private String channelH5Applet;
    /**
     * As with channelH5Applet, an unset value reads null, and no setter checks format or
     * emptiness.
     */
    private String channelWebsite;
    private String channelWxmp;

    public String getChannelH5Applet() {
        return channelH5Applet;
    }

    public void setChannelH5Applet(String channelH5Applet) {
        this.channelH5Applet = channelH5Applet;
    }

    public String getChannelWebsite() {
        return channelWebsite;
    }

    public void setChannelWebsite(String channelWebsite) {
        this.channelWebsite = channelWebsite;
    }

    public String getChannelWxmp() {
        return channelWxmp;
    }

    public void setChannelWxmp(String channelWxmp) {
        this.channelWxmp = channelWxmp;
    }
}
