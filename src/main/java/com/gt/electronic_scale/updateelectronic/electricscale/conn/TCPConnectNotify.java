/*
 * Callbacks a TCP link fires on the connect outcome and on each received reply.
 */
package com.gt.electronic_scale.updateelectronic.electricscale.conn;

public interface TCPConnectNotify {
    void connectSuccess();

    void connectFailed();

    void newMessageSuccess(String message);

    void newMessageFailed();
}
