/*
 * Turns an H5ShareBean into a share through the Umeng ShareAction API. switchPlatformShare picks a
 * SHARE_MEDIA target from the bean's platform type and hands off to mobShare, which shares a web
 * link when a target URL is present and an image otherwise. The two localMobShare overloads share
 * an in-memory bitmap or an image file directly. Each share reports its outcome to a listener that
 * only writes log lines.
 */
package com.gt.magicbox.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.gt.magicbox.bean.H5ShareBean;
import com.gt.magicbox.utils.commonutil.Base64BitmapUtil;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

public class MobShareHelper {

    /**
     * A null bean is ignored and nothing is shared.
     */
    public static void switchPlatformShare(Activity activity, H5ShareBean h5ShareBean) {
        if (h5ShareBean != null) {
            // Type 22 maps to SHARE_MEDIA.WEIXIN, 23 to WEIXIN_CIRCLE and 24 to QQ; any other
            // value reaches the empty default branch and no share starts.
            switch (h5ShareBean.getPlatformType()) {
                case 22://微信
                    MobShareHelper.mobShare(activity, SHARE_MEDIA.WEIXIN, h5ShareBean);
                    break;
                case 23://微信朋友圈
                    MobShareHelper.mobShare(activity, SHARE_MEDIA.WEIXIN_CIRCLE, h5ShareBean);
                    break;
                case 24://qq
                    MobShareHelper.mobShare(activity, SHARE_MEDIA.QQ, h5ShareBean);
                    break;
                default:

                    break;
            }


        }
    }

    /**
     * 友盟分享
     */
    private static void mobShare(Activity activity, SHARE_MEDIA shareMedia, H5ShareBean h5ShareBean) {

        // Stays null when the bean has no image URL or its image text cannot be decoded, so the
        // steps below check it before attaching it.
        UMImage umImage = null;
        if (!TextUtils.isEmpty(h5ShareBean.getImageUrl())) {
            // A value starting with "http" is passed to UMImage as a remote address; any other
            // non-empty value is treated as Base64 image data and decoded to a Bitmap.
            if (h5ShareBean.getImageUrl().startsWith("http")) {
                umImage = new UMImage(activity, h5ShareBean.getImageUrl());
            } else {
                Bitmap bitmap = Base64BitmapUtil.base64ToBitmap(activity, h5ShareBean.getImageUrl());
                if (bitmap != null) {
                    LogUtils.d("bitmap=" + bitmap.getByteCount());
                    umImage = new UMImage(activity, bitmap);
                } else {
                    LogUtils.d("bitmap= null");
                }

            }

        }

        // A non-empty target URL makes the share a web link card: the detail becomes its
        // description, the title its title and the image, if any, its thumbnail, each set only
        // when non-empty.
        if (!TextUtils.isEmpty(h5ShareBean.getTargetUrl())) {
            UMWeb web = new UMWeb(h5ShareBean.getTargetUrl());
            if (!TextUtils.isEmpty(h5ShareBean.getDetail())) {
                web.setDescription(h5ShareBean.getDetail());
            }

            if (!TextUtils.isEmpty(h5ShareBean.getTitle())) {
                web.setTitle(h5ShareBean.getTitle());
            }

            if (umImage != null) {
                web.setThumb(umImage);
            }

            // Results go to UMShareListenerCall, which only logs them.
            new ShareAction(activity)
                    .setPlatform(shareMedia)
                    .withMedia(web)
                    .setCallback(new UMShareListenerCall())
                    .share();
        } else {
            // Without a target URL the image itself is the shared media, carrying the title and
            // detail as its own text.
            if (umImage != null) {
                if (!TextUtils.isEmpty(h5ShareBean.getTitle())) {
                    umImage.setTitle(h5ShareBean.getTitle());
                }

                if (!TextUtils.isEmpty(h5ShareBean.getDetail())) {
                    umImage.setDescription(h5ShareBean.getDetail());
                }
                // The image is set as its own thumbnail.
                umImage.setThumb(umImage);
            }
            new ShareAction(activity)
                    .setPlatform(shareMedia)
                    .withMedia(umImage)
                    .setCallback(new UMShareListenerCall())
                    .share();
        }
    }

    /**
     * 本地图片分享
     */
    public static void localMobShare(Activity activity, SHARE_MEDIA shareMedia, H5ShareBean h5ShareBean, Bitmap bitmap) {
        // Builds the shared image straight from the given bitmap, with no URL or Base64 handling.
        UMImage umImage = new UMImage(activity, bitmap);
        if (!TextUtils.isEmpty(h5ShareBean.getTitle())) {
            umImage.setTitle(h5ShareBean.getTitle());
        }

        if (!TextUtils.isEmpty(h5ShareBean.getDetail())) {
            umImage.setDescription(h5ShareBean.getDetail());
        }
        // Here the image is its own thumbnail on every platform, unlike the File overload, which
        // skips it for WEIXIN_CIRCLE.
        umImage.setThumb(umImage);

        // The inline listener only logs each callback; onError logs the throwable rather than the
        // platform.
        new ShareAction(activity)
                .setPlatform(shareMedia)
                .withMedia(umImage)
                .setCallback(new UMShareListener() {

                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        LogUtils.d("onStart throwable=" + share_media.toString());

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        LogUtils.d("onResult throwable=" + share_media.toString());
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        LogUtils.d("onError throwable=" + throwable.toString());

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        LogUtils.d("onCancel throwable=" + share_media.toString());
                    }
                })
                .share();
    }

    /**
     * 本地图片分享
     */
    public static void localMobShare(Activity activity, SHARE_MEDIA share_media, H5ShareBean h5ShareBean, File file) {
        // Loads the shared image from a file; title and detail are copied onto it only when
        // non-empty.
        UMImage umImage = new UMImage(activity, file);
        if (!TextUtils.isEmpty(h5ShareBean.getTitle())) {
            umImage.setTitle(h5ShareBean.getTitle());
        }

        if (!TextUtils.isEmpty(h5ShareBean.getDetail())) {
            umImage.setDescription(h5ShareBean.getDetail());
        }

        // 分享到微信朋友圈时不设置缩略图
        if (share_media != SHARE_MEDIA.WEIXIN_CIRCLE) {
            umImage.setThumb(umImage);
        }


        // 按质量压缩图片
        umImage.compressStyle = UMImage.CompressStyle.QUALITY;

        // Shares the configured file image with an inline listener that, like the bitmap
        // overload's, only logs each callback.
        new ShareAction(activity)
                .setPlatform(share_media)
                .withMedia(umImage)
                .setCallback(new UMShareListener() {

                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        LogUtils.d("onStart throwable=" + share_media.toString());

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        LogUtils.d("onResult throwable=" + share_media.toString());
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        LogUtils.d("onError throwable=" + throwable.toString());

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        LogUtils.d("onCancel throwable=" + share_media.toString());
                    }
                })
                .share();
    }

    /**
     * Callback used by mobShare; it logs start, result, error and cancel at info level and changes
     * no state.
     */
    private static class UMShareListenerCall implements UMShareListener {

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            LogUtils.i("分享开始onStart = " + share_media);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            LogUtils.i("分享结果onResult = " + share_media);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            LogUtils.i("分享错误onError = " + share_media + "，" + throwable);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            LogUtils.i("分享取消onCancel = " + share_media);
        }
    }
}
