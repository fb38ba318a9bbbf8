// Stand-in for the PAX EMV kernel (com.pax.eemv): the transaction flow.
package com.pax.eemv.enums;

public enum EFlowType {
    COMPLETE,
    QPBOC
}
