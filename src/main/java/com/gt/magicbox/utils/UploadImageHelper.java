/*
 * Uploads local image or video files, or base64 image data, to OSS storage through a task queue,
 * and gathers one MediaBean and one URL for each upload that succeeds. Each upload becomes a
 * SeqAsyncTask on the shared queue. The task's emitter completes on success and reports an error
 * on failure. Images are first compressed to JPEG on a pool thread and then sent as bytes, while
 * ".mp4" files are sent from their path. Both success handlers append to the same two lists, and
 * the completion listener set in the constructor passes those lists to UploadCallBack. Nothing
 * here clears the lists, so results build up for as long as the helper lives.
 */
package com.gt.magicbox.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import cn.quaviro.dfchatlib.oss.OSSHelper;
import cn.quaviro.dfchatlib.oss.OnOssUploadListener;
import cn.quaviro.dfchatlib.util.ThreadUtil;
import cn.gt.logcenterlib.utils.LogCenterUtils;

import com.gt.magicbox.app.video.view.NormalProgressDialog;
import com.gt.magicbox.bean.MediaBean;
import com.gt.magicbox.utils.commonutil.EncodeUtils;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.task_queue.RxJavaBasedTaskQueue;
import com.gt.magicbox.utils.task_queue.SeqAsyncTask;
import com.nanchen.compresshelper.CompressHelper;

