/*
 * Connects a web page shown by the view to native features: picking a location, previewing a
 * downloaded document, choosing a file and uploading photos, videos and other media. Results go
 * back to page scripts through callJs. Each public method starts its own flow. Uploads and
 * downloads go through OSSHelper with an OnOssUploadListener whose callbacks hide the loading or
 * progress state and report to the page, usually after checking isViewAttached. Uploads that
 * succeed are described as MediaJsonBean lists and serialized with fastjson. Multi-image upload
 * compresses images inside an Observable source, then adds one upload task per image to an
 * RxJavaBasedTaskQueue whose completion listener reports the whole batch at once.
 */
package cn.quaviro.dfchatlib.ui.presenter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.app.DfChatLibApp;
import cn.quaviro.dfchatlib.model.LocationChatData;
import cn.quaviro.dfchatlib.model.MediaJsonBean;
import cn.quaviro.dfchatlib.model.UploadMediaJsonBean;
import cn.quaviro.dfchatlib.model.msg.DfChatImage;
import cn.quaviro.dfchatlib.oss.OSSHelper;
import cn.quaviro.dfchatlib.oss.OnOssUploadListener;
import cn.quaviro.dfchatlib.ui.activity.MapLocationActivity;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.ui.view.IMomentView;
import cn.quaviro.dfchatlib.util.BitmapHelper;
import cn.quaviro.dfchatlib.util.FileUtils;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.MToast;
import cn.quaviro.dfchatlib.util.RxSchedulerHelper;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.util.TbsHelper;
import cn.quaviro.dfchatlib.util.forresult.ActivityResultUtils;
import cn.quaviro.dfchatlib.util.forresult.Listener;
import cn.quaviro.dfchatlib.widget.pop.BottomMediaChoosePopup;
import cn.quaviro.dfchatlib.widget.pop.listener.OnPopupSelect;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.gt.baselib.utils.task_queue.RxJavaBasedTaskQueue;
import com.gt.baselib.utils.task_queue.SeqAsyncTask;
import com.thl.filechooser.FileChooser;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Presenter for IMomentView; mActivity, mContext, getView, isViewAttached and addSubscription used
 * below come from BasePresenter.
 */
public class MomentViewPresenter extends BasePresenter<IMomentView> {

    public MomentViewPresenter(Context context) {
        super(context);
    }

