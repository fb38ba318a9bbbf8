/*
 * Mutable, serializable holder for one product row in a stock count: identifiers, names, prices,
 * quantities, unit, warehouse, dates and flags, plus a list of secondary units. Every member is a
 * plain field with a getter and setter. No method computes, converts or validates anything, so
 * paired values such as amount and amountStr, or unitPrice and unitPriceStr, agree only if callers
 * set both. Unset fields keep Java defaults: 0 or false for primitives, null for strings and the
 * unit list.
 */
package com.gt.magicbox.scan.bean.ims;

import java.io.Serializable;
import java.util.List;

/**
 * @Description:  盘点
 */
public class StockCountProsAppBean implements Serializable {

    /**
     * Defaults to false and is read through getSelect rather than an is-prefixed accessor.
     */
    private boolean select;         // 选中
    private boolean combination;
    /**
     * Held apart from amountStr; setAmount does not touch the string form, so a caller that
     * changes one must set the other itself.
     */
    private double amount;
    private String areaName;
    /**
     * String form, separate from the long attrsId; neither is derived from the other here.
     */
    private String attrIds;
    private String attrNames;
    private String barCode;
    private String batchNo;
    private int capacity;
    private double costPrice;          //成本价
    private double dishAmount;
    /**
     * Both this and validityDate are stored as raw strings with no parsing or format check, so any
     * text, including null, is accepted.
     */
    private String expDate;//过期时间
    private String validityDate;//保质期时间
    private int genre;
    /**
     * id, proId and pid are three separate longs, each with its own setter, and none is copied
     * from another.
     */
    private long id;           //商品id
    private String imgUrl;     //图片
    private String model;
    private String name;
    private String proCode;
    private long proId;                //盘点商品id
    private double retailPrice;         //零售价
    private String sn;
    private String spec;            //规格
    private long typeId;
    private String typeName;
    private String unitName;        //单位名称
    private String storehouseName;  //仓库名称
    private double count;           //盘点数量
    private long attrsId;           //商品属性
    private long unitId;             //单位id
    /**
     * Kept separately from unitPriceStr; text such as the "1斤" example is never parsed into this
     * number.
     */
    private double unitPrice;        //计量单位
    private long pid;               //商品盘点id
    private String type;            //版本(新版或者旧版)
    private String unitPriceStr;    //单位名 (1斤)
    private String warehouse;
    private String amountStr;

    private boolean returns;         //是否开启退货
    private boolean discount;         //是否开启折扣

    /**
     * These accessors come before the field they use, which Java allows in a class body, so the
     * order has no effect.
     */
    public boolean isUnitWeigh() {
        return unitWeigh;
    }

    public void setUnitWeigh(boolean unitWeigh) {
        this.unitWeigh = unitWeigh;
    }

    private boolean unitWeigh;         //计量商品标识

    private String remark;          //总备注
    private boolean putaway;        //仓库商品是否上架
    private boolean sync;           //是否不同步库存
    /**
     * Nothing here compares initAmount with amount or count; callers work out any difference
     * themselves.
     */
    private double initAmount;      //原库存
    private double warnAmount;      //商品警戒库存
    /**
     * Null until setViceUnits. The setter stores, and the getter returns, the same list reference,
     * so a change made through either is seen by every holder of this instance. Serializing the
     * bean also needs the list and each ViceUnit to be serializable, otherwise writeObject throws
     * NotSerializableException.
     */
    private List<ViceUnit> viceUnits;

    private String spell;
    private long shopId;

    public double getAmount() { return amount; }

    public void setAmount(double amount) { this.amount = amount; }

    public String getAreaName() { return areaName; }

    public void setAreaName(String areaName) { this.areaName = areaName; }

    public String getAttrNames() { return attrNames; }

    public void setAttrNames(String attrNames) { this.attrNames = attrNames; }

    public String getBarCode() { return barCode; }

    public void setBarCode(String barCode) { this.barCode = barCode; }

    public String getBatchNo() { return batchNo; }

    public void setBatchNo(String batchNo) { this.batchNo = batchNo; }

    public int getCapacity() { return capacity; }

    public void setCapacity(int capacity) { this.capacity = capacity; }

    public double getDishAmount() { return dishAmount; }

    public void setDishAmount(double dishAmount) { this.dishAmount = dishAmount; }

