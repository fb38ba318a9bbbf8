package com.gt.magicbox.app.share.picker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 一级或三级联动的选择器（底部弹出），数据与样式来自 CustomConfig
 */
public class CustomCityPicker {
    private final Context context;
    private CustomConfig config = new CustomConfig();
    private OnCustomCityPickerItemClickListener listener;

    public CustomCityPicker(Context context) {
        this.context = context;
    }

    public void setCustomConfig(CustomConfig config) {
        this.config = config;
    }

    public void setOnCustomCityPickerItemClickListener(OnCustomCityPickerItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        final List<CustomCityData> provinces = config.cityData == null ? new ArrayList<CustomCityData>() : config.cityData;
        final boolean threeLevels = config.wheelType == CustomConfig.WheelType.PRO_CITY_DIS;
        OptionsPickerView<CustomCityData> pickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (listener == null || options1 >= provinces.size()) {
                    return;
                }
                CustomCityData province = provinces.get(options1);
                if (threeLevels) {
                    CustomCityData city = child(province, options2);
                    CustomCityData district = child(city, options3);
                    listener.onSelected(province, city, district);
                    listener.onSelectedPosition(options1, options2, options3);
                } else {
                    listener.onSelected(province, null, null);
                    listener.onSelectedPositon(province, options1);
                }
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {
                if (listener != null) {
                    listener.onChangedPosition(null, options1, options3);
                }
            }
        }).addOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        }).setTitleText(config.title)
                .setCancelColor(Color.parseColor(config.cancelTextColor))
                .setSubmitColor(Color.parseColor(config.confirmTextColor))
                .build();
        if (threeLevels) {
            List<List<CustomCityData>> cities = new ArrayList<>();
            List<List<List<CustomCityData>>> districts = new ArrayList<>();
            for (CustomCityData province : provinces) {
                List<CustomCityData> cityList = province.getList() == null ? new ArrayList<CustomCityData>() : province.getList();
                cities.add(cityList);
                List<List<CustomCityData>> districtLists = new ArrayList<>();
                for (CustomCityData city : cityList) {
                    districtLists.add(city.getList() == null ? new ArrayList<CustomCityData>() : city.getList());
                }
                districts.add(districtLists);
            }
            pickerView.setPicker(provinces, cities, districts);
        } else {
            pickerView.setPicker(provinces);
        }
        pickerView.show();
    }

    private static CustomCityData child(CustomCityData parent, int position) {
        if (parent == null || parent.getList() == null || position < 0 || position >= parent.getList().size()) {
            return null;
        }
        return parent.getList().get(position);
    }
}
