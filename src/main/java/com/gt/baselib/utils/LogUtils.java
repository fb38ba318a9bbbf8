package com.gt.baselib.utils;

/**
 * The base library's log switch. It is the same helper as the chat module's LogUtils (same tag,
 * levels and methods), so it takes every method from there.
 */
public class LogUtils extends cn.quaviro.dfchatlib.util.LogUtils {
}
