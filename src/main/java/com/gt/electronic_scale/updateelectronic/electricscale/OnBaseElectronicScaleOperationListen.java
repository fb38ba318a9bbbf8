/*
 * Callbacks for connection results, IP-setting results, heading and label-size setting, and
 * opening the scale.
 */
package com.gt.electronic_scale.updateelectronic.electricscale;

public interface OnBaseElectronicScaleOperationListen {
    //连接成功
    void connectSuccess();

    //连接失败
    void connectFailed();

    //设置电子秤IP成功
    void newMessageSuccess(String ip);

    //设置失败
    void newMessageFailed();

    //设置抬头
    void ElectricScaleHeadingSet();

    //设置标签尺寸
    void ElectricScaleLabelSizeSet();

    //打开电子秤
    void openElectricScale();


}
