package com.gt.magicbox.http.rxjava.observable;

/**
 * Retries a request after a connection error (HTTP error, unknown host, time-out), each retry waiting
 * one delay unit longer: the printer module's RetryWhenTransformer, under the app's name.
 */
public class RetryWhenTransformer<T> extends com.gt.printer.http.rxjava.RetryWhenTransformer {

    public RetryWhenTransformer(int retryCount) {
        super(retryCount);
    }

    public RetryWhenTransformer(int retryCount, int unitDelayTime) {
        super(retryCount, unitDelayTime);
    }
}
