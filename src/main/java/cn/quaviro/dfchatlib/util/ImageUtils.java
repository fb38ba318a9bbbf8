/*
 * Renders and stores images: saveViewToLocal snapshots a view into a PNG file and asks the media
 * scanner to index it. chatVideo fills a chat image view with a remote picture, shown after a
 * local-file preview when a local path is given. ImageLoader adapts Glide to the XPopup image
 * viewer, both for display on screen and for downloading to a file. Every Glide request here shows
 * a fixed drawable while loading and on failure.
 */
package cn.quaviro.dfchatlib.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import cn.quaviro.dfchatlib.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;
import java.io.FileOutputStream;

public class ImageUtils {
    // 生成图片到本地
    public static void saveViewToLocal(Context context, View view, String savePathUrl) throws Exception {
        // The drawing cache must be enabled and built before getDrawingCache returns the view's
        // current pixels as a bitmap.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();

        File localFile = new File(savePathUrl);

        // An existing file at savePathUrl is overwritten, and an open or write failure propagates
        // to the caller, since the method throws Exception.
        FileOutputStream fos = new FileOutputStream(localFile);
        try {
            // PNG is lossless, so Android ignores the quality argument of 90 for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
        } finally {
            fos.close();
        }
        // 最后通知图库更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(localFile));
        // This runs only after the stream is closed, so the scanner sees the complete file.
        context.sendBroadcast(intent);
    }

    public static void chatVideo(Context context, ImageView imageView, String firstFilePath, String firstFileUrl) {
        RequestBuilder<Bitmap> thumbnailRequest = null;
        // The local preview request is built only when a local path is given; otherwise
        // thumbnailRequest stays null and the else branch loads the URL alone.
        if (!StringUtils.isEmpty(firstFilePath)) {
            // 缩略图
            Uri videoUri = Uri.fromFile(new File(firstFilePath));
            thumbnailRequest = Glide.with(context)
                    .asBitmap()
                    .load(videoUri)
                    .apply(new RequestOptions()
                            .error(R.mipmap.dialog_toast_bg)
                            .placeholder(R.mipmap.dialog_toast_bg));
        }

        if (thumbnailRequest != null) {
            // 使用组合请求构建器。
            // 混合，首先加载本地缩略图，再加载网络高清图。
            Glide.with(context)
                    .asBitmap()
                    .load(firstFileUrl)
                    .thumbnail(thumbnailRequest)
                    .apply(new RequestOptions()
                            .error(R.mipmap.dialog_toast_bg)
                            .placeholder(R.mipmap.dialog_toast_bg))
                    .into(imageView);
        } else {
            // Without asBitmap, Glide decodes its default drawable type here, so the two branches
            // differ in the resource type they produce.
            Glide.with(context)
                    .load(firstFileUrl)
                    .apply(new RequestOptions()
                            .error(R.mipmap.dialog_toast_bg)
                            .placeholder(R.mipmap.dialog_toast_bg))
                    .into(imageView);
        }
    }

    public static class ImageLoader implements XPopupImageLoader {

        /**
         * thumbnail(0.1f) first shows a copy at one tenth of the target size while the full-size
         * image loads.
         */
        @Override
        public void loadImage(int position, Object uri, ImageView imageView) {
            //必须指定Target.SIZE_ORIGINAL，否则无法拿到原图，只能拿到缩略图
            Glide.with(imageView)
                    .load(uri)
                    .thumbnail(0.1f)
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.default_img)
                            .error(R.mipmap.default_img)
                            .override(Target.SIZE_ORIGINAL))
                    .into(imageView);
        }

        @Override
        public File getImageFile(Context context, Object uri) {
            File file = null;
            try {
                // submit().get() blocks until the download finishes, so getImageFile must be
                // called off the main thread.
                file = Glide.with(context)
                        .downloadOnly()
                        .load(uri)
                        .thumbnail(0.1f)
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.default_img)
                                .error(R.mipmap.default_img)
                                .override(Target.SIZE_ORIGINAL))
                        .submit()
                        .get();
            } catch (Exception e) {
                // Any failure, including an interrupted wait, is only printed, and null is
                // returned instead of a file.
                e.printStackTrace();
            }
            return file;
        }
    }
}
