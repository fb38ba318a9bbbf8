package com.gt.magicbox;

/**
 * A utility class which keeps track of the assigned identifiers for binding variables.
 */
public class BR {
    /**
     * Id 0 stands for every binding variable; the lookup below maps 0 back to "_all".
     */
    public static final int _all = 0;
}
