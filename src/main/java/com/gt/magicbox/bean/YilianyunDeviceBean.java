/*
 * Holds one printer's settings and the store details that go with it as private fields, with plain
 * getters and setters and no other logic. It implements Serializable, and every field is a String
 * or a primitive, so the whole state serializes with it.
 */
package com.gt.magicbox.bean;

import java.io.Serializable;

public class YilianyunDeviceBean implements Serializable {

    private String machineCode;//易联云设备码
    private String machineSign;//易联云标识
    /**
     * An instance never filled in reads 0 here, the first listed state, because int fields default
     * to 0.
     */
    private int status; //打印机状态 0  禁用；1 启用；2 保存成功


    /**
     * id is a long while userId and resId are ints, so copying id into either needs a narrowing
     * cast.
     */
    private long id; //易联云打印机id
    private String printName;//打印机名称
    private String imageUrl;//门店图片
    private String createTime;
    private String storeAddress;//门店地址
    private String mobilephone;//门店联系电话

    private String toBuyer;//致买家
    private int userId; //商家id
    /**
     * printModel and types read 0 when never set, which matches the default choice their comments
     * give.
     */
    private int printModel; //0默认选择，1自定义
    private String thankMessage;//感谢信息
    private int types;// 0 选择云打印   1 使用双联平台打印 默认0
    /**
     * No bound is enforced, so a copy count of 0 or below is stored as given.
     */
    private int  amount;// 打印联数
    private int resId;//门店id
    /**
     * A String, so its values are text such as "1"; an instance never set holds null here.
     */
    private String isMember;//是否支持会员服务，1是，2否,默认是1
    /**
     * Both useScene and version hold 0 until set, which is neither of their listed values 1 or 2.
     */
    private int useScene;//使用场景，1为自助机, 2为人工打印
    private int version;//版本，1为家用58小票,2为企业76小票

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getTypes() {
        return types;
    }

    public void setTypes(int types) {
        this.types = types;
    }

    public String getMachineCode() {
        return machineCode;
    }

    public void setMachineCode(String machineCode) {
        this.machineCode = machineCode;
    }
    public int getUseScene() {
        return useScene;
    }

    public void setUseScene(int useScene) {
        this.useScene = useScene;
    }


    public String getIsMember() {
        return isMember;
    }

    public void setIsMember(String isMember) {
        this.isMember = isMember;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getToBuyer() {
        return toBuyer;
    }

    public void setToBuyer(String toBuyer) {
        this.toBuyer = toBuyer;
    }



    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }


    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public String getPrintName() {
        return printName;
    }

    public void setPrintName(String printName) {
        this.printName = printName;
    }


    public String getThankMessage() {
        return thankMessage;
    }

    public void setThankMessage(String thankMessage) {
        this.thankMessage = thankMessage;
    }

    public int getPrintModel() {
        return printModel;
    }

    public void setPrintModel(int printModel) {
        this.printModel = printModel;
    }


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMachineSign() {
        return machineSign;
    }

    public void setMachineSign(String machineSign) {
        this.machineSign = machineSign;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


}
