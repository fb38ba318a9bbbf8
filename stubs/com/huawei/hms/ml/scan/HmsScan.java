// Stand-in for HMS Scan Kit (com.huawei.hms:scanplus) HmsScan: one decoded code.
package com.huawei.hms.ml.scan;

public class HmsScan {
    public String originalValue;

    public HmsScan(String originalValue) {
        this.originalValue = originalValue;
    }

    public String getOriginalValue() {
        return originalValue;
    }
}
