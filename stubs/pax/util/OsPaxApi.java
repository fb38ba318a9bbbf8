// Stand-in for the PAX terminal's native OS API (libpaxapi): an in-memory terminal with its RPC link, device information, PUK slots and SLE4428 memory-card slots.
package pax.util;

import com.pax.api.model.DEVICE_INFO;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class OsPaxApi {
    /** Result codes of the card calls. */
    public static final int RET_OK = 0;
    public static final int RET_NO_CARD = -1;
    public static final int RET_NOT_VERIFIED = -2;
    public static final int RET_CARD_LOCKED = -3;
    public static final int RET_PIN_ERROR = -4;
    public static final int RET_PROTECTED = -5;
    public static final int RET_ADDRESS_ERROR = -6;
    public static final int RET_NOT_OPEN = -7;

    private static final int SLE4428_SIZE = 1024;
    private static final int ERROR_COUNTER_ADR = 1021;
    private static final byte[] SLE4428_ATR = {(byte) 0x92, 0x23, 0x10, (byte) 0x91};

    private static final Map<Byte, byte[]> puks = new HashMap<>();
    private static final Map<Byte, Sle4428Card> slots = new HashMap<>();

    /** Printer width the firmware reports, in dots. */
    public static int printerMaxPageWidth = 384;

    private static final class Sle4428Card {
        final byte[] memory = new byte[SLE4428_SIZE];
        final boolean[] protectedBytes = new boolean[SLE4428_SIZE];
        byte[] psc;
        boolean open;
        boolean verified;
    }

    /** Puts an SLE4428 card with the given 2-byte PIN (PSC) into a slot; its memory reads 0xFF. */
    public static void insertSle4428Card(byte slot, byte[] psc) {
        Sle4428Card card = new Sle4428Card();
        java.util.Arrays.fill(card.memory, (byte) 0xFF);
        card.memory[ERROR_COUNTER_ADR] = (byte) 0xFF;
        card.psc = psc.clone();
        slots.put(slot, card);
    }

    public static void removeSle4428Card(byte slot) {
        slots.remove(slot);
    }

    public static int open_rpc() {
        return 0;
    }

    public static int close_rpc() {
        return 0;
    }

    public static int CheckApiLock(int flag) throws IOException {
        return 0;
    }

    /** Fills the buffer laid out by DEVICE_INFO.serialToBuffer with this terminal's values. */
    public static int getDeviceInfo(byte[] infos) throws IOException {
        DEVICE_INFO info = new DEVICE_INFO();
        info.serialFromBuffer(infos);
        info.isPrinterUtf8FontSupport = 1;
        info.printerMaxPageWidth = printerMaxPageWidth;
        byte[] out = info.serialToBuffer();
        System.arraycopy(out, 0, infos, 0, Math.min(out.length, infos.length));
        return 0;
    }

    public static int WritePuk(byte pukId, byte[] data, int len) throws IOException {
        byte[] copy = new byte[len];
        System.arraycopy(data, 0, copy, 0, len);
        puks.put(pukId, copy);
        return 0;
    }

    /** The stored PUK: its first bytes fill pubKey, the rest sigInfo. -2 when the slot is empty. */
    public static int ReadPuk(byte pukId, byte[] pubKey, byte[] sigInfo) throws IOException {
        byte[] data = puks.get(pukId);
        if (data == null) {
            return -2;
        }
        int n = Math.min(data.length, pubKey.length);
        System.arraycopy(data, 0, pubKey, 0, n);
        if (data.length > n) {
            System.arraycopy(data, n, sigInfo, 0, Math.min(data.length - n, sigInfo.length));
        }
        return 0;
    }

    public static int Sle4428Open(byte slot) throws IOException {
        Sle4428Card card = slots.get(slot);
        if (card == null) {
            return RET_NO_CARD;
        }
        card.open = true;
        return 0;
    }

    public static int Sle4428Close(byte slot) throws IOException {
        Sle4428Card card = slots.get(slot);
        if (card == null) {
            return RET_NO_CARD;
        }
        card.open = false;
        card.verified = false;
        return 0;
    }

    public static int Sle4428Reset(byte slot, byte[] atr) throws IOException {
        Sle4428Card card = openCard(slot);
        if (card == null) {
            return slots.containsKey(slot) ? RET_NOT_OPEN : RET_NO_CARD;
        }
        card.verified = false;
        System.arraycopy(SLE4428_ATR, 0, atr, 0, Math.min(atr.length, SLE4428_ATR.length));
        return 0;
    }

    public static int Sle4428IccInit(byte slot, byte[] atr) throws IOException {
        return Sle4428Reset(slot, atr);
    }

    public static int Sle4428ReadWithoutPB(byte slot, short adr, short len, byte[] out) throws IOException {
        return read(slot, adr, len, out);
    }

    /** len data bytes, then len protection flags (1 = protected). */
    public static int Sle4428ReadWithPB(byte slot, short adr, short len, byte[] out) throws IOException {
        return read(slot, adr, len, out);
    }

    private static int read(byte slot, short adr, short len, byte[] out) {
        Sle4428Card card = openCard(slot);
        if (card == null) {
            return RET_NO_CARD;
        }
        if (adr < 0 || len <= 0 || adr + len > SLE4428_SIZE) {
            return RET_ADDRESS_ERROR;
        }
        System.arraycopy(card.memory, adr, out, 0, len);
        for (int i = 0; i < len && len + i < out.length; i++) {
            out[len + i] = (byte) (card.protectedBytes[adr + i] ? 1 : 0);
        }
        return 0;
    }

    /** Tries left before the card locks (8 at most). */
    public static int Sle4428ReadPinCounter(byte slot, byte[] counter) throws IOException {
        Sle4428Card card = openCard(slot);
        if (card == null) {
            return RET_NO_CARD;
        }
        counter[0] = (byte) Integer.bitCount(card.memory[ERROR_COUNTER_ADR] & 0xFF);
        return 0;
    }

    public static int Sle4428EditPinCounter(byte slot, byte timer) throws IOException {
        Sle4428Card card = openCard(slot);
        if (card == null) {
            return RET_NO_CARD;
        }
        if (!card.verified) {
            return RET_NOT_VERIFIED;
        }
        card.memory[ERROR_COUNTER_ADR] = (byte) ((1 << Math.min(8, Math.max(0, timer))) - 1);
        return 0;
    }

    /** A wrong PIN uses up one try; with none left the card is locked. */
    public static int Sle4428VerifyPin(byte slot, byte[] pin) throws IOException {
        Sle4428Card card = openCard(slot);
        if (card == null) {
            return RET_NO_CARD;
        }
        int counter = card.memory[ERROR_COUNTER_ADR] & 0xFF;
        if (counter == 0) {
            return RET_CARD_LOCKED;
        }
        if (java.util.Arrays.equals(card.psc, pin)) {
            card.memory[ERROR_COUNTER_ADR] = (byte) 0xFF;
            card.verified = true;
            return 0;
        }
        card.memory[ERROR_COUNTER_ADR] = (byte) (counter & (counter - 1));
        card.verified = false;
        return RET_PIN_ERROR;
    }

    public static int Sle4428EditPin(byte slot, byte[] pin) throws IOException {
        Sle4428Card card = openCard(slot);
        if (card == null) {
            return RET_NO_CARD;
        }
        if (!card.verified) {
            return RET_NOT_VERIFIED;
        }
        card.psc = pin.clone();
        return 0;
    }

    public static int Sle4428WriteWithoutPB(byte slot, short adr, short len, byte[] data) throws IOException {
        return write(slot, adr, len, data, false);
    }

    /** Writes and protects the bytes. */
    public static int Sle4428WriteWithPB(byte slot, short adr, short len, byte[] data) throws IOException {
        return write(slot, adr, len, data, true);
    }

    private static int write(byte slot, short adr, short len, byte[] data, boolean protect) {
        Sle4428Card card = openCard(slot);
        if (card == null) {
            return RET_NO_CARD;
        }
        if (adr + len > ERROR_COUNTER_ADR) {
            return RET_ADDRESS_ERROR;
        }
        if (!card.verified) {
            return RET_NOT_VERIFIED;
        }
        for (int i = 0; i < len; i++) {
            if (card.protectedBytes[adr + i]) {
                return RET_PROTECTED;
            }
        }
        System.arraycopy(data, 0, card.memory, adr, len);
        if (protect) {
            for (int i = 0; i < len; i++) {
                card.protectedBytes[adr + i] = true;
            }
        }
        return 0;
    }

    /** Protects bytes whose content equals the given data, as the card does. */
    public static int Sle4428SetPB(byte slot, short adr, short len, byte[] data) throws IOException {
        Sle4428Card card = openCard(slot);
        if (card == null) {
            return RET_NO_CARD;
        }
        if (adr + len > ERROR_COUNTER_ADR) {
            return RET_ADDRESS_ERROR;
        }
        if (!card.verified) {
            return RET_NOT_VERIFIED;
        }
        for (int i = 0; i < len; i++) {
            if (card.memory[adr + i] != data[i]) {
                return RET_PROTECTED;
            }
        }
        for (int i = 0; i < len; i++) {
            card.protectedBytes[adr + i] = true;
        }
        return 0;
    }

    private static Sle4428Card openCard(byte slot) {
        Sle4428Card card = slots.get(slot);
        return card != null && card.open ? card : null;
    }
}
