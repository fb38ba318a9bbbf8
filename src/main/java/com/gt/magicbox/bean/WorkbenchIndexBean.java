/*
 * Holds a tree of plain values with no logic of its own. The root keeps one IndexDataBean, one
 * ProductBusDataBean and a list of ErpDataBean. The product part keeps two lists of item beans,
 * and each ErpDataBean keeps its own list of MenusListBean. Every type is a mutable bean whose
 * getters return the stored field and whose setters overwrite it, with no checks, copies or
 * derived values. Values enter only through setters or Java deserialization, so an unwritten field
 * reads as its default: null for String and List, 0 for int and false for boolean. No call order
 * is required.
 */
package com.gt.magicbox.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level holder for the three sections: indexData, productBusData and erpData. It implements
 * Serializable, and so do all of its nested classes.
 */
public class WorkbenchIndexBean implements Serializable {

    /**
     * Null until setIndexData is called. The getter returns this same object, so changes made
     * through it change this root's state too.
     */
    private IndexDataBean indexData;
    /**
     * Follows the same rules as indexData: null by default, and stored and returned as the same
     * reference with no copy.
     */
    private ProductBusDataBean productBusData;
    /**
     * The list is kept exactly as passed and may be null. Java serialization of the root succeeds
     * only if the concrete List implementation passed in is itself serializable; its elements
     * already are.
     */
    private List<ErpDataBean> erpData;

    /**
     * Flat set of pairs, each an int role and a String url for one entry, plus customerUrl, which
     * has no role field beside it. No method reads one field to compute another, so each pair must
     * be set on its own. An unset role reads as 0, the same value an explicit 0 would store.
     */
    public static class IndexDataBean implements Serializable {

        /**
         * Role fields are plain ints, not booleans or enums, so this class accepts any int value
         * and places no range on them.
         */
        private int productAppRole;
        private String liveUrl;
        private int liveRole;
        private String distributionUrl;
        private int distributionRole;
        private String userManageUrl;
        private int userManageRole;
        /**
         * Unlike the other url fields, customerUrl has no paired int role field in this class.
         */
        private String customerUrl;

        private int mealRole;
        private String mealUrl;

        private int orderCenterRole;
        private String orderCenterUrl;

        private int memberRole;
        private String memberUrl;

        private int couponRole;
        private String couponUrl;

        private int crmRole;
        private String crmUrl;

        private int customServiceRole;
        private String customServiceUrl;

        private int mallRole;
        private String mallUrl;

        /**
         * myWallet and wallet are two independent pairs. Setting one never changes the other, so
         * code that fills both must call both setters.
         */
        private int myWalletRole;
        private String myWalletUrl;

        /**
         * Kept apart from myWalletRole and myWalletUrl. Reading walletUrl while only the myWallet
         * pair was set gives null.
         */
        private int walletRole;
        private String walletUrl;

        private int logisticsRole; //物流权限
        private String logisticsUrl; //物流地址

        private int knowledgeRole;
        private String knowledgeUrl;

        private int helpRole;
        private String helpUrl;

        private int ambassadorRole;
        private String ambassadorUrl;

        private int smsRole;
        private String smsUrl;

        private int billRole;
        private String billUrl;

        /**
         * productAppUrl and productErpUrl sit here, while productAppRole is declared at the top
         * and productErpRole below the accessors. Where a field is declared does not change how it
         * is stored or read.
         */
        private String productAppUrl;
        private String productErpUrl;

        /**
         * Accessors appear in a different order from the fields. Java binds each method to its
         * field by name, so reordering either list has no runtime effect.
         */
        public String getLogisticsUrl() {
            return logisticsUrl;
        }
        public void setLogisticsUrl(String logisticsUrl) {
            this.logisticsUrl = logisticsUrl;
        }
        public int getLogisticsRole() {
            return logisticsRole;
        }
        public void setLogisticsRole(int logisticsRole) {
            this.logisticsRole = logisticsRole;
        }
        public String getWalletUrl() {
            return walletUrl;
        }
        public void setWalletUrl(String walletUrl) {
            this.walletUrl = walletUrl;
        }
        public String getMyWalletUrl() {
            return myWalletUrl;
        }
        public void setMyWalletUrl(String myWalletUrl) {
            this.myWalletUrl = myWalletUrl;
        }
        public int getWalletRole() {
            return walletRole;
        }
        public void setWalletRole(int walletRole) {
            this.walletRole = walletRole;
        }
        public int getMyWalletRole() {
            return myWalletRole;
        }
        public void setMyWalletRole(int myWalletRole) {
            this.myWalletRole = myWalletRole;
        }
        public String getMallUrl() {
            return mallUrl;
        }
        public void setMallUrl(String mallUrl) {
            this.mallUrl = mallUrl;
        }
        public int getMallRole() {
            return mallRole;
        }
        public void setMallRole(int mallRole) {
            this.mallRole = mallRole;
        }

