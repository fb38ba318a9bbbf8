package cn.quaviro.dfchatlib.db;

import cn.quaviro.dfchatlib.util.RxSchedulerHelper;

import io.reactivex.Observable;

/**
 * Reads the unread message count of the current account off the main thread.
 */
public class DBUnreadHelper {

    /** The unread count, or 0 without a logged-in account. */
    public static Observable<Integer> getIMUnreadCounts(boolean isKeFu, String imAppAccount) {
        return Observable.fromCallable(() -> imAppAccount == null ? 0 : DBManagerConversation.getInstance().getUnreadCount(isKeFu))
                .compose(RxSchedulerHelper.<Integer>ioToMain());
    }
}
