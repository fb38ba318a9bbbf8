package com.pax.api.scanner;

/**
 * A decoded barcode: its text and its format name.
 */
public class ScanResult {
    private String content;
    private String format;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }
}
