// Stand-in for the Aclas (顶尖) scale SDK's AclasLSTool: connects to the scale over TCP and sends PLU files as they are.
package AclasLSToolSdk;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class AclasLSTool {
    /** The port the scale takes PLU data on. */
    public static int PORT = 5002;
    private static final int TIMEOUT = 3000;
    private Socket socket;
    private AclasLsToolListener listener;

    public interface AclasLsToolListener {
        void onInit(boolean result, String msg);

        void onSendHotKey(boolean result, String msg);

        void onSendData(boolean result, boolean finished, String pluNo);

        void onError(String error);

        void onRecvPluData(St_Plu_Data pluData, int len);

        void onRecvHotKeyData(ArrayList<St_HotKey> hotKeys);
    }

    /** A PLU read back from the scale. */
    public static class St_Plu_Data {
    }

    /** A hot key read back from the scale. */
    public static class St_HotKey {
    }

    public void Init(String ip, AclasLsToolListener listener) {
        this.listener = listener;
        try {
            socket = new Socket();
            socket.connect(new InetSocketAddress(ip, PORT), TIMEOUT);
            listener.onInit(true, ip);
        } catch (IOException e) {
            UnInit();
            listener.onInit(false, String.valueOf(e.getMessage()));
        }
    }

    /** Sends the file; the answer names the PLU number of its last line (its first tab-separated field). */
    public void sendPluFile(String path) {
        try {
            byte[] data = Files.readAllBytes(Paths.get(path));
            OutputStream out = socket.getOutputStream();
            out.write(data);
            out.flush();
            List<String> lines = Files.readAllLines(Paths.get(path), java.nio.charset.Charset.forName("GB18030"));
            String last = lines.isEmpty() ? "" : lines.get(lines.size() - 1).split("\t")[0];
            listener.onSendData(true, true, last);
        } catch (IOException | RuntimeException e) {
            listener.onError(String.valueOf(e.getMessage()));
        }
    }

    public void UnInit() {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException ignored) {
        }
        socket = null;
    }
}
