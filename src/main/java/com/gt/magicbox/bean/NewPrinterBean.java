/*
 * Holds one printer record as private fields behind getter/setter pairs with no validation. Every
 * numeric field reads 0 and every String reads null until it is set. The class does not implement
 * Serializable, so an instance cannot go through Java serialization as it stands, and it has only
 * the implicit no-argument constructor.
 */
package com.gt.magicbox.bean;

/**
 * 打印机数据
 */
public class NewPrinterBean {

    /**
     * busId and id are long, so values beyond the int range fit. Copying either into an int needs
     * a cast that keeps only the low 32 bits.
     */
    private long busId;
    private int printerState;
    private String machineCode;
    private int brand;//品牌
    private int printerType;
    private String busUserName;
    private String printerName;
    /**
     * isCloudPrinter is an int rather than a boolean, so any int can be stored here, not just two
     * values.
     */
    private int isCloudPrinter;
    private long id;

    public long getBusId() {
        return busId;
    }

    public void setBusId(long busId) {
        this.busId = busId;
    }

    public int getPrinterState() {
        return printerState;
    }

    public void setPrinterState(int printerState) {
        this.printerState = printerState;
    }

    public String getMachineCode() {
        return machineCode;
    }

    public void setMachineCode(String machineCode) {
        this.machineCode = machineCode;
    }

    public int getPrinterType() {
        return printerType;
    }

    public void setPrinterType(int printerType) {
        this.printerType = printerType;
    }

    public String getBusUserName() {
        return busUserName;
    }

    public void setBusUserName(String busUserName) {
        this.busUserName = busUserName;
    }

    public String getPrinterName() {
        return printerName;
    }

    public void setPrinterName(String printerName) {
        this.printerName = printerName;
    }

    public int getIsCloudPrinter() {
        return isCloudPrinter;
    }

    public void setIsCloudPrinter(int isCloudPrinter) {
        this.isCloudPrinter = isCloudPrinter;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getBrand() {
        return brand;
    }

    public void setBrand(int brand) {
        this.brand = brand;
    }
}
