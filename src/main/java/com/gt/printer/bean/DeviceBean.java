/*
 * Describes one printer the app can reach. It holds a name, IP, MAC, type, connection type, id, an
 * optional USB device, paper size and machine code, plus a growable list of ints and a callback
 * for pushing text. It implements Parcelable so instances can travel in Android Intents and
 * Bundles. The Parcel constructor must read fields in exactly the order writeToParcel writes them.
 * Only the callback is left out of the parcel.
 */
package com.gt.printer.bean;

import android.hardware.usb.UsbDevice;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DeviceBean implements Parcelable {

    String name;
    String ip;
    String mac;
    int printerType;
    String connectType;
    long id;
    List<Integer> idList;
    UsbDevice usbDevice;
    /**
     * Starts false and is carried through a parcel as one byte, 1 for true and 0 for false.
     */
    boolean isTongbu = false;
    String paperSize;
    String padMachineCode;

    /**
     * Leaves idList null and isTongbu false. idList is created lazily on the first getIdList or
     * addIdlist call.
     */
    public DeviceBean(String mac, String name, String ip, int printerType, String connectType, long id, UsbDevice usbDevice, String paperSize,String padMachineCode) {
        this.mac = mac;
        this.name = name;
        this.ip = ip;
        this.printerType = printerType;
        this.connectType = connectType;
        this.id = id;
        this.usbDevice = usbDevice;
        this.paperSize = paperSize;
        this.padMachineCode = padMachineCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public boolean isTongbu() {
        return isTongbu;
    }

    public void setTongbu(boolean tongbu) {
        isTongbu = tongbu;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    // An unset printer type falls back to 1
    public int getPrinterType() {
        if (printerType == 0) {
            // Writes the fallback back into the field, so after the first call the bean holds 1
            // and writeToParcel sends 1 rather than 0.
            printerType = 1;
        }
        return printerType;
    }

    public void setPrinterType(int printerType) {
        this.printerType = printerType;
    }

    public UsbDevice getUsbDevice() {
        return usbDevice;
    }

    public void setUsbDevice(UsbDevice usbDevice) {
        this.usbDevice = usbDevice;
    }

    public String getConnectType() {
        return connectType;
    }

    public void setConnectType(String connectType) {
        this.connectType = connectType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPaperSize() {
        return paperSize;
    }

    public void setPaperSize(String paperSize) {
        this.paperSize = paperSize;
    }

    public String getPadMachineCode() {
        return padMachineCode;
    }

    public void setPadMachineCode(String padMachineCode) {
        this.padMachineCode = padMachineCode;
    }

    public List<Integer> getIdList() {
        // Creates the list lazily so callers never get null. The returned list is the live field,
        // so adding to it changes the bean.
        if (idList == null) {
            idList = new ArrayList<>();
        }
        return idList;
    }

    /**
     * Appends index with no duplicate or bounds check; the same value can appear more than once.
     */
    public void addIdlist(int index) {
        if (idList == null) {
            idList = new ArrayList<>();
        }
        idList.add(index);
    }

    /**
     * Mirrors writeToParcel field by field. Adding or moving a field in one without the other
     * shifts every later read and corrupts the restored bean.
     */
    protected DeviceBean(Parcel in) {
        name = in.readString();
        ip = in.readString();
        mac = in.readString();
        printerType = in.readInt();
        connectType = in.readString();
        id = in.readLong();
        // Allocated before readList fills it, so a restored bean always has a non-null list.
        idList = new ArrayList<>();
        in.readList(idList, getClass().getClassLoader());
        usbDevice = in.readParcelable(UsbDevice.class.getClassLoader());
        isTongbu = in.readByte() != 0;
        paperSize = in.readString();
        padMachineCode = in.readString();
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(ip);
        dest.writeString(mac);
        dest.writeInt(printerType);
        dest.writeString(connectType);
        dest.writeLong(id);
        // Writes the boxed Integer values in list order, so the restored list keeps the same
        // order.
        dest.writeList(idList);

        // usbDevice may be null; writeParcelable accepts null, and readParcelable then returns
        // null.
        dest.writeParcelable(usbDevice, flags);
        dest.writeByte((byte) (isTongbu ? 1 : 0));
        dest.writeString(paperSize);
        dest.writeString(padMachineCode);
    }

    public static final Creator<DeviceBean> CREATOR = new Creator<DeviceBean>() {
        @Override
        public DeviceBean createFromParcel(Parcel in) {
            return new DeviceBean(in);
        }

        @Override
        public DeviceBean[] newArray(int size) {
            return new DeviceBean[size];
        }
    };

    /**
     * Not written to the parcel, so a bean restored from a Parcel has no callback until one is set
     * again.
     */
    public PrintInterface printInterface;

    /**
     * Has the same effect as setPrintInterface; both assign printInterface.
     */
    public void setInterface(PrintInterface printInterface) {
        this.printInterface = printInterface;
    }

    public PrintInterface getPrintInterface() {
        return printInterface;
    }

    public void setPrintInterface(PrintInterface printInterface) {
        this.printInterface = printInterface;
    }

    /**
     * A single-method callback that receives text. What happens to the text depends on the
     * implementation supplied.
     */
    public interface PrintInterface {
        void pushPrint(String text);
    }

}
