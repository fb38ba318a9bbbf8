package com.gt.magicbox.app.services;

/**
 * 请求立即定位并上报一次位置的事件（主页回到前台时发出）
 */
public class RxBusBeanGetLocation {
}
