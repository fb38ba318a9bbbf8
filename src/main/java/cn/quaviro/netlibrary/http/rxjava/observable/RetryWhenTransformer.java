package cn.quaviro.netlibrary.http.rxjava.observable;

/**
 * The network library's name for the retry rule of com.gt.printer.http.rxjava.RetryWhenTransformer.
 */
public class RetryWhenTransformer extends com.gt.printer.http.rxjava.RetryWhenTransformer {

    public RetryWhenTransformer(int retryCount) {
        super(retryCount);
    }
}
