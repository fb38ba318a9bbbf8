package standin.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Backend stand-in endpoints for the app base screens: picture upload (feedback, avatars, H5 pages)
 * and the update service's newest version per app. Uploaded pictures are kept and served back at
 * the address the upload answers (as are files published for download); published versions are what the
 * update check reads.
 */
public final class AppBaseApi {
    /** Uploaded files by name. */
    public static final Map<String, byte[]> FILES = Collections.synchronizedMap(new LinkedHashMap<>());
    /** The newest version of each app id: appVersionCode, appVersionName, remarks, apkUrl. */
    public static final Map<String, JsonObject> VERSIONS = Collections.synchronizedMap(new LinkedHashMap<>());
    private static final AtomicInteger COUNTER = new AtomicInteger();
    /** The multipart part "file" of an upload: its file name and content. */
    private static final Pattern PART = Pattern.compile(
            "Content-Disposition: form-data; name=\"file\"; filename=\"([^\"]*)\"\\r\\n(?:[^\\r\\n]+\\r\\n)*\\r\\n(.*?)\\r\\n--",
            Pattern.DOTALL);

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
            return server.url() + "files/" + name;
        });
        // the customer-service chat's pictures; the server reads bodies as text, so a file comes back as that text's UTF-8
        server.register("file/79B4DE7C/uploadFileByMB", request -> {
            Matcher m = PART.matcher(request.body);
            if (!m.find() || m.group(2).isEmpty()) {
                throw new BackendServer.ApiError(1, "no file");
            }
            String name = "upload" + COUNTER.incrementAndGet() + m.group(1).substring(Math.max(0, m.group(1).lastIndexOf('.')));
            FILES.put(name, m.group(2).getBytes(StandardCharsets.UTF_8));
            return server.url() + "files/" + name;
        });
        // the H5 customer-service page: shows the chat, asks for the input bar, takes what the app sends
        server.registerRaw("h5/customerService", r -> new BackendServer.Response(200, "text/html;charset=utf-8",
                "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>在线客服</title></head><body><ul id=\"chat\"></ul><script>"
                        + "function show(v){var li=document.createElement('li');li.textContent=v;document.getElementById('chat').appendChild(li);}"
                        + "['sendTextMessage','sendImageMessage','sendCouponMessage','transferChat','createWorkOrder','editQuickMessage',"
                        + "'setLineStatus','keyboardSizeDidChange','windowDidHide'].forEach(function(n){window[n]=function(a){show(n+':'+a);};});"
                        + "window.goBack=function(){return null;};dfAndroidApp.showKFKeyboard(1);</script></body></html>"));
        server.registerRaw("files/{name}", r -> {
            byte[] file = FILES.get(r.pathParams.get("name"));
            if (file == null) return new BackendServer.Response(404, "text/plain", "no file");
            String name = r.pathParams.get("name");
            return new BackendServer.Response(200, name.endsWith(".png") ? "image/png" : name.endsWith(".jpeg") ? "image/jpeg"
                    : "application/octet-stream", file);
        });
        server.registerRaw("appUpdate/79B4DE7C/getInfoByAppId", request -> {
            JsonObject version = VERSIONS.get(String.valueOf(request.param("appId")));
            String body = version == null ? "{}" : version.toString();
            return new BackendServer.Response(200, "application/json;charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        });
    }
}
