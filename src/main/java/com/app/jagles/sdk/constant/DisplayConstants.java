package com.app.jagles.sdk.constant;

/** Values of the live view. */
public final class DisplayConstants {
    /** Panes shown by each split mode (the index is the split mode). */
    public static final int[] SPLIT_MODE = {1, 4, 9, 16};

    private DisplayConstants() {
    }
}
