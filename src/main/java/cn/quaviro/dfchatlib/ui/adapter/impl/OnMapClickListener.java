/*
 * Callback that receives a latitude and longitude pair as doubles.
 */
package cn.quaviro.dfchatlib.ui.adapter.impl;

public interface OnMapClickListener {

    /**
     * 查看位置
     */
    void onMapClick(double latitude, double longitude);
}
