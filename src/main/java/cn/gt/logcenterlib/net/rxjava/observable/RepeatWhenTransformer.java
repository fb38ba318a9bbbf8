/*
 * Builds a repeatWhen handler that resubscribes a completed source a bounded number of times,
 * waiting a fixed delay before each repeat. The countdown lives in the instance, so chains that
 * share one instance share it.
 */
package cn.gt.logcenterlib.net.rxjava.observable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.concurrent.TimeUnit;

public class RepeatWhenTransformer {

    private int delayTimeMills;
    /**
     * retryCount counts down the repeats still allowed; retryCountConstant keeps the limit it is
     * reset to.
     */
    private Integer retryCount;
    private int retryCountConstant;
    private int unitDelayTime = 500; // 单位毫秒

    public RepeatWhenTransformer(int repeatLimit) {
        retryCount = repeatLimit;
        retryCountConstant = repeatLimit;
    }

    public RepeatWhenTransformer(int repeatLimit, int unitDelayTime) {
        retryCount = repeatLimit;
        retryCountConstant = repeatLimit;
        this.unitDelayTime = unitDelayTime;
    }

    /**
     * Handler for repeatWhen: up to the repeat limit, each completion signal is re-emitted
     * unitDelayTime ms later, which resubscribes the source after that delay.
     */
    public Function<Observable<? extends Void>, ObservableSource<?>> transformer() {
        return new Function<Observable<? extends Void>, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Observable<? extends Void> observable) throws Exception {
                // Reset on each apply, which runs once per subscription to the repeated chain, so
                // each subscription gets the full limit.
                retryCount = retryCountConstant;
                return observable.takeWhile(new Predicate<Object>() {
                    @Override
                    public boolean test(Object o) throws Exception {
                        // Post-decrement: with a limit of 2 the tests see 2, 1, 0, so two
                        // completions pass and the third ends the handler stream, which completes
                        // the chain.
                        return retryCount-- > 0;
                    }
                }).delay(unitDelayTime, TimeUnit.MILLISECONDS);
            }
        };
    }


}
