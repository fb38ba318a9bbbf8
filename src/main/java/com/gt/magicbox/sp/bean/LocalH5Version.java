/*
 * Bean that pairs an erpModel with its local H5 version; SpApp stores these in a map keyed by that
 * same erpModel.
 */
package com.gt.magicbox.sp.bean;

public class LocalH5Version {
    public LocalH5Version(){

    }

    public LocalH5Version(String erpModel, int version){
        this.erpModel = erpModel;
        this.version = version;
    }

    public String getErpModel() {
        return erpModel;
    }

    public void setErpModel(String erpModel) {
        this.erpModel = erpModel;
    }

    /**
     * 本地H5版本对应的erpModel
     */
    private String erpModel;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Defaults to 0, the same value SpApp returns when nothing is stored.
     */
    private int version;
}
