/*
 * Downloads a model file into a "gt-plate" folder on external storage and checks it against an MD5
 * taken from a backend record. The constructor queues a fetch of that record and caches it in
 * Hawk. checkFileExistOrUpdate reads the cache and returns true when the file on disk already
 * matches; otherwise it starts a ProgressDownloader. The downloader's progress callbacks become
 * Handler messages, and the handler reports percent, checks the MD5 on completion and calls
 * FileDownloadListener.
 */
package com.gt.magicbox.download;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.gt.magicbox.Constant;
import com.gt.magicbox.bean.AppUpdateBeanNew;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.update.ProgressDownloader;
import com.gt.magicbox.update.ProgressResponseBody;
import com.gt.magicbox.utils.commonutil.FileUtils;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.orhanobut.hawk.Hawk;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CarPlateFileDownloadHelper {

    /**
     * This instance initializer reads the static fileFolderName, which is already set because
     * static fields initialize first, so the path ends in "gt-plate".
     */
    private String fileFolderPath = Environment.getExternalStorageDirectory() + File.separator +fileFolderName ; //文件夹路径
    private static String fileFolderName = "gt-plate"; //文件夹name
    private Context context;

    private String COMPRESS_FILE_NAME = "gt-plate.zip";
    private File dataFile;
    public static String DATA_NAME =  fileFolderName + "/SegmenationFree-Inception.caffemodel";

    /**
     * -1 means no download has started; downloadFile sets it to 0 on the first start, and only a
     * value above 0 takes the resume branch.
     */
    private long breakPoints = -1;
    private long mContentLength;//下载文件总字节
    private long mTotalBytes;//断点下载，已下载字节数
    private int maxLength;
    private ProgressDownloader downloader;
    private String UPDATE_KEY = "gt-plate";
    /**
     * Key "gt-plate-AppUpdateBeanNew" for the cached record: its remarks hold the expected MD5 and
     * its apk URL is the download address.
     */
    private String HAWK_KEY = UPDATE_KEY+"-AppUpdateBeanNew";

    private FileDownloadListener fileDownloadListener;

    public CarPlateFileDownloadHelper(Context context, FileDownloadListener listener) {
        this.context = context;
        //获取信息
        getLibInfo(false);
        this.fileDownloadListener = listener;
    }


    /**
     * Created without a Looper argument, so messages are handled on the thread that built this
     * helper; the ProgressListener posts here rather than calling the listener.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://下载中
                    LogUtils.d("开始下载=" + msg.arg1);
                    if (fileDownloadListener != null) {
                        //已下载字节 + 上次断点字节
                        long currTotal = mTotalBytes + breakPoints;
                        if (mContentLength > 0) {
                            // Percent of the total, e.g. 500,000 of 2,000,000 bytes with
                            // breakPoints 0 gives 25; it is skipped while the length is still 0.
                            int length = (int) (currTotal * 100 / mContentLength);
                            fileDownloadListener.onDownloading(length);
                        }
                    }
                    break;
                case 2://下载完成
                    //check md5
                    String dataFileCMD5 = FileUtils.getFileMD5ToString(dataFile);
                    LogUtils.d("rarFileCMD5=" + dataFileCMD5);
                    AppUpdateBeanNew appUpdateBeanNew = Hawk.get(HAWK_KEY);
                    // Verification runs only for a cached record with non-empty remarks, trimmed
                    // before they are compared with the computed MD5.
                    if (appUpdateBeanNew != null && !TextUtils.isEmpty(appUpdateBeanNew.getRemarks())){
                        if (appUpdateBeanNew.getRemarks().trim().equals(dataFileCMD5)){
                            if (fileDownloadListener != null)
                                fileDownloadListener.onFinish();
                        }else { //下载的文件md错误
                            if (fileDownloadListener != null)
                                fileDownloadListener.onError();
                        }
                    }else {
                        if (fileDownloadListener != null)
                            fileDownloadListener.onFinish();
                    }
                    break;
                case 3:
                case 4://下载中暂停或失败
                    if (downloader != null) {
                        downloader.pause();
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    //检测资源文件是否存在-在外部
    public boolean getDataFileExistOrMD5(){
        // Returns false when the file is missing. With a cached record it returns true only if the
        // trimmed remarks equal the file's MD5, and false when the remarks are empty. With no
        // cached record, any existing file counts as valid.
        File dFile = new File(Environment.getExternalStorageDirectory() + File.separator + DATA_NAME);
        if (!dFile.exists()) {
            return  false;
        }else {
            //check md5
            String dataFileCMD5 = FileUtils.getFileMD5ToString(dFile);
            LogUtils.d("rarFileCMD5=" + dataFileCMD5);
            AppUpdateBeanNew appUpdateBeanNew = Hawk.get(HAWK_KEY);
            if (appUpdateBeanNew != null){
                if (!TextUtils.isEmpty(appUpdateBeanNew.getRemarks()) && appUpdateBeanNew.getRemarks().trim().equals(dataFileCMD5)){
                    return true;
                }
            }else {
                return true;
            }
        }
        return  false;
    }

    /**
     * Queues the Retrofit request, so the callbacks run later. The base URL comes from a system
     * property, falling back to an entry of Constant.YJ_BASE_URL_ARY. On success the record is
     * cached, and with needCheckFile set, checkFileExistOrUpdate reruns against it. A response
     * without a body is ignored.
     */
    private void getLibInfo(boolean needCheckFile){
        //请求数据-md5
        HttpCall.getApiService(System.getProperty(Constant.BACKEND_URL_PROPERTY, Constant.YJ_BASE_URL_ARY[2]),"YOUR_SIGN_KEY")
                .getInfoByAppId(UPDATE_KEY)
                .enqueue(new Callback<AppUpdateBeanNew>() {
                    @Override
                    public void onResponse(Call<AppUpdateBeanNew> call, Response<AppUpdateBeanNew> response) {
                        if (null != response && response.body()!=null) {//请求成功
                            AppUpdateBeanNew appUpdateBeanNew = response.body();
                            LogUtils.d("appUpdateBeanNew=" + appUpdateBeanNew.getRemarks());
                            //保存数据
                            Hawk.put(HAWK_KEY,appUpdateBeanNew);

                            if (needCheckFile){
                                checkFileExistOrUpdate();
                            }
                        }
                    }


                    @Override
                    public void onFailure(Call<AppUpdateBeanNew> call, Throwable t) {
                        // Only a fetch started by checkFileExistOrUpdate reports an error; the
                        // constructor's fetch fails silently.
                        if (needCheckFile && fileDownloadListener != null) {
                            fileDownloadListener.onError();
                        }
                    }
                });
    }






    //首次加载检测文件是否存在
    public boolean checkFileExistOrUpdate() {
        //先判断本地存储是否存在
        //check md5
        AppUpdateBeanNew appUpdateBeanNew = Hawk.get(HAWK_KEY);
        // If the file is not already valid, this returns false and the outcome arrives later
        // through the listener: either a download from the cached URL starts, or the record is
        // fetched first and this method reruns.
        if (appUpdateBeanNew != null) {
            dataFile = new File(Environment.getExternalStorageDirectory() + File.separator +DATA_NAME);
            boolean result = getDataFileExistOrMD5();
            if (result){
                return  true;
            }else {
                //重新下载文件
                downloadFile(appUpdateBeanNew.getApkUrl(),dataFile);
            }
        }else {
            //获取数据
            getLibInfo(true);
        }
        return  false;
    }

    private void downloadFile(String fileUrl, File file) {
        File fileDir = new File(fileFolderPath);
        if (!fileDir.exists()) {
            fileDir.mkdir();
        }
        // The first start deletes any partial file and downloads from offset 0; a later call while
        // breakPoints is 0 matches neither branch and does nothing.
        if (breakPoints == -1) {
            breakPoints = 0;
            if (file != null && file.exists()){
                file.delete();
            }
            downloader = new ProgressDownloader(fileUrl, file, listener);
            downloader.download(0);
        } else if (breakPoints > 0) {
            //断点下载
            downloader.download(breakPoints);
        }
    }

    /**
     * 重写ProgressListener
     */
    private ProgressResponseBody.ProgressListener listener = new ProgressResponseBody.ProgressListener() {
        @Override
        public void onPreExecute(long contentLength) {
            // Only the first reported length is kept; maxLength is that total in KB.
            if (mContentLength == 0) {
                mContentLength = contentLength;
                maxLength = (int) (mContentLength / 1024);//byte/kb
            }
        }

        @Override
        public void update(long totalBytes, boolean done) {
            //每次下载字节数 = 多次下载总字节 + 断点下载字节
            mTotalBytes = breakPoints + totalBytes;
            Message msg = new Message();
            msg.what = 1;
            // The sum is cast to int and then divided, giving KB for the log, e.g. 500,000 bytes
            // gives 488.
            msg.arg1 = (int) (totalBytes + breakPoints) / 1024;
            if (done) {
                msg.what = 2;
            }
            mHandler.sendMessage(msg);
        }

        @Override
        public void onFailure() {
            if (fileDownloadListener != null)
                fileDownloadListener.onError();
        }
    };

    /**
     * onDownloading receives a 0-100 percent; onError covers a failed fetch, a failed download or
     * an MD5 mismatch.
     */
    public interface FileDownloadListener {
        void onDownloading(int progress);
        void onFinish();
        void onError();
    }

}
