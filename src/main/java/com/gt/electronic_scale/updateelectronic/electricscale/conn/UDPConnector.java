/*
 * Broadcasts a byte command over UDP and gathers every reply that arrives before five seconds of
 * silence. Each send opens its own socket, sends to the .255 address of the given prefix and hands
 * the socket to receiveData, which closes it. connect and close do nothing.
 */
package com.gt.electronic_scale.updateelectronic.electricscale.conn;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * UDP连接
 */
public class UDPConnector implements Connector {
    /**
     * First three dotted parts of the network, e.g. 192.168.1, without a trailing dot.
     */
    private String gateWay;

    public UDPConnector(String gateWay) {
        this.gateWay = gateWay;
    }

    @Override
    public void connect() throws Exception {
        // do nothing
    }

    @Override
    public List<byte[]> send(String param) throws Exception {
        throw new Exception("Not Support");
    }

    @Override
    public List<byte[]> send(byte[] param) throws Exception {
        MulticastSocket socket = new MulticastSocket();
        final String address = gateWay + ".255";
        int port = 1021;
        try {
            send(socket, param, address, port);
        } catch (Exception e) {
            // Closed here only when sending fails; on success receiveData closes it.
            socket.close();
            throw e;
        }
        return receiveData(socket);
    }

    @Override
    public void close() throws Exception {
        // do nothing
    }

    List receiveData(final DatagramSocket clientSocket) {
        List<byte[]> result = new ArrayList<>();
        boolean receiveContinue = true;
        // Loops until a receive fails, whether by timeout or any other error; replies are returned
        // in arrival order.
        while (receiveContinue) {
            //1、创建数据报，用于接收服务器端响应的数据
            byte[] buf = new byte[256];
            // Datagrams longer than 256 bytes are cut to 256 by this buffer.
            final DatagramPacket recv = new DatagramPacket(buf, buf.length);
            //2、接收服务器端响应的数据，超时则结束接收
            try {
                // The five-second timeout restarts for every packet, so the call lasts about five
                // seconds past the last reply.
                clientSocket.setSoTimeout((int) TimeUnit.SECONDS.toMillis(5));
                clientSocket.receive(recv);
            } catch (Exception e) {
                receiveContinue = false;
                continue;
            }
            //发送者的主机名
            System.out.println(recv.getAddress().getHostName());
            //接收到的消息
            byte[] tmp = new byte[recv.getLength()];
            // Copies only the received length, since the packet buffer is always 256 bytes.
            System.arraycopy(recv.getData(), 0, tmp, 0, tmp.length);
            result.add(tmp);
            System.out.println("消息长度：" + tmp.length);
        }
        //3、关闭
        clientSocket.close();
        return result;
    }

    void send(final DatagramSocket clientSocket, byte[] param, String address, int port) throws Exception {
        //解析目标地址
        final InetAddress local = InetAddress.getByName(address);
        //发送数据
        clientSocket.send(new DatagramPacket(param, param.length, local, port));
    }
}
