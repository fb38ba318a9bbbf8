// Stand-in for the IP camera SDK's frame decryption helper (com.selvenex.ipcam.encrypt.IFrameHelper):
// frames pass through as they are and none is taken as encrypted.
package com.selvenex.ipcam.encrypt;

public class IFrameHelper {
    public boolean isEncrypted;

    public byte[] CheckIFrame(byte[] frame, byte[] key, byte[] iv) {
        return frame;
    }
}