        /**
         * Returns the stored reference as is. Null means setCustomServiceUrl was never called or
         * was called with null, and this getter cannot tell the two apart.
         */
        public String getCustomServiceUrl() {
            return customServiceUrl;
        }

        public void setCustomServiceUrl(String customServiceUrl) {
            this.customServiceUrl = customServiceUrl;
        }

        public int getCustomServiceRole() {
            return customServiceRole;
        }

        public void setCustomServiceRole(int customServiceRole) {
            this.customServiceRole = customServiceRole;
        }

        public String getCrmUrl() {
            return crmUrl;
        }

        public void setCrmUrl(String crmUrl) {
            this.crmUrl = crmUrl;
        }

        public int getCrmRole() {
            return crmRole;
        }

        public void setCrmRole(int crmRole) {
            this.crmRole = crmRole;
        }

        public String getCouponUrl() {
            return couponUrl;
        }

        public void setCouponUrl(String couponUrl) {
            this.couponUrl = couponUrl;
        }

        public int getCouponRole() {
            return couponRole;
        }

        public void setCouponRole(int couponRole) {
            this.couponRole = couponRole;
        }

        public String getMemberUrl() {
            return memberUrl;
        }

        public void setMemberUrl(String memberUrl) {
            this.memberUrl = memberUrl;
        }

        public int getMemberRole() {
            return memberRole;
        }

        public void setMemberRole(int memberRole) {
            this.memberRole = memberRole;
        }

        public String getOrderCenterUrl() {
            return orderCenterUrl;
        }

        public void setOrderCenterUrl(String orderCenterUrl) {
            this.orderCenterUrl = orderCenterUrl;
        }

        public int getOrderCenterRole() {
            return orderCenterRole;
        }

        public void setOrderCenterRole(int orderCenterRole) {
            this.orderCenterRole = orderCenterRole;
        }

        public String getMealUrl() {
            return mealUrl;
        }

        public void setMealUrl(String mealUrl) {
            this.mealUrl = mealUrl;
        }

        public int getMealRole() {
            return mealRole;
        }

        public void setMealRole(int mealRole) {
            this.mealRole = mealRole;
        }

        /**
         * Plain read with no fallback. A null helpUrl is returned as null, not as an empty string.
         */
        public String getHelpUrl() {
            return helpUrl;
        }

        public void setHelpUrl(String helpUrl) {
            this.helpUrl = helpUrl;
        }

        public int getHelpRole() {
            return helpRole;
        }

        public void setHelpRole(int helpRole) {
            this.helpRole = helpRole;
        }

        public int getKnowledgeRole() {
            return knowledgeRole;
        }

        public void setKnowledgeRole(int knowledgeRole) {
            this.knowledgeRole = knowledgeRole;
        }

        public String getKnowledgeUrl() {
            return knowledgeUrl;
        }

        public void setKnowledgeUrl(String knowledgeUrl) {
            this.knowledgeUrl = knowledgeUrl;
        }

        public String getAmbassadorUrl() {
            return ambassadorUrl;
        }

        public void setAmbassadorUrl(String ambassadorUrl) {
            this.ambassadorUrl = ambassadorUrl;
        }

        public int getAmbassadorRole() {
            return ambassadorRole;
        }

        public void setAmbassadorRole(int ambassadorRole) {
            this.ambassadorRole = ambassadorRole;
        }

        public String getSmsUrl() {
            return smsUrl;
        }

        public void setSmsUrl(String smsUrl) {
            this.smsUrl = smsUrl;
        }

        public int getSmsRole() {
            return smsRole;
        }

        public void setSmsRole(int smsRole) {
            this.smsRole = smsRole;
        }

        public String getBillUrl() {
            return billUrl;
        }

        public void setBillUrl(String billUrl) {
            this.billUrl = billUrl;
        }

        public int getBillRole() {
            return billRole;
        }

