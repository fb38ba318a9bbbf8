package standin.backend;

/** Backend stand-in endpoints for cashier, payment, order, refund, member and coupon endpoints. */
final class SalesApi {
    private SalesApi() {
    }

    static void register(BackendServer server) {
    }
}
