/*
 * Callback that receives an integer result code together with a typed result value.
 */
package com.app.jagles.okhttp;

public interface OnResultListener<Result>
{
    void onResultCallback(int resultCode, Result result);
}
