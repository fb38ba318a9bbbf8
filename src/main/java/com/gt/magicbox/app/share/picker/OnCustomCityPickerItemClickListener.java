package com.gt.magicbox.app.share.picker;

/**
 * 选择器的回调，按需覆盖
 */
public abstract class OnCustomCityPickerItemClickListener {

    /**
     * 确定：三级选中的项（单级时 city、district 为 null）
     */
    public void onSelected(CustomCityData province, CustomCityData city, CustomCityData district) {
    }

    /**
     * 确定（三级）：三级选中的位置
     */
    public void onSelectedPosition(int provincePosition, int cityPosition, int districtPosition) {
    }

    /**
     * 确定（单级）：选中的项与位置
     */
    public void onSelectedPositon(CustomCityData data, int position) {
    }

    /**
     * 滚动：第一级与最后一级的当前位置
     */
    public void onChangedPosition(WheelView wheelView, int provincePosition, int districtPosition) {
    }

    public void onCancel() {
    }
}