        public void setBillRole(int billRole) {
            this.billRole = billRole;
        }

        /**
         * Paired with productAppRole. Nothing checks that a url is present when the role is set,
         * or the other way round.
         */
        public String getProductAppUrl() {
            return productAppUrl;
        }

        public void setProductAppUrl(String productAppUrl) {
            this.productAppUrl = productAppUrl;
        }

        public int getProductAppRole() {
            return productAppRole;
        }

        public void setProductAppRole(int productAppRole) {
            this.productAppRole = productAppRole;
        }

        public String getProductErpUrl() {
            return productErpUrl;
        }

        public void setProductErpUrl(String productErpUrl) {
            this.productErpUrl = productErpUrl;
        }

        /**
         * Reads productErpRole, which is declared further down. Java resolves a field by name
         * anywhere in the class body, so the method works regardless of where the field is placed.
         */
        public int getProductErpRole() {
            return productErpRole;
        }

        public void setProductErpRole(int productErpRole) {
            this.productErpRole = productErpRole;
        }

        /**
         * Declared after the accessors that use it. Moving it up among the other fields changes
         * nothing at runtime, and it defaults to 0 like the other roles.
         */
        private int productErpRole;
        /**
         * The liveUrl and liveRole accessors, like every pair here, can be called in any order. A
         * setter only replaces its own field.
         */
        public String getLiveUrl() {
            return liveUrl;
        }

        public void setLiveUrl(String liveUrl) {
            this.liveUrl = liveUrl;
        }

        public int getLiveRole() {
            return liveRole;
        }

        public void setLiveRole(int liveRole) {
            this.liveRole = liveRole;
        }

        public String getDistributionUrl() {
            return distributionUrl;
        }

        public void setDistributionUrl(String distributionUrl) {
            this.distributionUrl = distributionUrl;
        }

        public int getDistributionRole() {
            return distributionRole;
        }

        public void setDistributionRole(int distributionRole) {
            this.distributionRole = distributionRole;
        }

        public String getUserManageUrl() {
            return userManageUrl;
        }

        public void setUserManageUrl(String userManageUrl) {
            this.userManageUrl = userManageUrl;
        }

        public int getUserManageRole() {
            return userManageRole;
        }

        public void setUserManageRole(int userManageRole) {
            this.userManageRole = userManageRole;
        }

        /**
         * customerUrl is exposed only through this getter and setCustomerUrl, with no role to
         * check against.
         */
        public String getCustomerUrl() {
            return customerUrl;
        }

        public void setCustomerUrl(String customerUrl) {
            this.customerUrl = customerUrl;
        }
    }

    /**
     * Holds two separate lists of item beans. Nothing links or counts entries across them, so
     * appAbouts and erpAbouts may differ in length, and either may be null independently of the
     * other.
     */
    public static class ProductBusDataBean implements Serializable {

        /**
         * Null until setAppAbouts is called. An empty list and a null list are distinct states
         * here, and this class treats neither one specially.
         */
        private List<AppAboutsBean> appAbouts;
        private List<ErpAboutsBean> erpAbouts;


        /**
         * Returns the live list. Adding or removing items through it changes what every later
         * caller sees from this bean.
         */
        public List<AppAboutsBean> getAppAbouts() {
            return appAbouts;
        }

        /**
         * Stores the given reference without copying. Later changes the caller makes to that list
         * show up through getAppAbouts.
         */
        public void setAppAbouts(List<AppAboutsBean> appAbouts) {
            this.appAbouts = appAbouts;
        }

        public List<ErpAboutsBean> getErpAbouts() {
            return erpAbouts;
        }

        public void setErpAbouts(List<ErpAboutsBean> erpAbouts) {
            this.erpAbouts = erpAbouts;
        }

        /**
         * Carries the same fields as ErpAboutsBean except assessUrl. The two classes share no
         * supertype beyond Object and Serializable, so code that treats them alike must read or
         * copy each field separately. A field added to one class is not seen through the other.
         */
        public static class AppAboutsBean implements Serializable {

