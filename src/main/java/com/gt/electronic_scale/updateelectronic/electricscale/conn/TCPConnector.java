/*
 * Keeps a TCP socket to the scale open and polls it for replies. connect() opens the socket and,
 * on success, stays in a polling loop on the calling thread until close(). Each pass reconnects if
 * the socket was dropped, reads whatever bytes are waiting, and sleeps 100 ms. Text goes out
 * through send(String), but replies arrive only through TCPConnectNotify callbacks, never through
 * send's return value. Any I/O error drops the socket (client becomes null), and the loop treats
 * that as a cue to reconnect.
 */
package com.gt.electronic_scale.updateelectronic.electricscale.conn;

import android.util.Log;

import com.gt.baselib.utils.LogUtils;
import com.gt.electronic_scale.updateelectronic.electricscale.utils.HexUtil;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * TCP连接
 */
public class TCPConnector implements Connector {
    /**
     * Shared between the polling thread and senders; null means no open socket, and the next poll
     * then reconnects.
     */
    private volatile Socket client;
    private int port;
    private String ip;
    /**
     * Cleared only by close(); this ends the polling loop and turns send into a no-op.
     */
    private volatile boolean needWork;
    /**
     * Stops a reconnect made from inside the loop from starting a second, nested loop.
     */
    private boolean working;
    private TCPConnectNotify connectNotify;

    public TCPConnector(String ip, int port, TCPConnectNotify connectNotify) {
        this.ip = ip;
        this.port = port;
        this.connectNotify = connectNotify;
        needWork = true;
    }

    @Override
    public void connect() {
        // Blocks until the TCP handshake finishes or fails.
        try {
            client = new Socket(ip, port);
        } catch (IOException e) {
            LogUtils.e("111111");
            LogUtils.e(Log.getStackTraceString(e));
            e.printStackTrace();
            closeConnect();
            connectNotify.connectFailed();
            return;
        }
        LogUtils.e("222222");
        if (client.isConnected()) {
            connectNotify.connectSuccess();
            // Runs the polling loop on this thread, so connect() does not return until close().
            // When checkConnect calls connect() again, work() returns at once because working is
            // already set.
            work();
        } else {
            LogUtils.e("333333");
            connectNotify.connectFailed();
        }
    }

    @Override
    public List<byte[]> send(String param) throws Exception {
        // Null means failure (no socket or a write error); an empty list means the write succeeded
        // or the link was closed. Callers test only for null.
        if (!needWork) {
            return Collections.EMPTY_LIST;
        }
        // Reads the volatile field once, so a concurrent closeConnect cannot null it between the
        // check and the write.
        Socket socket = client;
        if (socket == null) {
            return null;
        }
        try {
            socket.getOutputStream().write(param.getBytes(Charset.forName("UTF-8")));
        } catch (IOException e) {
            e.printStackTrace();
            // Dropping the socket lets the polling loop reconnect on its next pass.
            closeConnect();
            return null;
        }
        return Collections.EMPTY_LIST;
    }

    @Override
    public List<byte[]> send(byte[] param) throws Exception {
        throw new Exception("Not Support");
    }

    @Override
    public void close() {
        needWork = false;
        closeConnect();
    }

    private void work() {
        if (working) {
            return;
        }
        working = true;
        try {
            // Each pass takes at least 100 ms. While the scale is unreachable, connectFailed fires
            // again on every pass until close().
            while (needWork) {
                checkConnect();
                checkReceiveMsg();
                sleepMills(100);
            }
        } finally {
            working = false;
        }
    }

    /**
     * 检查连接
     */
    void checkConnect() {
        // 判断是否连接断开了，断开了要重新连接
        if (client == null) {
            connect();
        }
    }

    /**
     * 检查下有没有新数据
     */
    void checkReceiveMsg() {
        DataInputStream ips;
        try {
            ips = getDataStream();
            if (ips == null) {
                return;
            }
            // Reads only what is already buffered, so the loop never blocks waiting for data.
            int available = ips.available();
            if (available > 0) {
                byte[] byteTmp = new byte[available];
                ips.read(byteTmp);
                String result = HexUtil.byte2HexStr(byteTmp);
                System.out.println("新消息：" + result);
                // A reply counts as complete only if the bytes read in this poll end in 0D 0A 03,
                // as rendered by HexUtil. Each poll's bytes are judged on their own, so a reply
                // split across polls is checked piece by piece.
                if (result.endsWith("0D 0A 03")) {
                    // Passes on the raw bytes decoded as UTF-8, not the hex text.
                    connectNotify.newMessageSuccess(new String(byteTmp, Charset.forName("UTF-8")));
                } else {
                    connectNotify.newMessageFailed();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            connectNotify.newMessageFailed();
            closeConnect();
        }
    }

    /**
     * 休眠一段时间
     *
     * @param mills 毫秒
     */
    void sleepMills(int mills) {
        try {
            TimeUnit.MILLISECONDS.sleep(mills);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 得到数据流
     *
     * @return stream or null(exception)
     */
    DataInputStream getDataStream() {
        Socket socket = client;
        if (socket == null) {
            return null;
        }
        try {
            // A new wrapper per poll is harmless, since DataInputStream keeps no buffer of its
            // own.
            return new DataInputStream(socket.getInputStream());
        } catch (IOException e) {
            closeConnect();
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 关闭连接
     */
    void closeConnect() {
        if (client != null) {
            try {
                client.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Set in finally so the socket counts as gone even if close() throws.
                client = null;
            }
        }
    }
}
