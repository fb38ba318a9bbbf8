package com.pax.api.model;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The terminal's device information. The firmware fills the buffer of serialToBuffer; the fields are
 * three ints (isFWSupport, isPrinterUtf8FontSupport, printerMaxPageWidth), big-endian, after
 * deviceType and platformId as 32-byte zero-padded ASCII.
 */
public class DEVICE_INFO {
    private static final int NAME_LEN = 32;
    public static final int BUFFER_LEN = NAME_LEN * 2 + 4 * 3;

    public String deviceType = "";
    public String platformId = "";
    public int isFWSupport;
    public int isPrinterUtf8FontSupport;
    public int printerMaxPageWidth;

    public byte[] serialToBuffer() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(BUFFER_LEN);
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            out.write(fixed(deviceType));
            out.write(fixed(platformId));
            out.writeInt(isFWSupport);
            out.writeInt(isPrinterUtf8FontSupport);
            out.writeInt(printerMaxPageWidth);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    public void serialFromBuffer(byte[] buffer) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(buffer));
        byte[] name = new byte[NAME_LEN];
        in.readFully(name);
        deviceType = text(name);
        in.readFully(name);
        platformId = text(name);
        isFWSupport = in.readInt();
        isPrinterUtf8FontSupport = in.readInt();
        printerMaxPageWidth = in.readInt();
    }

    private static byte[] fixed(String s) {
        byte[] out = new byte[NAME_LEN];
        if (s != null) {
            byte[] b = s.getBytes();
            System.arraycopy(b, 0, out, 0, Math.min(b.length, NAME_LEN));
        }
        return out;
    }

    private static String text(byte[] b) {
        int n = 0;
        while (n < b.length && b[n] != 0) {
            n++;
        }
        return new String(b, 0, n);
    }
}
