/*
 * Checks a remote service for a newer app version and drives downloading and installing the APK.
 * The three-argument constructor queues an asynchronous request and stores the response in Hawk.
 * It then compares the version code with the installed one and passes the result to an optional
 * listener. The four-argument constructor instead shows a dialog that installs an APK already in
 * the public Downloads folder, or else downloads it. Download progress comes through a
 * ProgressResponseBody listener that posts messages to mHandler. The handler updates the progress
 * bar; when a download finishes it copies the APK to a fixed provider file and, for user
 * downloads, deletes the previous version and installs.
 */
package com.gt.magicbox.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.core.content.FileProvider;

import com.gt.magicbox.Constant;
import com.gt.magicbox.R;
import com.gt.magicbox.app.update.AppUpdateDialog;
import com.gt.magicbox.bean.AppUpdateBeanNew;
import com.gt.magicbox.bean.RxBusRequestAppVersionBean;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.update.bean.AppUpdateBean;
import com.gt.magicbox.update.ui.UpdateDialog;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.commonutil.AppUtils;
import com.gt.magicbox.utils.commonutil.FileUtils;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Response;

public class UpdateManager {

    private static final String TAG = "update";
    /**
     * 是否需要更新
     */
    private boolean isNeedUpdate = false;

    private ProgressDownloader downloader;
    private long mContentLength;//下载文件的总大小
    private long mTotalBytes;
    private String appId = "";
    private Context context;
    private AppUpdateBean appUpdateBean;
    private AppUpdateDialog dialog;
    private UpdateDialog askUpdateDialog;
    private OnTaskFinishListener onTaskFinishListener;
    /**
     * A value of -1 means no download has started yet. downloadAPK sets it to 0 for a fresh
     * download and resumes from it when it is positive. Progress reports add it to the bytes
     * received.
     */
    private long breakPoints = -1;
    private File file;
    /**
     * Values for type. In this class only UPDATE_FROM_ABOUT and UPDATE_FROM_USER_DOWNLOAD change
     * behaviour.
     */
    public static final int UPDATE_DIALOG = 0;
    public static final int UPDATE_BADGE = 1;
    public static final int UPDATE_BADGE_AND_DIALOG = 2;
    public static final int UPDATE_FROM_ABOUT = 4;
    public static final int UPDATE_FROM_USER_DOWNLOAD = 5;
    /**
     * Codes carried in msg.what to mHandler. NEED_UPDATE is accepted but does nothing there.
     */
    public static final int NEED_UPDATE = 0, DOWNLOADING = 1, DOWNLOAD_FINISH = 2, FAILURE_DOWNLOAD = 3, CANCEL_DOWNLOAD = 4;
    private int type;
    public static final String APK_PRE = "dfApp_";
    public static final String APK_END = ".apk";
    private String userDownLoadApkName = "";
    /**
     * Set to the new version code in showDownLoadDialog. On finish, deleteLastVersionApk subtracts
     * one from it to find the old file.
     */
    private int userLastDownloadApkVersion = 0;
    /**
     * Fixed file name in Downloads that copyFileToFileProvider overwrites after each finished
     * download.
     */
    public static final String PROVIDER_FILE_PATH = "duofen.apk";

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this manager, so
     * construction needs a thread with a Looper. Download callbacks reach the dialogs only through
     * this handler.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOADING:
                    // arg1 holds the downloaded size in kilobytes, computed in the progress
                    // listener's update.
                    int progress = msg.arg1;
                    if (null != askUpdateDialog) {
                        askUpdateDialog.getProgressBar().setProgress(progress);
                    }
                    break;
                case DOWNLOAD_FINISH:
                    if (null != askUpdateDialog) {
                        askUpdateDialog.dismiss();
                    }
                    //把文件复制至固定命名的文件供provider使用
                    copyFileToFileProvider();
                    if (type == UPDATE_FROM_USER_DOWNLOAD) {
                        //删除上一版本
                        deleteLastVersionApk(userLastDownloadApkVersion);
                        installAPK(userDownLoadApkName);
                    }
                    break;
                case NEED_UPDATE:

