// Stand-in for the IP camera P2P native library (com.avd.dev, JNI): it reaches the stand-in cameras
// (StandInCamera) by their P2P id. An open needs a P2P server and a camera with that id (else handle 0);
// the login is checked in the session, which reports event 2 (opened) or 63 (user or password refused).
// A logged-in session gives the camera's live or recorded frames and audio, takes PTZ, talk and settings
// commands, and answers record searches, SD-card and record-status queries. Record downloads, playback
// by time, playback speed and fractional seeks, the camera's Wi-Fi list and LAN discovery are not given.
package com.avd;

import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicLong;

public class dev {
    private static final Map<Long, Session> SESSIONS = new ConcurrentHashMap<>();
    private static final AtomicLong HANDLES = new AtomicLong();
    /** Events: none pending, opened, record length known, password changed, alarm e-mail set, record ended, login refused. */
    private static final int NO_EVENT = -1, OPENED = 2, RECORD_TOTAL = 23, PASSWORD_CHANGED = 36, EMAIL_SET = 61,
            RECORD_END = 51, LOGIN_REFUSED = 63;

    /** One open of a camera. Frames and audio are due by the time since their stream started. */
    private static final class Session {
        final StandInCamera camera;
        final boolean loggedIn;
        final Queue<Integer> events = new ConcurrentLinkedQueue<>();
        boolean live, listening, paused, ended;
        long liveSince, audioSince, playSince;
        int liveSent, audioSent, playFrom, playSent;
        StandInCamera.Record playing;
        /** Set and read by different threads of the app. */
        volatile boolean talking;
        volatile int passwordResult;
        volatile String searchData, cardInfo, recordStatus;

        Session(StandInCamera camera, boolean loggedIn) {
            this.camera = camera;
            this.loggedIn = loggedIn;
        }

        void command(String command) {
            camera.commands.add(command);
        }
    }

    private static long open(String server, String uid, String user, String password) {
        StandInCamera camera = StandInCamera.find(uid);
        if (server == null || server.isEmpty() || camera == null) {
            return 0;
        }
        boolean ok = camera.accepts(user, password);
        if (!ok) {
            camera.refusedLogins.incrementAndGet();
        }
        Session session = new Session(camera, ok);
        session.events.add(ok ? OPENED : LOGIN_REFUSED);
        long handle = HANDLES.incrementAndGet();
        SESSIONS.put(handle, session);
        return handle;
    }

    private static Session loggedIn(long handle) {
        Session session = SESSIONS.get(handle);
        return session != null && session.loggedIn ? session : null;
    }

    private static int due(long since, int bytesPerSecond, int size) {
        return (int) ((System.currentTimeMillis() - since) * bytesPerSecond / 1000 / size) + 1;
    }

    static boolean streaming(StandInCamera camera) {
        for (Session session : SESSIONS.values()) {
            synchronized (session) {
                if (session.camera == camera && session.live) return true;
            }
        }
        return false;
    }

    private static int command(long handle, String command) {
        Session session = loggedIn(handle);
        if (session == null) {
            return 0;
        }
        session.command(command);
        return 1;
    }

    public int Init(int threads) {
        return 1;
    }

    public int Uninit() {
        return 1;
    }

    public long OpenCamera(String ddns, int remotePort, String ip, int localPort, String stun, int stunPort, String uid,
                           int audioPort, String user, String password, int channel, int reserved, int binocular) {
        return open(ddns != null && !ddns.isEmpty() ? ddns : ip, uid, user, password);
    }

    public long OpenCameraEnc(String ddns, int remotePort, String ip, int localPort, String stun, int stunPort, String uid,
                              int audioPort, String user, String password, byte[] keys, int keysLength, byte[] params,
                              int paramsLength, int channel, int reserved, int binocular) {
        return open(ddns != null && !ddns.isEmpty() ? ddns : ip, uid, user, password);
    }

    public long OpenCameraV2(String ddns, String uid, String user, String password, int channel, int binocular) {
        return open(ddns, uid, user, password);
    }

    public long OpenCameraEncV2(String ddns, String uid, String user, String password, byte[] keys, int keysLength,
                                byte[] params, int paramsLength, int channel, int binocular) {
        return open(ddns, uid, user, password);
    }

    public long OpenCameraByDistribute(String url, String uid, String user, String password, int channel) {
        return open(url, uid, user, password);
    }

    public int CloseCamera(long handle) {
        return SESSIONS.remove(handle) != null ? 1 : 0;
    }

