/*
 * Scale link contract: connect, send text or raw bytes and get reply packets back, then close.
 */
package com.gt.electronic_scale.updateelectronic.electricscale.conn;

import java.util.List;

/**
 * 连接连接器
 */
public interface Connector {
    void connect() throws Exception;

    List<byte[]> send(String type) throws Exception;

    List<byte[]> send(byte[] param) throws Exception;

    void close() throws Exception;
}
