package com.gt.magicbox.protector;

/**
 * @Description: interface of how the library will loaded by
 */
public interface LibLoader {
    /**
     * Implementations may throw the same errors as System.loadLibrary.
     */
    void loadLibrary(String libName) throws UnsatisfiedLinkError, SecurityException;
}
