package com.gt.electronic_scale.http.rxjava;

/**
 * The scale module's name for the print module's retry rule ({@link com.gt.printer.http.rxjava.RetryWhenTransformer}).
 */
public class RetryWhenTransformer extends com.gt.printer.http.rxjava.RetryWhenTransformer {

    public RetryWhenTransformer(int retryCount) {
        super(retryCount);
    }
}
