package standin.backend;

/** Backend stand-in endpoints for the log centre and the other base libraries. */
final class LogCenterApi {
    private LogCenterApi() {
    }

    static void register(BackendServer server) {
    }
}
