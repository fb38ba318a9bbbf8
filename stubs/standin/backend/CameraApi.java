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
 * the firmware check ("XVR/common/checkCommonUpdate.php") compares a version with the device's own.
 * Answers are the cloud's own JSON, without the envelope.
 */
final class CameraApi {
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
            reply.addProperty("SWVersion", current);
            reply.addProperty("Status", "1.0.0".equals(current) ? "latest" : "update");
            reply.addProperty("NewVersion", "1.0.0");
            return json(reply);
        });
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