    /** The next due frame of the record being played, else of the live stream; null when none is due. */
    public byte[] GetVideoData(long handle) {
        Session s = loggedIn(handle);
        if (s == null) {
            return null;
        }
        synchronized (s) {
            if (s.playing != null) {
                if (s.paused || s.ended || s.playSent >= due(s.playSince, StandInCamera.FPS, 1)) return null;
                int n = s.playFrom + s.playSent;
                if (n >= s.playing.seconds * StandInCamera.FPS) {
                    s.ended = true;
                    s.events.add(RECORD_END);
                    return null;
                }
                s.playSent++;
                return StandInCamera.videoFrame(n);
            }
            if (!s.live || s.liveSent >= due(s.liveSince, StandInCamera.FPS, 1)) return null;
            s.camera.liveFrames.incrementAndGet();
            return StandInCamera.videoFrame(s.liveSent++);
        }
    }

    /** The next due block of audio (8 kHz 16-bit PCM, size bytes) while listening or playing a record. */
    public byte[] GetAudioData(long handle, int size) {
        Session s = loggedIn(handle);
        if (s == null || size <= 0) {
            return null;
        }
        synchronized (s) {
            boolean record = s.playing != null && !s.paused && !s.ended;
            if (!s.listening && !record || s.audioSent >= due(s.audioSince, 16000, size)) return null;
            s.audioSent++;
            return new byte[size];
        }
    }

    public int StartListenIn(long handle) {
        Session s = loggedIn(handle);
        if (s == null) {
            return 0;
        }
        synchronized (s) {
            s.listening = true;
            s.audioSince = System.currentTimeMillis();
            s.audioSent = 0;
        }
        return 1;
    }

    public int StopListenIn(long handle) {
        Session s = loggedIn(handle);
        if (s == null) {
            return 0;
        }
        synchronized (s) {
            s.listening = false;
        }
        return 1;
    }

    public int GetEventNotify(long handle) {
        Session s = SESSIONS.get(handle);
        Integer event = s == null ? null : s.events.poll();
        return event == null ? NO_EVENT : event;
    }

    public int StartTalk(long handle) {
        Session s = loggedIn(handle);
        if (s == null) {
            return 0;
        }
        s.talking = true;
        s.command("talk start");
        return 1;
    }

    public int StopTalk(long handle) {
        Session s = loggedIn(handle);
        if (s == null) {
            return 0;
        }
        s.talking = false;
        s.command("talk stop");
        return 1;
    }

    public int SendVoiceData(long handle, byte[] data, int length) {
        Session s = loggedIn(handle);
        if (s == null || !s.talking) {
            return 0;
        }
        s.camera.talkBytes.addAndGet(length);
        return length;
    }

    public int PTZCtrlStandard(long handle, int cmdType, int sendTime) {
        return command(handle, "ptz " + cmdType);
    }

    /** sendTime 0 goes to the preset cmdType, 1 stores the current position as it. */
    public int PTZCtrlPreset(long handle, int cmdType, int sendTime) {
        return command(handle, (sendTime == 1 ? "preset set " : "preset go ") + cmdType);
    }

    public int SetWifi(long handle, String ssid, String key, int authType, int encType, int keyIndex, int timeout) {
        return command(handle, "wifi " + ssid);
    }

    public int setImgFlip(long handle, int val) {
        return command(handle, "flip " + val);
    }

    public int PTZZoom(long handle, int val) {
        return command(handle, "zoom " + val);
    }

    public int GetWifiList(long handle) {
        return 0;
    }

    public String GetWifiInfoData(long handle) {
        return null;
    }

    /** Searches the card (no card: 0); the result is read once with GetSearchData. */
    public int VODSearch(long handle, short type, String startTime, String endTime, short index, short maxCount) {
        Session s = loggedIn(handle);
        if (s == null || !s.camera.sdCard) {
            return 0;
        }
        s.searchData = s.camera.search(startTime, endTime, index, maxCount);
        return 1;
    }

    public String GetSearchData(long handle) {
        Session s = loggedIn(handle);
        if (s == null) {
            return null;
        }
        synchronized (s) {
            String data = s.searchData;
            s.searchData = null;
            return data;
        }
    }

    public int VODStartPlayRecord(long handle, String recordName) {
        Session s = loggedIn(handle);
        StandInCamera.Record record = s == null ? null : s.camera.record(recordName);
        if (record == null) {
            return 0;
        }
        synchronized (s) {
            s.playing = record;
            s.playFrom = 0;
            s.playSent = 0;
            s.paused = false;
            s.ended = false;
            s.playSince = s.audioSince = System.currentTimeMillis();
            s.audioSent = 0;
            s.events.add(RECORD_TOTAL);
        }
        return 1;
    }

    public int VODStartPlayRecordByTime(long handle, int startTime, int endTime) {
        return 0;
    }