            private String erpLogo;  //erp的logo
            private String erpDetailLogo;
            private String appUrl;
            /**
             * appType and erpModel are ints that default to 0. The bean does not restrict or
             * validate their values.
             */
            private int appType;
            private String productLogo;
            private int erpModel;
            private String productIntroduce;
            private String productExplain;
            private String productTitle;
            private String productImage;
            private String erpName;
            private String nickName;
            private String themeColor;
            private String themeGradient; //主页背景色
            /**
             * id defaults to 0. The class has no equals or hashCode, so two instances with the
             * same id are still different keys in a HashSet or HashMap.
             */
            private int id;
            private String productOwnLogo;
            private String homeThemeColor;
            private String homeThemeGradient;
            private String industryCase;
            /**
             * oemId is an int, so an unset value and an explicit 0 read the same.
             */
            private int oemId;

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

            /**
             * erpDescribe is declared between the accessors rather than with the other fields. Its
             * position has no effect on serialization or on the getter and setter below it.
             */
            private String erpDescribe;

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

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            /**
             * productLogo, productOwnLogo, erpLogo and erpDetailLogo are four separate Strings.
             * Setting one never fills another.
             */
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

            public String getAppUrl() {
                return appUrl;
            }

            public void setAppUrl(String appUrl) {
                this.appUrl = appUrl;
            }

            public String getIndustryCase() {
                return industryCase;
            }

            public void setIndustryCase(String industryCase) {
                this.industryCase = industryCase;
            }

            public String getProductTitle() {
                return productTitle;
            }

            public void setProductTitle(String productTitle) {
                this.productTitle = productTitle;
            }

            public String getHomeThemeColor() {
                return homeThemeColor;
            }

            public void setHomeThemeColor(String homeThemeColor) {
                this.homeThemeColor = homeThemeColor;
            }

            public String getProductImage() {
                return productImage;
            }

            public void setProductImage(String productImage) {
                this.productImage = productImage;
            }

            public String getHomeThemeGradient() {
                return homeThemeGradient;
            }

