// Stand-in for the IP camera P2P native library (com.avd.dev, JNI). No camera is reachable here: the
// library initialises, every open fails with handle 0, and no stream, search or status data ever comes.
package com.avd;

public class dev {

    public int Init(int threads) {
        return 1;
    }

    public int Uninit() {
        return 1;
    }

    public long OpenCamera(String ddns, int remotePort, String ip, int localPort, String stun, int stunPort, String uid,
                           int audioPort, String user, String password, int channel, int reserved, int binocular) {
        return 0;
    }

    public long OpenCameraEnc(String ddns, int remotePort, String ip, int localPort, String stun, int stunPort, String uid,
                              int audioPort, String user, String password, byte[] keys, int keysLength, byte[] params,
                              int paramsLength, int channel, int reserved, int binocular) {
        return 0;
    }

    public long OpenCameraV2(String ddns, String uid, String user, String password, int channel, int binocular) {
        return 0;
    }

    public long OpenCameraEncV2(String ddns, String uid, String user, String password, byte[] keys, int keysLength,
                                byte[] params, int paramsLength, int channel, int binocular) {
        return 0;
    }

    public long OpenCameraByDistribute(String url, String uid, String user, String password, int channel) {
        return 0;
    }

    public int CloseCamera(long handle) {
        return 1;
    }

    public byte[] GetVideoData(long handle) {
        return null;
    }

    public byte[] GetAudioData(long handle, int size) {
        return null;
    }

    public int StartListenIn(long handle) {
        return 0;
    }

    public int StopListenIn(long handle) {
        return 0;
    }

    public int GetEventNotify(long handle) {
        return 0;
    }

    public int StartTalk(long handle) {
        return 0;
    }

    public int StopTalk(long handle) {
        return 0;
    }

    public int SendVoiceData(long handle, byte[] data, int length) {
        return 0;
    }

    public int PTZCtrlStandard(long handle, int cmdType, int sendTime) {
        return 0;
    }

    public int PTZCtrlPreset(long handle, int cmdType, int sendTime) {
        return 0;
    }

    public int SetWifi(long handle, String ssid, String key, int authType, int encType, int keyIndex, int timeout) {
        return 0;
    }

    public int setImgFlip(long handle, int val) {
        return 0;
    }

    public int PTZZoom(long handle, int val) {
        return 0;
    }

    public int GetWifiList(long handle) {
        return 0;
    }

    public String GetWifiInfoData(long handle) {
        return null;
    }

    public int VODSearch(long handle, short type, String startTime, String endTime, short index, short maxCount) {
        return 0;
    }

    public String GetSearchData(long handle) {
        return null;
    }

    public int VODStartPlayRecord(long handle, String recordName) {
        return 0;
    }

    public int VODStartPlayRecordByTime(long handle, int startTime, int endTime) {
        return 0;
    }

    public int VODPauseResumePlayRecord(long handle, int isPause) {
        return 0;
    }

    public int VODSeekPlayRecordDouble(long handle, double progress) {
        return 0;
    }

    public int VODSeekPlayRecord(long handle, int progress) {
        return 0;
    }

    public int VODSpeedPlayRecord(long handle, int forwardOrBack) {
        return 0;
    }

    public int VODStopPlayRecord(long handle) {
        return 0;
    }

    public int VODGetRecordTotalTime(long handle) {
        return 0;
    }

    public int VODGetCurrentTimestamp(long handle) {
        return 0;
    }

    public int VODModifyPassword(long handle, String password) {
        return 0;
    }

    public int VODGetModifyPasswordResult(long handle) {
        return 0;
    }

    public long VODStartDownload(long handle, String fileName, int isSmallStream, String reserved) {
        return 0;
    }

    public long VODStartDownloadByTime(long handle, int isSmallStream, int startTime, int endTime, String reserved) {
        return 0;
    }

    public int VODStopDownload(long handle, long downloadHandle) {
        return 0;
    }

    public byte[] GetVODDownloadData(long handle, long downloadHandle) {
        return null;
    }

    public int GetVODDownloadTotalSize(long handle, long downloadHandle) {
        return 0;
    }

    public int QueryRecordStatus(long handle) {
        return 0;
    }

    public String GetSDCardInfo(long handle) {
        return null;
    }

    public int QuerySDCardInfo(long handle) {
        return 0;
    }

    public String GetRecrodStatus(long handle) {
        return null;
    }

    public static String GetDevList() {
        return "";
    }

    public int start_real_play(long handle, int channelId) {
        return -1;
    }

    public int stop_real_play(long handle) {
        return -1;
    }

    public int query_camera_status(long handle) {
        return 0;
    }

    public int setRecordState(long handle, int state) {
        return 0;
    }

    public int set_alarm_status(long handle, int state) {
        return 0;
    }

    public int set_camera_osd(long handle, String text) {
        return 0;
    }

    public int set_alarm_notice_email(long handle, String email) {
        return 0;
    }

    public int set_alarm_sensitivity(long handle, int type, int val) {
        return 0;
    }
}
