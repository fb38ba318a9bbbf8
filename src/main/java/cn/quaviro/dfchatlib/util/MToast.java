/*
 * A lazily created, process-wide singleton whose methods each forward the message to the matching
 * BaseToast method; it holds no state of its own.
 */
package cn.quaviro.dfchatlib.util;

import com.gt.baselib.utils.BaseToast;

public class MToast {
    private static volatile MToast sToastUtil;

    /**
     * Double-checked locking; the volatile field makes the instance built inside the lock visible
     * to threads that read it without locking.
     */
    public static MToast getInstance() {
        if (sToastUtil == null) {
            synchronized (MToast.class) {
                if (sToastUtil == null) {
                    sToastUtil = new MToast();
                }
            }
        }
        return sToastUtil;
    }

    public void showToast(String msg) {
        BaseToast.getInstance().showToast(msg);
    }


    public void showError(String msg) {
        BaseToast.getInstance().showError(msg);
    }

    public void showSuccess(String msg) {
        BaseToast.getInstance().showSuccess(msg);
    }

    public void showWarn(String msg) {
        BaseToast.getInstance().showWarn(msg);
    }

    public void showLoading(String msg) {
        BaseToast.getInstance().showLoading(msg);
    }
}
