// Stand-in for the PAX EMV kernel (com.pax.eemv): how the card is read.
package com.pax.eemv.enums;

public enum EChannelType {
    ICC,
    PICC
}
