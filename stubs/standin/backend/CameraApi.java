package standin.backend;

/** Backend stand-in endpoints for the camera module's cloud endpoints. */
final class CameraApi {
    private CameraApi() {
    }

    static void register(BackendServer server) {
    }
}
