/*
 * Translates a Chinese weather description into the drawable resource id for its icon. The single
 * method compares the whole string exactly against a fixed set of labels, so extra spacing, extra
 * text or different wording all miss and fall back to the unknown icon. Compound forecasts are
 * matched as one label, with the two levels joined by a hyphen, rather than being split.
 */
package com.gt.magicbox.app.helper;

import com.gt.magicbox.R;

/**
 * 天气图片显示的
 */

public class WeatherImageHelper {
    /**
     * 获取天气图片R资源
     *
     * @param weather 天气名称
     */
    public static int getWeatherRes(String weather) {
        // Switching on a String calls hashCode on it, so a null weather throws
        // NullPointerException instead of reaching the default branch; callers must pass a
        // non-null value.
        switch (weather) {
            case "雪":
                return R.drawable.weather_xue;
            case "阵雪":
                return R.drawable.weather_zhenxue;
            case "雨":
                return R.drawable.weather_yu;
            case "暴雪":
                return R.drawable.weather_baoxue;
            // Showers reuse the plain rain drawable, so 阵雨 and 雨 show the same icon.
            case "阵雨":
                return R.drawable.weather_yu;
            case "冻雨":
                return R.drawable.weather_dongyu;
            case "雷阵雨":
                return R.drawable.weather_leizhenyu;
            case "多云":
                return R.drawable.weather_duoyun;
            case "少云":
                return R.drawable.weather_shaoyun;
            case "晴间多云":
                return R.drawable.weather_qingjianduoyun;
            case "晴":
                return R.drawable.weather_qing;
            case "阴":
                return R.drawable.weather_yin;
            case "大雨":
                return R.drawable.weather_dayu;
            case "大雪":
                return R.drawable.weather_daxue;
            case "暴雨":
                return R.drawable.weather_baoyu;
            case "大暴雨":
                return R.drawable.weather_dabaoyu;
            case "特大暴雨":
                return R.drawable.weather_tedabaoyu;
            case "雾":
                return R.drawable.weather_wu;
            case "霾":
                return R.drawable.weather_mai;
            case "有风":
                return R.drawable.weather_youfeng;
            case "沙尘暴":
                return R.drawable.weather_shachenbao;
            case "雷阵雨伴有冰雹":
                return R.drawable.weather_leizhenyu_bing_banyou_bingbao;
            case "强雷阵雨":
                return R.drawable.weather_qiangleizhenyu;
            case "极端降雨":
                return R.drawable.weather_jiduanjiangyu;
            // Range forecasts must arrive in exactly this form: 暴雨-大暴雨 gets its own combined icon,
            // whereas 暴雨 - 大暴雨 with spaces falls through to the unknown icon.
            case "暴雨-大暴雨":
                return R.drawable.weather_baoyu_zhuan_dabaoyu;
            case "大暴雨-特大暴雨":
                return R.drawable.weather_baoyu_zhuan_tedabaoyu;
            case "大雨-暴雨":
                return R.drawable.weather_dayu_zhuan_baoyu;
            case "大雪-暴雪":
                return R.drawable.weather_daxue_zhuan_baoxue;
            case "中雨-大雨":
                return R.drawable.weather_zhongyu_zhuan_dayu;
            case "中雪-大雪":
                return R.drawable.weather_zhongxue_zhuan_daxue;
            case "小雨-中雨":
                return R.drawable.weather_baoyu;
            case "小雪-中雪":
                return R.drawable.weather_xiaoxue_zhuan_zhongxue;
            case "雨雪天气":
                return R.drawable.weather_yuxuetianqi;
            case "阵雨夹雪":
                return R.drawable.weather_zhenyu_jiaxue;
            case "雨夹雪":
                return R.drawable.weather_yujiaxue;
            case "中雨":
                return R.drawable.weather_zhongyu;
            case "中雪":
                return R.drawable.weather_zhongxue;
            case "小雨":
                return R.drawable.weather_xiaoyu;
            case "小雪":
                return R.drawable.weather_xiaoxue;
            case "强阵雨":
                return R.drawable.weather_qiangzhenyu;
            case "未知天气":
                return R.drawable.weather_unknow;
            // Any label not listed above gets the same unknown-weather icon as the explicit 未知天气
            // case, so the method never fails for a non-null input.
            default:
                return R.drawable.weather_unknow;
        }
    }
}