import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadImageHelper {
    private Activity activity;
    private RxJavaBasedTaskQueue taskQueue;
    /**
     * One entry per successful upload, in the order the uploads finish; passed to onFinishAllTask.
     */
    private ArrayList<MediaBean> mediaBeanArrayList;
    /**
     * Uploaded URLs. Both lists are appended in the same success handler, so index i here matches
     * mediaBeanArrayList index i.
     */
    private List<String> fileList;

    public UploadImageHelper(Activity activity, final UploadCallBack uploadCallBack) {
        this.activity = activity;
        taskQueue = new RxJavaBasedTaskQueue();
        mediaBeanArrayList = new ArrayList<>();
        fileList = new ArrayList<String>();
        // When the queue reports completion, both lists are handed to the callback, the bean list
        // first; a null callback simply receives nothing.
        taskQueue.setOnCompleteListener(new RxJavaBasedTaskQueue.OnCompleteListener() {
            @Override
            public void onComplete() {
                if (uploadCallBack != null)
                    uploadCallBack.onFinishAllTask(mediaBeanArrayList);

                if (uploadCallBack != null)
                    uploadCallBack.onFinishFile(fileList);
            }
        });
    }

    /**
     * 处理图片视频
     * 先压缩后上传
     */
    public void uploadTask(final String path) {
        SeqAsyncTask task = new SeqAsyncTask(activity, true, new SeqAsyncTask.OnActionListener() {

            @Override
            public void onAction(final ObservableEmitter<Void> emitter, int seq) {
                // The suffix picks the route. ".mp4" uploads the file as it is, and ".jpg", ".png"
                // and ".jpeg" are compressed first. Any other suffix is skipped, and the emitter
                // completes without an upload.
                if (SuffixUtils.getSuffixByPath(path).equals(".mp4")) {
                    ossUpload(path, emitter);
                } else if (SuffixUtils.getSuffixByPath(path).equals(".jpg")
                        || SuffixUtils.getSuffixByPath(path).equals(".png")
                        || SuffixUtils.getSuffixByPath(path).equals(".jpeg")) {
                    // Compression runs on a pool thread and the emitter is finished later from the
                    // compress callback, so onAction returns before the task actually ends.
                    ThreadUtil.getPool().execute(new Runnable() {

                        @Override
                        public void run() {
                            // Images larger than 1440x2560 are scaled down and re-encoded as JPEG
                            // at quality 80; the result is used as an in-memory bitmap, not as a
                            // file.
                            new CompressHelper.Builder(activity)
                                    .setMaxWidth(1440.0F)
                                    .setMaxHeight(2560.0F)
                                    .setQuality(80)
                                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                    .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                            Environment.DIRECTORY_PICTURES).getAbsolutePath())
                                    .build().compressToBitmap(new File(path), new CompressHelper.CompressCallBack() {
                                @Override
                                public void finishBitmap(Bitmap bitmap) {
                                    // A null bitmap uploads nothing and ends this task with an
                                    // error.
                                    if (bitmap != null) {
                                        byte[] bytes = cn.quaviro.dfchatlib.util.BitmapHelper.bitmapToByteAry(bitmap);
                                        // The original path is passed only to pick the OSS suffix
                                        // and to read dimensions, so a ".png" source keeps the
                                        // ".png" suffix, and the width and height come from the
                                        // original file rather than the compressed bitmap.
                                        ossUploadBytes(path, bytes, emitter);
                                    } else if (emitter != null) {
                                        emitter.onError(new Throwable("压缩图片失败，请重试"));
                                    }
                                }

                                @Override
                                public void fail() {
                                    if (emitter != null) {
                                        emitter.onError(new Throwable("压缩图片失败，请重试"));
                                    }
                                }

                                @Override
                                public void saveFileSuccess(File file) {
                                }
                            });
                        }
                    });
                } else if (emitter != null) {
                    emitter.onComplete();
                }
            }
        });
        // A failed task is only logged here, and it adds nothing to either list.
        taskQueue.addTask(task)
                .subscribe(new Consumer<Integer>() {
                               @Override
                               public void accept(Integer integer) throws Exception {

                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                LogUtils.d("throwable=" + throwable.toString());
                            }
                        });
    }

    /**
     * Decodes the base64 text and uploads the bytes under a fixed ".png" name. Because that name
     * is a relative path, width and height are set only if a file with that name happens to exist.
     */
    public void uploadTaskBase64(final String base64) {
        SeqAsyncTask task = new SeqAsyncTask(activity, true, new SeqAsyncTask.OnActionListener() {
            @Override
            public void onAction(final ObservableEmitter<Void> emitter, int seq) {
                byte[] bytes = EncodeUtils.base64Decode(base64);
                String fileName = "h5UploadImg" + ".png";
                ossUploadBytes(fileName, bytes, emitter);
            }
        });
        taskQueue.addTask(task).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtils.d("throwable=" + throwable.toString());
            }
        });
    }


    /**
     * Uploads bytes already in memory. Here path only supplies the suffix and a file that can be
     * decoded for dimensions after the upload succeeds.
     */
    private void ossUploadBytes(final String path, final byte[] bytes, final ObservableEmitter<Void> emitter) {
        LogUtils.d("ossUpload path=" + path);
        OSSHelper.getHelper().upload(activity, OSSHelper.universalFileSuffix(SuffixUtils.getSuffixByPath(path)), bytes, new OnOssUploadListener() {
            // Holds the last totalSize seen in onProgress. It stays 0 if success arrives without
            // any progress callback.
            private long fileSize;

            @Override
            public void onSuccessful(String url) {
                // Closes the shared loading dialog before the result is recorded.
                NormalProgressDialog.stopLoading();
                MediaBean mediaBean = new MediaBean();
                mediaBean.setContent(url);
                // For ".mp4" the cover is derived from the uploaded URL; for images the original
                // file is fully decoded just to read its size, and the size stays unset if
                // decoding fails.
                if (SuffixUtils.getSuffixByPath(path).equals(".mp4")) {
                    mediaBean.setCover(OSSHelper.getHelper().getVideoFirstFrameNoSuffix(url));
                } else if ((SuffixUtils.getSuffixByPath(path).equals(".jpg")
                        || SuffixUtils.getSuffixByPath(path).equals(".png")
                        || SuffixUtils.getSuffixByPath(path).equals(".jpeg"))
                        && new File(path).exists()) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    if (bitmap != null) {
                        mediaBean.setWidth(bitmap.getWidth());
                        mediaBean.setHeight(bitmap.getHeight());
                    }
                }
                mediaBean.setSuffix(SuffixUtils.getSuffixByPath(path));
                mediaBean.setFileSize(fileSize);
                if (mediaBeanArrayList != null) {
                    mediaBeanArrayList.add(mediaBean);
                }
                if (fileList != null) {
                    fileList.add(url);
                }
                if (emitter != null) {
                    // Completing the emitter is what ends this task in the queue.
                    emitter.onComplete();
                }
            }

            @Override
            public void onFail(String errMessage) {
                if (taskQueue != null) {
                    LogUtils.d("ossUpload throw new RuntimeException上传失败 " + errMessage);
                    LogCenterUtils.d("UploadImageHelper", "ossUploadBytes  = " + errMessage);
                    // The error message passed on is fixed; the OSS message goes only to the two
                    // logs.
                    emitter.onError(new Throwable("上传失败"));
                }
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {
                fileSize = totalSize;
                showLoadPercent(currentSize, totalSize);
            }
        });
    }

    /**
     * Same flow as ossUploadBytes, except that OSSHelper reads the file from path itself; the
     * success and failure handling are identical.
     */
    private void ossUpload(final String path, final ObservableEmitter<Void> emitter) {
        LogUtils.d("ossUpload path=" + path);
        OSSHelper.getHelper().upload(activity, OSSHelper.universalFileSuffix(SuffixUtils.getSuffixByPath(path)), path, new OnOssUploadListener() {
            private long fileSize;

            @Override
            public void onSuccessful(String url) {
                NormalProgressDialog.stopLoading();
                MediaBean mediaBean = new MediaBean();
                mediaBean.setContent(url);
                if (SuffixUtils.getSuffixByPath(path).equals(".mp4")) {
                    mediaBean.setCover(OSSHelper.getHelper().getVideoFirstFrameNoSuffix(url));
                } else if ((SuffixUtils.getSuffixByPath(path).equals(".jpg")
                        || SuffixUtils.getSuffixByPath(path).equals(".png")
                        || SuffixUtils.getSuffixByPath(path).equals(".jpeg"))
                        && new File(path).exists()) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    if (bitmap != null) {
                        mediaBean.setWidth(bitmap.getWidth());
                        mediaBean.setHeight(bitmap.getHeight());
                    }
                }
                mediaBean.setSuffix(SuffixUtils.getSuffixByPath(path));
                mediaBean.setFileSize(fileSize);
                if (mediaBeanArrayList != null) {
                    mediaBeanArrayList.add(mediaBean);
                }
                if (fileList != null) {
                    fileList.add(url);
                }
                if (emitter != null) {
                    emitter.onComplete();
                }
            }

            @Override
            public void onFail(String errMessage) {
                if (taskQueue != null) {
                    LogUtils.d("ossUpload throw new RuntimeException上传失败 " + errMessage);
                    LogCenterUtils.d("UploadImageHelper", "ossUpload  = " + errMessage);
                    emitter.onError(new Throwable("上传失败"));
                }
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {
                // Keeps the total as the file size recorded in the MediaBean.
                fileSize = totalSize;
                showLoadPercent(currentSize, totalSize);
            }
        });
    }

    private void showLoadPercent(final long currentSize, final long totalSize) {
    }

    /**
     * Both methods are called from the queue's completion listener, with the bean list first and
     * then the URL list.
     */
    public interface UploadCallBack {
        void onFinishAllTask(ArrayList<MediaBean> mediaBeans);

        void onFinishFile(List<String> files);
    }
}