    public long getId() { return id; }

    public void setId(long id) { this.id = id; }

    public String getImgUrl() { return imgUrl; }

    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }

    public String getModel() { return model; }

    public void setModel(String model) { this.model = model; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getProCode() { return proCode; }

    public void setProCode(String proCode) { this.proCode = proCode; }

    public long getProId() { return proId; }

    public void setProId(long proId) { this.proId = proId; }

    public String getSn() { return sn; }

    public void setSn(String sn) { this.sn = sn; }

    public String getSpec() { return spec; }

    public void setSpec(String spec) { this.spec = spec; }

    public String getStorehouseName() { return storehouseName; }

    public void setStorehouseName(String storehouseName) { this.storehouseName = storehouseName; }

    public String getTypeName() { return typeName; }

    public void setTypeName(String typeName) { this.typeName = typeName; }

    public String getUnitName() { return unitName; }

    public void setUnitName(String unitName) { this.unitName = unitName; }

    public String getExpDate() { return expDate; }

    public void setExpDate(String expDate) { this.expDate = expDate; }

    public int getGenre() { return genre; }

    public void setGenre(int genre) { this.genre = genre; }

    public String getAttrIds() { return attrIds; }

    public void setAttrIds(String attrIds) { this.attrIds = attrIds; }

    public long getAttrsId() { return attrsId; }

    public void setAttrsId(long attrsId) { this.attrsId = attrsId; }

    public double getCount() { return count; }

    public void setCount(double count) { this.count = count; }

    public long getUnitId() { return unitId; }

    public void setUnitId(long unitId) { this.unitId = unitId; }

    public double getUnitPrice() { return unitPrice; }

    public void setUnitPrice(double unitPrice) { this.unitPrice = unitPrice; }

    public String getValidityDate() { return validityDate; }

    public void setValidityDate(String validityDate) { this.validityDate = validityDate; }

    public List<ViceUnit> getViceUnits() { return viceUnits; }

    public void setViceUnits(List<ViceUnit> viceUnits) { this.viceUnits = viceUnits; }

    public double getRetailPrice() { return retailPrice; }

    public void setRetailPrice(double retailPrice) { this.retailPrice = retailPrice; }

    public long getPid() { return pid; }

    public void setPid(long pid) { this.pid = pid; }

    public String getType() { return type; }

    public void setType(String type) { this.type = type; }

    public String getUnitPriceStr() { return unitPriceStr; }

    public void setUnitPriceStr(String unitPriceStr) { this.unitPriceStr = unitPriceStr; }

    public String getWarehouse() { return warehouse; }

    public void setWarehouse(String warehouse) { this.warehouse = warehouse; }

    public String getAmountStr() { return amountStr; }

    public void setAmountStr(String amountStr) { this.amountStr = amountStr; }

    public long getTypeId() { return typeId; }

    public void setTypeId(long typeId) { this.typeId = typeId; }

    public boolean isDiscount() { return discount; }

    public void setDiscount(boolean discount) { this.discount = discount; }

    public boolean isReturns() { return returns; }

    public void setReturns(boolean returns) { this.returns = returns; }

    public boolean isSync() { return sync; }

    public void setSync(boolean sync) { this.sync = sync; }

    public boolean isPutaway() { return putaway; }

    public void setPutaway(boolean putaway) { this.putaway = putaway; }

    public String getRemark() { return remark; }

    public void setRemark(String remark) { this.remark = remark; }

    public double getWarnAmount() { return warnAmount; }

    public void setWarnAmount(double warnAmount) { this.warnAmount = warnAmount; }

    public double getCostPrice() { return costPrice; }

    public void setCostPrice(double costPrice) { this.costPrice = costPrice; }

    public String getSpell() { return spell; }

    public void setSpell(String spell) { this.spell = spell; }

    public long getShopId() { return shopId; }

    public void setShopId(long shopId) { this.shopId = shopId; }

    public double getInitAmount() { return initAmount; }

    public void setInitAmount(double initAmount) { this.initAmount = initAmount; }

    public boolean isCombination() { return combination; }

    public void setCombination(boolean combination) { this.combination = combination; }

    /**
     * Uses a get prefix while the other boolean accessors use is, so code that finds this property
     * by method name must look for getSelect.
     */
    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
