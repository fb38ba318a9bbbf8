package standin.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Backend stand-in for the cameras' cloud storage (the video cloud the look-store playback asks): the gateway
 * ("api/ecloud/getcloudstate", the cloud's own JSON {code, message, data}) answers a camera's cloud record (its
 * bucket, the endpoint here, its access keys), and the bucket itself is served here as S3 does it, path style (as the
 * SDK addresses an IP endpoint): GET /bucket/ lists the keys (ListBucketResult XML: prefix, marker, max-keys), GET
 * /bucket/key gives an object's bytes (where the signed playback URLs point). Recordings are put in by the cameras'
 * side ({@link #addRecording}); a camera with none has no cloud record.
 */
public final class VideoCloudApi {
    static final String BUCKET = "ecloud-video";
    /** Each camera's access key id and secret, by uid, from its first recording on. */
    private static final Map<String, String[]> KEYS = new ConcurrentHashMap<>();
    /** The bucket's objects by key, in key order. */
    private static final NavigableMap<String, byte[]> OBJECTS = new TreeMap<>();
    /** When each object was put (ms). */
    private static final Map<String, Long> MODIFIED = new ConcurrentHashMap<>();

    private VideoCloudApi() {
    }

    static void register(BackendServer server) {
        server.registerRaw("api/ecloud/getcloudstate", r -> {
            JsonObject reply = new JsonObject();
            String uid = null;
            try {
                uid = JsonParser.parseString(String.valueOf(r.param("Data"))).getAsJsonObject().get("uid").getAsString();
            } catch (RuntimeException ignored) {
            }
            String[] keys = uid == null ? null : KEYS.get(uid);
            if (keys == null) {
                reply.addProperty("code", 1);
                reply.addProperty("message", "该设备未开通云存储");
            } else {
                JsonObject device = new JsonObject();
                device.addProperty("accessKeyId", keys[0]);
                device.addProperty("accessSecretKey", keys[1]);
                device.addProperty("bucket", BUCKET);
                device.addProperty("endPoint", server.url().substring(0, server.url().length() - 1));
                JsonObject data = new JsonObject();
                data.add("cloudDevices", new com.google.gson.JsonArray());
                data.getAsJsonArray("cloudDevices").add(device);
                reply.addProperty("code", 0);
                reply.addProperty("message", "success");
                reply.add("data", data);
            }
            return new BackendServer.Response(200, "application/json;charset=utf-8", BackendServer.GSON.toJson(reply));
        });
        server.registerRaw(BUCKET + "/", r -> {
            if (!issued(r.header("authorization"))) return error(403, "AccessDenied");
            String prefix = r.params.getOrDefault("prefix", "");
            String marker = r.params.getOrDefault("marker", "");
            int max = Integer.parseInt(r.params.getOrDefault("max-keys", "1000"));
            boolean url = "url".equals(r.params.get("encoding-type"));
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                    + "<ListBucketResult xmlns=\"http://s3.amazonaws.com/doc/2006-03-01/\"><Name>" + BUCKET + "</Name><Prefix>"
                    + text(prefix, url) + "</Prefix><Marker>" + text(marker, url) + "</Marker><MaxKeys>" + max + "</MaxKeys>"
                    + (url ? "<EncodingType>url</EncodingType>" : ""));
            List<Map.Entry<String, byte[]>> found = new ArrayList<>();
            boolean truncated = false;
            synchronized (OBJECTS) {
                for (Map.Entry<String, byte[]> e : OBJECTS.tailMap(marker, false).entrySet()) {
                    if (!e.getKey().startsWith(prefix)) continue;
                    if (found.size() == max) {
                        truncated = true;
                        break;
                    }
                    found.add(e);
                }
            }
            xml.append("<IsTruncated>").append(truncated).append("</IsTruncated>");
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            iso.setTimeZone(TimeZone.getTimeZone("UTC"));
            for (Map.Entry<String, byte[]> e : found) {
                xml.append("<Contents><Key>").append(text(e.getKey(), url)).append("</Key><LastModified>").append(iso.format(new Date(MODIFIED.get(e.getKey()))))
                        .append("</LastModified><ETag>&quot;").append(md5(e.getValue())).append("&quot;</ETag><Size>")
                        .append(e.getValue().length).append("</Size><StorageClass>STANDARD</StorageClass></Contents>");
            }
            xml.append("</ListBucketResult>");
            return new BackendServer.Response(200, "application/xml", xml.toString());
        });
        server.registerRaw(BUCKET + "/{key*}", r -> {
            String ak = r.params.get("AWSAccessKeyId");
            if (!issued(ak == null ? r.header("authorization") : "AWS " + ak + ":")) return error(403, "AccessDenied");
            byte[] object;
            synchronized (OBJECTS) {
                object = OBJECTS.get(r.pathParams.get("key"));
            }
            return object == null ? error(404, "NoSuchKey") : new BackendServer.Response(200, "video/mp4", object);
        });
    }

    /**
     * The cameras' side: a camera uploads a recording. Its file name starts with its start time (yyyyMMddHHmmss); it is
     * kept under the camera's folder by that day: accessKeyId/uid (an NVR channel's colon as a slash)/yyyy/MM/dd/name.
     */
    public static void addRecording(String uid, String name, byte[] video) {
        String[] keys = KEYS.computeIfAbsent(uid, k -> new String[]{
                "AK" + UUID.randomUUID().toString().replace("-", "").substring(0, 16).toUpperCase(), UUID.randomUUID().toString()});
        String key = keys[0] + "/" + uid.replace(":", "/") + "/" + name.substring(0, 4) + "/" + name.substring(4, 6) + "/"
                + name.substring(6, 8) + "/" + name;
        synchronized (OBJECTS) {
            OBJECTS.put(key, video);
            MODIFIED.put(key, System.currentTimeMillis());
        }
    }

    /** Whether an S3 authorization ("AWS accessKeyId:signature") names an access key the cloud issued. */
    private static boolean issued(String authorization) {
        if (authorization == null || !authorization.startsWith("AWS ") || authorization.indexOf(':') < 0) return false;
        String ak = authorization.substring(4, authorization.indexOf(':'));
        for (String[] keys : KEYS.values()) {
            if (keys[0].equals(ak)) return true;
        }
        return false;
    }

    private static BackendServer.Response error(int status, String code) {
        return new BackendServer.Response(status, "application/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code></Error>");
    }

    private static String text(String s, boolean url) {
        if (url) return URLEncoder.encode(s, StandardCharsets.UTF_8);
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(bytes)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
