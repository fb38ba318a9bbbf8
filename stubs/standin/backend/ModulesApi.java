package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Backend stand-in endpoints for the look-store (cameras, smoke alarms), the print centre (printers, print
 * jobs) and the scales (weighed products). The print jobs, smoke alarms and weighed products are written by
 * other systems of the business (the ordering side, the detectors, the product catalogue): those sides are
 * the public static methods below.
 */
public final class ModulesApi {
    private static final AtomicLong IDS = new AtomicLong(1000);
    /** Look-store cameras per login token. */
    private static final Map<String, List<Map<String, Object>>> CAMERAS = new ConcurrentHashMap<>();
    /** Smoke detectors (with their alarms, newest first) per login token. */
    private static final Map<String, List<Map<String, Object>>> SMOKE_DETECTORS = new ConcurrentHashMap<>();
    /** Printers per shop id. */
    private static final Map<String, List<Map<String, Object>>> PRINTERS = new ConcurrentHashMap<>();
    /** Print jobs by redis key, in the order they came. */
    private static final Map<String, Map<String, Object>> PRINT_JOBS = new LinkedHashMap<>();
    private static final Map<String, Boolean> PRINTED = new ConcurrentHashMap<>();
    /** Log files the print centre was sent, by file name (the multipart body as it came). */
    public static final Map<String, byte[]> LOG_FILES = new ConcurrentHashMap<>();
    /** Weighed products per shop id. */
    private static final Map<String, List<Map<String, Object>>> SCALE_PRODUCTS = new ConcurrentHashMap<>();

    private ModulesApi() {
    }

