/*
 * Builds toasts from a custom layout showing an icon and a message near the top center of the
 * screen. Every public method goes through makeDfChat, which inflates the layout and sets the
 * icon, text, position and duration. The one-argument methods use the application context from
 * BaseLibApp, show a short toast at once, and differ only in the icon. The context-taking
 * showToast instead returns the toast unshown. One lazily created shared instance serves all
 * callers.
 */
package com.gt.baselib.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gt.baselib.R;
import com.gt.baselib.app.BaseLibApp;

/***
 * appToast 提示信息 不带回调
 */

public class BaseToast {
    private static volatile BaseToast sToastUtil;

    public static BaseToast getInstance() {
        if (sToastUtil == null) {
            synchronized (BaseToast.class) {
                if (sToastUtil == null) {
                    sToastUtil = new BaseToast();
                }
            }
        }
        return sToastUtil;
    }

    /***
     * 返回未显示的Toast对象 供外部调用
     */
    public Toast showToast(Context context, String msg, int length) {
        // The caller must call show itself, and gets null back if the context is null.
        return makeDfChat(context, msg, length, R.mipmap.toast_tip);
    }

    //显示提示信息toast
    public void showToast(String msg) {
        // BaseLibApp.init must have run first; otherwise the context is null, makeDfChat returns
        // null and calling show throws a NullPointerException.
        makeDfChat(BaseLibApp.getInstance().getAppContext(), msg, Toast.LENGTH_SHORT, R.mipmap.toast_tip).show();
    }

    //显示错误信息toast
    public void showError(String msg) {
        makeDfChat(BaseLibApp.getInstance().getAppContext(), msg, Toast.LENGTH_SHORT, R.mipmap.toast_error).show();
    }

    //显示成功提示toast
    public void showSuccess(String msg) {
        makeDfChat(BaseLibApp.getInstance().getAppContext(), msg, Toast.LENGTH_SHORT, R.mipmap.toast_success).show();
    }

    //显示警告提示toast
    public void showWarn(String msg) {
        makeDfChat(BaseLibApp.getInstance().getAppContext(), msg, Toast.LENGTH_SHORT, R.mipmap.toast_warn).show();
    }

    //显示loading提示toast
    public void showLoading(String msg) {
        makeDfChat(BaseLibApp.getInstance().getAppContext(), msg, Toast.LENGTH_SHORT, R.mipmap.toast_loading).show();
    }

    /***
     * 创建带图标的自定义Toast
     * @param context 上下文，为null时返回null
     * @param msg 提示文字
     * @param length 显示时长
     * @param imgId 图标资源id
     * @return Toast对象
     */
    private Toast makeDfChat(Context context, CharSequence msg, int length, int imgId) {
        if (context == null)
            return null;
        Toast toast = new Toast(context);
        //加载Toast布局
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because the toast, not a view hierarchy, owns this view.
        View toastRoot = inflater.inflate(R.layout.view_base_toast_layout, null);
        //初始化布局控件
        ImageView imgToast = toastRoot.findViewById(R.id.img_toast);
        imgToast.setBackgroundResource(imgId);
        TextView tvToast = toastRoot.findViewById(R.id.tv_toast);
        tvToast.setText(msg);
        //为toast设置添加布局
        toast.setView(toastRoot);
        //状态信息展示toast的显示位置
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, (int) context.getResources().getDimension(R.dimen.dp_180));
        toast.setDuration(length);
        return toast;
    }

}
