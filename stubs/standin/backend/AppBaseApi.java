package standin.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Backend stand-in endpoints for the app base screens: picture upload (feedback, avatars, H5 pages), the Aliyun
 * OSS bucket with its STS credentials (chat and H5 uploads), and the update service's newest version per app. Uploaded pictures are kept and served back at
 * the address the upload answers (as are files published for download); published versions are what the
 * update check reads.
 */
public final class AppBaseApi {
    /** Uploaded files by name. */
    public static final Map<String, byte[]> FILES = Collections.synchronizedMap(new LinkedHashMap<>());
    /** The newest version of each app id: appVersionCode, appVersionName, remarks, apkUrl. */
    public static final Map<String, JsonObject> VERSIONS = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Objects put into the OSS bucket, by key. */
    public static final Map<String, byte[]> OSS_OBJECTS = Collections.synchronizedMap(new LinkedHashMap<>());
    static final String OSS_BUCKET = "oss";
    private static final java.util.Set<String> OSS_TOKENS = java.util.concurrent.ConcurrentHashMap.newKeySet();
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
        // the customer-service chat's pictures: the part's bytes as sent (read one char a byte)
        server.register("file/79B4DE7C/uploadFileByMB", request -> {
            Matcher m = PART.matcher(new String(request.rawBody, StandardCharsets.ISO_8859_1));
            if (!m.find() || m.group(2).isEmpty()) {
                throw new BackendServer.ApiError(1, "no file");
            }
            String name = "upload" + COUNTER.incrementAndGet() + m.group(1).substring(Math.max(0, m.group(1).lastIndexOf('.')));
            FILES.put(name, m.group(2).getBytes(StandardCharsets.ISO_8859_1));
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
        // Aliyun OSS: STS credentials for the logged-in user; the bucket is served here, path style (as the SDK
        // addresses an IP endpoint: /bucket/key), and a file's address is the endpoint followed by its key
        server.register("app/oss/sts", r -> {
            CoreApi.Account account = CoreApi.user(r);
            String token = UUID.randomUUID().toString();
            OSS_TOKENS.add(token);
            Map<String, Object> sts = new LinkedHashMap<>();
            sts.put("accessKeyId", "STS." + account.userId);
            sts.put("accessKeySecret", UUID.randomUUID().toString());
            sts.put("securityToken", token);
            sts.put("bucketName", OSS_BUCKET);
            sts.put("fixationDir", "u" + account.mainBusId);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("ossEndpoint", server.url() + OSS_BUCKET + "/");
            data.put("stsExpiration", System.currentTimeMillis() + 3600_000L);
            data.put("callBackUrl", "");
            data.put("sts", sts);
            return data;
        });
        server.registerRaw(OSS_BUCKET + "/{key*}", r -> {
            String key = r.pathParams.get("key");
            if ("PUT".equals(r.method)) {
                if (!OSS_TOKENS.contains(r.header("x-oss-security-token"))) {
                    return new BackendServer.Response(403, "application/xml", "<Error><Code>InvalidAccessKeyId</Code></Error>");
                }
                OSS_OBJECTS.put(key, r.rawBody);
                return new BackendServer.Response(200, "application/xml", new byte[0]);
            }
            byte[] object = OSS_OBJECTS.get(key);
            return object == null ? new BackendServer.Response(404, "application/xml", "<Error><Code>NoSuchKey</Code></Error>")
                    : new BackendServer.Response(200, "application/octet-stream", object);
        });
        server.registerRaw("appUpdate/79B4DE7C/getInfoByAppId", request -> {
            JsonObject version = VERSIONS.get(String.valueOf(request.param("appId")));
            String body = version == null ? "{}" : version.toString();
            return new BackendServer.Response(200, "application/json;charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        });
    }
}
