// Stand-in for the ImageAlgorithmLab barcode engine's symbology setting (vendor decoder): a code type and whether it is on ("1") or off ("0").
package com.imagealgorithmlab.barcode;

public class SymbologySettingItem {
    private final String name;
    private final String value;

    SymbologySettingItem(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
