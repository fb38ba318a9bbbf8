/*
 * Contract for a handler that takes a result listener and a permission listener through its
 * setters. It is handed an Activity's returned result data and permission results through the two
 * handle methods, so the listeners are set before those calls.
 */
package cn.quaviro.dfchatlib.util.forresult;

import android.app.Activity;
import android.content.Intent;

public interface IHandle {

    /**
     * 页面跳转的ResultListener监听结果设置
     * @param resultListener
     */
    void setResultListener(Listener.ResultListener resultListener);

    /**
     * 动态权限申请的监听器结果设置
     * @param permissionResultListener
     */
    void setPermissionResultListener(Listener.PermissionResultListener permissionResultListener);

    /**
     * Activity的回调添加到这里
     */
    void onActivityResultHandle(int requestCode, Intent data);

    /**
     * Activity的权限申请动作的回调添加到这里
     */
    void onRequestPermissionsResultHandle(Activity activity, String[] permissions, int[] grantResults);

}
