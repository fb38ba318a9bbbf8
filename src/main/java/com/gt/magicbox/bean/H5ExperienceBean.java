/*
 * Holds the display settings of one experience record, such as names, descriptions, logos, theme
 * colour and gradient, and several int mode codes, each with a plain getter and setter. Nothing is
 * derived or validated, so the int codes listed in the doc comment (hasProduct, erpModel, appType)
 * are not enforced and any other value passes through unchanged. Strings read as null and ints as
 * 0 when never set.
 */
package com.gt.magicbox.bean;

public class H5ExperienceBean {
    /**
     * themeGradient : 主题渐变色
     * erpName : erp显示名称
     * productIntroduce : 产品介绍
     * erpDescribe : erp详细描述
     * hasProduct : 是否有产品；0：关闭，1：开启
     * nickName : 公众号昵称
     * productLogo : 产品logo，参考erp_logo
     * erpModel : erp模式: 0：通用erp，1：智慧商圈
     * industryCase : 行业案例
     * appUrl : 了解商圈-appUrl
     * productTitle : 产品标题
     * productImage : 产品图片
     * productExplain : 产品说明
     * themeColor : 主题颜色。0:订的颜色,1:灰色，2:黄色...
     * appType : 0：APP，1：小程序
     * id : 自增ID
     */

    private int appType;
    private String appUrl;
    private String erpDescribe;
    /**
     * erpLogo has no entry of its own in the doc comment above; the productLogo entry refers to it
     * by the name erp_logo.
     */
    private String erpLogo;
    private int erpModel;
    private String erpName;
    private int hasProduct;
    private int id;
    private String industryCase;
    private String nickName;
    private String productExplain;
    /**
     * Typed as Object rather than String, so any caller must check or cast its runtime type before
     * using it as text or a list.
     */
    private Object productImage;
    private String productIntroduce;
    private String productLogo;
    private String productTitle;
    /**
     * Kept as a String even though the doc comment describes numeric codes, so comparisons must be
     * made on the text or after parsing it.
     */
    private String themeColor;
    private String themeGradient;

    public String getErpLogo() {
        return erpLogo;
    }

    public void setErpLogo(String erpLogo) {
        this.erpLogo = erpLogo;
    }

    public String getThemeGradient() {
        return themeGradient;
    }

    public void setThemeGradient(String themeGradient) {
        this.themeGradient = themeGradient;
    }

    public String getErpName() {
        return erpName;
    }

    public void setErpName(String erpName) {
        this.erpName = erpName;
    }

    public String getProductIntroduce() {
        return productIntroduce;
    }

    public void setProductIntroduce(String productIntroduce) {
        this.productIntroduce = productIntroduce;
    }

    public String getErpDescribe() {
        return erpDescribe;
    }

    public void setErpDescribe(String erpDescribe) {
        this.erpDescribe = erpDescribe;
    }

    public int getHasProduct() {
        return hasProduct;
    }

    public void setHasProduct(int hasProduct) {
        this.hasProduct = hasProduct;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getProductLogo() {
        return productLogo;
    }

    public void setProductLogo(String productLogo) {
        this.productLogo = productLogo;
    }

    public int getErpModel() {
        return erpModel;
    }

    public void setErpModel(int erpModel) {
        this.erpModel = erpModel;
    }

    public String getIndustryCase() {
        return industryCase;
    }

    public void setIndustryCase(String industryCase) {
        this.industryCase = industryCase;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    /**
     * Returns the raw Object as stored, which is null if nothing was ever set.
     */
    public Object getProductImage() {
        return productImage;
    }

    public void setProductImage(Object productImage) {
        this.productImage = productImage;
    }

    public String getProductExplain() {
        return productExplain;
    }

    public void setProductExplain(String productExplain) {
        this.productExplain = productExplain;
    }

    public String getThemeColor() {
        return themeColor;
    }

    public void setThemeColor(String themeColor) {
        this.themeColor = themeColor;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
