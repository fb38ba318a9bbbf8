// Stand-in for the PAX PIN pad (PED, device): keeps the keys written to it, does DES/3DES with them, and builds PIN blocks from the PIN a test types with enterPin(). DUKPT, RSA and SM2/SM3/SM4 calls answer "not supported".
package com.pax.api;

import com.pax.api.model.RSA_PINKEY;
import com.pax.api.model.ST_KCV_INFO;
import com.pax.api.model.ST_KEY_INFO;
import com.pax.api.model.ST_RSA_KEY;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class PedManager {
    public static final int ERR_NO_KEY = -302;
    public static final int ERR_KCV = -304;
    public static final int ERR_NO_PIN = -305;
    public static final int ERR_PARAM = -306;
    public static final int ERR_NOT_SUPPORTED = -310;

    private static final byte KEY_TPK = 0x03;
    private static final byte KEY_TAK = 0x04;
    private static final byte KEY_TDK = 0x05;

    private static PedManager instance;
    private final Map<Integer, byte[]> keys = new HashMap<>();
    private String pendingPin;

    public static class PinDukptOutput {
        public byte[] ksnOut;
        public byte[] pinBlockOut;
    }

    public static class MacDukptOutput {
        public byte[] ksnOut;
        public byte[] macOut;
    }

    public static class DukptDesOutput {
        public byte[] ksnOut;
        public byte[] dataOut;
    }

    public static class RsaRecoverOutput {
        public byte[] pucData;
        public byte[] pucKeyInfo;
    }

    public static class SM2KeyPairOutput {
        public byte[] pubKey;
        public byte[] pvtKey;
    }

    private PedManager() {
    }

    public static synchronized PedManager getInstance() throws PedException {
        if (instance == null) {
            instance = new PedManager();
        }
        return instance;
    }

    /** The PIN the card holder types on the pad for the next PIN request. */
    public synchronized void enterPin(String pin) {
        pendingPin = pin;
    }

    /** Writes a key; a key under a source key (index > 0) arrives encrypted by it. */
    public synchronized void pedWriteKey(ST_KEY_INFO keyInfo, ST_KCV_INFO kcvInfo) throws PedException {
        byte[] value = Arrays.copyOf(keyInfo.aucDstKeyValue, keyInfo.iDstKeyLen);
        if (keyInfo.ucSrcKeyIdx != 0) {
            value = des(key(keyInfo.ucSrcKeyType, keyInfo.ucSrcKeyIdx), value, false);
        }
        if (kcvInfo != null && kcvInfo.iCheckMode == 0x01) {
            int len = kcvInfo.aucCheckBuf[0];
            byte[] expected = Arrays.copyOfRange(kcvInfo.aucCheckBuf, 1, 1 + len);
            byte[] kcv = Arrays.copyOf(des(value, new byte[8], true), len);
            if (!Arrays.equals(expected, kcv)) {
                throw new PedException(ERR_KCV, "KCV error");
            }
        }
        keys.put(slot(keyInfo.ucDstKeyType, keyInfo.ucDstKeyIdx), value);
    }

    /** The key's check value: the key encrypting the given data (aucCheckBuf[0] = its length). */
    public synchronized byte[] pedGetKcv(byte keyType, byte keyIdx, ST_KCV_INFO kcvInfo) throws PedException {
        int len = kcvInfo.aucCheckBuf[0];
        byte[] data = Arrays.copyOf(Arrays.copyOfRange(kcvInfo.aucCheckBuf, 1, 1 + len), 8);
        return des(key(keyType, keyIdx), data, true);
    }

    /** DES/3DES (ECB) with the data key; mode 1 encrypts, 0 decrypts. */
    public synchronized byte[] pedCalcDES(byte keyIdx, byte[] data, byte mode) throws PedException {
        if (data == null || data.length == 0 || data.length % 8 != 0) {
            throw new PedException(ERR_PARAM, "data length must be a multiple of 8");
        }
        return des(key(KEY_TDK, keyIdx), data, mode == 0x01);
    }

    /**
     * MAC with the MAC key over the data padded with zeros to 8 bytes: mode 0 XORs all blocks and
     * encrypts the result, modes 1 and 2 chain the blocks (CBC) and keep the last one.
     */
    public synchronized byte[] pedGetMac(byte keyIdx, byte[] data, byte mode) throws PedException {
        byte[] key = key(KEY_TAK, keyIdx);
        byte[] padded = Arrays.copyOf(data, (data.length + 7) / 8 * 8);
        byte[] block = new byte[8];
        for (int off = 0; off < padded.length; off += 8) {
            for (int i = 0; i < 8; i++) {
                block[i] ^= padded[off + i];
            }
            if (mode != 0x00) {
                block = des(key, block, true);
            }
        }
        return mode == 0x00 ? des(key, block, true) : block;
    }

    /**
     * The typed PIN as an ISO 9564 format 0 block (PIN field XOR the card number's 12 digits before
     * the check digit), encrypted with the PIN key. No PIN typed: ERR_NO_PIN.
     */
    public synchronized byte[] pedGetPinBlock(byte keyIdx, String cardNo, byte[] inputTips, byte mode, int timeout) throws PedException {
        byte[] key = key(KEY_TPK, keyIdx);
        if (pendingPin == null || pendingPin.isEmpty()) {
            throw new PedException(ERR_NO_PIN, "no PIN entered");
        }
        String pinField = String.format("0%X%s", pendingPin.length(), pendingPin);
        pinField = (pinField + "FFFFFFFFFFFFFFFF").substring(0, 16);
        pendingPin = null;
        String digits = cardNo.length() > 13 ? cardNo.substring(cardNo.length() - 13, cardNo.length() - 1)
                : String.format("%12s", cardNo.substring(0, Math.max(0, cardNo.length() - 1))).replace(' ', '0');
        byte[] pin = hex(pinField);
        byte[] pan = hex("0000" + digits);
        for (int i = 0; i < 8; i++) {
            pin[i] ^= pan[i];
        }
        return des(key, pin, true);
    }

    public synchronized byte[] pedGetPinBlockSM4(byte keyIdx, String cardNo, byte[] inputTips, byte mode, int timeout) throws PedException {
        throw notSupported();
    }

    /** Stops a PIN entry: the typed PIN is dropped. */
    public synchronized void PedInputCancel() throws PedException {
        pendingPin = null;
    }

    public synchronized void pedErase() throws PedException {
        keys.clear();
    }

    public String pedGetVer() throws PedException {
        return "PED stand-in";
    }

    public void pedSetIntervaltime(int count, int timeUnit) throws PedException {
    }

    public void pedSetFunctionKey(byte mode) throws PedException {
    }

    public void pedWriteTIK(byte srcKeyIdx, byte dstKeyIdx, byte[] tik, byte[] ksn, ST_KCV_INFO kcvInfo) throws PedException {
        throw notSupported();
    }

    public void pedWriteKeyVar(byte keyType, byte keyIdx, byte varIdx, byte[] data, ST_KCV_INFO kcvInfo) throws PedException {
        throw notSupported();
    }

    public PinDukptOutput pedGetPinDukpt(byte keyIdx, String cardNo, byte[] inputTips, byte mode, int timeout) throws PedException {
        throw notSupported();
    }

    public MacDukptOutput pedGetMacDukpt(byte keyIdx, byte[] data, byte mode) throws PedException {
        throw notSupported();
    }

    public DukptDesOutput pedDukptDes(byte keyIdx, byte ksnIdx, byte[] data, byte[] initKsn, byte mode) throws PedException {
        throw notSupported();
    }

    public byte[] pedGetDukptKSN(byte keyIdx) throws PedException {
        throw notSupported();
    }

    public void pedDukptIncreaseKsn(byte keyIdx) throws PedException {
        throw notSupported();
    }

    public void pedWriteRsaKey(byte keyIdx, ST_RSA_KEY key) throws PedException {
        throw notSupported();
    }

    public RsaRecoverOutput pedRsaRecover(byte keyIdx, byte[] data) throws PedException {
        throw notSupported();
    }

    public byte[] pedVerifyPlainPin(byte iccSlot, String expPinLen, byte mode, int timeout) throws PedException {
        throw notSupported();
    }

    public byte[] pedVerifyCipherPin(byte iccSlot, String expPinLen, RSA_PINKEY key, byte mode, int timeout) throws PedException {
        throw notSupported();
    }

    public SM2KeyPairOutput pedGenSM2KeyPair(short keyLen) throws PedException {
        throw notSupported();
    }

    public void pedWriteSM2CipherKey(byte srcType, byte srcIdx, byte dstType, byte dstIdx, byte[] key) throws PedException {
        throw notSupported();
    }

    public void pedWriteSM2Key(byte keyIdx, byte keyType, byte[] key) throws PedException {
        throw notSupported();
    }

    public byte[] pedSM2Sign(byte pubKeyIdx, byte pvtKeyIdx, byte[] uid, byte[] data) throws PedException {
        throw notSupported();
    }

    public void pedSM2Verify(byte pubKeyIdx, byte[] uid, byte[] data, byte[] signature) throws PedException {
        throw notSupported();
    }

    public byte[] pedSM3(byte[] data, byte mode) throws PedException {
        throw notSupported();
    }

    public byte[] pedGetMacSM(byte keyIdx, byte[] iv, byte[] data, byte mode) throws PedException {
        throw notSupported();
    }

    public byte[] pedSM2Recover(byte keyIdx, byte[] data, byte mode) throws PedException {
        throw notSupported();
    }

    public byte[] pedSM4(byte keyIdx, byte[] data, byte[] iv, byte mode) throws PedException {
        throw notSupported();
    }

    public byte[] pedIdKeyCalc(byte keyIdx, byte[] iv, byte[] data, byte mode) throws PedException {
        throw notSupported();
    }

    private static PedException notSupported() {
        return new PedException(ERR_NOT_SUPPORTED, "not supported by this PIN pad");
    }

    private static int slot(byte type, byte idx) {
        return ((type & 0xFF) << 8) | (idx & 0xFF);
    }

    private byte[] key(byte type, byte idx) throws PedException {
        byte[] key = keys.get(slot(type, idx));
        if (key == null) {
            throw new PedException(ERR_NO_KEY, "no key " + type + "/" + idx);
        }
        return key;
    }

    /** Single DES for 8-byte keys, 3DES for 16/24-byte keys (ECB, no padding). */
    private static byte[] des(byte[] key, byte[] data, boolean encrypt) throws PedException {
        try {
            Cipher cipher;
            if (key.length == 8) {
                cipher = Cipher.getInstance("DES/ECB/NoPadding");
                cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(key, "DES"));
            } else {
                byte[] k = key.length == 16 ? Arrays.copyOf(key, 24) : key;
                if (key.length == 16) {
                    System.arraycopy(key, 0, k, 16, 8);
                }
                cipher = Cipher.getInstance("DESede/ECB/NoPadding");
                cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(k, "DESede"));
            }
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new PedException(ERR_PARAM, e.getMessage());
        }
    }

    private static byte[] hex(String s) {
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }
}
