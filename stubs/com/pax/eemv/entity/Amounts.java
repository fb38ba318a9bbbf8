// Stand-in for the PAX EMV kernel (com.pax.eemv): amounts a listener may give the kernel.
package com.pax.eemv.entity;

public class Amounts {
}
