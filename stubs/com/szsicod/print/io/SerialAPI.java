// Stand-in for the SZSICOD printer SDK's serial port (com.szsicod.print.io.SerialAPI): writes to the serial device file.
package com.szsicod.print.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class SerialAPI {
    private final File device;
    private final int baudrate;
    private OutputStream out;

    public SerialAPI(File device, int baudrate, int flags) {
        this.device = device;
        this.baudrate = baudrate;
    }

    /** Opens the device file; false when it can't be written. */
    public boolean open() {
        try {
            out = new FileOutputStream(device);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public int write(byte[] data, int offset, int length) {
        if (out == null) {
            return -1;
        }
        try {
            out.write(data, offset, length);
            out.flush();
            return length;
        } catch (IOException e) {
            return -1;
        }
    }
}
