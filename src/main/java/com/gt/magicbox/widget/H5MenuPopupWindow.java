package com.gt.magicbox.widget;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * H5 顶部菜单弹框（parent 为打开它的页面视图）
 */
public class H5MenuPopupWindow extends PopupWindow {

    public H5MenuPopupWindow(View parent, View contentView, int width, int height) {
        super(contentView, width, height);
        //有背景时点击弹框外才会关闭
        setBackgroundDrawable(new ColorDrawable(0));
    }
}
