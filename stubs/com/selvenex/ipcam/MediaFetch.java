// Stand-in for the IP camera SDK's media fetcher base (com.selvenex.ipcam.MediaFetch): the state its P2P
// subclass works with, how it reports to the screen's handler, and the operations the subclass gives.
package com.selvenex.ipcam;

import android.os.Handler;
import android.view.View;

import com.selvenex.ipcam.mediaplayer.AVPlayer;
import com.selvenex.ipcam.mediaplayer.RenderPlayer;

public abstract class MediaFetch {
    /** Messages to the handler: 3 an information text, 4 an error text (the link is lost), 0x15 the camera could not be opened. */
    public static final int MSG_INFO = 3;
    public static final int MSG_ERROR = 4;
    public static final int MSG_OPENCAMERA_FAILED = 0x15;

    protected Handler handler;
    protected View mView;
    protected VideoInfo mVideoInfo;
    protected AVPlayer avPlayer;
    protected encryptCallback mEncryptCallback;
    protected vodSearchCallback mVodSearchCallback;
    protected RenderPlayer.yuvDataCallback mYuvDataCallback;
    protected Thread mVodDownloadThread;

    /** Told when the stream turns out to be encrypted. */
    public static class encryptCallback {
        public void onVideoEncrypted() {
        }
    }

    public interface vodSearchCallback {
        void onVODSearchData(String data);
    }

    public interface sdCardInfoCallback {
        void onSDCardInfo(String info);
    }

    public interface vodDownloadCallback {
        void onVODDownloadData(int size);

        void onVODDownloadData(int size, int totalSize);
    }

    public MediaFetch(Handler handler, View view, VideoInfo videoInfo) {
        this.handler = handler;
        this.mView = view;
        this.mVideoInfo = videoInfo;
    }

    public void setEncryptCallback(encryptCallback callback) {
        mEncryptCallback = callback;
    }

    /** An error text ends the session on the screen; any other text is shown as information. */
    protected void sendMessage(boolean isError, String text) {
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(isError ? MSG_ERROR : MSG_INFO, text));
        }
    }

    protected void sendConnectError() {
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(MSG_OPENCAMERA_FAILED, null));
        }
    }

    public abstract String GetRecordStatus();
    public abstract String getVODSearchData();
    public abstract String getWifiInfoDatas();
    public abstract byte[] VODDownloadData(long handle);
    public abstract byte[] getVideoData();
    public abstract int GetModifyPasswordResult();
    public abstract int GetSDCardInfo(sdCardInfoCallback callback);
    public abstract int ModifyPassword(String password);
    public abstract int QueryCameraStatus();
    public abstract int QueryRecordStatus();
    public abstract int SetAlarmNoticeEmail(String email);
    public abstract int SetAlarmSensitivity(int sens, int isMotionArea);
    public abstract int StartRealPlay(int chn);
    public abstract int StopRealPlay();
    public abstract int VODGetCurrentTimestamp();
    public abstract int VODGetRecordTotalTime();
    public abstract int VODPauseResumePlayRecord(int v);
    public abstract int VODSearch(short wChannel, String startTime, String endTime, short wRecordmode, short wRecordType);
    public abstract int VODSeekPlayRecord(double pos);
    public abstract int VODSeekPlayRecord(int h264IndexInSegment);
    public abstract int VODSpeedPlayRecord(int sp);
    public abstract int VODStartPlayRecord(String recordName);
    public abstract int VODStartPlayRecord(int start, int end);
    public abstract int VODStopDownload(long result);
    public abstract int VODStopPlayRecord();
    public abstract int closeRealStream();
    public abstract int closecamera();
    public abstract int endAudio();
    public abstract int endTalk();
    public abstract int getCameraDirection();
    public abstract int getSumSize();
    public abstract int getWifiList();
    public abstract int openRealStream(int chn);
    public abstract int opencamera();
    public abstract int opencamera(byte[] key, byte[] iv);
    public abstract int preGo(int speed);
    public abstract int preSet(int speed);
    public abstract int ptzGo(int action);
    public abstract int setAlarmStatus(int alarmState);
    public abstract int setCameraDirection(int degrees);
    public abstract int setCameraOSD(String strCameraName);
    public abstract int setRecordState(int state);
    public abstract int setwifi(String ssid, String key, int enctype, int netenctype, int type, int useless);
    public abstract int startAudio();
    public abstract int startRecord(String path);
    public abstract int startTalk();
    public abstract int stopRecord();
    public abstract long VODStartDownload(String recordName, int vN, String savePath);
    public abstract long VODStartDownload(String record, int downloadChnNo, String exactSaveDirPath, vodDownloadCallback callback);
    public abstract long VODStartDownload(int videoID, int startTime, int endTime, String exactSaveDirPath, vodDownloadCallback callback);
    public abstract long opencamerabyDistribute(String ddnsServer, String ddnsName, String username, String password, int channelNum);
    public abstract long opencamerabyddns(String ddnsServer, String ddnsName, String username, String password, int checkuserpass, int channelNum);
    public abstract void aircondition(boolean action);
    public abstract void close();
    public abstract void curtain(int action);
    public abstract void light(boolean bLightOpen);
    public abstract void sendTalkData(byte[] data);
    public abstract void snap();
    public abstract void snap(String path);
}
