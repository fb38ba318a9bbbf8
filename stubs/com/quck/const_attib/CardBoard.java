// Stand-in for the QUCK card board itself (device): the OutputStream CardServer writes commands to. It answers each frame into the Const_Uart_Attib: card present, card reset (ATR), APDUs (by the answers a test gives), magnetic swipes and a key store.
package com.quck.const_attib;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardBoard extends OutputStream {
    private final Const_Uart_Attib uart;
    private final List<Integer> frame = new ArrayList<>();
    private final Map<String, int[]> apduAnswers = new HashMap<>();
    private final Map<Integer, int[]> keys = new HashMap<>();
    private int[] atr;
    private int[] swipe;
    private int msrCount = -1;

    public CardBoard(Const_Uart_Attib uart) {
        this.uart = uart;
    }

    public synchronized void insertCard(int... atr) {
        this.atr = atr;
    }

    public synchronized void removeCard() {
        atr = null;
    }

    /** The card answers this APDU with that response (else 6A 82, not found). */
    public synchronized void answerApdu(int[] apdu, int... response) {
        apduAnswers.put(Arrays.toString(apdu), response);
    }

    /** A card is swiped while the reader is open; its track data goes to the open command's count. */
    public synchronized void swipe(String tracks) {
        swipe = tracks.chars().toArray();
        sendSwipe();
    }

    @Override
    public synchronized void write(int b) {
        frame.add(b & 0xFF);
        if (frame.size() >= 8) {
            int len = frame.get(4) | (frame.get(5) << 8);
            if (frame.size() == 8 + len + 2) {
                answer();
                frame.clear();
            }
        }
    }

    private void answer() {
        int count = frame.get(3);
        int cmd = frame.get(7);
        int len = frame.get(4) | (frame.get(5) << 8);
        int[] data = new int[len];
        for (int i = 0; i < len; i++) {
            data[i] = frame.get(8 + i);
        }
        int[] reply;
        switch (cmd) {
            case BoardCmd.CMD_SWITCH_CARD:
                reply = new int[]{atr != null ? 0x33 : 0x00};
                break;
            case BoardCmd.CMD_CARD_RESET:
                reply = atr == null ? new int[]{0x01} : concat(new int[]{0x02}, atr);
                break;
            case BoardCmd.CMD_APDU:
                int[] answer = apduAnswers.get(Arrays.toString(data));
                reply = answer != null ? answer : new int[]{0x6A, 0x82};
                break;
            case BoardCmd.CMD_OPEN_MSR:
                msrCount = count;
                reply = new int[]{data[0]};
                break;
            case BoardCmd.CMD_CLOSE_MSR:
                msrCount = -1;
                reply = new int[]{0x00};
                break;
            case BoardCmd.CMD_KEY_DOWNLOAD:
                int addr = data[0] | (data[1] << 8);
                keys.put(addr, Arrays.copyOfRange(data, 4, 4 + data[2]));
                reply = new int[]{0x90, 0x00};
                break;
            case BoardCmd.CMD_KEY_UPLOAD:
                int[] key = keys.get(data[0] | (data[1] << 8));
                reply = key != null ? key : new int[]{0x00, 0x00, 0x00};
                break;
            default:
                reply = new int[]{0x00};
        }
        send(count, cmd, reply);
        sendSwipe();
    }

    private void sendSwipe() {
        if (swipe != null && msrCount >= 0) {
            send(msrCount, BoardCmd.CMD_OPEN_MSR, swipe);
            swipe = null;
        }
    }

    private void send(int count, int cmd, int[] data) {
        int[] out = new int[8 + data.length + 2];
        out[0] = out[1] = out[2] = out[6] = 0x68;
        out[3] = count & 0xFF;
        out[4] = data.length & 0xFF;
        out[5] = (data.length >> 8) & 0xFF;
        out[7] = cmd;
        System.arraycopy(data, 0, out, 8, data.length);
        out[out.length - 2] = 0xB5;
        out[out.length - 1] = 0x16;
        uart.Receive(out);
    }

    private static int[] concat(int[] a, int[] b) {
        int[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }
}
