package com.gt.magicbox.app.share.picker;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择器的设置
 */
public class CustomConfig {

    public enum WheelType {
        //只显示一级
        PRO,
        //显示三级
        PRO_CITY_DIS
    }

    String title = "";
    String cancelTextColor = "#000000";
    String confirmTextColor = "#0000FF";
    int visibleItems = 5;
    boolean provinceCyclic;
    boolean cityCyclic;
    boolean districtCyclic;
    boolean drawShadows;
    List<CustomCityData> cityData = new ArrayList<>();
    WheelType wheelType = WheelType.PRO_CITY_DIS;

    public static class Builder {
        private final CustomConfig config = new CustomConfig();

        public Builder title(String title) {
            config.title = title;
            return this;
        }

        public Builder cancelTextColor(String color) {
            config.cancelTextColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            config.confirmTextColor = color;
            return this;
        }

        public Builder visibleItemsCount(int visibleItems) {
            config.visibleItems = visibleItems;
            return this;
        }

        public Builder setCityData(List<CustomCityData> cityData) {
            config.cityData = cityData;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            config.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            config.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            config.districtCyclic = cyclic;
            return this;
        }

        public Builder drawShadows(boolean drawShadows) {
            config.drawShadows = drawShadows;
            return this;
        }

        public Builder setCityWheelType(WheelType wheelType) {
            config.wheelType = wheelType;
            return this;
        }

        public CustomConfig build() {
            return config;
        }
    }
}
