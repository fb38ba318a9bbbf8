package com.gt.electronic_scale.http.rxjava;

/**
 * The scale module's name for the print module's observer ({@link com.gt.printer.http.rxjava.BaseObserver}).
 */
public abstract class BaseObserver<T> extends com.gt.printer.http.rxjava.BaseObserver<T> {
}
