package standin.backend;

import com.app.jagles.connect.StandInDevice;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Backend stand-in endpoints of the camera cloud the camera module asks (com.app.jagles.sdk.http
 * .DeviceController): the device gateway names the server that serves a device ("gwsvr/device",
 * method listsvr); that server tells whether the device is online ("pnode/device", method
 * liststatus: 1 once the device has been reached through the camera SDK in this run, else 0); and
 * the firmware check ("XVR/common/checkCommonUpdate.php") compares the device's version with the firmware published
 * for its ODM number ({@link #publishFirmware}).
 * Answers are the cloud's own JSON, without the envelope.
 */
public final class CameraApi {
    /** The published firmware version per ODM number. */
    private static final java.util.Map<String, String> FIRMWARE = new java.util.concurrent.ConcurrentHashMap<>();

    private CameraApi() {
    }

    static void register(BackendServer server) {
        server.registerRaw("gwsvr/device", request -> {
            JsonObject reply = new JsonObject();
            JsonArray list = new JsonArray();
            String host = request.header("host");
            for (String id : ids(request.param("eseeids"))) {
                JsonObject item = new JsonObject();
                item.addProperty("id", id);
                item.addProperty("svr", host == null ? "127.0.0.1" : host);
                list.add(item);
            }
            reply.addProperty("count", list.size());
            reply.add("list", list);
            return json(reply);
        });
        server.registerRaw("pnode/device", request -> {
            JsonObject reply = new JsonObject();
            JsonArray list = new JsonArray();
            for (String id : ids(request.param("eseeids"))) {
                JsonObject item = new JsonObject();
                item.addProperty("id", id);
                item.addProperty("status", StandInDevice.isKnown(id) ? 1 : 0);
                list.add(item);
            }
            reply.addProperty("count", list.size());
            reply.add("list", list);
            return json(reply);
        });
        server.registerRaw("XVR/common/checkCommonUpdate.php", request -> {
            JsonObject reply = new JsonObject();
            String current = request.param("SWVersion");
            String published = FIRMWARE.get(String.valueOf(request.param("ODMNum")));
            boolean newer = published != null && compare(published, current) > 0;
            reply.addProperty("SWVersion", current);
            reply.addProperty("Status", newer ? "update" : "latest");
            reply.addProperty("NewVersion", newer ? published : current);
            return json(reply);
        });
    }

    /** Publishes a firmware version for the devices of an ODM number (what the firmware check offers). */
    public static void publishFirmware(String odmNum, String version) {
        FIRMWARE.put(odmNum, version);
    }

    /** Compares dotted versions part by part, numerically where both parts are numbers. */
    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = String.valueOf(b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i] : "0", q = i < y.length ? y[i] : "0";
            int c = p.matches("\\d+") && q.matches("\\d+") ? Long.compare(Long.parseLong(p), Long.parseLong(q)) : p.compareTo(q);
            if (c != 0) return c;
        }
        return 0;
    }

    private static String[] ids(String eseeids) {
        if (eseeids == null) {
            return new String[0];
        }
        try {
            JsonArray list = JsonParser.parseString(eseeids).getAsJsonObject().getAsJsonArray("list");
            String[] ids = new String[list.size()];
            int i = 0;
            for (JsonElement e : list) {
                ids[i++] = e.getAsString();
            }
            return ids;
        } catch (RuntimeException e) {
            return new String[0];
        }
    }

    private static BackendServer.Response json(JsonObject body) {
        return new BackendServer.Response(200, "application/json;charset=utf-8", BackendServer.GSON.toJson(body));
    }
}
