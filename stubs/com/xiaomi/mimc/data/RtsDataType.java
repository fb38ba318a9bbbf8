package com.xiaomi.mimc.data;

/** Stand-in for the MIMC SDK's kind of call data. */
public enum RtsDataType {
    AUDIO,
    VIDEO
}
