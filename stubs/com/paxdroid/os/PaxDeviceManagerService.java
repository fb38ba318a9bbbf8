// Stand-in for the PAX device manager system service ("DeviceManagerService"): keeps the customer private key and the last certificate installed.
package com.paxdroid.os;

public class PaxDeviceManagerService extends IPaxDeviceManager.Stub {
    private byte[] privateKey;
    public byte[] certificate;

    /** Returns the number of bytes stored. */
    @Override
    public synchronized int writePrivateKey(byte[] key) {
        privateKey = key.clone();
        return privateKey.length;
    }

    @Override
    public synchronized byte[] readPrivateKey() {
        return privateKey == null ? null : privateKey.clone();
    }

    @Override
    public synchronized int updateCertificate(byte[] cert) {
        certificate = cert.clone();
        return 0;
    }
}
