/*
 * Uploads local media to OSS as one step of a sequential async task, and shows the bottom dialog
 * that lets a page shoot or pick media. getOssUploadTask chooses a route by suffix: ".mp4" goes to
 * ossUpload by file path; ".jpg", ".png" and ".jpeg" are compressed to a JPEG bitmap on a pool
 * thread, then turned into bytes for ossUploadBytes; any other suffix completes at once with
 * nothing recorded. Both upload methods build a MediaBean from the returned URL, the local image
 * size and the last reported total size. They append it to the caller's list and then complete the
 * emitter, or end the emitter with an error on failure. uploadMedia picks the dialog items from
 * the bean's type and opens either the recording screen, after camera and microphone permission,
 * or the image picker, both replying through requestCode.
 */
package com.gt.magicbox.app.main.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import cn.quaviro.dfchatlib.oss.OSSHelper;
import cn.quaviro.dfchatlib.oss.OnOssUploadListener;
import cn.quaviro.dfchatlib.util.ThreadUtil;
import cn.gt.logcenterlib.utils.LogCenterUtils;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gt.baselib.utils.BaseToast;
import com.gt.magicbox.app.video.view.NormalProgressDialog;
import com.gt.magicbox.app.widget.DialogHelper;
import com.gt.magicbox.bean.MediaBean;
import com.gt.magicbox.bean.UploadMediaBean;
import com.gt.magicbox.bean.X5RxH5UpdateBean;
import cn.quaviro.dfchatlib.util.BitmapHelper;
import com.gt.magicbox.utils.PermissionHelper;
import com.gt.magicbox.utils.SuffixUtils;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.image.GlideLoader;
import com.gt.magicbox.utils.task_queue.SeqAsyncTask;
import com.lcw.library.imagepicker.ImagePicker;
import com.nanchen.compresshelper.CompressHelper;

import io.reactivex.ObservableEmitter;

import java.io.File;
import java.util.ArrayList;

import me.leefeng.promptlibrary.PromptButton;

/**
 * Holds no instance state, so the one shared instance is only an entry point; every call carries
 * its own context, list and emitter.
 */
public class MainAppUploadHelper {
    /**
     * Created lazily on the first getInstance call and reused afterwards.
     */
    private static MainAppUploadHelper uploadHelper;

    public static MainAppUploadHelper getInstance() {
        // The unlocked check skips synchronization once the instance exists; the second check
        // inside the lock stops two threads racing on the first call from each creating one.
        if (uploadHelper == null) {
            synchronized (MainAppUploadHelper.class) {
                if (uploadHelper == null) {
                    uploadHelper = new MainAppUploadHelper();
                }
            }
        }
        return uploadHelper;
    }

