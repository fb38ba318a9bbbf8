// Stand-in for the PAX EMV kernel (com.pax.eemv): kinds of card holder ID document.
package com.pax.eemv.enums;

public enum ECertType {
}
