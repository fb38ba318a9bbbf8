/*
 * Holds one scale's network settings in raw byte form and as decoded display values. fullInit
 * copies fixed-offset slices of a reply buffer into the raw byte fields, then decodes them.
 * getUpdateBytes writes those same raw slices into a 49-byte packet, one byte further along, after
 * a leading byte. fullInit must run before getUpdateBytes, or the packet fields are zeros. The
 * decoded fields and setters such as setIpOpt never feed back into the raw bytes. baseInit decodes
 * only type, ip and mac, into local arrays, and leaves the raw fields unset.
 */
package com.gt.electronic_scale.updateelectronic.electricscale.bean;

import com.gt.electronic_scale.updateelectronic.electricscale.utils.HexUtil;

import java.io.Serializable;
import java.nio.charset.Charset;

public class ElectricScaleBean implements Serializable {
    //电子秤信息
    private String type;
    private String ip;
    private String mask;
    private String gateway;
    private String mac;
    private int serverPort;//服务端口
    private int clientPort;//客户端口
    private String clientIp;//客户端ip
    private int mode;
    private int baudRate;//波特率
    private int ipOpt;//传输模式

    /**
     * Defaults to selected; only setCheck changes it.
     */
    private boolean isCheck = true;
    private String nickName;//别名

    /**
     * These raw slices are what getUpdateBytes sends; their lengths set the packet layout.
     */
    private byte[] typeByte = new byte[16];
    private byte[] ipByte = new byte[4];
    private byte[] maskByte = new byte[4];
    private byte[] gatewayByte = new byte[4];
    private byte[] serverPortByte = new byte[2];
    private byte[] macByte = new byte[6];
    private byte[] clientIpByte = new byte[4];
    private byte[] clientPortByte = new byte[2];
    private byte[] modeByte = new byte[1];
    private byte[] baudRateByte = new byte[1];
    private byte[] ipOptByte = new byte[1];

    /**
     * Needs at least 26 bytes: type at 0–15, IP at 16–19, and MAC read from offset 20, not the 30
     * that fullInit uses.
     */
    public void baseInit(byte[] buf) {
        byte[] typeByte = new byte[16];
        byte[] ipByte = new byte[4];
        byte[] macByte = new byte[6];
        System.arraycopy(buf, 0, typeByte, 0, typeByte.length);
        System.arraycopy(buf, 16, ipByte, 0, ipByte.length);
        System.arraycopy(buf, 20, macByte, 0, macByte.length);
        // Uses the platform default charset; trim also strips NUL padding, since it removes every
        // char up to U+0020.
        this.type = new String(typeByte).trim();
        this.mac = HexUtil.getMacShow(macByte).toUpperCase();
        this.ip = HexUtil.getIpShow(ipByte);
    }

    /**
     * Layout: type 0–15, IP 16–19, mask 20–23, gateway 24–27, server port 28–29, MAC 30–35, client
     * IP 36–39, client port 40–41, then mode, baud rate and transfer mode at 42, 43 and 44. The
     * buffer needs at least 45 bytes.
     */
    public void fullInit(byte[] buf) {
        System.arraycopy(buf, 0, typeByte, 0, typeByte.length);
        System.arraycopy(buf, 16, ipByte, 0, ipByte.length);
        System.arraycopy(buf, 20, maskByte, 0, maskByte.length);
        System.arraycopy(buf, 24, gatewayByte, 0, gatewayByte.length);
        System.arraycopy(buf, 28, serverPortByte, 0, serverPortByte.length);
        System.arraycopy(buf, 30, macByte, 0, macByte.length);
        System.arraycopy(buf, 36, clientIpByte, 0, clientIpByte.length);
        System.arraycopy(buf, 40, clientPortByte, 0, clientPortByte.length);
        System.arraycopy(buf, 42, modeByte, 0, modeByte.length);
        System.arraycopy(buf, 43, baudRateByte, 0, baudRateByte.length);
        System.arraycopy(buf, 44, ipOptByte, 0, ipOptByte.length);

        type = new String(typeByte).trim();
        mac = HexUtil.getMacShow(macByte).toUpperCase();
        ip = HexUtil.getIpShow(ipByte);
        mask = HexUtil.getIpShow(maskByte);
        gateway = HexUtil.getIpShow(gatewayByte);
        serverPort = getPort(serverPortByte);
        clientPort = getPort(clientPortByte);
        clientIp = HexUtil.getIpShow(clientIpByte);
        // Masking with 0xFF reads the byte as unsigned, so a raw -1 gives 255, not -1.
        mode = modeByte[0] & 0xFF;
        baudRate = baudRateByte[0] & 0xFF;
        ipOpt = ipOptByte[0] & 0xFF;
        // These three lines only print hex dumps: the type bytes, and the server port and transfer
        // mode re-encoded by HexUtil.
        HexUtil.printHex(type.getBytes(Charset.forName("UTF-8")));
        HexUtil.printHex(HexUtil.int2byteLitEndia(serverPort, 2));
        HexUtil.printHex(HexUtil.int2byteLitEndia(ipOpt, 1));
    }

