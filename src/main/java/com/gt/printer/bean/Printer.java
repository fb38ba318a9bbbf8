/*
 * Holds one printer entry's ids, network address, names, state codes and shop link as plain
 * fields. Every setter stores its value unchanged and every getter returns it, so nothing here
 * validates the IP text, the MAC text or the codes.
 */
package com.gt.printer.bean;

public class Printer {
    private long busId;
    private long id;
    /**
     * The int codes isUpdateState, machineState and machineType get no meaning or range check in
     * this class; when unset, each reads 0, which cannot be told apart from an explicit 0.
     */
    private int isUpdateState;
    /**
     * Kept as free text with no format check, so an empty or malformed address passes through
     * unchanged.
     */
    private String lanIpAddress;
    private String machineMac;
    private String machineName;
    private int machineState;
    private int machineType;
    private String padMachineCode;
    /**
     * Unset long ids such as busId, id and shopId read 0 rather than null.
     */
    private long shopId;
    private String shopName;

    public int getIsUpdateState() {
        return isUpdateState;
    }

    public void setIsUpdateState(int isUpdateState) {
        this.isUpdateState = isUpdateState;
    }

    public void setBusId(long busId) {
        this.busId = busId;
    }

    public long getBusId() {
        return busId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setLanIpAddress(String lanIpAddress) {
        this.lanIpAddress = lanIpAddress;
    }

    public String getLanIpAddress() {
        return lanIpAddress;
    }

    public void setMachineMac(String machineMac) {
        this.machineMac = machineMac;
    }

    public String getMachineMac() {
        return machineMac;
    }

    public void setMachineName(String machineName) {
        this.machineName = machineName;
    }

    public String getMachineName() {
        return machineName;
    }

    public void setMachineState(int machineState) {
        this.machineState = machineState;
    }

    public int getMachineState() {
        return machineState;
    }

    public void setMachineType(int machineType) {
        this.machineType = machineType;
    }

    public int getMachineType() {
        return machineType;
    }

    public void setPadMachineCode(String padMachineCode) {
        this.padMachineCode = padMachineCode;
    }

    public String getPadMachineCode() {
        return padMachineCode;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public long getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
