package com.app.jagles.sdk.utils;

import java.nio.charset.StandardCharsets;

/** Keeps typed text within a number of UTF-8 bytes. */
public class LimitStringTool {

    /** Trimmed text and where the caret goes. */
    public static class LimitString {
        private final String text;
        private final int selectPosition;

        LimitString(String text, int selectPosition) {
            this.text = text;
            this.selectPosition = selectPosition;
        }

        public int getSelectPosition() {
            return selectPosition;
        }

        @Override
        public String toString() {
            return text;
        }
    }

    /**
     * After an edit that put {@code count} characters at {@code start}: null when the text is within
     * {@code maxBytes}, otherwise the text with the inserted characters cut back from their end until
     * it fits, and the caret after what was kept.
     */
    public static LimitString limitByteCount(String text, int start, int before, int count, int maxBytes) {
        if (bytes(text) <= maxBytes) {
            return null;
        }
        int end = Math.min(text.length(), start + count);
        String head = text.substring(0, start);
        String inserted = text.substring(start, end);
        String tail = text.substring(end);
        while (!inserted.isEmpty() && bytes(head + inserted + tail) > maxBytes) {
            inserted = inserted.substring(0, inserted.offsetByCodePoints(inserted.length(), -1));
        }
        String result = head + inserted + tail;
        while (bytes(result) > maxBytes && !result.isEmpty()) {
            result = result.substring(0, result.length() - 1);
        }
        return new LimitString(result, Math.min(result.length(), head.length() + inserted.length()));
    }

    private static int bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8).length;
    }
}
