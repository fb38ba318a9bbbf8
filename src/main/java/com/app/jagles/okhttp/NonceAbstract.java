package com.app.jagles.okhttp;

/**
 * Gets a message nonce as soon as it is created and hands it to {@link #getMessageNonce}; the
 * subclass sends its request from there (null means no nonce could be had).
 */
public abstract class NonceAbstract {

    public NonceAbstract() {
        getMessageNonce(new NonceInfo());
    }

    protected abstract void getMessageNonce(NonceInfo param);
}
