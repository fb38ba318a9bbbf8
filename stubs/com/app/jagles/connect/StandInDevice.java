package com.app.jagles.connect;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the IP camera behind the camera SDK (what the native library JAVideo talks to): one
 * simulated device per id, kept in memory. It holds its admin password and its settings tree (the
 * JSON sections of com.app.jagles.pojo.RemoteInfo), answers the JSON get/set protocol, records to
 * its card by its record schedule, and keeps what a virtual channel sent to it.
 */
public final class StandInDevice {
    private static final Map<String, StandInDevice> DEVICES = new ConcurrentHashMap<>();
    private static final Gson GSON = new Gson();
    /** Time a card format takes. */
    static final long FORMAT_MILLIS = 2000;

    final String id;
    private String password = "";
    private JsonObject ipcam;
    /** Nothing is on the card before this time (device clock, seconds): the card was formatted. */
    private long recordsSince;
    private long formattingUntil;
    /** Everything the app streamed to the virtual channel, in order. */
    final ByteArrayOutputStream virtualChannel = new ByteArrayOutputStream();
    int lastPtzAction = -1;
    boolean forceWallMode;

    private StandInDevice(String id) {
        this.id = id;
        ipcam = factorySettings(id);
        recordsSince = deviceNow() - 3L * 24 * 3600;
    }

    private static JsonObject factorySettings(String id) {
        return JsonParser.parseString("{"
                + "\"DeviceInfo\":{\"ID\":\"" + id + "\",\"Model\":\"IPC\",\"FWVersion\":\"1.0.0\"},"
                + "\"SystemOperation\":{\"TimeSync\":{\"TimeZone\":800,\"UTCTime\":0},"
                + "\"DaylightSavingTime\":{\"Enabled\":false,\"Country\":\"\",\"Offset\":0,\"Week\":[]},\"DateFormat\":\"YYYYMMDD\"},"
                + "\"TfcardManager\":{\"Status\":\"ok\",\"TotalSpacesize\":\"30436\",\"LeaveSpacesize\":\"12800\","
                + "\"TFcard_recordSchedule\":[{\"Weekday\":\"0,1,2,3,4,5,6\",\"BeginTime\":\"00:00:00\",\"EndTime\":\"23:59:59\"}]},"
                + "\"AlarmSetting\":{\"MotionDetection\":{\"Enabled\":true,\"SensitivityLevel\":\"normal\"},"
                + "\"PIRSetting\":{\"Enabled\":false,\"Schedule\":[16777215,16777215,16777215,16777215,16777215,16777215,16777215],"
                + "\"MediaPushTime\":10,\"DelayTime\":30},\"MessagePushEnabled\":true},"
                + "\"ModeSetting\":{\"IRCutFilterMode\":\"auto\"},"
                + "\"PtzManager\":{\"PtzCtrlSpeed\":4},"
                + "\"ChannelStatus\":[{\"Signal\":80}],"
                + "\"DevCoverSetting\":[]}").getAsJsonObject();
    }

    /** The device with this id (the first contact brings it up with factory settings). */
    public static StandInDevice of(String id) {
        return DEVICES.computeIfAbsent(id == null ? "" : id, StandInDevice::new);
    }

    /** Whether the app has reached this device in this run. */
    public static boolean isKnown(String id) {
        return id != null && DEVICES.containsKey(id);
    }

    /** The device's clock: local wall time in seconds, as the app's record search uses it. */
    static long deviceNow() {
        long now = System.currentTimeMillis();
        return (now + TimeZone.getDefault().getRawOffset()) / 1000L;
    }

    public synchronized boolean acceptsPassword(String offered) {
        return password.isEmpty() || password.equals(offered);
    }

    /** The password part of a "user:password" verify string. */
    static String passwordOf(String verify) {
        if (verify == null) {
            return "";
        }
        int colon = verify.indexOf(':');
        return colon < 0 ? verify : verify.substring(colon + 1);
    }

