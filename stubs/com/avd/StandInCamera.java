package com.avd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for a P2P IP camera as the P2P library (com.avd.dev) reaches it: one simulated camera per
 * P2P id, kept in memory. It holds its login, sends a live H.264 stream (25 frames a second, a key
 * frame each second) and 8 kHz 16-bit PCM audio, keeps the records on its SD card and plays them back,
 * and keeps every PTZ, talk and settings command it is sent (in order, in {@link #commands}).
 * The frames carry H.264 NAL units (start code, NAL header) but no decodable picture: nothing here
 * encodes or decodes video.
 */
public final class StandInCamera {
    private static final Map<String, StandInCamera> CAMERAS = new ConcurrentHashMap<>();
    static final int FPS = 25;
    private static final int KEY_FRAME_BYTES = 3000;
    private static final int FRAME_BYTES = 800;
    private static final long CARD_MB = 30436;

    /** The P2P id: the printed id without its dashes. */
    public final String uid;
    final String user;
    volatile String password;
    /** Whether an SD card is in the camera. */
    public volatile boolean sdCard = true;
    /** The record state the app last set (setRecordState); 1 records to the card. */
    volatile int recordState = 1;
    /** Every command the camera was sent, in order: "ptz 2", "talk start", "osd 收银台", ... */
    public final List<String> commands = new CopyOnWriteArrayList<>();
    /** Bytes of the phone's voice the camera played while talking. */
    public final AtomicLong talkBytes = new AtomicLong();
    /** Logins refused (wrong user or password). */
    public final AtomicLong refusedLogins = new AtomicLong();
    /** Live frames the camera sent. */
    public final AtomicLong liveFrames = new AtomicLong();
    private final List<Record> card = new ArrayList<>();

    static final class Record {
        final String time;
        final int seconds;
        final int size;

        Record(String time, int seconds) {
            this.time = time;
            this.seconds = seconds;
            int frames = seconds * FPS;
            this.size = seconds * KEY_FRAME_BYTES + (frames - seconds) * FRAME_BYTES;
        }

        String path() {
            return time + ".avi";
        }
    }

    private StandInCamera(String uid, String user, String password) {
        this.uid = uid;
        this.user = user;
        this.password = password;
    }

    /** Puts a camera on the P2P network with this printed id and login (replacing one of the same id). */
    public static StandInCamera add(String printedId, String user, String password) {
        StandInCamera camera = new StandInCamera(printedId.replace("-", "").trim(), user, password);
        CAMERAS.put(camera.uid, camera);
        return camera;
    }

    static StandInCamera find(String uid) {
        return uid == null ? null : CAMERAS.get(uid.replace("-", "").trim());
    }

    /** Records this many seconds to the SD card, starting at the given local time (yyyyMMddHHmmss). */
    public synchronized void addRecord(String time, int seconds) {
        card.add(new Record(time, seconds));
    }

    boolean accepts(String user, String password) {
        return this.user.equals(user) && this.password.equals(password);
    }

    synchronized Record record(String path) {
        if (!sdCard) return null;
        for (Record r : card) {
            if (r.path().equals(path)) return r;
        }
        return null;
    }

    /**
     * The card's records from start to end (yyyyMMddHHmmss, a "T" between date and time allowed), oldest
     * first, from index on, at most max of them, as the search result {"array":[{"SIZE","TIME","PATH"}]}.
     */
    synchronized String search(String start, String end, int index, int max) {
        String from = start.replace("T", "");
        String to = end.replace("T", "");
        List<Record> found = new ArrayList<>();
        for (Record r : card) {
            if (r.time.compareTo(from) >= 0 && r.time.compareTo(to) <= 0) found.add(r);
        }
        found.sort((a, b) -> a.time.compareTo(b.time));
        StringBuilder json = new StringBuilder("{\"array\":[");
        for (int i = Math.max(index, 0); i < found.size() && i < index + max; i++) {
            Record r = found.get(i);
            if (json.charAt(json.length() - 1) == '}') json.append(',');
            json.append("{\"SIZE\":").append(r.size).append(",\"TIME\":\"").append(r.time)
                    .append("\",\"PATH\":\"").append(r.path()).append("\"}");
        }
        return json.append("]}").toString();
    }

    /** The card: whether one is in, its size and free space in MB. */
    synchronized String cardInfo() {
        long used = 0;
        for (Record r : card) used += r.size;
        long total = sdCard ? CARD_MB : 0;
        long free = sdCard ? total - (used + (1 << 20) - 1) / (1 << 20) : 0;
        return "{\"SDCard\":" + (sdCard ? 1 : 0) + ",\"TotalSize\":" + total + ",\"FreeSize\":" + free + "}";
    }

    String recordStatus() {
        return "{\"RecordState\":" + recordState + ",\"SDCard\":" + (sdCard ? 1 : 0) + "}";
    }

    /**
     * Frame n of the camera's H.264 stream (Annex B; each second a key frame led by its SPS and PPS),
     * followed by the codec byte (0, H.264) that the library appends to every frame.
     */
    static byte[] videoFrame(int n) {
        boolean key = n % FPS == 0;
        byte[] frame = new byte[(key ? KEY_FRAME_BYTES : FRAME_BYTES) + 1];
        int p = 0;
        if (key) {
            p = nal(frame, p, new byte[]{0x67, 0x42, 0x00, 0x1e});
            p = nal(frame, p, new byte[]{0x68, (byte) 0xce, 0x38, (byte) 0x80});
        }
        p = nal(frame, p, new byte[]{(byte) (key ? 0x65 : 0x41)});
        for (int i = p; i < frame.length - 1; i++) frame[i] = (byte) (((n + i) & 0x7f) | 1);
        frame[frame.length - 1] = 0;
        return frame;
    }

    private static int nal(byte[] frame, int p, byte[] unit) {
        frame[p + 3] = 1;
        System.arraycopy(unit, 0, frame, p + 4, unit.length);
        return p + 4 + unit.length;
    }

    /** Whether any session of this camera is sending its live stream. */
    public boolean streaming() {
        return dev.streaming(this);
    }
}
