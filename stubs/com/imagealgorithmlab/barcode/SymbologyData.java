// Stand-in for the ImageAlgorithmLab barcode engine's result (vendor decoder): the code type and the decoded bytes.
package com.imagealgorithmlab.barcode;

public class SymbologyData {
    private final String name;
    private final byte[] bytes;

    SymbologyData(String name, byte[] bytes) {
        this.name = name;
        this.bytes = bytes;
    }

    public String getName() {
        return name;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public String getData() {
        return new String(bytes);
    }
}
