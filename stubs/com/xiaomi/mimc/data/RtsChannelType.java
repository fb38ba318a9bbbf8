package com.xiaomi.mimc.data;

/** Stand-in for the MIMC SDK's call data route. */
public enum RtsChannelType {
    RELAY
}
