package com.gt.magicbox.utils;

/**
 * Soft keyboard helpers of the pay and scan-gun screens: the base library's KeyboardUtils.
 */
public class KeyboardUtils extends com.gt.baselib.utils.KeyboardUtils {
}
