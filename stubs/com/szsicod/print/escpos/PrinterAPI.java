// Stand-in for the SZSICOD printer SDK's PrinterAPI (com.szsicod.print.escpos): sends ESC/POS bytes through its port.
package com.szsicod.print.escpos;

import com.szsicod.print.io.SerialAPI;

import java.io.UnsupportedEncodingException;

public class PrinterAPI {
    private SerialAPI port;

    /** 0 when the port opened, -1 otherwise. */
    public int connect(SerialAPI port) {
        this.port = port;
        return port.open() ? 0 : -1;
    }

    /** The number of bytes written, or -1. */
    public int writeIO(byte[] data, int offset, int length, int timeout) {
        return port == null ? -1 : port.write(data, offset, length);
    }

    public int printString(String text, String charset) throws UnsupportedEncodingException {
        byte[] data = (text + "\n").getBytes(charset);
        return writeIO(data, 0, data.length, 2000);
    }
}
