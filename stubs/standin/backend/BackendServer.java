package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the business backends that can't be had here (YJ business API, IM chat API, look-store,
 * print centre, log centre, H5 hosts). A small HTTP server on 127.0.0.1 that does the real work on
 * in-memory data: what one call writes, a later call reads back. Each area registers its endpoints in a
 * class of its own ({@link CoreApi}, {@link ChatApi} ...). {@link #start()} sets the system property
 * {@value #URL_PROPERTY}, which the base URLs of the app and its modules read in place of the real hosts.
 */
public final class BackendServer {
    public static final String URL_PROPERTY = "magicbox.backend.url";

    /** Gives the {@code data} of the envelope {"code":0,"msg":"success","data":...}; throw {@link ApiError} to fail. */
    public interface Handler {
        Object handle(Request request) throws ApiError;
    }

    /** Answers without the envelope (pages, files, other formats). */
    public interface RawHandler {
        Response handle(Request request) throws IOException;
    }

    public static final class ApiError extends Exception {
        public final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static final class Response {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Response(int status, String contentType, String body) {
            this(status, contentType, body.getBytes(StandardCharsets.UTF_8));
        }

        public Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final Map<String, String> params = new LinkedHashMap<>();
        /** Values of the {name} segments of the endpoint's path. */
        public final Map<String, String> pathParams = new LinkedHashMap<>();
        public final String body;
        /** The body as it came, for binary uploads. */
        public final byte[] rawBody;
        private JsonObject json;

        Request(String method, String path, byte[] rawBody) {
            this.method = method;
            this.path = path;
            this.rawBody = rawBody;
            this.body = new String(rawBody, StandardCharsets.UTF_8);
        }

        /** The JSON body as an object (empty when the body is not a JSON object). */
        public JsonObject json() {
            if (json == null) {
                json = new JsonObject();
                try {
                    JsonElement e = JsonParser.parseString(body);
                    if (e.isJsonObject()) json = e.getAsJsonObject();
                } catch (RuntimeException ignored) {
                }
            }
            return json;
        }

        /** A parameter by name, from the query, a form body or a JSON body, in that order. */
        public String param(String name) {
            if (params.containsKey(name)) return params.get(name);
            JsonElement e = json().get(name);
            if (e == null || e.isJsonNull()) return null;
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static BackendServer instance;

    private final HttpServer server;
    private final Map<String, Object> routes = new ConcurrentHashMap<>();

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        CoreApi.register(this);
        ChatApi.register(this);
        SalesApi.register(this);
        OpsApi.register(this);
        ModulesApi.register(this);
        CameraApi.register(this);
        VideoCloudApi.register(this);
        LogCenterApi.register(this);
        AppBaseApi.register(this);
        server.start();
    }

    /** Starts the server once (on a free port) and, on every call, points {@value #URL_PROPERTY} at it. */
    public static synchronized BackendServer start() {
        if (instance == null) {
            try {
                instance = new BackendServer(Integer.getInteger("magicbox.backend.port", 0));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        // Each Robolectric sandbox loads its own copy of this class and server; point the JVM-wide
        // property back at this one, as another sandbox's start may have moved it.
        System.setProperty(URL_PROPERTY, instance.url());
        return instance;
    }

    /** The base URL, ending in a slash. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * Registers an endpoint by its path (no leading slash); the last path segments match when no full match exists.
     * A segment written {name} matches any one segment, whose value the handler reads from {@link Request#pathParams};
     * a last segment written {name*} matches the rest of the path.
     */
    public void register(String path, Handler handler) {
        routes.put(strip(path), handler);
    }

    public void registerRaw(String path, RawHandler handler) {
        routes.put(strip(path), handler);
    }

    private static String strip(String path) {
        while (path.startsWith("/")) path = path.substring(1);
        return path;
    }

    private Object route(Request request) {
        String p = strip(request.path);
        while (true) {
            Object h = routes.get(p);
            if (h != null) return h;
            for (Map.Entry<String, Object> e : routes.entrySet()) {
                if (e.getKey().contains("{") && matches(e.getKey().split("/"), p.split("/"), request.pathParams)) {
                    return e.getValue();
                }
            }
            int slash = p.indexOf('/');
            if (slash < 0) return null;
            p = p.substring(slash + 1);
        }
    }

    private static boolean matches(String[] pattern, String[] segments, Map<String, String> into) {
        boolean rest = pattern[pattern.length - 1].endsWith("*}");
        if (rest ? segments.length < pattern.length : pattern.length != segments.length) return false;
        Map<String, String> found = new LinkedHashMap<>();
        for (int i = 0; i < pattern.length; i++) {
            if (rest && i == pattern.length - 1) {
                String[] tail = java.util.Arrays.copyOfRange(segments, i, segments.length);
                found.put(pattern[i].substring(1, pattern[i].length() - 2), URLDecoder.decode(String.join("/", tail), StandardCharsets.UTF_8));
            } else if (pattern[i].startsWith("{") && pattern[i].endsWith("}")) {
                found.put(pattern[i].substring(1, pattern[i].length() - 1), URLDecoder.decode(segments[i], StandardCharsets.UTF_8));
            } else if (!pattern[i].equals(segments[i])) {
                return false;
            }
        }
        into.putAll(found);
        return true;
    }

    /** An HTTP error in the form the app's network layer reads (ErrorRespnse: message and errors with codes). */
    private static Response httpError(int status, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", status);
        error.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        body.add("errors", new com.google.gson.JsonArray());
        body.getAsJsonArray("errors").add(error);
        return new Response(status, "application/json", body.toString());
    }

    private void serve(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), read(exchange.getRequestBody()));
        String body = request.body;
        exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        parseForm(exchange.getRequestURI().getRawQuery(), request.params);
        String type = request.header("content-type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) parseForm(body, request.params);
        Object handler = route(request);
        Response response;
        try {
            if (handler instanceof RawHandler) {
                response = ((RawHandler) handler).handle(request);
            } else if (handler instanceof Handler) {
                response = envelope(0, "success", ((Handler) handler).handle(request));
            } else {
                response = httpError(404, "no endpoint " + request.path);
            }
        } catch (ApiError e) {
            response = envelope(e.code, e.getMessage(), null);
        } catch (RuntimeException e) {
            response = httpError(500, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(response.body);
        }
    }

    private static Response envelope(int code, String msg, Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("msg", msg);
        map.put("data", data);
        return new Response(200, "application/json;charset=utf-8", GSON.toJson(map));
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
