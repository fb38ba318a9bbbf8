package com.gt.printer.bean;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * A LAN receipt printer reached on its raw print port; {@link #IFOpen} tells whether it answered.
 */
public class NetPrinter {
    public static final int POS_OPEN_NETPORT = 9100;
    private static final int CONNECT_TIMEOUT = 1000;
    public boolean IFOpen;
    private Socket socket;

    public void Open(String ip, int port) {
        try {
            socket = new Socket();
            socket.connect(new InetSocketAddress(ip, port), CONNECT_TIMEOUT);
            IFOpen = true;
        } catch (IOException e) {
            Close();
        }
    }

    public void Close() {
        IFOpen = false;
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException ignored) {
        }
    }
}
