// Stand-in for the QUCK card board's UART receive side (vendor SDK): collects the bytes the board sends (Receive) and finds reply frames by count and command.
package com.quck.const_attib;

import java.util.ArrayList;
import java.util.List;

import test.com.debug;

public class Const_Uart_Attib {
    /** Count of the frame last sent, which its reply carries. */
    public int Current_Open_Count;
    private final List<Integer> buffer = new ArrayList<>();
    private int[] dataField = new int[0];
    private int frameStart = -1;
    private int frameEnd = -1;

    /** Bytes arriving from the board. */
    public synchronized void Receive(int... bytes) {
        for (int b : bytes) {
            buffer.add(b & 0xFF);
        }
    }

    /**
     * Looks for a complete reply frame with this count and command; remembers its data field.
     * Returns its position + 1, or 0 when there is none yet.
     */
    public synchronized int Search_Protocol_Frame(int count, int cmd) {
        for (int i = 0; i + 10 <= buffer.size(); i++) {
            if (buffer.get(i) != 0x68 || buffer.get(i + 1) != 0x68 || buffer.get(i + 2) != 0x68 || buffer.get(i + 6) != 0x68) {
                continue;
            }
            int len = buffer.get(i + 4) | (buffer.get(i + 5) << 8);
            int end = i + 8 + len + 2;
            if (end > buffer.size() || buffer.get(end - 1) != 0x16) {
                continue;
            }
            if (buffer.get(i + 3) == (count & 0xFF) && buffer.get(i + 7) == (cmd & 0xFF)) {
                dataField = new int[len];
                for (int k = 0; k < len; k++) {
                    dataField[k] = buffer.get(i + 8 + k);
                }
                frameStart = i;
                frameEnd = end;
                return i + 1;
            }
        }
        return 0;
    }

    public synchronized int[] Get_Protocol_Frame_Data_Field() {
        return dataField.clone();
    }

    /** Drops the frame last found. */
    public synchronized void Clear_Buffer() {
        if (frameStart >= 0 && frameEnd <= buffer.size()) {
            buffer.subList(frameStart, frameEnd).clear();
        }
        frameStart = -1;
        frameEnd = -1;
    }

    /** Drops everything received. */
    public synchronized void Clear_Buffer_Real() {
        buffer.clear();
        frameStart = -1;
        frameEnd = -1;
    }

    /** True while the board is sending (bytes received that do not end a frame yet). */
    public synchronized boolean isBusy() {
        return !buffer.isEmpty() && buffer.get(buffer.size() - 1) != 0x16;
    }

    public synchronized void debug_class() {
        debug.d("Const_Uart_Attib", "count=" + Current_Open_Count + " buffer=" + buffer);
    }
}
