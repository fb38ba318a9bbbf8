package standin.backend;

/** Backend stand-in endpoints for goods and stock, printing, devices, messages and H5 pages. */
final class OpsApi {
    private OpsApi() {
    }

    static void register(BackendServer server) {
    }
}
