package com.gt.magicbox.app.baidu_face;

/**
 * 人脸识别 SDK 的授权：在百度人脸平台申请的 License ID 与放在 assets 下的授权文件名
 * （魔盒版与 114 版各一份）。此处不带授权，SDK 初始化时拒绝授权。
 */
public class Config {
    public static String licenseID = "";
    public static String licenseFileName = "idl-license.face-android";

    public static String licenseID_114 = "";
    public static String licenseFileName_114 = "idl-license.face-android";
}
