package standin.backend;

/** Backend stand-in endpoints for the app's start: login, shop, workbench, account and me (YJ business API). */
final class CoreApi {
    private CoreApi() {
    }

    static void register(BackendServer server) {
    }
}
