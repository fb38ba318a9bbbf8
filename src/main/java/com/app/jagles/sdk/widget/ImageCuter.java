package com.app.jagles.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The image of one lens half on the coordinate-adjust screen. */
public class ImageCuter extends AppCompatImageView {

    public ImageCuter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
