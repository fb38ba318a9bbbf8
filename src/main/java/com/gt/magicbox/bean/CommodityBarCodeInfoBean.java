/*
 * Holds one page of barcode lookup results and treats the first content item as the scanned
 * commodity. The commodity getters and setters read or write only content.get(0). When content is
 * null or empty, the getters fall back to a placeholder ("-", null, "", 0 or -1) and the setters
 * do nothing. The two copyWith methods build fresh beans tied to a chosen input batch or a chosen
 * stock batch. The Parcelable code moves the non-transient fields between components in a fixed
 * order, while input-time state (editCount, SN codes, batch beans) stays out of the parcel.
 */
package com.gt.magicbox.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.gt.magicbox.app.inout_commodity.bean.CommodityInputBatchCodeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 条形码返回信息
 */
public class CommodityBarCodeInfoBean implements Parcelable {
    /**
     * Page metadata is copied as-is by both copyWith methods and written to the parcel, but none
     * of the accessors below read it.
     */
    public long number;
    public boolean last;
    public boolean first;
    public long totalPages;
    public long totalElements;
    /**
     * The accessors only ever read the first element, while copyWith(CommodityInputBatchCodeBean)
     * copies every element and the parcel writes all of them.
     */
    public List<ContentBean> content;

    /**
     * Quantity used while editing an input. It is 1 after every constructor, including the parcel
     * one, because the initializer runs before the body and writeToParcel never writes it.
     * copyWith(CommodityBatchInfoBean.ContentBean) sets it to 0 on the copy, and
     * CommodityH5Bean.copyFrom passes it on to the page bean.
     */
    public transient double editCount = 1;

    public void setEditCount(double editCount) {
        this.editCount = editCount;
    }

    /**
     * Returns the first item's genre, or -1 when there is no content.
     */
    public int getCommodityType() {
        if (content != null && !content.isEmpty()) {
            return content.get(0).genre;
        }
        return -1;
    }

    /**
     * True only for two or more vice units; a list of one unit, an empty list and null all give
     * false.
     */
    public boolean hasMultiUnit() {
        if (content != null && !content.isEmpty()) {
            List<ViceUnitsBean> viceUnits = content.get(0).viceUnits;
            return viceUnits != null && viceUnits.size() > 1;
        }
        return false;
    }

    public String getCommodityName() {
        if (content != null && !content.isEmpty()) {
            return content.get(0).name;
        }
        return "-";
    }

    public String getCommodityImgUrl() {
        if (content != null && !content.isEmpty()) {
            return content.get(0).imgUrl;
        }
        return null;
    }

    /**
     * Shows "-" when there is no content, whereas getBarCode below gives null in the same case, so
     * pick the one whose empty value the caller expects.
     */
    public String getCommodityBarCode() {
        if (content != null && !content.isEmpty()) {
            return content.get(0).barCode;
        }
        return "-";
    }

    /**
     * Reads batchNo from the attached stock batch, not from ContentBean.batchNo. It therefore
     * gives "-" until batchCodeContent is set, as copyWith(CommodityBatchInfoBean.ContentBean)
     * does with a non-null batch, and null if that batch has no batchNo.
     */
    public String getOutputBatchNo() {
        CommodityBatchInfoBean.ContentBean batchCodeContent = getBatchCodeContent();
        if (batchCodeContent != null) {
            return batchCodeContent.batchNo;
        }
        return "-";
    }

    public String getCommodityAttr() {
        if (content != null && !content.isEmpty()) {
            return content.get(0).spec;
        }
        return "-";
    }

    /**
     * A null or empty model string is shown as "-", the same as when there is no content.
     */
    public String getCommodityFormat() {
        if (content != null && !content.isEmpty()) {
            if (content.get(0).model == null || content.get(0).model.isEmpty()) {
                return "-";
            }
            return content.get(0).model;
        }
        return "-";
    }

    /**
     * Returns 0 with no content; on a copy made by copyWith(CommodityBatchInfoBean.ContentBean)
     * this is the chosen batch's amount.
     */
    public double getCommodityAmount() {
        if (content != null && !content.isEmpty()) {
            return content.get(0).amount;
        }
        return 0;
    }

