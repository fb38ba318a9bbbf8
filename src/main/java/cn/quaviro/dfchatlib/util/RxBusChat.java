package cn.quaviro.dfchatlib.util;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Event bus of the chat library: what is posted reaches every subscriber of its class.
 */
public class RxBusChat {
    private static volatile RxBusChat instance;
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBusChat get() {
        if (instance == null) {
            synchronized (RxBusChat.class) {
                if (instance == null) {
                    instance = new RxBusChat();
                }
            }
        }
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
