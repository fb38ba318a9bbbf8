package standin.backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Backend stand-in endpoints for the log centre (cn.gt.logcenterlib): the real-time beacon
 * (log.gif, its query holds the entry) and the batched log-file upload (multipart "file"). What
 * arrives is kept, in order, for a later read.
 */
public final class LogCenterApi {
    /** Each beacon's parameters. */
    public static final List<Map<String, String>> BEACONS = Collections.synchronizedList(new ArrayList<>());
    /** Each uploaded file: its name and its text. */
    public static final Map<String, String> UPLOADS = Collections.synchronizedMap(new LinkedHashMap<>());

    private static final Pattern PART = Pattern.compile(
            "Content-Disposition: form-data; name=\"file\"; filename=\"([^\"]*)\"\\r\\n(?:[^\\r\\n]+\\r\\n)*\\r\\n(.*?)\\r\\n--",
            Pattern.DOTALL);

    private LogCenterApi() {
    }

    static void register(BackendServer server) {
        server.register("scada/collection/v1/log.gif", request -> {
            if (request.params.isEmpty()) {
                throw new BackendServer.ApiError(1, "empty log");
            }
            BEACONS.add(new LinkedHashMap<>(request.params));
            return null;
        });
        server.register("scada/collection/v1/log/upload", request -> {
            Matcher m = PART.matcher(request.body);
            if (!m.find()) {
                throw new BackendServer.ApiError(1, "no file");
            }
            UPLOADS.put(m.group(1), m.group(2));
            return null;
        });
    }
}
