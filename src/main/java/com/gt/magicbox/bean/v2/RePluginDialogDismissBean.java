package com.gt.magicbox.bean.v2;

/**
 * 重新开启插件时 弹窗关闭的 event
 */
public class RePluginDialogDismissBean {
}
