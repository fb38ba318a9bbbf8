/*
 * Stores and reads pay-related values through Hawk under fixed string keys: a shop search result,
 * a recommendation bean and three boolean setting switches. The object getters return null when
 * nothing is stored. The switch getters fall back to defaults: true for the first switch and false
 * for the other two. delete clears only the two beans.
 */
package com.gt.magicbox.pay.sp;

import com.gt.magicbox.pay.bean.RecommendedBean;
import com.gt.magicbox.pay.print.SearchShopDataBean;
import com.orhanobut.hawk.Hawk;

public class SpPax {
    private static final String KEY_SEARCH_SHOP_DATA_BEAN = "key_search_shop_data_bean";
    private static final String KEY_RECOMMENDED_BEAN = "key_recommended_bean";

    private static final String KEY_PAX_SETTING_SWITCH_ONE = "key_pax_setting_switch_one";
    private static final String KEY_PAX_SETTING_SWITCH_TWO = "key_pax_setting_switch_two";
    private static final String KEY_PAX_SETTING_SWITCH_THREE = "key_pax_setting_switch_three";

    public static void setSearchShopData(SearchShopDataBean shopData){
        Hawk.put(KEY_SEARCH_SHOP_DATA_BEAN, shopData);
    }

    public static SearchShopDataBean getSearchShopData(){
        return Hawk.get(KEY_SEARCH_SHOP_DATA_BEAN, null);
    }

    public static void setRecommendedBean(RecommendedBean recommendedBean){
        Hawk.put(KEY_RECOMMENDED_BEAN, recommendedBean);
    }

    public static RecommendedBean getRecommendedBean(){
        return Hawk.get(KEY_RECOMMENDED_BEAN, null);
    }

    public static void setKeyPaxSettingSwitchOne(boolean result){
        Hawk.put(KEY_PAX_SETTING_SWITCH_ONE, result);
    }

    public static void setKeyPaxSettingSwitchTwo(boolean result){
        Hawk.put(KEY_PAX_SETTING_SWITCH_TWO, result);
    }

    public static void setKeyPaxSettingSwitchThree(boolean result){
        Hawk.put(KEY_PAX_SETTING_SWITCH_THREE, result);
    }

    public static boolean getKeyPaxSettingSwitchOne(){
        // Defaults to true, unlike the other two switches, so this switch reads as on until it is
        // explicitly set to false.
        return Hawk.get(KEY_PAX_SETTING_SWITCH_ONE, true);
    }

    public static boolean getKeyPaxSettingSwitchTwo(){
        return Hawk.get(KEY_PAX_SETTING_SWITCH_TWO, false);
    }

    public static boolean getKeyPaxSettingSwitchThree(){
        return Hawk.get(KEY_PAX_SETTING_SWITCH_THREE, false);
    }

    public static void deleteShop(){
        Hawk.delete(KEY_SEARCH_SHOP_DATA_BEAN);
    }

    public static void deleteRecommend(){
        Hawk.delete(KEY_RECOMMENDED_BEAN);
    }

    /**
     * The switch keys are not touched, so the setting switches survive this call while both beans
     * are removed.
     */
    public static void delete(){
        deleteShop();
        deleteRecommend();
    }
}