    /**
     * Answers one request of the JSON protocol: a get returns {Version, Method, IPCam with the asked
     * sections (all when none is named)}; a set merges the sent sections and answers {"option":"success"}.
     * A wrong password answers {"option":"failed"}.
     */
    synchronized String handle(String request) {
        JsonObject req;
        try {
            req = JsonParser.parseString(request).getAsJsonObject();
        } catch (RuntimeException e) {
            return "{\"option\":\"failed\"}";
        }
        String method = str(req, "Method");
        JsonObject auth = req.has("Authorization") && req.get("Authorization").isJsonObject()
                ? req.getAsJsonObject("Authorization") : new JsonObject();
        String offered = str(auth, "password");
        if (offered.isEmpty() && !str(auth, "Verify").isEmpty()) {
            offered = passwordOf(str(auth, "Verify"));
        }
        if (!acceptsPassword(offered)) {
            return "{\"option\":\"failed\"}";
        }
        JsonObject asked = req.has("IPCam") && req.get("IPCam").isJsonObject() ? req.getAsJsonObject("IPCam") : new JsonObject();
        updateCard();
        if ("set".equalsIgnoreCase(method)) {
            if (asked.has("RecordDownload") && asked.get("RecordDownload").isJsonObject()) {
                return download(asked.getAsJsonObject("RecordDownload")) ? "{\"option\":\"success\"}" : "{\"option\":\"failed\"}";
            }
            for (Map.Entry<String, JsonElement> e : asked.entrySet()) {
                apply(e.getKey(), e.getValue());
            }
            return "{\"option\":\"success\"}";
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Version", req.has("Version") ? str(req, "Version") : "1.0.0");
        reply.addProperty("Method", "get");
        JsonObject cam = new JsonObject();
        if (asked.size() == 0) {
            cam = ipcam.deepCopy();
        } else {
            for (String key : asked.keySet()) {
                if ("RecordSearch".equals(key) && asked.get(key).isJsonObject()) {
                    cam.add(key, recordSearch(asked.getAsJsonObject(key)));
                } else if (ipcam.has(key)) {
                    cam.add(key, ipcam.get(key).deepCopy());
                }
            }
        }
        reply.add("IPCam", cam);
        JsonObject authReply = new JsonObject();
        authReply.addProperty("Verify", "");
        authReply.addProperty("username", str(auth, "username"));
        authReply.addProperty("password", "");
        reply.add("Authorization", authReply);
        if (asked.size() == 0) {
            JsonObject capability = new JsonObject();
            capability.addProperty("LightControl", 0);
            capability.addProperty("ptz", true);
            reply.add("CapabilitySet", capability);
        }
        return GSON.toJson(reply);
    }

    /** The card's records of a period: {"Records":[{"BeginTime","EndTime","Type"}]}. */
    private JsonObject recordSearch(JsonObject search) {
        JsonArray records = new JsonArray();
        int begin = search.has("BeginTime") ? search.get("BeginTime").getAsInt() : 0;
        int end = search.has("EndTime") ? search.get("EndTime").getAsInt() : 0;
        for (int[] seg : recordsFor(begin, end)) {
            JsonObject record = new JsonObject();
            record.addProperty("BeginTime", seg[0]);
            record.addProperty("EndTime", seg[1]);
            record.addProperty("Type", seg[2]);
            records.add(record);
        }
        JsonObject result = new JsonObject();
        result.add("Records", records);
        return result;
    }

    /** Copies a recorded period off the card into the file at "Path" (the SDK writes downloads locally). */
    private boolean download(JsonObject download) {
        String path = str(download, "Path");
        if (path.isEmpty()) {
            return false;
        }
        java.io.File file = new java.io.File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            out.write(("record " + id + " " + str(download, "BeginTime") + "-" + str(download, "EndTime")).getBytes());
            return true;
        } catch (java.io.IOException e) {
            return false;
        }
    }

    private void apply(String section, JsonElement value) {
        if ("UserManager".equals(section) && value.isJsonObject()) {
            password = str(value.getAsJsonObject(), "Password");
            return;
        }
        if ("SystemOperation".equals(section) && value.isJsonObject() && value.getAsJsonObject().has("Reset")) {
            ipcam = factorySettings(id);
            password = "";
            return;
        }
        if ("TfcardManager".equals(section) && value.isJsonObject()) {
            JsonObject card = ipcam.getAsJsonObject("TfcardManager");
            String operation = str(value.getAsJsonObject(), "Operation");
            if ("format".equals(operation)) {
                card.addProperty("Status", "formatting");
                formattingUntil = System.currentTimeMillis() + FORMAT_MILLIS;
                recordsSince = deviceNow();
            } else if ("repair".equals(operation)) {
                card.addProperty("Status", "ok");
            }
            if (value.getAsJsonObject().has("TFcard_recordSchedule")) {
                card.add("TFcard_recordSchedule", value.getAsJsonObject().get("TFcard_recordSchedule").deepCopy());
            }
            return;
        }
        if (value.isJsonObject() && ipcam.has(section) && ipcam.get(section).isJsonObject()) {
            merge(ipcam.getAsJsonObject(section), value.getAsJsonObject());
        } else {
            ipcam.add(section, value.deepCopy());
        }
    }

    private static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            if (e.getValue().isJsonObject() && into.has(e.getKey()) && into.get(e.getKey()).isJsonObject()) {
                merge(into.getAsJsonObject(e.getKey()), e.getValue().getAsJsonObject());
            } else {
                into.add(e.getKey(), e.getValue().deepCopy());
            }
        }
    }

    private void updateCard() {
        JsonObject card = ipcam.getAsJsonObject("TfcardManager");
        if ("formatting".equals(str(card, "Status")) && System.currentTimeMillis() >= formattingUntil) {
            card.addProperty("Status", "ok");
            card.addProperty("LeaveSpacesize", str(card, "TotalSpacesize"));
        }
    }

    /**
     * The card's records in [begin, end] (device-clock seconds): one timing segment (type 1) per
     * hour that the record schedule covers, since the last format and up to now.
     */
    public synchronized List<int[]> recordsFor(int begin, int end) {
        List<int[]> list = new ArrayList<>();
        JsonArray schedule = ipcam.getAsJsonObject("TfcardManager").getAsJsonArray("TFcard_recordSchedule");
        long from = Math.max(begin, recordsSince);
        long to = Math.min(end, deviceNow());
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        for (long hour = from - from % 3600; hour < to; hour += 3600) {
            calendar.setTimeInMillis(hour * 1000L);
            int weekday = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            int second = calendar.get(Calendar.HOUR_OF_DAY) * 3600;
            if (schedule != null && scheduled(schedule, weekday, second)) {
                list.add(new int[]{(int) Math.max(hour, from), (int) Math.min(hour + 3599, to), 1});
            }
        }
        return list;
    }

    private static boolean scheduled(JsonArray schedule, int weekday, int second) {
        for (JsonElement e : schedule) {
            JsonObject item = e.getAsJsonObject();
            boolean day = false;
            for (String d : str(item, "Weekday").split(",")) {
                if (d.trim().equals(String.valueOf(weekday))) {
                    day = true;
                }
            }
            if (day && second >= seconds(str(item, "BeginTime")) && second <= seconds(str(item, "EndTime"))) {
                return true;
            }
        }
        return false;
    }

    private static int seconds(String time) {
        String[] parts = time.split(":");
        int s = 0;
        for (int i = 0; i < 3; i++) {
            s = s * 60 + (i < parts.length ? Integer.parseInt(parts[i].trim()) : 0);
        }
        return s;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
