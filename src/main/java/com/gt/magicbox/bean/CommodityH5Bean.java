/*
 * Flattens the first item of a barcode lookup into the shape the H5 page receives. copyFrom copies
 * the item's plain fields, turns its current unit into selectedUnit and reduces each vice unit to
 * an id and a name. It takes batch data from the attached input batch if there is one, and
 * otherwise from the item's own batchNo and expDate. SN codes and editCount are carried over from
 * the scan bean.
 */
package com.gt.magicbox.bean;

import android.text.TextUtils;

import com.gt.magicbox.app.inout_commodity.bean.CommodityInputBatchCodeBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 传给H5网页的商品数据信息
 **/
public class CommodityH5Bean {
    public double retailPrice;//零售价
    public double recentlyPrice;//近期价格
    public long id;
    /**
     * 商品属性表ID，当pid>0时补充
     */
    public long attrsId;
    /**
     * 商品主表ID
     */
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
    /**
     * 商品类型 0:服务商品，-1:普通商品，-2:SN商品，-3：自制商品，-4：自制商品(多规格)，-5：计件服务
     */
    public int genre;
    /**
     * Keeps only unitId and unitName from each source unit; the source prices are dropped.
     */
    public List<ViceUnitsBean> viceUnits;
    //选择单位
    public ViceUnitsBean selectedUnit;
    //不能点击数量
    public double editCount = 1;

    //批次信息
    public String batchCode;
    /**
     * Production time in epoch milliseconds; it stays 0 when no input batch is attached and
     * expDate is empty or fails to parse.
     */
    public long produceDateTimeMs;
    //有效期(单位天)
    public long expiration;

    public List<String> snCodeList;

    public static class ViceUnitsBean {
        //单位id
        public long unitId;
        //单位名称
        public String unitName;
    }

    /**
     * A null scanBean, or one with no content, yields a bean holding only defaults: editCount 1
     * and every list and string null.
     */
    public static CommodityH5Bean copyFrom(CommodityBarCodeInfoBean scanBean) {
        if (scanBean == null) {
            return new CommodityH5Bean();
        }
        CommodityH5Bean h5Bean = new CommodityH5Bean();
        if (scanBean.content != null && !scanBean.content.isEmpty()) {
            CommodityBarCodeInfoBean.ContentBean contentBean = scanBean.content.get(0);
            h5Bean.retailPrice = contentBean.retailPrice;
            h5Bean.recentlyPrice = contentBean.recentlyPrice;
            h5Bean.id = contentBean.id;
            h5Bean.attrsId = contentBean.attrsId;
            h5Bean.pid = contentBean.pid;
            h5Bean.proCode = contentBean.proCode;
            h5Bean.name = contentBean.name;
            h5Bean.barCode = contentBean.barCode;
            h5Bean.spec = contentBean.spec;
            h5Bean.model = contentBean.model;
            h5Bean.unitName = contentBean.unitName;
            h5Bean.type = contentBean.type;
            h5Bean.amount = contentBean.amount;
            h5Bean.unitId = contentBean.unitId;
            h5Bean.imgUrl = contentBean.imgUrl;
            h5Bean.genre = contentBean.genre;
            h5Bean.editCount = scanBean.editCount;

            // selectedUnit is built from the item's own unitId and unitName, not looked up in
            // viceUnits, so it reflects whatever unit was last set through setUnitId and
            // setUnitName.
            ViceUnitsBean primaryViceUnit = new ViceUnitsBean();
            primaryViceUnit.unitId = scanBean.getUnitId();
            primaryViceUnit.unitName = scanBean.getUnitName();
            h5Bean.selectedUnit = primaryViceUnit;
            if (contentBean.viceUnits != null && !contentBean.viceUnits.isEmpty()) {
                h5Bean.viceUnits = new ArrayList<>();
                for (CommodityBarCodeInfoBean.ViceUnitsBean viceUnitsBean : contentBean.viceUnits) {
                    ViceUnitsBean h5ViceUnit = new ViceUnitsBean();
                    h5ViceUnit.unitId = viceUnitsBean.unitId;
                    h5ViceUnit.unitName = viceUnitsBean.unitName;
                    h5Bean.viceUnits.add(h5ViceUnit);
                }
            }

            // An attached input batch takes precedence over the item's batchNo and expDate, even
            // when its own batchCode is null.
            CommodityInputBatchCodeBean inputBatchCodeBean = scanBean.getInputBatchCodeBean();
            if (inputBatchCodeBean != null) {
                h5Bean.batchCode = inputBatchCodeBean.batchCode;
                h5Bean.produceDateTimeMs = inputBatchCodeBean.produceDateTimeMs;
            }else{
                h5Bean.batchCode = contentBean.batchNo;
                if(!TextUtils.isEmpty(contentBean.expDate)){
                    // Parses with the pattern yyyy-MM-dd in the device's default time zone, so the
                    // result is local midnight of that day. A parse failure is printed and leaves
                    // produceDateTimeMs at 0.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd",Locale.US);
                    try {
                        Date parse = formatter.parse(contentBean.expDate);
                        h5Bean.produceDateTimeMs=parse.getTime();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            h5Bean.expiration = contentBean.expiration;

            // An empty SN list is not copied, so snCodeList ends up either null or a non-empty
            // copy.
            List<String> snCodes = scanBean.getInputSnCodes();
            if (snCodes != null && !snCodes.isEmpty()) {
                h5Bean.snCodeList = new ArrayList<>(snCodes);
            }
        }
        return h5Bean;
    }
}
