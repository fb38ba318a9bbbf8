// Stand-in for the PAX EMV kernel (com.pax.eemv): what the host answered online.
package com.pax.eemv.enums;

public enum EOnlineResult {
    APPROVE,
    DENIAL,
    FAILED
}
