package standin.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Backend stand-in endpoints for the app base screens: picture upload (feedback, avatars, H5 pages)
 * and the update service's newest version per app. Uploaded pictures are kept and served back at
 * the address the upload answers; published versions are what the update check reads.
 */
public final class AppBaseApi {
    /** Uploaded files by name. */
    public static final Map<String, byte[]> FILES = Collections.synchronizedMap(new LinkedHashMap<>());
    /** The newest version of each app id: appVersionCode, appVersionName, remarks, apkUrl. */
    public static final Map<String, JsonObject> VERSIONS = Collections.synchronizedMap(new LinkedHashMap<>());
    private static final AtomicInteger COUNTER = new AtomicInteger();

    private AppBaseApi() {
    }

    static void register(final BackendServer server) {
        server.register("file/79B4DE7C/base64Upload", request -> {
            String file = request.param("file");
            if (file == null || !file.startsWith("data:") || !file.contains(";base64,")) {
                throw new BackendServer.ApiError(1, "file is not base64 data");
            }
            String type = file.substring(5, file.indexOf(';'));
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(file.substring(file.indexOf(";base64,") + 8));
            } catch (IllegalArgumentException e) {
                throw new BackendServer.ApiError(1, "bad base64");
            }
            String name = "upload" + COUNTER.incrementAndGet() + "." + type.substring(type.indexOf('/') + 1);
            FILES.put(name, bytes);
            server.registerRaw("files/" + name, r -> new BackendServer.Response(200, type, FILES.get(name)));
            return server.url() + "files/" + name;
        });
        server.registerRaw("appUpdate/79B4DE7C/getInfoByAppId", request -> {
            JsonObject version = VERSIONS.get(String.valueOf(request.param("appId")));
            String body = version == null ? "{}" : version.toString();
            return new BackendServer.Response(200, "application/json;charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        });
    }
}
