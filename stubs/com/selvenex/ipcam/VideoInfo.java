// Stand-in for the IP camera SDK's connection settings (com.selvenex.ipcam.VideoInfo): a plain holder.
package com.selvenex.ipcam;

public class VideoInfo {
    private String ddnsServer;
    private String ddnsname;
    private String username;
    private String password;
    private String turn;
    private String stun;
    private int port;
    private int channelId;
    private int decoderType;
    private int linkTypeId;
    private boolean connectMode;
    private boolean distributeType;
    private byte[] encryptKey;
    private byte[] encryptIV;

    public VideoInfo(String ddnsServer, String ddnsname) {
        this.ddnsServer = ddnsServer;
        this.ddnsname = ddnsname;
    }

    public String getDdnsServer() {
        return ddnsServer;
    }

    public String getDdnsname() {
        return ddnsname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /** The TURN and STUN servers of a fast connection (none here, so fast connections go through DDNS). */
    public String getTurn() {
        return turn;
    }

    public String getStun() {
        return stun;
    }

    public int getPort() {
        return port;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getDecoderType() {
        return decoderType;
    }

    public void setDecoderType(int decoderType) {
        this.decoderType = decoderType;
    }

    public void setLinkTypeId(int linkTypeId) {
        this.linkTypeId = linkTypeId;
    }

    public boolean getConnectMode() {
        return connectMode;
    }

    public boolean GetDistributeType() {
        return distributeType;
    }

    public void SetDistributeType(boolean distributeType) {
        this.distributeType = distributeType;
    }

    public byte[] getEncryptKey() {
        return encryptKey;
    }

    public void setEncryptKey(byte[] encryptKey) {
        this.encryptKey = encryptKey;
    }

    public byte[] getEncryptIV() {
        return encryptIV;
    }

    public void setEncryptIV(byte[] encryptIV) {
        this.encryptIV = encryptIV;
    }
}
