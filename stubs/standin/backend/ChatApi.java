package standin.backend;

/** Backend stand-in endpoints for the chat library's IM endpoints. */
final class ChatApi {
    private ChatApi() {
    }

    static void register(BackendServer server) {
    }
}