    static void register(BackendServer server) {
        // Look-store cameras (loginToken header).
        server.register("app/camera/queryCameraByBusId", r -> new ArrayList<>(cameras(r)));
        server.register("app/camera/save", r -> {
            String uid = r.param("uid");
            if (uid == null || uid.trim().isEmpty()) throw new BackendServer.ApiError(1, "设备序列号不能为空");
            List<Map<String, Object>> list = cameras(r);
            synchronized (list) {
                for (Map<String, Object> c : list) {
                    if (uid.equals(c.get("uid"))) throw new BackendServer.ApiError(2, "该设备已绑定");
                }
                Map<String, Object> camera = new LinkedHashMap<>();
                camera.put("id", IDS.incrementAndGet());
                camera.put("uid", uid);
                camera.put("deviceAlias", r.param("deviceAlias") == null ? uid : r.param("deviceAlias"));
                camera.put("type", toInt(r.param("type"), 0));
                camera.put("status", toInt(r.param("status"), 1));
                camera.put("shopId", r.param("shopId"));
                // A P2P camera's server and login, when the binding carries them.
                for (String key : new String[]{"ddns", "userName", "passWord"}) {
                    if (r.param(key) != null) camera.put(key, r.param(key));
                }
                list.add(camera);
            }
            return null;
        });
        server.register("app/camera/update", r -> {
            Map<String, Object> camera = camera(r);
            if (r.param("deviceAlias") != null) camera.put("deviceAlias", r.param("deviceAlias"));
            if (r.param("status") != null) camera.put("status", toInt(r.param("status"), 0));
            return null;
        });
        server.register("app/camera/delete", r -> {
            cameras(r).remove(camera(r));
            return null;
        });
        // Smoke alarms (loginToken header).
        server.register("smokeApp/getAppSmokeManagePage", r -> page(smokeDetectors(r), r));
        server.register("smokeApp/smokeManagePushPage", r -> {
            for (Map<String, Object> d : smokeDetectors(r)) {
                if (String.valueOf(d.get("deviceId")).equals(r.param("deviceId"))) return page(alarms(d), r);
            }
            throw new BackendServer.ApiError(1, "设备不存在");
        });
        // Print centre.
        server.register("tradition/getPrinterList", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("printerList", new ArrayList<>(printers(r.param("shopId"))));
            return data;
        });
        server.register("tradition/syncPrinterList", r -> {
            JsonElement printers = r.json().get("printers");
            if (printers != null && printers.isJsonArray()) {
                for (JsonElement e : printers.getAsJsonArray()) syncPrinter(e.getAsJsonObject());
            }
            return null;
        });
        server.register("tradition/delPrinter", r -> {
            for (List<Map<String, Object>> list : PRINTERS.values()) {
                if (list.removeIf(p -> String.valueOf(p.get("id")).equals(r.param("id")))) return "删除成功";
            }
            throw new BackendServer.ApiError(1, "打印机不存在");
        });
        server.register("printScheme/getBusUserPushAccess", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            CoreApi.Account account = CoreApi.accountOf(r.param("busId"));
            data.put("pushAccess", CoreApi.accountOf(String.valueOf(account.mainBusId)).printPushAccess);
            return data;
        });
        server.register("tradition/getRedisPrintContent", r -> {
            synchronized (PRINT_JOBS) {
                Map<String, Object> job = PRINT_JOBS.get(r.param("redisKey"));
                if (job == null) throw new BackendServer.ApiError(1, "打印内容不存在");
                return job;
            }
        });
        server.register("tradition/printFinish", r -> {
            synchronized (PRINT_JOBS) {
                if (!PRINT_JOBS.containsKey(r.param("redisKey"))) throw new BackendServer.ApiError(1, "打印内容不存在");
            }
            PRINTED.put(r.param("redisKey"), true);
            return null;
        });
        BackendServer.Handler unprinted = r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (PRINT_JOBS) {
                for (Map.Entry<String, Map<String, Object>> e : PRINT_JOBS.entrySet()) {
                    if (PRINTED.containsKey(e.getKey()) || !String.valueOf(e.getValue().get("shopId")).equals(r.param("shopId"))) continue;
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("redisKey", e.getKey());
                    item.put("printContentJson", e.getValue());
                    list.add(item);
                }
            }
            return list;
        };
        server.register("tradition/getUnReceivePro", unprinted);
        server.register("tradition/getUnReceive", unprinted);
        server.register("schemeImageUpload/logFileUpload", r -> {
            String name = r.param("fileName");
            if (name == null || name.isEmpty() || r.rawBody.length == 0) throw new BackendServer.ApiError(1, "没有日志文件");
            LOG_FILES.put(name, r.rawBody);
            return name;
        });
        // Scales.
        server.register("keys/get/pros/scale", r -> {
            List<Map<String, Object>> list = SCALE_PRODUCTS.get(String.valueOf(r.param("shopId")));
            return list == null ? new ArrayList<>() : new ArrayList<>(list);
        });
    }

    /** The ordering side: a print job for a printer (machineMac) of a shop, as the print centre keeps it. */
    public static void addPrintJob(String redisKey, long shopId, Map<String, Object> job) {
        Map<String, Object> stored = new LinkedHashMap<>(job);
        stored.put("shopId", shopId);
        synchronized (PRINT_JOBS) {
            PRINT_JOBS.put(redisKey, stored);
        }
    }

    /** Whether the printing of the job was reported done. */
    public static boolean isPrinted(String redisKey) {
        return PRINTED.containsKey(redisKey);
    }

    /** The printers of a shop as the print centre has them. */
    public static List<Map<String, Object>> printers(String shopId) {
        return PRINTERS.computeIfAbsent(String.valueOf(shopId), k -> new ArrayList<>());
    }

    /** The product catalogue: a weighed product of a shop. */
    public static void addScaleProduct(long shopId, String plu, String barcode, String name, double sellingPrice) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("plu", plu);
        p.put("barcode", barcode);
        p.put("name", name);
        p.put("sellingPrice", sellingPrice);
        SCALE_PRODUCTS.computeIfAbsent(String.valueOf(shopId), k -> new ArrayList<>()).add(p);
    }

    /** A smoke detector of the business (login token) raises an alarm. */
    public static void addSmokeAlarm(String token, String deviceId, String productId, String deviceName, String time, String content) {
        List<Map<String, Object>> detectors = SMOKE_DETECTORS.computeIfAbsent(token, k -> new ArrayList<>());
        synchronized (detectors) {
            Map<String, Object> detector = null;
            for (Map<String, Object> d : detectors) {
                if (deviceId.equals(d.get("deviceId"))) detector = d;
            }
            if (detector == null) {
                detector = new LinkedHashMap<>();
                detector.put("id", IDS.incrementAndGet());
                detector.put("deviceId", deviceId);
                detector.put("productId", productId);
                detector.put("deviceName", deviceName);
                detector.put("alarms", new ArrayList<Map<String, Object>>());
                detectors.add(detector);
            }
            detector.put("gmtModified", time);
            Map<String, Object> alarm = new LinkedHashMap<>();
            alarm.put("gmtCreate", time);
            alarm.put("pushcontent", content);
            alarms(detector).add(0, alarm);
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> alarms(Map<String, Object> detector) {
        return (List<Map<String, Object>>) detector.get("alarms");
    }

    private static void syncPrinter(JsonObject p) {
        String shopId = p.has("shopId") ? p.get("shopId").getAsString() : "0";
        String mac = p.has("machineMac") && !p.get("machineMac").isJsonNull() ? p.get("machineMac").getAsString() : null;
        List<Map<String, Object>> list = printers(shopId);
        synchronized (list) {
            Map<String, Object> printer = null;
            for (Map<String, Object> existing : list) {
                if (mac != null && mac.equals(existing.get("machineMac"))) printer = existing;
            }
            if (printer == null) {
                printer = new LinkedHashMap<>();
                printer.put("id", IDS.incrementAndGet());
                printer.put("createTime", System.currentTimeMillis());
                list.add(printer);
            }
            for (Map.Entry<String, JsonElement> e : p.entrySet()) {
                if (e.getKey().equals("id") || e.getValue().isJsonNull()) continue;
                JsonElement v = e.getValue();
                printer.put(e.getKey(), v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber() ? v.getAsNumber() : v.getAsString());
            }
        }
    }

    private static List<Map<String, Object>> cameras(BackendServer.Request r) throws BackendServer.ApiError {
        return CAMERAS.computeIfAbsent(token(r), k -> new ArrayList<>());
    }

    private static List<Map<String, Object>> smokeDetectors(BackendServer.Request r) throws BackendServer.ApiError {
        return SMOKE_DETECTORS.computeIfAbsent(token(r), k -> new ArrayList<>());
    }

    private static Map<String, Object> camera(BackendServer.Request r) throws BackendServer.ApiError {
        for (Map<String, Object> c : cameras(r)) {
            if (String.valueOf(c.get("id")).equals(r.param("id"))) return c;
        }
        throw new BackendServer.ApiError(1, "设备不存在");
    }

    private static String token(BackendServer.Request r) throws BackendServer.ApiError {
        String token = r.header("loginToken");
        if (token == null || token.isEmpty()) throw new BackendServer.ApiError(401, "请先登录");
        return token;
    }

    /** A page of the list: current (from 1) and size from the request, 10 a page by default. */
    private static Map<String, Object> page(List<Map<String, Object>> all, BackendServer.Request r) {
        int size = toInt(r.param("size"), 10);
        int current = Math.max(1, toInt(r.param("current"), 1));
        List<Map<String, Object>> records = new ArrayList<>();
        synchronized (all) {
            for (int i = (current - 1) * size; i < Math.min(all.size(), current * size); i++) records.add(all.get(i));
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("records", records);
        page.put("total", all.size());
        page.put("pages", (all.size() + size - 1) / size);
        return page;
    }

    private static int toInt(String s, int dflt) {
        try {
            return s == null ? dflt : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }
}
