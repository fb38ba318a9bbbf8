/*
 * Builds a Toast whose view is an inflated custom layout with a rounded background in a chosen
 * fill color, shown near the top center of the screen. The three-argument makeText supplies a
 * fixed fill and delegates to the four-argument one, which does all the work and then reads Toast
 * internals through the private getField helper.
 */
package com.gt.baselib.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.gt.baselib.R;

import java.lang.reflect.Field;

public class ColorToast {

    /**
     * 使用所有属性的默认值
     */
    public static Toast makeText(Context mContext, CharSequence mText, int duration) {
        // Default fill used when the caller gives none; its alpha byte 0xff makes it fully opaque.
        int bg = 0xfff04a4a;
        return makeText(mContext, mText, duration, bg);
    }

    public static Toast makeText(Context mContext, CharSequence mText, int duration, int bg) {
        Toast toast = new Toast(mContext);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.toast_custom_view, null);

        //自定义布局的背景----圆角
        view.setBackground(GradientDrawableUtils.createGradientDrawable(0, R.dimen.dp_10, 0xeaeaea, bg));
        TextView tv = view.findViewById(R.id.tv_toast);
        tv.setText(mText);
        toast.setView(view);
        // The y offset is the dp_104 dimension in pixels, truncated to int and measured down from
        // the top edge.
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, (int) mContext.getResources().getDimension(R.dimen.dp_104));
        //显示时间
        toast.setDuration(duration);

        //利用反射
        //获取到Toast中定义的TN对象
        Object mTN = null;
        // Any reflection failure is only printed; the toast is still configured and returned.
        try {
            mTN = getField(toast, "mTN");
            if (mTN != null) {
                //获取到TN对象中定义的WindowManager.LayoutParams对象
                Object mParams = getField(mTN, "mParams");
                if (mParams != null
                        && mParams instanceof WindowManager.LayoutParams) {
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) mParams;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return toast;
    }

    /**
     * Reads a field declared directly on the object's runtime class, not an inherited one, after
     * making it accessible; lookup and access errors are thrown to the caller.
     */
    private static Object getField(Object obj, String name)
            throws NoSuchFieldException, IllegalAccessException {
        //获得对象对应的类
        Class<?> temp = obj.getClass();
        //获取这个类对应的成员变量
        Field field = temp.getDeclaredField(name);
        if (field != null) {
            //设置访问权限
            field.setAccessible(true);
            //获取对应的对象的值
            return field.get(obj);
        } else {
            return null;
        }

    }

}
