/*
 * Groups two callback interfaces: one for data or cancellation when a launched Activity returns,
 * one for a runtime permission being granted or denied.
 */
package cn.quaviro.dfchatlib.util.forresult;

import android.content.Intent;

public class Listener {
    /**
     * @description：跳转到其他Activity然后返回时，根据其info的状态来进行对应的回调处理
     */
    public interface ResultListener {
        void onResult(Intent data);/*成功*/
        void onCancel();/*取消*/
    }

    /**
     * @description：动态权限申请后的回调
     */
    public interface PermissionResultListener {
        void permissionGranted();/*允许权限回调*/
        void permissionDenied(String permission, boolean isRefuseForever);/*拒绝权限*/
    }
}
