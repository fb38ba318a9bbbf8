package com.gt.magicbox.app.push;

import com.gt.magicbox.R;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.Map;

/**
 * 推送行业（projectTag）与图标的对应
 */
public class PushMappingHelper {

    /**
     * 魔盒与助手用应用图标，其余已知行业（Hawk "PushIndustryMap"）用行业图标，未知行业返回 0
     */
    public static int getIndustryLogo(int industry) {
        if (industry == 0 || industry == 100) {
            return R.mipmap.logo_magic_box;
        }
        Map<Integer, String> industryMap = Hawk.get("PushIndustryMap", new HashMap<Integer, String>());
        return industryMap.containsKey(industry) ? R.drawable.industry_standard : 0;
    }
}
