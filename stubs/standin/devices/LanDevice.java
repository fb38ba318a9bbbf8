package standin.devices;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;

/**
 * Stand-in for the LAN devices the modules talk to (ESC/POS receipt printers on port 9100, Dahua scales on
 * 4001, Aclas scales): a socket server on 127.0.0.1, or on another loopback address of the host's Wi-Fi segment
 * (127.0.0.2-255, where the app's LAN scans look), that keeps every byte it is sent. A device that answers (a scale)
 * sends its reply after each command line it takes.
 */
public final class LanDevice implements AutoCloseable {
    private final ServerSocket server;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private final byte[] replyPerLine;

    private LanDevice(String address, int port, byte[] replyPerLine) throws IOException {
        this.replyPerLine = replyPerLine;
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new java.net.InetSocketAddress(InetAddress.getByName(address), port));
        Thread t = new Thread(this::serve, "lan-device-" + port);
        t.setDaemon(true);
        t.start();
    }

    /** A device that only takes data (a printer). */
    public static LanDevice listen(int port) throws IOException {
        return listen("127.0.0.1", port);
    }

    /** A device that only takes data, at the given loopback address (127.0.0.2-255: one a LAN scan finds). */
    public static LanDevice listen(String address, int port) throws IOException {
        return new LanDevice(address, port, null);
    }

    /** A device that answers every command line (ending in '\n') with the reply. */
    public static LanDevice answering(int port, byte[] reply) throws IOException {
        return new LanDevice("127.0.0.1", port, reply);
    }

    private void serve() {
        while (!server.isClosed()) {
            try (Socket socket = server.accept()) {
                InputStream in = socket.getInputStream();
                OutputStream out = socket.getOutputStream();
                int b;
                while ((b = in.read()) >= 0) {
                    synchronized (received) {
                        received.write(b);
                    }
                    if (replyPerLine != null && b == '\n') {
                        out.write(replyPerLine);
                        out.flush();
                    }
                }
            } catch (IOException ignored) {
            }
        }
    }

    public byte[] received() {
        synchronized (received) {
            return received.toByteArray();
        }
    }

    /** What was received, read as text in the given charset (ESC/POS printers take GB18030). */
    public String text(Charset charset) {
        return new String(received(), charset);
    }

    @Override
    public void close() throws IOException {
        server.close();
    }
}
