/*
 * Integer result codes that separate success, failure, error and local success.
 */
package com.app.jagles.okhttp;

public class JAResultStatus
{
    public final static int RESULT_SUCCESS = 1;
    public final static int RESULT_FAILURE = -1;
    public final static int RESULT_ERROR = -2;

    public final static int LOCAL_RESULT_SUCCESS = 2;
}
