// Stand-in for UMeng share (com.umeng.umsdk:share-core) UMImage: a shared image from a URL, a bitmap or a file; the stand-in's share carries its title, description and URL as text.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage extends BaseMediaObject {
    public enum CompressStyle {
        SCALE,
        QUALITY
    }

    public CompressStyle compressStyle = CompressStyle.SCALE;
    private String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public UMImage(Context context, Bitmap bitmap) {
    }

    public UMImage(Context context, File file) {
    }

    @Override
    public String toShareText() {
        return join(getTitle(), getDescription(), url);
    }
}