            public void setHomeThemeGradient(String homeThemeGradient) {
                this.homeThemeGradient = homeThemeGradient;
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

            public int getOemId() {
                return oemId;
            }

            public void setOemId(int oemId) {
                this.oemId = oemId;
            }

            public String getErpDetailLogo() {
                return erpDetailLogo;
            }

            public void setErpDetailLogo(String erpDetailLogo) {
                this.erpDetailLogo = erpDetailLogo;
            }


            /**
             * Returns the int id as stored, 0 if never set.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getProductOwnLogo() {
                return productOwnLogo;
            }

            public void setProductOwnLogo(String productOwnLogo) {
                this.productOwnLogo = productOwnLogo;
            }
        }

        /**
         * Holds every field of AppAboutsBean plus assessUrl. Converting between the two types
         * means copying field by field, and assessUrl is lost when going to the app-side type.
         */
        public static class ErpAboutsBean implements Serializable {

            private String erpDetailLogo;
            private String appUrl;
            private int appType;
            private String productLogo;
            private int erpModel;
            private String productIntroduce;
            private String productExplain;
            private String productTitle;
            private String productImage;
            private String erpName;
            private String nickName;
            private String themeColor;
            private String themeGradient; //主页背景色
            /**
             * Like the app-side id, this is a plain int with no equality defined on it, so object
             * identity, not id, decides membership in hash-based collections.
             */
            private int id;
            private String productOwnLogo;
            private String homeThemeColor;
            private String homeThemeGradient;
            private String industryCase;
            private String assessUrl; //测评url
            private int oemId;
            private String erpLogo;  //erp的logo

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

            /**
             * Declared mid-class like its counterpart in AppAboutsBean. Field placement does not
             * affect behaviour.
             */
            private String erpDescribe;

            public String getErpDescribe() {
                return erpDescribe;
            }

            public void setErpDescribe(String erpDescribe) {
                this.erpDescribe = erpDescribe;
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

            public String getAppUrl() {
                return appUrl;
            }

            public void setAppUrl(String appUrl) {
                this.appUrl = appUrl;
            }

            public String getIndustryCase() {
                return industryCase;
            }

            public void setIndustryCase(String industryCase) {
                this.industryCase = industryCase;
            }

            public String getProductTitle() {
                return productTitle;
            }

            public void setProductTitle(String productTitle) {
                this.productTitle = productTitle;
            }

            public String getHomeThemeColor() {
                return homeThemeColor;
            }

            public void setHomeThemeColor(String homeThemeColor) {
                this.homeThemeColor = homeThemeColor;
            }

            public String getProductImage() {
                return productImage;
            }

            public void setProductImage(String productImage) {
                this.productImage = productImage;
            }

            public String getHomeThemeGradient() {
                return homeThemeGradient;
            }

            public void setHomeThemeGradient(String homeThemeGradient) {
                this.homeThemeGradient = homeThemeGradient;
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

            public int getOemId() {
                return oemId;
            }

            public void setOemId(int oemId) {
                this.oemId = oemId;
            }

            public String getErpDetailLogo() {
                return erpDetailLogo;
            }

            public void setErpDetailLogo(String erpDetailLogo) {
                this.erpDetailLogo = erpDetailLogo;
            }


            /**
             * Returns 0 for an item whose id was never set, which cannot be told apart from a real
             * id of 0.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getProductOwnLogo() {
                return productOwnLogo;
            }

            public void setProductOwnLogo(String productOwnLogo) {
                this.productOwnLogo = productOwnLogo;
            }

            /**
             * assessUrl is present only on this item type and on ErpDataBean. An AppAboutsBean has
             * no such field.
             */
            public String getAssessUrl() {
                return assessUrl;
            }

            public void setAssessUrl(String assessUrl) {
                this.assessUrl = assessUrl;
            }
        }
    }


    /**
     * One entry of the root's erpData list. Besides display fields it carries appId,
     * appVersionName, appVersionCode, isForceUpdate, apkUrl and its own menusList. It compares or
     * decides nothing itself, so any version check built on these values is done by the code that
     * reads them.
     */
    public static class ErpDataBean implements Serializable {

        private String logoUrl;
        private String moreUrl;
        private int erpModel;
        private String erpName;
        private String erpDescribe;
        /**
         * appId is held as a String, so ids are matched by text and not by number.
         */
        private String appId;
        private String appVersionName;
        /**
         * appVersionCode is an int and appVersionName a String. Nothing here keeps them
         * consistent, so setting one leaves the other unchanged.
         */
        private int appVersionCode;
        /**
         * An int rather than a boolean, so any int value is accepted and stored as given.
         */
        private int isForceUpdate;
        private String remarks;
        private String apkUrl;
        private String assessUrl; //测评url
        private String themeColor;
        private String themeGradient;

        public String getThemeGradient() {
            return themeGradient;
        }

        public void setThemeGradient(String themeGradient) {
            this.themeGradient = themeGradient;
        }

        /**
         * Declared after the first accessors. It defaults to null, not to an empty list, so
         * callers iterating it must handle null.
         */
        private List<MenusListBean> menusList;

        public String getErpName() {
            return erpName;
        }

        public void setErpName(String erpName) {
            this.erpName = erpName;
        }

        public String getErpDescribe() {
            return erpDescribe;
        }

        public void setErpDescribe(String erpDescribe) {
            this.erpDescribe = erpDescribe;
        }

        public String getThemeColor() {
            return themeColor;
        }

        public void setThemeColor(String themeColor) {
            this.themeColor = themeColor;
        }


        public int getErpModel() {
            return erpModel;
        }

        public void setErpModel(int erpModel) {
            this.erpModel = erpModel;
        }

        public String getMoreUrl() {
            return moreUrl;
        }

        public void setMoreUrl(String moreUrl) {
            this.moreUrl = moreUrl;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public String getAssessUrl() {
            return assessUrl;
        }

        public void setAssessUrl(String assessUrl) {
            this.assessUrl = assessUrl;
        }

        /**
         * Returns the live list in the order it was set. This class never sorts it by
         * MenusListBean's sort value.
         */
        public List<MenusListBean> getMenusList() {
            return menusList;
        }

        /**
         * Replaces the list reference without copying it. The previously held list is left
         * untouched.
         */
        public void setMenusList(List<MenusListBean> menusList) {
            this.menusList = menusList;
        }

        public String getApkUrl() {
            return apkUrl;
        }

        public void setApkUrl(String apkUrl) {
            this.apkUrl = apkUrl;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getAppVersionName() {
            return appVersionName;
        }

        public void setAppVersionName(String appVersionName) {
            this.appVersionName = appVersionName;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public int getAppVersionCode() {
            return appVersionCode;
        }

        public void setAppVersionCode(int appVersionCode) {
            this.appVersionCode = appVersionCode;
        }

        /**
         * The getter is named getIsForceUpdate, not isForceUpdate, because the field is an int;
         * the is-prefix form is only for boolean properties.
         */
        public int getIsForceUpdate() {
            return isForceUpdate;
        }

        public void setIsForceUpdate(int isForceUpdate) {
            this.isForceUpdate = isForceUpdate;
        }

        /*** 模块对象**/
        public static class MenusListBean implements Serializable {
            /**
             * Implements Serializable, like the other nested classes. All of its fields are
             * Strings, ints or a boolean.
             */
            private int menuId;
            /**
             * Each menu entry stands alone. Fields such as iconUrl, moduleUrl, routeUrl and tagUrl
             * are separate Strings with no fallback from one to another.
             */
            private String iconUrl;
            private String moduleUrl;
            private String routeUrl;
            private String menuName;
            /**
             * Stored apart from the owning ErpDataBean's erpModel. Nothing keeps the two values
             * equal.
             */
            private int erpModel;
            /**
             * Versions are kept as text, so any ordering must parse them. String.compareTo puts
             * "10.0" before "9.0" because '1' sorts before '9'.
             */
            private String iosVersion;
            /**
             * The bean never reorders anything by this value. It defaults to 0, so unset entries
             * tie with an explicit 0.
             */
            private int sort;
            private String tagUrl;
            private int isTag; //是否显示标记 0 显示 1不显示
            private String androidVersion;
            private int appType;
            private boolean authority; //是否有权限
            /**
             * menuRole is a String, unlike the int role fields of IndexDataBean, so the two cannot
             * be compared without converting one of them.
             */
            private String menuRole;

            public String getMenuName() {
                return menuName;
            }

            public void setMenuName(String menuName) {
                this.menuName = menuName;
            }

            public int getErpModel() {
                return erpModel;
            }

            public void setErpModel(int erpModel) {
                this.erpModel = erpModel;
            }

            public String getIosVersion() {
                return iosVersion;
            }

            public void setIosVersion(String iosVersion) {
                this.iosVersion = iosVersion;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public String getTagUrl() {
                return tagUrl;
            }

            public void setTagUrl(String tagUrl) {
                this.tagUrl = tagUrl;
            }

            /**
             * Returns the raw int. Values other than the two the field comment names are stored
             * and returned unchanged.
             */
            public int getIsTag() {
                return isTag;
            }

            public void setIsTag(int isTag) {
                this.isTag = isTag;
            }

            public String getAndroidVersion() {
                return androidVersion;
            }

            public void setAndroidVersion(String androidVersion) {
                this.androidVersion = androidVersion;
            }

            public int getAppType() {
                return appType;
            }

            public void setAppType(int appType) {
                this.appType = appType;
            }

            public String getMenuRole() {
                return menuRole;
            }

            public void setMenuRole(String menuRole) {
                this.menuRole = menuRole;
            }

            /**
             * Uses the is-prefix because the field is a primitive boolean. It stays false until
             * setAuthority(true) is called.
             */
            public boolean isAuthority() {
                return authority;
            }

            public void setAuthority(boolean authority) {
                this.authority = authority;
            }

            /**
             * menuId is an int defaulting to 0. Duplicate ids within one menusList are neither
             * detected nor rejected.
             */
            public int getMenuId() {
                return menuId;
            }

            public void setMenuId(int menuId) {
                this.menuId = menuId;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public String getModuleUrl() {
                return moduleUrl;
            }

            public void setModuleUrl(String moduleUrl) {
                this.moduleUrl = moduleUrl;
            }

            /**
             * routeUrl and moduleUrl are independent. This class does not choose between them.
             */
            public String getRouteUrl() {
                return routeUrl;
            }

            public void setRouteUrl(String routeUrl) {
                this.routeUrl = routeUrl;
            }

        }


    }

    /**
     * Returns null if setIndexData was never called. Callers reaching into nested fields must
     * check this first.
     */
    public IndexDataBean getIndexData() {
        return indexData;
    }

    public void setIndexData(IndexDataBean indexData) {
        this.indexData = indexData;
    }

    /**
     * Same null rule as getIndexData. It returns the stored object itself, not a copy.
     */
    public ProductBusDataBean getProductBusData() {
        return productBusData;
    }

    public void setProductBusData(ProductBusDataBean productBusData) {
        this.productBusData = productBusData;
    }

    /**
     * Returns the live list or null. Edits through the returned list change this root.
     */
    public List<ErpDataBean> getErpData() {
        return erpData;
    }

    /**
     * Replaces the whole list reference. The old list is not cleared, so any holder of it keeps
     * its previous contents.
     */
    public void setErpData(List<ErpDataBean> erpData) {
        this.erpData = erpData;
    }
}
