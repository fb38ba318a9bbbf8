package com.gt.electronic_scale.http.rxjava;

/**
 * The scale module's name for the print module's answer unwrapping ({@link com.gt.printer.http.rxjava.ResultTransformer}).
 */
public class ResultTransformer extends com.gt.printer.http.rxjava.ResultTransformer {
}
