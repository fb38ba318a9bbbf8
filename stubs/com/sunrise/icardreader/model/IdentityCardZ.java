// Stand-in for the SR ID-card reader SDK (com.sunrise.icardreader) IdentityCardZ: the fields read from an ID card.
package com.sunrise.icardreader.model;

public class IdentityCardZ {
    public String name;
    public String sex;
    public String cardNo;
}
