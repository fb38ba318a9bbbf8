/*
 * Holds the web addresses for the about screen's service agreement and privacy statement. It picks
 * between two variants of each according to BaseConstant.isOem114(). Both getters pass the chosen
 * address through host, which a system property can point at another backend.
 */
package com.gt.magicbox.app.about;

import com.gt.magicbox.Constant;
import com.gt.magicbox.base.BaseConstant;

public class AboutConstant {

    /**
     * Private constructor, since the class holds only static members.
     */
    private AboutConstant() {
    }

    /*OFFICIAL_SITE_ADDRESS*/
    public static final String ADDRESS_DUOFRIEND = "https://www.vendor.example/";
    /*SERVICE_AGREEMENT*/
    public static final String ADDRESS_AGREEMENT = "https://maint1.vendor.example/upload/app/file/agreement.html";
    public static final String ADDRESS_114_AGREEMENT = "https://maint1.vendor.example/upload/app/file/shop/agreement.html";
    /*PRIVACY_STATEMENT*/
    public static final String ADDRESS_STATEMENT = "https://apply.vendor.example/static/agreement/statement-df.html";
    public static final String ADDRESS_114_STATEMENT = "https://apply.vendor.example/static/agreement/statement-114.html";

    /**
     * 获取协议地址
     */
    public static String getAddressAgreement() {
        if (BaseConstant.isOem114()) {
            return host(ADDRESS_114_AGREEMENT);
        }
        return host(ADDRESS_AGREEMENT);
    }

    /**
     * 获取隐私声明地址
     */
    public static String getAddressStatement() {
        if (BaseConstant.isOem114()) {
            return host(ADDRESS_114_STATEMENT);
        }
        return host(ADDRESS_STATEMENT);
    }

    /**
     * The page on the backend that the system property Constant.BACKEND_URL_PROPERTY names, when it is set.
     */
    private static String host(String address) {
        String backend = System.getProperty(Constant.BACKEND_URL_PROPERTY);
        return backend == null ? address : backend + address.substring(address.indexOf('/', "https://".length()) + 1);
    }
}
