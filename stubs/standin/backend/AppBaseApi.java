package standin.backend;

/** Backend stand-in endpoints for the app base screens (feedback, update, uploads). */
final class AppBaseApi {
    private AppBaseApi() {
    }

    static void register(BackendServer server) {
    }
}