    /**
     * Opens MapLocationActivity for a result and sends the chosen LocationChatData to the page's
     * locationCallback as JSON. When a permission is missing it only requests them and opens
     * nothing in that call.
     */
    public void getLocation() {
        LogUtils.d("getLocation..");
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS};
        //如果6.0 以上的手机，先进行权限申请，再拿到地址；6.0以下直接打开地图
        int per1 = ContextCompat.checkSelfPermission(DfChatLibApp.getInstance().getAppContext(), permissions[0]);
        int per2 = ContextCompat.checkSelfPermission(DfChatLibApp.getInstance().getAppContext(), permissions[1]);
        int per3 = ContextCompat.checkSelfPermission(DfChatLibApp.getInstance().getAppContext(), permissions[2]);
        // Below API 23 runtime grants are not checked. Otherwise all three must be granted, and
        // one missing permission sends the whole set to requestPermissions with request code 321.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || (per1 == PackageManager.PERMISSION_GRANTED && per2 == PackageManager.PERMISSION_GRANTED && per3 == PackageManager.PERMISSION_GRANTED)) {
            //6.0以下，或6.0以上并且有权限
            ActivityResultUtils.startActivityForResult(mActivity, new Intent(mActivity, MapLocationActivity.class))
                    .activityResult(new Listener.ResultListener() {
                        @Override
                        public void onResult(Intent data) {
                            // A null Intent means no data came back, so the page gets no callback.
                            if (data == null) {
                                return;
                            }
                            LocationChatData location = (LocationChatData) data.getSerializableExtra("location");
                            // The web view and the parsed location must both be present before the
                            // script is called.
                            if (getView().getWb() != null && location != null) {
                                getView().callJs("locationCallback", JSON.toJSONString(location));
                            }
                        }

                        // Cancelling the map sends nothing to the page.
                        @Override
                        public void onCancel() {
                        }
                    });
        } else {
            //申请权限
            ActivityCompat.requestPermissions(mActivity, permissions, 321);
        }
    }

    /**
     * 下载文件并用TBS打开预览
     *
     * @param localPath
     * @param ossKey
     */
    public void openTbsDocumentViewer(String localPath, String ossKey) {
        // Loading stays visible until the download succeeds or fails; onProgress only logs.
        getView().showLoading("");
        OSSHelper.getHelper().download(mContext, ossKey, localPath, new OnOssUploadListener() {
            @Override
            public void onSuccessful(String result) {
                LogUtils.i("result = " + result);
                // The download can finish after the view is detached. Returning here skips both
                // dismissLoading and opening the file.
                if (!isViewAttached()) {
                    return;
                }
                getView().dismissLoading();
                // An empty result counts as a failure even though onSuccessful ran; otherwise
                // result is handed to TbsHelper as the file to open.
                if (!StringUtils.isEmpty(result)) {
                    TbsHelper.openFile(mContext, result);
                } else {
                    MToast.getInstance().showError("打开出错");
                }
            }

            @Override
            public void onFail(String errrorMsg) {
                LogUtils.i("onFail = " + errrorMsg);
                if (isViewAttached()) {
                    getView().dismissLoading();
                    MToast.getInstance().showError("打开出错");
                }
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {
                LogUtils.i("onProgress" + currentSize + "/" + totalSize);
            }
        });
    }

    /**
     * 选择文件并上传
     *
     * @param accepts 允许的文件类型，为空时不限制
     */
    public void appUploadFile(String accepts) {
        // The accepts filter is applied only in this listener, after the user has picked a path.
        FileChooser fileChooser = new FileChooser(mActivity, new FileChooser.FileChoosenListener() {
            @Override
            public void onFileChoosen(String path) {
                // With no accepts, any chosen file is uploaded without a type check.
                if (StringUtils.isEmpty(accepts)) {
                    doOnSelectFileUpload(path);
                } else {
                    // Example: accepts ".pdf, .doc" becomes the list [pdf, doc]. A chosen file
                    // passes only if its suffix equals one entry exactly, case included, since
                    // List.contains uses equals.
                    String suffix = StringUtils.getFileType(path);
                    // A path with no suffix can never match, so it is rejected with the same tip.
                    if (StringUtils.isEmpty(suffix)) {
                        MToast.getInstance().showError(mContext.getString(R.string.upload_file_error_tip, accepts));
                        return;
                    }
                    // Matching compares the suffix with each comma-separated entry of accepts
                    // (dots and spaces left out).
                    if (Arrays.asList(accepts.replace(".", "").replace(" ", "").split(",")).contains(suffix)) {
                        doOnSelectFileUpload(path);
                    } else {
                        MToast.getInstance().showError(mContext.getString(R.string.upload_file_error_tip, accepts));
                    }
                }
            }
        });
        fileChooser.setBackIconRes(R.mipmap.back);
        fileChooser.setChooseType("type_file");
        fileChooser.open(); // 打开SD卡选择器
    }

    /**
     * Uploads one chosen file. Success reports a one-element JSON array to
     * appUploadFileSuccessful; failure sends appUploadFileFail with the error text after "upload
     * error ".
     */
    private void doOnSelectFileUpload(String path) {
        getView().showLoading("");
        String suffix = StringUtils.getFileType(path);
        // A dot is put before the suffix when the object name is built, so the suffix is used here
        // without a leading dot.
        OSSHelper.getHelper().upload(mContext, OSSHelper.universalFileSuffix("." + suffix), path, new OnOssUploadListener() {
            // fileSize is set only from onProgress's totalSize. If no progress callback arrives
            // before success, the long default 0 is reported.
            private long fileSize;

            @Override
            public void onSuccessful(String result) {
                LogUtils.d("doOnSelectFileUpload " + result);
                if (isViewAttached()) {
                    getView().dismissLoading();
                    // Content is the upload result; name and suffix come from the local path.
                    ArrayList<MediaJsonBean> jsonBeans = new ArrayList<>();
                    MediaJsonBean jsonBean = new MediaJsonBean();
                    jsonBean.setContent(result);
                    jsonBean.setName(FileUtils.getFileName(path));
                    jsonBean.setSuffix(suffix);
                    jsonBean.setFileSize(fileSize);
                    jsonBeans.add(jsonBean);
                    getView().callJs("appUploadFileSuccessful", JSON.toJSONString(jsonBeans));
                }
            }

            @Override
            public void onFail(String errrorMsg) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().callJs("appUploadFileFail", "upload error " + errrorMsg);
                }
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {
                this.fileSize = totalSize;
            }
        });
    }

    /**
     * 解析H5需要显示图片或者视频
     */
    public void doOnParseMultiUploadMedia(String json) {
        // Empty JSON shows a toast and reaches neither camera nor album.
        if (StringUtils.isEmpty(json)) {
            MToast.getInstance().showError("调用相册调用出错");
            return;
        }
        try {
            // Gson parse errors fall into the catch below. A JSON literal null parses to null and
            // returns silently.
            UploadMediaJsonBean uploadMediaBean =
                    new Gson().fromJson(json, UploadMediaJsonBean.class);
            if (uploadMediaBean == null) {
                return;
            }
            // Type 1 opens the camera and type 2 the album. Any other value shows a bottom popup
            // that lets the user choose either.
            int albumType = uploadMediaBean.getType();
            switch (albumType) {
                case 1:
                    getView().takePhoto(uploadMediaBean);
                    break;
                case 2:
                    getView().showAlbum(uploadMediaBean);
                    break;
                default:
                    new BottomMediaChoosePopup().show(mActivity, new OnPopupSelect() {
                        @Override
                        public void onShot() {
                            getView().takePhoto(uploadMediaBean);
                        }

                        @Override
                        public void onAlbum() {
                            getView().showAlbum(uploadMediaBean);
                        }
                    });
                    break;
            }
        } catch (Exception e) {
            // The try also wraps takePhoto, showAlbum and showing the popup, so an exception
            // thrown there shows this same message.
            MToast.getInstance().showError("调用相册参数转换出错");
        }
    }

    /**
     * 执行上传图片文件
     *
     * @param path
     */
    public void doOnUploadSelectImage(String path, int width, int height) {
        LogUtils.d("执行上传图片文件 path = " + path);
        // This flow reports through showUpgradeProgress rather than the loading state, so loading
        // is hidden first and progress starts at 0.
        getView().dismissLoading();
        getView().showUpgradeProgress(0);
        String suffix = StringUtils.getFileType(path);
        // jsonBeans is local to this call, so each call sends a one-item array to
        // didFinishUploadMedias.
        ArrayList<MediaJsonBean> jsonBeans = new ArrayList();
        OSSHelper.getHelper().upload(mContext, OSSHelper.universalFileSuffix("." + suffix), path, new OnOssUploadListener() {
            private long fileSize;

            @Override
            public void onSuccessful(String result) {
                LogUtils.d("执行上传图片文件 result = " + result);
                // An empty result sends nothing to the page and leaves the progress value as it
                // was.
                if (!StringUtils.isEmpty(result) && isViewAttached()) {
                    getView().dismissLoading();
                    getView().showUpgradeProgress(100);
                    MediaJsonBean jsonBean = new MediaJsonBean();
                    jsonBean.setContent(result);
                    jsonBean.setName(FileUtils.getFileName(path));
                    jsonBean.setSuffix(suffix);
                    jsonBean.setWidth(width);
                    jsonBean.setHeight(height);
                    jsonBean.setFileSize(fileSize);
                    // A suffix equal to "mp4" gets a cover taken from getVideoFirstFrameNoSuffix
                    // of the uploaded result.
                    if (suffix != null && suffix.equals("mp4")) {
                        jsonBean.setCover(OSSHelper.getHelper().getVideoFirstFrameNoSuffix(result));
                    }
                    jsonBeans.add(jsonBean);
                    getView().callJs("didFinishUploadMedias", JSON.toJSONString(jsonBeans));
                }
            }

            @Override
            public void onFail(String errrorMsg) {
                LogUtils.d("执行上传图片文件 errorMsg = " + errrorMsg);
                if (isViewAttached()) {
                    getView().dismissLoading();
                    // Failure passes -1, outside the 0 to 100 range used for real progress.
                    getView().showUpgradeProgress(-1);
                }
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {
                this.fileSize = totalSize;
                // A zero or negative total would give a non-finite or meaningless ratio, so such
                // updates only record the size.
                if (totalSize <= 0) {
                    return;
                }
                // Example: 3,500 of 10,000 bytes gives floor(35.0) = 35. Multiplying by 100.0
                // keeps the math in double, so a large long cannot overflow.
                int progress = (int) Math.floor(currentSize * 100.0 / totalSize);
                if (isViewAttached() && progress >= 0) {
                    LogUtils.d("执行上传图片文件 上传进度百分比 = " + progress);
                    getView().showUpgradeProgress(progress);
                }
            }
        });
    }

    /**
     * 多张图片上传处理
     *
     * @param selectedImages
     */
    public void doOnUploadSelectImageList(ArrayList<String> selectedImages) {
        // Loading is dismissed by the queue's completion listener or by an upload failure.
        LogUtils.i("doOnUploadSelectImageList");
        getView().showLoading("");
        // One list is shared by every upload task in this call and is serialized in the completion
        // listener.
        ArrayList<MediaJsonBean> jsonBeans = new ArrayList<>();
        // A new queue is made on each call, so tasks from separate calls are not in the same
        // queue.
        RxJavaBasedTaskQueue taskQueue = new RxJavaBasedTaskQueue();
        // The source walks the paths, compresses images and emits them. The stream is composed
        // with RxSchedulerHelper.newThreadToMain before subscribe.
        addSubscription(Observable.create((ObservableOnSubscribe<DfChatImage>) emitter -> {
            for (String img : selectedImages) {
                LogUtils.i("doOnUploadSelectImageList = " + img);
                // Non-image files skip compression; they get the size check and the single-file
                // upload instead.
                if (!FileUtils.isImage(img)) {
                    LogUtils.d("执行上传非图片~");
                    // 非图片文件大小上限 300MB
                    if (FileUtils.getFileSizeByte(img) > 314572800L) {
                        // The limit 314572800 is 300 × 1024 × 1024 bytes.
                        getView().showUploadLimitError();
                        // Only this file is skipped; the remaining paths are still processed.
                        continue;
                    }
                    // A non-image is sent through the single-file path with a fixed 200×200 size.
                    // That path reports to JS on its own through didFinishUploadMedias, then the
                    // loop goes on with the next path.
                    doOnUploadSelectImage(img, 200, 200);
                    continue;
                }
                // Compression success emits a DfChatImage holding the compressed bytes and the
                // bitmap's own width and height, not those of the original file.
                BitmapHelper.compressImage(mContext, img,
                        new BitmapHelper.CompressImageCallBack() {
                            @Override
                            public void success(Bitmap bitmap) {
                                // A null bitmap, or a call to fail(), emits nothing, so that image
                                // has no entry in the batch.
                                if (bitmap != null) {
                                    DfChatImage image = new DfChatImage();
                                    image.setContent(img);
                                    image.setUploadData(BitmapHelper.bitmapToByteAry(bitmap));
                                    image.setWidth(bitmap.getWidth());
                                    image.setHeight(bitmap.getHeight());
                                    emitter.onNext(image);
                                }
                            }

                            @Override
                            public void fail() {

                            }
                        });
            }
            // Completing the source after the loop ends the stream once every path has been handed
            // on.
            emitter.onComplete();
        })
                .compose(RxSchedulerHelper.newThreadToMain())
                .subscribe(new Consumer<DfChatImage>() {
            @Override
            public void accept(DfChatImage image) {
                // Each emitted image becomes one SeqAsyncTask whose onAction uploads the
                // compressed bytes and then completes its emitter.
                SeqAsyncTask task = new SeqAsyncTask(mContext, new SeqAsyncTask.OnActionListener() {
                    @Override
                    public void onAction(ObservableEmitter<Void> emitter, int position) {
                        LogUtils.d("执行上传图片文件 path = " + image.getContent());
                        String suffix = StringUtils.getFileType(image.getContent());
                        // The byte-array upload is used here, so the stored data is the compressed
                        // bitmap, not the file at image.getContent().
                        OSSHelper.getHelper().upload(mContext, OSSHelper.universalFileSuffix("." + suffix), image.getUploadData(), new OnOssUploadListener() {

                            private long fileSize;

                            @Override
                            public void onSuccessful(String result) {
                                // Only non-empty results add an entry; other results are left out
                                // of the batch.
                                if (!StringUtils.isEmpty(result) && isViewAttached()) {
                                    MediaJsonBean jsonBean = new MediaJsonBean();
                                    jsonBean.setContent(result);
                                    jsonBean.setName(FileUtils.getFileName(image.getContent()));
                                    jsonBean.setSuffix(suffix);
                                    jsonBean.setWidth(image.getWidth());
                                    jsonBean.setHeight(image.getHeight());
                                    jsonBean.setFileSize(fileSize);
                                    if (suffix != null && suffix.equals(".mp4")) {
                                        jsonBean.setCover(OSSHelper.getHelper().getVideoFirstFrameNoSuffix(result));
                                    }
                                    jsonBeans.add(jsonBean);
                                }
                                // The queued task's emitter is completed whatever the result,
                                // so the queue moves on.
                                emitter.onComplete();
                            }

                            @Override
                            public void onFail(String errrorMsg) {
                                // A failure shows a toast and hides loading, and the emitter is
                                // still completed below.
                                if (isViewAttached()) {
                                    MToast.getInstance().showError("错误啦～请重试一次吧");
                                    getView().dismissLoading();
                                }
                                emitter.onComplete();
                            }

                            @Override
                            public void onProgress(long currentSize, long totalSize) {
                                this.fileSize = totalSize;
                            }
                        });
                    }
                });

                // The task's Observable is subscribed with empty handlers, so its items and errors
                // are ignored; the subscription is kept through addSubscription.
                Observable observable = taskQueue.addTask(task);
                addSubscription(
                        observable.subscribe(new Consumer<Void>() {
                                    @Override
                                    public void accept(Void aVoid) {
                                    }
                                },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) {
                                    }
                                }));
                // The listener is set again for each emitted image with the same body, which sends
                // the shared jsonBeans to didFinishUploadMedias when the queue reports completion.
                taskQueue.setOnCompleteListener(new RxJavaBasedTaskQueue.OnCompleteListener() {
                    @Override
                    public void onComplete() {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            getView().callJs("didFinishUploadMedias", JSON.toJSONString(jsonBeans));
                        }
                    }
                });
            }
        }));
    }
}
