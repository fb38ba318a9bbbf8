package standin.backend;

/** Backend stand-in endpoints for the look-store, print-centre and scale modules' endpoints. */
final class ModulesApi {
    private ModulesApi() {
    }

    static void register(BackendServer server) {
    }
}
