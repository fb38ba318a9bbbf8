/*
 * Holds a list of printer records in the shape of the JSON sample in the field comment, one
 * PrinterList per machine. Each record carries ids, name, MAC, LAN IP, pad machine code, state,
 * type, create time and paper size. The class only stores values; nothing here turns a record into
 * a DeviceBean or checks any field.
 */
package com.gt.printer.bean;

import java.util.List;

/**
 * 打印机列表
 */
public class DeviceListBean {


    /**
     * printerList : [{"id":1,"machineName":"打印机","machineMac":"AA-BB-CC-DD-EE-FF","lanIpAddress":"","padMachineCode":"","machineState":0,"shopId":10,"busId":1,"createTime":150263365}]
     */

    private List<PrinterList> printerList;

    /**
     * Stores the caller's list as is. getPrinterList returns that same list, which is null until
     * set.
     */
    public void setPrinterList(List<PrinterList> printerList) {
        this.printerList = printerList;
    }

    public List<PrinterList> getPrinterList() {
        return printerList;
    }

    public class PrinterList {
        /**
         * id : 1
         * machineName : 打印机
         * machineMac : AA-BB-CC-DD-EE-FF
         * lanIpAddress :
         * padMachineCode :
         * machineState : 0
         * shopId : 10
         * busId : 1
         * createTime : 150263365
         * machineType: 0
         * paperSize: ''
         */

        private long id;
        /**
         * PrinterList is a non-static inner class, so each record is created through a
         * DeviceListBean instance. An unset name stays null.
         */
        private String machineName;
        private String machineMac;
        /**
         * lanIpAddress and padMachineCode may be empty strings, as the sample shows, so an empty
         * string as well as null can mean no value.
         */
        private String lanIpAddress;
        private String padMachineCode;
        /**
         * machineState and machineType are raw ints with no constants here. If a value is never
         * set it stays 0, the same as an explicit 0.
         */
        private int machineState;
        private int machineType;
        private long shopId;
        private long busId;
        /**
         * createTime is kept as a raw long, and no time conversion happens in this class.
         */
        private long createTime;
        /**
         * paperSize is text, and the sample shows it may be empty.
         */
        private String paperSize;

        public void setId(long id) {
            this.id = id;
        }

        public long getId() {
            return id;
        }


        public void setBusId(long busId) {
            this.busId = busId;
        }

        public long getBusId() {
            return busId;
        }

        public void setShopId(long shopId) {
            this.shopId = shopId;
        }

        public long getShopId() {
            return shopId;
        }


        public void setLanIpAddress(String lanIpAddress) {
            this.lanIpAddress = lanIpAddress;
        }

        public String getLanIpAddress() {
            return lanIpAddress;
        }


        public void setPadMachineCode(String padMachineCode) {
            this.padMachineCode = padMachineCode;
        }

        public String getPadMachineCode() {
            return padMachineCode;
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


        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getMachineType() {
            return machineType;
        }

        public void setMachineType(int machineType) {
            this.machineType = machineType;
        }

        public String getPaperSize() {
            return paperSize;
        }

        public void setPaperSize(String paperSize) {
            this.paperSize = paperSize;
        }
    }
}
