package com.app.jagles.sdk.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** Shows the picture just taken (or the thumbnail of a recording) as a small preview over the video. */
public class ScreenshotNotifyView extends FrameLayout {
    private final ImageView mImageView;

    public ScreenshotNotifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the file at {@code path}, scaled down from the video's size; isImage false marks a recording. */
    public void setPath(String path, int videoWidth, int videoHeight, boolean isImage) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = videoWidth > 0 && getWidth() > 0 ? Math.max(1, videoWidth / getWidth()) : 4;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        mImageView.setImageBitmap(bitmap);
    }
}