    /**
     * The unit price is recentlyPrice, not retailPrice, and the setter below writes that same
     * field, so an edited price replaces the recent price on the first item.
     */
    public double getCommodityUnitPrice() {
        if (content != null && !content.isEmpty()) {
            return content.get(0).recentlyPrice;
        }
        return 0;
    }

    /**
     * Does nothing when content is null or empty, as do the other setters below that target the
     * first item.
     */
    public void setCommodityUnitPrice(double commodityUnitPrice) {
        if (content != null && !content.isEmpty()) {
            content.get(0).recentlyPrice = commodityUnitPrice;
        }
    }

    public List<ViceUnitsBean> getCommodityUnits() {
        if (content != null && !content.isEmpty()) {
            return content.get(0).viceUnits;
        }
        return null;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show up here; the field is
     * transient and not written to the parcel.
     */
    public void setInputSnCodes(List<String> snCodes){
        if (content != null && !content.isEmpty()) {
            content.get(0).snCodeList = snCodes;
        }
    }

    public List<String> getInputSnCodes(){
        if (content != null && !content.isEmpty()) {
            return content.get(0).snCodeList;
        }
        return null;
    }

    public void setInputBatchCodeBean(CommodityInputBatchCodeBean batchCodeBean) {
        if (content != null && !content.isEmpty()) {
            content.get(0).inputBatchCodeBean = batchCodeBean;
        }
    }

    public CommodityInputBatchCodeBean getInputBatchCodeBean() {
        if (content != null && !content.isEmpty()) {
            return content.get(0).inputBatchCodeBean;
        }
        return null;
    }


    public String getBarCode() {
        if (content != null && !content.isEmpty()) {
            return content.get(0).barCode;
        }
        return null;
    }

    /**
     * Returns -1 when there is no content; CommodityH5Bean.copyFrom puts this value into
     * selectedUnit.
     */
    public long getUnitId() {
        if (content != null && !content.isEmpty()) {
            return content.get(0).unitId;
        }
        return -1;
    }

    /**
     * Returns an empty string rather than "-" when there is no content.
     */
    public String getUnitName() {
        if (content != null && !content.isEmpty()) {
            return content.get(0).unitName;
        }
        return "";
    }

    public void setUnitId(long unitId) {
        if (content != null && !content.isEmpty()) {
            content.get(0).unitId = unitId;
        }
    }

    public void setUnitName(String unitName) {
        if (content != null && !content.isEmpty()) {
            content.get(0).unitName = unitName;
        }
    }

    /**
     * Returns -1 when there is no content.
     */
    public long getCommodityAttrId() {
        if (content != null && !content.isEmpty()) {
            return content.get(0).attrsId;
        }
        return -1;
    }

    public CommodityBatchInfoBean.ContentBean getBatchCodeContent() {
        if (content != null && !content.isEmpty()) {
            return content.get(0).batchCodeContent;
        }
        return null;
    }

    public CommodityBarCodeInfoBean() {
    }

    /**
     * Copies every content item field by field and attaches the same batchCodeBean to each copy,
     * leaving a null content null. The vice unit and SN lists get new ArrayLists holding the same
     * elements, so adding or removing on the copy leaves the source alone but editing an element
     * does not. batchNo, batchCodeContent and editCount are not copied, so the copy's editCount is
     * the initializer's 1 and getOutputBatchNo on it gives "-".
     */
    public CommodityBarCodeInfoBean copyWith(CommodityInputBatchCodeBean batchCodeBean){
        CommodityBarCodeInfoBean newBean = new CommodityBarCodeInfoBean();
        newBean.number = number;
        newBean.last = last;
        newBean.first = first;
        newBean.totalElements = totalElements;
        newBean.totalPages = totalPages;
        if (content != null) {
            newBean.content = new ArrayList<>();
            for (ContentBean contentBean : content) {
                ContentBean myContent = new ContentBean();
                myContent.recentlyPrice = contentBean.recentlyPrice;
                myContent.retailPrice = contentBean.retailPrice;
                myContent.id = contentBean.id;
                myContent.attrsId = contentBean.attrsId;
                myContent.pid = contentBean.pid;
                myContent.proCode = contentBean.proCode;
                myContent.name = contentBean.name;
                myContent.barCode = contentBean.barCode;
                myContent.spec = contentBean.spec;
                myContent.model = contentBean.model;
                myContent.unitName = contentBean.unitName;
                myContent.type = contentBean.type;
                myContent.amount = contentBean.amount;
                myContent.unitId = contentBean.unitId;
                myContent.imgUrl = contentBean.imgUrl;
                myContent.genre = contentBean.genre;
                if (contentBean.viceUnits != null) {
                    myContent.viceUnits = new ArrayList<>(contentBean.viceUnits);
                }
                if (contentBean.snCodeList != null) {
                    myContent.snCodeList = new ArrayList<>(contentBean.snCodeList);
                }
                myContent.inputBatchCodeBean = batchCodeBean;
                myContent.expiration = contentBean.expiration;
                myContent.expDate = contentBean.expDate;
                newBean.content.add(myContent);
            }
        }
        return newBean;
    }

    /**
     * Builds a one-item copy of the first content item for a chosen stock batch. The batch is
     * attached, its expDate, batchNo and expiration replace the item's, amount becomes the batch
     * amount and editCount is set to 0. A null batch yields null, null, 0 and 0 for those four
     * fields. inputBatchCodeBean is not carried over, so CommodityH5Bean.copyFrom on this copy
     * takes its batch code from batchNo.
     */
    public CommodityBarCodeInfoBean copyWith(CommodityBatchInfoBean.ContentBean contentBean) {
        double amount = contentBean != null ? contentBean.amount : 0;
        CommodityBarCodeInfoBean newBean = new CommodityBarCodeInfoBean();
        newBean.setEditCount(0);
        newBean.number = number;
        newBean.last = last;
        newBean.first = first;
        newBean.totalElements = totalElements;
        newBean.totalPages = totalPages;
        if (content != null) {
            newBean.content = new ArrayList<>();
            ContentBean myContent;
            // Non-null content must hold at least one item here, since get(0) on an empty list
            // throws IndexOutOfBoundsException.
            ContentBean item0 = content.get(0);
            myContent = new ContentBean();
            myContent.recentlyPrice = item0.recentlyPrice;
            myContent.retailPrice = item0.retailPrice;
            myContent.id = item0.id;
            myContent.attrsId = item0.attrsId;
            myContent.pid = item0.pid;
            myContent.proCode = item0.proCode;
            myContent.name = item0.name;
            myContent.barCode = item0.barCode;
            myContent.spec = item0.spec;
            myContent.model = item0.model;
            myContent.unitName = item0.unitName;
            myContent.type = item0.type;
            myContent.unitId = item0.unitId;
            myContent.imgUrl = item0.imgUrl;
            myContent.genre = item0.genre;

            if (item0.viceUnits != null) {
                myContent.viceUnits = new ArrayList<>(item0.viceUnits);
            }
            if (item0.snCodeList != null) {
                myContent.snCodeList = new ArrayList<>(item0.snCodeList);
            }
            myContent.batchCodeContent = contentBean;
            myContent.expDate = contentBean != null ? contentBean.expDate : null;
            myContent.batchNo = contentBean != null ? contentBean.batchNo : null;
            myContent.expiration = contentBean != null ? contentBean.expiration : 0L;
            myContent.amount = amount;
            newBean.content.add(myContent);
        }
        return newBean;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a change to one side must be
     * mirrored on the other, or later fields are read from the wrong bytes. Each boolean travels
     * as one byte, with nonzero meaning true.
     */
    protected CommodityBarCodeInfoBean(Parcel in) {
        number = in.readLong();
        last = in.readByte() != 0;
        first = in.readByte() != 0;
        totalPages = in.readLong();
        totalElements = in.readLong();
        content = in.createTypedArrayList(ContentBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(number);
        dest.writeByte((byte) (last ? 1 : 0));
        dest.writeByte((byte) (first ? 1 : 0));
        dest.writeLong(totalPages);
        dest.writeLong(totalElements);
        dest.writeTypedList(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable contract requires this static field, and Android finds it by the name
     * CREATOR.
     */
    public static final Creator<CommodityBarCodeInfoBean> CREATOR = new Creator<CommodityBarCodeInfoBean>() {
        @Override
        public CommodityBarCodeInfoBean createFromParcel(Parcel in) {
            return new CommodityBarCodeInfoBean(in);
        }

        @Override
        public CommodityBarCodeInfoBean[] newArray(int size) {
            return new CommodityBarCodeInfoBean[size];
        }
    };

    /**
     * One commodity record from the lookup. The server fields go through the parcel, while the
     * three transient fields hold input-time state that writeToParcel leaves out, so they are null
     * after a parcel round trip.
     */
    public static class ContentBean implements Parcelable {
        public double recentlyPrice;
        public double retailPrice;
        public long id;
        public long attrsId;
        public long pid;
        public String proCode;
        public String name;
        public String barCode;
        public String spec;
        public String model;
        public String unitName;
        public String type;
        public double amount;
        public long unitId;
        public String imgUrl;
        public int genre;
        public List<ViceUnitsBean> viceUnits;

        public transient List<String> snCodeList;
        public transient CommodityInputBatchCodeBean inputBatchCodeBean;
        public transient CommodityBatchInfoBean.ContentBean batchCodeContent;

        /**
         * These batch fields are set from a stock batch by
         * copyWith(CommodityBatchInfoBean.ContentBean), and CommodityH5Bean.copyFrom reads them
         * when no input batch is attached.
         */
        public String expDate;
        public long expiration;
        public String batchNo;
        public ContentBean() {
        }

        /**
         * Mirrors writeToParcel field for field, in the same order.
         */
        protected ContentBean(Parcel in) {
            recentlyPrice = in.readDouble();
            retailPrice = in.readDouble();
            id = in.readLong();
            attrsId = in.readLong();
            pid = in.readLong();
            proCode = in.readString();
            name = in.readString();
            barCode = in.readString();
            spec = in.readString();
            model = in.readString();
            unitName = in.readString();
            type = in.readString();
            amount = in.readDouble();
            unitId = in.readLong();
            imgUrl = in.readString();
            genre = in.readInt();
            // A fresh list is assigned before readList fills it, so viceUnits is not null after
            // reading.
            viceUnits = new ArrayList<>();
            in.readList(viceUnits, ViceUnitsBean.class.getClassLoader());
            expiration=in.readLong();
            expDate=in.readString();
            batchNo=in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(recentlyPrice);
            dest.writeDouble(retailPrice);
            dest.writeLong(id);
            dest.writeLong(attrsId);
            dest.writeLong(pid);
            dest.writeString(proCode);
            dest.writeString(name);
            dest.writeString(barCode);
            dest.writeString(spec);
            dest.writeString(model);
            dest.writeString(unitName);
            dest.writeString(type);
            dest.writeDouble(amount);
            dest.writeLong(unitId);
            dest.writeString(imgUrl);
            dest.writeInt(genre);
            dest.writeList(viceUnits);
            dest.writeLong(expiration);
            dest.writeString(expDate);
            dest.writeString(batchNo);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ContentBean> CREATOR = new Creator<ContentBean>() {
            @Override
            public ContentBean createFromParcel(Parcel in) {
                return new ContentBean(in);
            }

            @Override
            public ContentBean[] newArray(int size) {
                return new ContentBean[size];
            }
        };
    }

    /**
     * An alternative unit of the commodity, with its own barcode and prices; hasMultiUnit counts
     * these.
     */
    public static class ViceUnitsBean implements Parcelable {
        public long unitId;
        public String unitName;
        public String barCode;
        public double retailPrice;//零售价
        public double recentlyPrice;//近期价格
        public double guidePrice;//指导价

        @Override
        public String toString() {
            // Returns the unit name so the object can be shown as text directly, and falls back to
            // Object's class-and-hash form when the name is null.
            if (unitName != null) {
                return unitName;
            }
            return super.toString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(unitId);
            dest.writeString(unitName);
            dest.writeString(barCode);
            dest.writeDouble(retailPrice);
            dest.writeDouble(recentlyPrice);
            dest.writeDouble(guidePrice);
        }

        public ViceUnitsBean() {
        }

        /**
         * Reads in the same order writeToParcel above writes.
         */
        protected ViceUnitsBean(Parcel in) {
            unitId = in.readLong();
            unitName = in.readString();
            barCode = in.readString();
            retailPrice = in.readDouble();
            recentlyPrice = in.readDouble();
            guidePrice = in.readDouble();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ViceUnitsBean> CREATOR = new Creator<ViceUnitsBean>() {
            @Override
            public ViceUnitsBean createFromParcel(Parcel in) {
                return new ViceUnitsBean(in);
            }

            @Override
            public ViceUnitsBean[] newArray(int size) {
                return new ViceUnitsBean[size];
            }
        };
    }
}
