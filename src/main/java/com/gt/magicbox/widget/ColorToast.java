/*
 * Builds a Toast whose content is a custom layout with a rounded gradient background in a
 * caller-chosen colour, placed at the top centre of the screen. The three-argument makeText passes
 * a fixed default colour to the four-argument one. Both return the configured Toast without
 * showing it, so the caller must still call show().
 */
package com.gt.magicbox.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.gt.magicbox.R;
import com.gt.magicbox.utils.GradientDrawableUtils;

import java.lang.reflect.Field;

public class ColorToast {

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return makeText(context, text, duration, 0xfff04a4a);
    }

    public static Toast makeText(Context context, CharSequence text, int duration, int color) {
        // Created empty rather than through Toast.makeText, since the content view is supplied
        // below with setView.
        Toast result = new Toast(context);

        LayoutInflater inflate = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflate.inflate(R.layout.toast_custom_view, null);
        v.setBackground(GradientDrawableUtils.createGradientDrawable(0,R.dimen.dp_10,0xeaeaea,color));
        TextView tv = (TextView) v.findViewById(R.id.tv_toast);
        tv.setText(text);
        result.setView(v);
        // The y offset is a dimension resource in pixels, truncated from float to int. The x
        // offset of 0 keeps the toast horizontally centred.
        result.setGravity(Gravity.TOP|Gravity.CENTER, 0, (int) context.getResources().getDimension(R.dimen.dp_104));
        result.setDuration(duration);

        try {
            Object tn = getField(result, "mTN");
            if (tn != null) {
                Object tnParams = getField(tn, "mParams");
                if (tnParams != null && tnParams instanceof WindowManager.LayoutParams) {
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) tnParams;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    private static Object getField(Object obj, String name)
            throws NoSuchFieldException, IllegalAccessException {
        Field field = obj.getClass().getDeclaredField(name);
        if (null != field) {
            field.setAccessible(true);//参数值为true，禁用访问控制检查(跳过检查)。
            return field.get(obj);
        }
        return null;
    }
}
