package com.gt.magicbox.utils.sunmi_print_utils;

public interface PrinterCallback {
    void onReturnString(String result);
    String getResult();
}
