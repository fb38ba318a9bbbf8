/*
 * Downloads the video at url with AndroidDownloadManager. On success it logs the local path, shows
 * a toast naming it, and hands the file to FileUtils.saveVideo with the same Context. A failure is
 * only logged, with no message to the user.
 */
package cn.quaviro.dfchatlib.util;

import android.content.Context;

import java.io.File;

public class VideoDownUtils {
    public static void start(Context mContext, final String url){
                new AndroidDownloadManager(mContext, url).setListener(new AndroidDownloadManagerListener() {
                    @Override
                    public void onPrepare() {
                        LogUtils.d("onPrepare");
                    }
                    @Override
                    public void onSuccess(String path) {
                        LogUtils.d("onSuccess >>>>"+path);
                        MToast.getInstance().showToast("视频已保存到"+path);
                        FileUtils.saveVideo(mContext,new File(path));
                    }
                    @Override
                    public void onFailed(Throwable e) {
                        LogUtils.e("onFailed",e);
                    }
                }).download();
    }
}
