// Stand-in for the PAX EMV kernel (com.pax.eemv): how a transaction ended.
package com.pax.eemv.enums;

public enum ETransResult {
    ONLINE_APPROVED,
    ONLINE_DENIED,
    ONLINE_FAILED,
    OFFLINE_APPROVED
}