    /** isPause 1 pauses, 0 resumes. */
    public int VODPauseResumePlayRecord(long handle, int isPause) {
        Session s = loggedIn(handle);
        if (s == null || s.playing == null) {
            return 0;
        }
        synchronized (s) {
            if (isPause == 0 && s.paused) {
                s.playFrom += s.playSent;
                s.playSent = 0;
                s.playSince = s.audioSince = System.currentTimeMillis();
                s.audioSent = 0;
            }
            s.paused = isPause == 1;
        }
        return 1;
    }

    public int VODSeekPlayRecordDouble(long handle, double progress) {
        return 0;
    }

    /** Moves the record being played to progress percent of its length. */
    public int VODSeekPlayRecord(long handle, int progress) {
        Session s = loggedIn(handle);
        if (s == null || s.playing == null || progress < 0 || progress > 100) {
            return 0;
        }
        synchronized (s) {
            s.playFrom = s.playing.seconds * StandInCamera.FPS * progress / 100;
            s.playSent = 0;
            s.ended = false;
            s.playSince = System.currentTimeMillis();
        }
        return 1;
    }

    public int VODSpeedPlayRecord(long handle, int forwardOrBack) {
        return 0;
    }

    public int VODStopPlayRecord(long handle) {
        Session s = loggedIn(handle);
        if (s == null) {
            return 0;
        }
        synchronized (s) {
            s.playing = null;
        }
        return 1;
    }

    /** The length of the record being played, in seconds. */
    public int VODGetRecordTotalTime(long handle) {
        Session s = loggedIn(handle);
        StandInCamera.Record record = s == null ? null : s.playing;
        return record == null ? 0 : record.seconds;
    }

    /** The position in the record being played, in seconds. */
    public int VODGetCurrentTimestamp(long handle) {
        Session s = loggedIn(handle);
        if (s == null) {
            return 0;
        }
        synchronized (s) {
            return s.playing == null ? 0 : (s.playFrom + s.playSent) / StandInCamera.FPS;
        }
    }

    public int VODModifyPassword(long handle, String password) {
        Session s = loggedIn(handle);
        if (s == null || password == null) {
            return 0;
        }
        s.camera.password = password;
        s.command("password");
        s.passwordResult = 1;
        s.events.add(PASSWORD_CHANGED);
        return 1;
    }

    public int VODGetModifyPasswordResult(long handle) {
        Session s = loggedIn(handle);
        return s == null ? 0 : s.passwordResult;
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

    /** Asks the camera for its record status; the answer is read once with GetRecrodStatus. */
    public int QueryRecordStatus(long handle) {
        Session s = loggedIn(handle);
        if (s == null) {
            return 0;
        }
        s.recordStatus = s.camera.recordStatus();
        return 1;
    }

    /** Asks the camera about its SD card; the answer is read once with GetSDCardInfo. */
    public String GetSDCardInfo(long handle) {
        Session s = loggedIn(handle);
        if (s == null) {
            return null;
        }
        synchronized (s) {
            String info = s.cardInfo;
            s.cardInfo = null;
            return info;
        }
    }

    public int QuerySDCardInfo(long handle) {
        Session s = loggedIn(handle);
        if (s == null) {
            return 0;
        }
        s.cardInfo = s.camera.cardInfo();
        return 1;
    }

    public String GetRecrodStatus(long handle) {
        Session s = loggedIn(handle);
        if (s == null) {
            return null;
        }
        synchronized (s) {
            String status = s.recordStatus;
            s.recordStatus = null;
            return status;
        }
    }

    public static String GetDevList() {
        return "";
    }

    /** Starts the live stream: 0 on success (the library's own convention here), -1 otherwise. */
    public int start_real_play(long handle, int channelId) {
        Session s = loggedIn(handle);
        if (s == null) {
            return -1;
        }
        synchronized (s) {
            s.live = true;
            s.liveSince = System.currentTimeMillis();
            s.liveSent = 0;
        }
        return 0;
    }

    public int stop_real_play(long handle) {
        Session s = loggedIn(handle);
        if (s == null) {
            return -1;
        }
        synchronized (s) {
            s.live = false;
        }
        return 0;
    }

    public int query_camera_status(long handle) {
        return loggedIn(handle) == null ? 0 : 1;
    }

    public int setRecordState(long handle, int state) {
        Session s = loggedIn(handle);
        if (s == null) {
            return 0;
        }
        s.camera.recordState = state;
        s.command("record " + state);
        return 1;
    }

    public int set_alarm_status(long handle, int state) {
        return command(handle, "alarm " + state);
    }

    public int set_camera_osd(long handle, String text) {
        return command(handle, "osd " + text);
    }

    public int set_alarm_notice_email(long handle, String email) {
        Session s = loggedIn(handle);
        if (s == null) {
            return 0;
        }
        s.command("email " + email);
        s.events.add(EMAIL_SET);
        return 1;
    }

    public int set_alarm_sensitivity(long handle, int type, int val) {
        return command(handle, "sensitivity " + type + " " + val);
    }
}
