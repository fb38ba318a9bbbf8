package standin.backend;

/** Backend stand-in endpoints for the look-store, print-centre, scale and log-centre modules' endpoints. */
final class ModulesApi {
    private ModulesApi() {
    }

    static void register(BackendServer server) {
    }
}
