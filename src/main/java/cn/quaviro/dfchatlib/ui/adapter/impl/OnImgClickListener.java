/*
 * Callback that carries the ImageView, an image URL string and a list position.
 */
package cn.quaviro.dfchatlib.ui.adapter.impl;

import android.widget.ImageView;

public interface OnImgClickListener {

    /**
     * 图片点击事件
     */
    void onImgClick(ImageView imageView, String imgUrl, int position);
}