    //小端序端口
    int getPort(byte[] port) {
        // Low byte first: bytes {0x50, 0x1F} give (0x1F << 8) + 0x50 = 7936 + 80 = 8016.
        return ((port[1] & 0xFF) << 8) + (port[0] & 0xFF);
    }

    /**
     * The packet is byte 0 from "59", fields at 1–45 (each fullInit offset plus one), bytes 46 and
     * 47 from "50", and byte 48 zero.
     */
    public byte[] getUpdateBytes() {
        // Writes 1 into the stored raw byte itself, so it stays 1 after this call, while the
        // decoded ipOpt keeps its parsed value.
        ipOptByte[0] = 1;
        int length = 49;
        byte[] buf = new byte[length];
        buf[0] = HexUtil.hexStringToByteArray("59")[0];
        buf[46] = HexUtil.hexStringToByteArray("50")[0];
        buf[47] = HexUtil.hexStringToByteArray("50")[0];
        buf[48] = 0;
        // The raw arrays are copied as they are, so changes made only to the decoded String or int
        // fields are not sent.
        System.arraycopy(typeByte, 0, buf, 1, typeByte.length);
        System.arraycopy(ipByte, 0, buf, 17, ipByte.length);
        System.arraycopy(maskByte, 0, buf, 21, maskByte.length);
        System.arraycopy(gatewayByte, 0, buf, 25, gatewayByte.length);
        System.arraycopy(serverPortByte, 0, buf, 29, serverPortByte.length);
        System.arraycopy(macByte, 0, buf, 31, macByte.length);
        System.arraycopy(clientIpByte, 0, buf, 37, clientIpByte.length);
        System.arraycopy(clientPortByte, 0, buf, 41, clientPortByte.length);
        System.arraycopy(modeByte, 0, buf, 43, modeByte.length);
        System.arraycopy(baudRateByte, 0, buf, 44, baudRateByte.length);
        System.arraycopy(ipOptByte, 0, buf, 45, ipOptByte.length);
        return buf;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getType() {
        return type;
    }

    public String getIp() {
        return ip;
    }

    public String getMask() {
        return mask;
    }

    public String getGateway() {
        return gateway;
    }

    public String getMac() {
        return mac;
    }

    public int getServerPort() {
        return serverPort;
    }

    public int getClientPort() {
        return clientPort;
    }

    public String getClientIp() {
        return clientIp;
    }

    public int getMode() {
        return mode;
    }

    public int getBaudRate() {
        return baudRate;
    }

    public int getIpOpt() {
        return ipOpt;
    }

    public void setIpOpt(int ipOpt) {
        this.ipOpt = ipOpt;
    }

    @Override
    public String toString() {
        return "ElectricScaleBean{" +
                "type='" + type + '\'' +
                ", ip='" + ip + '\'' +
                ", mask='" + mask + '\'' +
                ", gateway='" + gateway + '\'' +
                ", mac='" + mac + '\'' +
                ", serverPort=" + serverPort +
                ", clientPort=" + clientPort +
                ", clientIp='" + clientIp + '\'' +
                ", mode=" + mode +
                ", baudRate=" + baudRate +
                ", ipOpt=" + ipOpt +
                '}';
    }
}