                    break;
                case CANCEL_DOWNLOAD:
                // Cancel falls through to failure, so both dismiss the progress dialog and pause
                // the downloader.
                case FAILURE_DOWNLOAD:
                    if (null != askUpdateDialog) {
                        askUpdateDialog.dismiss();
                    }
                    if (null != downloader) {
                        downloader.pause();
                    }
                    break;

            }
            super.handleMessage(msg);
        }
    };

    /**
     * Skips the network check and shows the download dialog for the given bean. A null bean makes
     * this constructor do nothing beyond storing its fields.
     */
    public UpdateManager(Activity context, String appId, int type, AppUpdateBeanNew aubn) {
        this.type = type;
        this.appId = appId;
        this.context = context;
        showDownLoadDialog(context, aubn);
    }

    /**
     * The version request is queued here, before any listener can be set. The response callback
     * reads the listener later.
     */
    public UpdateManager(Context context, String appId, int type) {
        this.type = type;
        this.appId = appId;
        this.context = context;
        appUpdate();
    }

    /**
     * 外接设置回调
     */
    public void setOnTaskFinishListener(OnTaskFinishListener onTaskFinishListener) {
        this.onTaskFinishListener = onTaskFinishListener;
    }

    OkHttpClient client = new OkHttpClient();

    /**
     * Blocking OkHttp call, so it must run off the main thread. It returns an empty string when an
     * IOException is thrown.
     */
    public String requestByGet() {
        Request request = new Request.Builder()
                .url(Constant.Update_BASE_URL + appId)
                .get()
                .build();
        LogUtils.d("requestUpdate", "request==" + request.toString());
        try {
            okhttp3.Response response = client.newCall(request).execute();
            return response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 下载进度回调，通过mHandler更新进度和处理下载完成
     */
    private ProgressResponseBody.ProgressListener listener = new ProgressResponseBody.ProgressListener() {
        @Override
        public void onPreExecute(long contentLength) {
            //只记录第一次获取到的文件总大小
            if (mContentLength == 0) {
                mContentLength = contentLength;
            }
        }

        @Override
        public void update(long totalBytes, boolean done) {
            mTotalBytes = breakPoints + totalBytes;
            Message message = new Message();
            message.what = DOWNLOADING;
            // The cast applies to the sum before the division. For example, breakPoints 0 and
            // 2,097,152 bytes received give 2048.
            message.arg1 = (int) (totalBytes + breakPoints) / (1024);

            if (done) {
                // On the final report, DOWNLOAD_FINISH replaces DOWNLOADING in the same message,
                // so no last progress value is sent.
                message.what = DOWNLOAD_FINISH;
                if (null != askUpdateDialog) {
                    askUpdateDialog.dismiss();
                }
            }

            // Posting through mHandler moves the UI work onto the handler's thread, whichever
            // thread calls update.
            mHandler.sendMessage(message);

        }

        @Override
        public void onFailure() {
            mHandler.sendEmptyMessage(FAILURE_DOWNLOAD);
        }
    };

    /**
     * 比较版本，有新版本就提示更新
     *
     * @param version1
     * @return
     */
    private boolean compareVersion(int version1) {
        int currentVersionCode = AppUtils.getAppVersionCode();
        LogUtils.i(TAG, "checkUpdate versionCode=" + version1 + "  currentVersionCode=" + currentVersionCode);
        //对比版本号
        if (version1 > 0 && version1 != currentVersionCode) {
            if (version1 > currentVersionCode) {
                mHandler.sendEmptyMessage(NEED_UPDATE);
                return true;
            }
        }
        return false;
    }

    /**
     * 显示下载的dialog
     */
    private void showDownLoadDialog(Activity context, final AppUpdateBeanNew appUpdateBean) {
        if (appUpdateBean == null) {
            return;
        }
        // Kept so that a finished download can delete the file one version lower.
        userLastDownloadApkVersion = appUpdateBean.getAppVersionCode();
        //下载目录中已有最新APK时，点击直接安装
        final String newestApkName = APK_PRE + appUpdateBean.getAppVersionCode() + APK_END;
        file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), newestApkName);
        // If that file already exists, the dialog's button installs it directly and nothing is
        // downloaded.
        if (file.exists()) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new AppUpdateDialog(UpdateManager.this.context, appUpdateBean, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            installAPK(newestApkName);
                        }
                    }).show();
                }
            });
        } else {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog = new AppUpdateDialog(UpdateManager.this.context, appUpdateBean, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            // Stops unless the context's string form contains the name stored
                            // under currentActivityName. This ties the download to the screen
                            // recorded there.
                            if (!(UpdateManager.this.context.toString().contains(Hawk.get("currentActivityName", "")))) {
                                return;
                            }
                            // The progress dialog is created only once, so repeated taps just show
                            // it again instead of starting another download.
                            if (null == askUpdateDialog) {

                                askUpdateDialog = new UpdateDialog(UpdateManager.this.context,
                                        UpdateManager.this.context.getResources().getText(R.string.app_name).toString() + appUpdateBean.getAppVersionName(),
                                        UpdateManager.this.context.getResources().getString(R.string.force_to_update),
                                        R.style.HttpRequestDialogStyle);
                                askUpdateDialog.setCanceledOnTouchOutside(false);
                                UpdateManager.this.userDownLoadApkName = APK_PRE + appUpdateBean.getAppVersionCode() + APK_END;
                                // The download starts before the dialog is shown. Progress
                                // messages find askUpdateDialog already assigned.
                                downloadAPK(appUpdateBean.getApkUrl(), UpdateManager.this.userDownLoadApkName);
                            }
                            if (!askUpdateDialog.isShowing()) {
                                askUpdateDialog.show();
                            }
                        }
                    });
                    dialog.getInstallNow().setText("马上下载");
                    dialog.show();
                }
            });
        }
    }

    /**
     * 下载apk
     */
    private void downloadAPK(String url, String name) {
        // From -1, any old file of that name is deleted and the download starts at byte 0. When
        // positive, it resumes from that offset. At exactly 0, a download is already under way, so
        // nothing happens.
        if (breakPoints == -1) {
            breakPoints = 0;
            file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
            if (file != null && file.exists()) {
                file.delete();
            }

            downloader = new ProgressDownloader(url, file, listener);
            downloader.download(0);
        } else if (breakPoints > 0) {
            downloader.download(breakPoints);
        }
    }

    /**
     * 安装apk
     */
    private void installAPK(String name) {
        File apkfile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority is the package name plus .fileprovider. It must match the FileProvider
            // declared for this app, or getUriForFile throws.
            Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkfile);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }


    /**
     * 获得最新apk的信息
     */
    private void appUpdate() {
        HttpCall.getApiService().getInfoByAppId(Constant.UPDATE_KEY).enqueue(new retrofit2.Callback<AppUpdateBeanNew>() {
            @Override
            public void onResponse(Call<AppUpdateBeanNew> call, Response<AppUpdateBeanNew> response) {
                // On a missing response or body, and on network failure, the method returns early.
                // The listener is then never called and no About event is posted.
                if (response == null || response.body() == null) {
                    return;
                }
                AppUpdateBeanNew aubn = response.body();
                if (aubn == null) {
                    return;
                }
                // The About screen and the installer read the newest version back from here.
                Hawk.put("AppUpdateBeanNew", aubn);
                // Stored separately so the version name can be read without loading the whole
                // bean.
                Hawk.put("newestVersionName", aubn.getAppVersionName());
                // Exceptions from the comparison or from the listener are caught, so the About
                // badge event below is still posted.
                try {
                    isNeedUpdate = compareVersion(aubn.getAppVersionCode());
                    if (onTaskFinishListener != null) {
                        onTaskFinishListener.onTaskResult(isNeedUpdate);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This event is posted whether or not a newer version was found.
                if (type == UPDATE_FROM_ABOUT) {
                    //更新"关于"中的badge
                    RxBus.get().post(new RxBusRequestAppVersionBean());
                }
            }

            @Override
            public void onFailure(Call<AppUpdateBeanNew> call, Throwable t) {

            }
        });
    }

    public void requestUpdate() {
    }

    /**
     * 复制下载目录下最新APK至duofen.apk供Provider安装
     */
    public void copyFileToFileProvider() {
        // The old provider copy is deleted first, so a stale APK does not remain under that name
        // when the newest APK is missing.
        File providerFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), PROVIDER_FILE_PATH);
        if (providerFile.exists()) {
            providerFile.delete();
        }

        // Relies on the bean stored by appUpdate. If none is stored, or its APK is not in
        // Downloads, no copy is made.
        AppUpdateBeanNew appUpdateBeanNew = Hawk.get("AppUpdateBeanNew");
        if (appUpdateBeanNew != null) {
            final String newestApkName = APK_PRE + appUpdateBeanNew.getAppVersionCode() + APK_END;
            File newestApk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), newestApkName);
            if (newestApk.exists()) {
                FileUtils.copyFile(newestApk, providerFile);
            }
        }
    }

    /**
     * 删除上一版本APK
     */
    public void deleteLastVersionApk(int version) {
        // Only the immediately lower version code is deleted. For example, 42 removes dfApp_41.apk
        // but leaves dfApp_40.apk.
        int lastVersion = version - 1;
        String oldApkName = APK_PRE + lastVersion + APK_END;
        File lastVersionApk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), oldApkName);
        if (lastVersionApk.exists()) {
            lastVersionApk.delete();
        }
    }
}
