package com.app.jagles.okhttp;

/** The nonce handed to {@link NonceAbstract#getMessageNonce}; null when none could be had. */
public class NonceInfo {
}
