/*
 * Provides two device helpers: retryQueryNetwork polls connectivity on an I/O thread and posts a
 * NetworkNotifyBean on RxBus once the device is connected, and setLocalTime changes the system
 * clock through a su shell. The poll emits an error while offline so that the RetryWhenTransformer
 * retry policy resubscribes. setLocalTime reports success from the shell's exit code.
 */
package com.gt.magicbox.utils;

import com.gt.magicbox.bean.NetworkNotifyBean;
import com.gt.magicbox.http.rxjava.observable.RetryWhenTransformer;
import com.gt.magicbox.utils.commonutil.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.PrintWriter;
import java.net.SocketTimeoutException;

public class NetTimeUtils {
    private static ObservableEmitter finishEmitter;

    /**
     * 重试
     */
    public static void retryQueryNetwork() {
        // Each subscription, including every retry, checks NetworkUtils.isConnected afresh.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                LogUtils.d("retryQueryNetwork=");
                if (NetworkUtils.isConnected()) {
                    // The notification is posted before the stream completes, so one successful
                    // check sends it once and stops the polling.
                    RxBus.get().post(new NetworkNotifyBean(1));
                    emitter.onNext(new Object());
                    emitter.onComplete();
                    return;
                }
                // The SocketTimeoutException marks the device as offline and drives retryWhen,
                // whose policy RetryWhenTransformer builds from 500 and 800.
                emitter.onError(new SocketTimeoutException());
            }
        }).retryWhen(new RetryWhenTransformer(500, 800).transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Object>() {
                    // The emitted value carries no data; the RxBus post is the actual result, so
                    // this consumer does nothing.
                    @Override
                    public void accept(Object object) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    // Reached when the retry policy stops retrying; the error is only printed.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }


    /**
     * 设置系统时间
     *
     * @return 设置是否成功
     */
    public static boolean setLocalTime(String filePath, String str) {
        boolean flag = false;
        Process process = null;
        PrintWriter out = null;
        // Starts at 1 so that any failure before waitFor returns, such as su being unavailable,
        // yields false.
        int waitVal = 1;
        try {
            // su opens a shell whose standard input receives the commands below, so both run with
            // its privileges.
            process = Runtime.getRuntime().exec("su");
            out = new PrintWriter(process.getOutputStream());
            // Gives every user full permissions on filePath, then sets the clock from str, which
            // must be in a form the device's date command accepts.
            out.println("chmod 777 " + filePath);
            out.println("date " + str);
            out.flush();
            // Closing the input ends the shell's script, letting waitFor return the shell's exit
            // status.
            out.close();
            waitVal = process.waitFor();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        catch (Throwable e) {
            // 其他错误按失败处理
        }
        finally {
            if (process != null) {
                // The process is destroyed after a normal exit and after an exception alike.
                process.destroy();
            }
        }
        // Exit code 0 gives true; any other code, or a failure that left waitVal at 1, gives
        // false.
        flag = returnResult(waitVal);
        return flag;
    }

    private static boolean returnResult(int value) {
        return (value == 0);// 代表成功
    }
}