    /**
     * 上传OSS方法
     *
     * @param mContext 上下文
     * @param mediaBeanArrayList 上传结果集合
     * @param path 路径
     */
    public SeqAsyncTask getOssUploadTask(Context mContext, String path, ArrayList<MediaBean> mediaBeanArrayList){
        LogCenterUtils.d("首页调用上传","创建OSS上传任务队列 path = "+path);
        // The returned task does not depend on index, so every run takes the same route for this
        // path; each route ends the emitter with onComplete or onError, either directly or from a
        // later callback.
        return new SeqAsyncTask(mContext, false, new SeqAsyncTask.OnActionListener() {
            @Override
            public void onAction(final ObservableEmitter<Void> emitter, int index) {

                //.mp4类型的文件不进行压缩
                if(SuffixUtils.getSuffixByPath(path).equals(".mp4")){
                    // Videos are uploaded straight from the file path, with no compression step.
                    ossUpload(mContext, path, mediaBeanArrayList,emitter);
                }else if(SuffixUtils.getSuffixByPath(path).equals(".jpg") || SuffixUtils.getSuffixByPath(path).equals(".png") || SuffixUtils.getSuffixByPath(path).equals(".jpeg")){
                    // Compression runs on the shared pool, so onAction returns before the upload
                    // starts; the emitter is finished later from the compression callbacks.
                    ThreadUtil.getPool().execute(new Runnable() {
                        @Override
                        public void run() {

                            // Scales the image to fit within 1440 by 2560 and re-encodes it as
                            // JPEG at quality 80, so a ".png" source is also sent as JPEG data
                            // while its key still uses the ".png" suffix.
                            new CompressHelper.Builder(mContext)
                                    .setMaxWidth(1440.0f)
                                    .setMaxHeight(2560.0f)
                                    .setQuality(80)
                                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                    .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                            Environment.DIRECTORY_PICTURES).getAbsolutePath())
                                    .build()
                                    .compressToBitmap(new File(path), new CompressHelper.CompressCallBack() {
                                        // A saved file is not used; only the bitmap from
                                        // finishBitmap feeds the upload.
                                        @Override
                                        public void saveFileSuccess(File file) {

                                        }

                                        @Override
                                        public void finishBitmap(Bitmap bitmap) {
                                            // A decoded bitmap is converted to bytes and uploaded;
                                            // a null bitmap is treated like a failed compression
                                            // and ends the step with the same error text.
                                            if (bitmap != null) {
                                                byte[] bs = BitmapHelper.bitmapToByteAry(bitmap);
                                                ossUploadBytes(mContext, path , mediaBeanArrayList, bs ,emitter);
                                            } else if (emitter != null) {
                                                emitter.onError(new Throwable("压缩图片失败，请重试"));
                                            }
                                        }

                                        // Compression failure ends the step with an error, so
                                        // nothing is added to the list for this path.
                                        @Override
                                        public void fail() {
                                            if (emitter != null) {
                                                emitter.onError(new Throwable("压缩图片失败，请重试"));
                                            }
                                        }
                                    });
                        }
                    });

                } else if (emitter != null) {
                    emitter.onComplete();
                }
            }
        });
    }


    /**
     * 普通的oss上传
     *
     * @param context
     * @param imgPath
     * @param selectImageList
     * @param emitter
     */
    private void ossUpload(Context context, final String imgPath, final ArrayList<MediaBean> selectImageList,final ObservableEmitter<Void> emitter) {

        LogUtils.d("ossUpload path=" + imgPath);
        LogCenterUtils.d("首页调用上传","上传文件 文件路径 path = "+imgPath);
        // The suffix taken from the path goes through universalFileSuffix before reaching the
        // upload call; the listener below is the only place where this step's emitter is finished.
        OSSHelper.getHelper().upload(context, OSSHelper.universalFileSuffix(SuffixUtils.getSuffixByPath(imgPath)),
                imgPath, new OnOssUploadListener() {
                    // Keeps the last totalSize reported by onProgress; if no progress arrives
                    // before success, the stored file size stays 0.
                    private long fileSize;//某一个文件的总大小（包括视频/图片）

                    /**
                     * 上传成功返回路径
                     * @param httpUrl 上传文件路径
                     */
                    @Override
                    public void onSuccessful(String httpUrl) {
                        // Closes the shared loading dialog as soon as any upload succeeds.
                        NormalProgressDialog.stopLoading();
                        MediaBean mediaBean = new MediaBean();

                        mediaBean.setContent(httpUrl);//视频上传后oss的地址，图片 的oss地址
                        // For video, the cover is derived from the uploaded URL through
                        // getVideoFirstFrameNoSuffix instead of being uploaded separately.
                        if(SuffixUtils.getSuffixByPath(imgPath).equals(".mp4")){
                            mediaBean.setCover(OSSHelper.getHelper().getVideoFirstFrameNoSuffix(httpUrl));
                        }else if(SuffixUtils.getSuffixByPath(imgPath).equals(".jpg") || SuffixUtils.getSuffixByPath(imgPath).equals(".png")||SuffixUtils.getSuffixByPath(imgPath).equals(".jpeg")){
                            // Width and height come from fully decoding the local file; if it is
                            // missing or cannot be decoded, the bean keeps its default size
                            // values.
                            File file = new File(imgPath);
                            if(file.exists()){
                                BitmapFactory.Options options = new BitmapFactory.Options();

                                Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
                                int imageHeight = 0, imageWidth = 0;
                                if(bitmap != null){
                                    imageWidth   = bitmap.getWidth();
                                    imageHeight  = bitmap.getHeight();
                                    mediaBean.setWidth(imageWidth);//本地图片或缩略图宽
                                    mediaBean.setHeight(imageHeight);//本地图片或缩略图高
                                }
                            }

                        }
                        mediaBean.setSuffix(SuffixUtils.getSuffixByPath(imgPath));
                        mediaBean.setFileSize(fileSize);


                        // The list is shared across tasks and grows in completion order; a null
                        // list is allowed and the result is then dropped.
                        if(selectImageList != null){
                            selectImageList.add(mediaBean);
                        }
                        // The bean is added before completing, so anything reacting to completion
                        // already sees the new entry.
                        if(emitter != null){
                            emitter.onComplete();
                        }
                    }

                    /**
                     * 上传失败返回失败信息
                     * @param message 上传失败信息
                     */
                    @Override
                    public void onFail(String message) {
                        // Skipping a disposed emitter avoids raising an error nobody is subscribed
                        // to; the raw OSS message goes only to the logs, and the subscriber gets a
                        // fixed text.
                        if (emitter != null && !emitter.isDisposed()) {
                            LogUtils.d("ossUpload throw new RuntimeException上传失败 = "+message);
                            LogCenterUtils.d("首页调用上传","上传文件 ossUpload  = "+message);
                            emitter.onError(new Throwable("上传失败"));
                        }
                    }

                    /**
                     * 上传中返回进度
                     * @param currentSize 当前上传进度
                     * @param totalSize 文件的总大小
                     */
                    @Override
                    public void onProgress(long currentSize,long totalSize) {
                        // Only the total is kept; currentSize is not used for display here.
                        fileSize = totalSize;
                    }
                });
    }


    /**
     * 以字节数组方式的oss上传
     *
     * @param context
     * @param imgPath
     * @param selectImageList
     * @param bs
     * @param emitter
     */
    private void ossUploadBytes(Context context, final String imgPath, final ArrayList<MediaBean> selectImageList, byte[] bs, final ObservableEmitter<Void> emitter) {

        LogUtils.d("ossUpload path=" + imgPath);
        // Sends the compressed JPEG bytes, so the recorded file size is that of the compressed
        // data, while the width and height set below come from decoding the source file at
        // imgPath.
        OSSHelper.getHelper().upload(context, OSSHelper.universalFileSuffix(SuffixUtils.getSuffixByPath(imgPath)),
                bs, new OnOssUploadListener() {
                    private long fileSize;

                    /**
                     * 上传成功返回路径
                     * @param httpUrl 上传文件路径
                     */
                    @Override
                    public void onSuccessful(String httpUrl) {
                        // Closes the shared loading dialog, as on the path-based route.
                        NormalProgressDialog.stopLoading();
                        MediaBean mediaBean = new MediaBean();
                        mediaBean.setContent(httpUrl);//视频上传后oss的地址，图片 的oss地址
                        if(SuffixUtils.getSuffixByPath(imgPath).equals(".mp4")){
                            mediaBean.setCover(OSSHelper.getHelper().getVideoFirstFrameNoSuffix(httpUrl));//视频第一帧的oss地址
                        }else if(SuffixUtils.getSuffixByPath(imgPath).equals(".jpg") || SuffixUtils.getSuffixByPath(imgPath).equals(".png")||SuffixUtils.getSuffixByPath(imgPath).equals(".jpeg")){
                            // The source file still exists after compression because
                            // compressToBitmap wrote the result to memory, so decoding it here
                            // reads the original dimensions.
                            File file = new File(imgPath);
                            if(file.exists()){
                                BitmapFactory.Options options = new BitmapFactory.Options();

                                Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
                                int imageHeight = 0, imageWidth = 0;

                                if(bitmap != null){
                                    imageWidth   = bitmap.getWidth();
                                    imageHeight  = bitmap.getHeight();
                                    mediaBean.setWidth(imageWidth);//本地图片或缩略图宽
                                    mediaBean.setHeight(imageHeight);//本地图片或缩略图高
                                }
                            }

                        }
                        mediaBean.setSuffix(SuffixUtils.getSuffixByPath(imgPath));
                        mediaBean.setFileSize(fileSize);


                        // Appends to the same caller-owned list as ossUpload, so images and videos
                        // from one queue end up together.
                        if(selectImageList != null){
                            selectImageList.add(mediaBean);
                        }

                        if(emitter != null){
                            emitter.onComplete();
                        }
                    }

                    /**
                     * 上传失败返回失败信息
                     * @param message 上传失败信息
                     */
                    @Override
                    public void onFail(String message) {
                        // Same failure handling as the path upload: no list entry, one error with
                        // a fixed text, and nothing if already disposed.
                        if (emitter != null && !emitter.isDisposed()) {
                            LogUtils.d("ossUpload throw new RuntimeException上传失败 " + message);
                            LogCenterUtils.d("首页调用上传","上传文件 ossUploadBytes  = "+message);
                            emitter.onError(new Throwable("上传失败"));
                        }
                    }

                    /**
                     * 上传中返回进度
                     * @param currentSize 当前上传进度
                     * @param totalSize 文件的总大小
                     */
                    @Override
                    public void onProgress(long currentSize,long totalSize) {
                        // Records the byte total reported by the uploader for the bean's file
                        // size.
                        fileSize = totalSize;
                    }
                });
    }


    /**
     * 上传多媒体文件弹框
     */
    public void uploadMedia(Activity mActivity, X5RxH5UpdateBean x5RxH5UpdateBean, final int requestCode) {

        // A missing bean or argument only shows a toast; no dialog opens and nothing is returned
        // to the caller.
        if (x5RxH5UpdateBean == null || x5RxH5UpdateBean.getArg() == null) {
            BaseToast.getInstance().showToast("参数出错啦");
            return;
        }
        // The argument is cast directly, so an argument of another type throws here instead of
        // reaching the toast.
        final UploadMediaBean uploadMediaBean = (UploadMediaBean) x5RxH5UpdateBean.getArg();
        if (uploadMediaBean == null) {
            BaseToast.getInstance().showToast("参数出错啦");
            return;
        }

        LogUtils.d("ACTION_UPLOAD_MEDIA dialog");
        String[] items;
        // Type 1 offers shooting only, type 2 offers the album only, and any other value offers
        // both; "取消" is always the first item.
        int typeInt = uploadMediaBean.getType();
        if (typeInt == 1) {
            items = new String[]{"取消", "拍摄"};
        } else if (typeInt == 2) {
            items = new String[]{"取消", "从手机相册选择"};
        } else {
            items = new String[]{"取消", "从手机相册选择", "拍摄"};
        }
        // The click handler switches on the button text, so these item strings and the case labels
        // must stay identical.
        DialogHelper.showBottomDialog(mActivity, items, new DialogHelper.onButtonClickListener() {
            @Override
            public void onClick(PromptButton promptButton) {
                if (promptButton == null) {
                    BaseToast.getInstance().showToast("参数出错啦");
                    return;
                }
                switch (promptButton.getText()) {
                    case "拍摄":
                        // Camera permission is requested first and the microphone only after it is
                        // granted; the recording screen opens only when both are granted, and each
                        // refusal shows its own toast.
                        PermissionHelper.checkPermissionAndInit(mActivity, Manifest.permission.CAMERA, new PermissionHelper.OnPermissionGrantedListener() {
                            @Override
                            public void onGrantDo() {
                                PermissionHelper.checkPermissionAndInit(mActivity, Manifest.permission.RECORD_AUDIO, new PermissionHelper.OnPermissionGrantedListener() {
                                    @Override
                                    public void onGrantDo() {


                                        //自定义相机录制界面
                                        Postcard mPostCard3 = ARouter.getInstance().build("/app/RecordVideoActivity");
                                        // Resolving the route fills in the destination class, so
                                        // an explicit Intent can be built and started for a result
                                        // instead of plain ARouter navigation.
                                        LogisticsCenter.completion(mPostCard3);
                                        Class cls3 = mPostCard3.getDestination();
                                        Intent intent3 = new Intent(mActivity, cls3);
                                        // The whole request bean is passed under the key
                                        // "UploadMediaBean" for the recording screen to read.
                                        intent3.putExtra("UploadMediaBean", uploadMediaBean);

                                        // The recording result comes back to mActivity's
                                        // onActivityResult under the caller's requestCode.
                                        mActivity.startActivityForResult(intent3, requestCode);

                                    }

                                    @Override
                                    public void onDenied() {
                                        BaseToast.getInstance().showToast("用户拒绝了访问麦克风");
                                    }
                                });
                            }

                            @Override
                            public void onDenied() {
                                BaseToast.getInstance().showToast("用户拒绝了访问摄像头");
                            }
                        });
                        break;
                    case "从手机相册选择":
                        boolean isSelectVideo;
                        boolean showImage;
                        // Album mode 0 shows images and videos, 1 shows images only, 2 shows
                        // videos only; any other value shows images and shows videos only when
                        // isAllowPickingMultipleVideo is true.
                        if (uploadMediaBean.getAlbumMode() == 0) {
                            isSelectVideo = true;
                            showImage = true;
                        } else if (uploadMediaBean.getAlbumMode() == 1) {
                            isSelectVideo = false;
                            showImage = true;
                        } else if (uploadMediaBean.getAlbumMode() == 2) {
                            isSelectVideo = true;
                            showImage = false;
                        } else {
                            isSelectVideo = uploadMediaBean.isAllowPickingMultipleVideo();
                            showImage = true;
                        }
                        // The picker hides its own camera button and caps the selection at the
                        // bean's maximum count; its result is delivered under the same requestCode
                        // as the recorder.
                        ImagePicker.getInstance()
                                .setTitle("")//设置标题
                                .showCamera(false)//设置是否显示拍照按钮
                                .showImage(showImage)//设置是否展示图片
                                .showVideo(isSelectVideo)//设置是否展示视频
                                .setSingleType(false)
                                .setMaxCount(uploadMediaBean.getMaxImagesCount())//设置最大选择数目
                                .setImageLoader(new GlideLoader())//设置自定义图片加载器
                                .start(mActivity, requestCode);
                        break;
                    // Cancel only closes the dialog and starts nothing.
                    case "取消":
                        break;
                    default:
                }
            }

        });
    }

}
