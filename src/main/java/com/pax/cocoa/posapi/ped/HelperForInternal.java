/*
 * Wraps PedManager and MiscSettings calls for a PIN entry device behind one shared instance. It
 * turns the module's enums and wrapper objects into the raw bytes and ST_ structures that
 * PedManager takes. It turns the device output objects into DUKPTResult, RSARecoverInfo and
 * SM2KeyPair. Key writes with a check value build an ST_KCV_INFO whose buffer usually starts with
 * a length byte. Key presses during PIN entry arrive as broadcasts, which a receiver registered by
 * setInputPinListener maps and forwards to the current listener. getEncryptedUniqueCode derives a
 * short code from two device calculations over XOR-folded input.
 */
package com.pax.cocoa.posapi.ped;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.pax.api.MiscException;
import com.pax.api.MiscSettings;
import com.pax.api.PedException;
import com.pax.api.PedManager;
import com.pax.api.model.RSA_PINKEY;
import com.pax.api.model.ST_KCV_INFO;
import com.pax.api.model.ST_KEY_INFO;
import com.pax.api.model.ST_RSA_KEY;
import com.pax.cocoa.tools.Convert;

public class HelperForInternal {
    /**
     * The shared instance, created on the first getInstance call and reused after that.
     */
    private static HelperForInternal pinPadHelp;
    private IPedInputPinListener listener;
    private Context context;
    /**
     * Set once the receiver is registered, so repeated setInputPinListener calls don't register it
     * a second time.
     */
    private boolean pinReceiverRegistered;

    private HelperForInternal(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so two threads can't both see null and build two instances. Only the context
     * from the first call is stored; contexts passed on later calls are ignored.
     */
    public static synchronized HelperForInternal getInstance(Context context) {
        if (pinPadHelp == null)
            pinPadHelp = new HelperForInternal(context);
        return pinPadHelp;
    }

    /**
     * Handles PIN pad broadcasts once setInputPinListener has registered it; only the PIN_CONTENT
     * status reaches the listener.
     */
    private BroadcastReceiver getPinBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.pax.intent.action.PINPEDEVENT")) {
                String status = intent.getStringExtra("status");
                // PIN_START and PIN_END are accepted but trigger nothing.
                if (status.equals("PIN_START")) {
                } else if (status.equals("PIN_CONTENT")) {
                    byte keyByte = intent.getByteExtra("data", (byte) 0x00);
                    // Any byte other than the four checked below, including the default 0 when the
                    // extra is missing, is reported as NO_KEY. For example, 42 gives KEY_STAR, but
                    // a digit key also gives NO_KEY.
                    EKeyCode keyCode = EKeyCode.NO_KEY;
                    if (keyByte == (byte) 42) {
                        keyCode = EKeyCode.KEY_STAR;
                    } else if (keyByte == (byte) 13) {
                        keyCode = EKeyCode.KEY_ENTER;
                    } else if (keyByte == (byte) 8) {
                        keyCode = EKeyCode.KEY_CLEAR;
                    } else if (keyByte == (byte) 27) {
                        keyCode = EKeyCode.KEY_CANCEL;
                    }
                    // The listener field is read on each event, so a listener swapped in or set to
                    // null takes effect from the next key.
                    if (listener != null) {
                        listener.onKeyEvent(keyCode);
                    }
                } else if (status.equals("PIN_END")) {
                }
            }
        }
    };

    /**
     * Fills ST_KEY_INFO from the enums and indexes, fills ST_KCV_INFO from the check mode and
     * value, then makes one pedWriteKey call.
     */
    public void writeKey(EPedKeyType ucSrcKeyType, byte ucSrcKeyIdx, EPedKeyType ucDstKeyType, byte
            ucDstKeyIdx, byte[] aucDstKeyValue, ECheckMode checkMode, byte[] checkValue) throws PedException {
        ST_KEY_INFO stKeyInfo = new ST_KEY_INFO();
        stKeyInfo.ucSrcKeyType = ucSrcKeyType.getPedkeyType();
        stKeyInfo.ucSrcKeyIdx = ucSrcKeyIdx;
        stKeyInfo.ucDstKeyType = ucDstKeyType.getPedkeyType();
        stKeyInfo.ucDstKeyIdx = ucDstKeyIdx;
        // The key length comes from the array, and the whole array is copied into the fixed buffer
        // of ST_KEY_INFO.
        stKeyInfo.iDstKeyLen = aucDstKeyValue.length;

        System.arraycopy(aucDstKeyValue, 0, stKeyInfo.aucDstKeyValue, 0, aucDstKeyValue.length);
        ST_KCV_INFO stKcvInfo = new ST_KCV_INFO();
        stKcvInfo.iCheckMode = checkMode.getCheckMode();
        // With KCV_NONE the check buffer is left untouched and checkValue may be null. Any other
        // mode without a value fails here, before the device is called.
        if (checkMode != ECheckMode.KCV_NONE) {
            if (checkValue == null)
                throw new PedException(-321, "KCV NULL");
            // For KCV_MAC_INPUT_DATA the bytes are copied raw from offset 0. Every other mode
            // writes a length byte first, so a 4-byte value gives buf[0]=4 and the data in
            // buf[1..4].
            if (checkMode == ECheckMode.KCV_MAC_INPUT_DATA)
                System.arraycopy(checkValue, 0, stKcvInfo.aucCheckBuf, 0, checkValue.length);
            else {
                stKcvInfo.aucCheckBuf[0] = (byte) checkValue.length;
                System.arraycopy(checkValue, 0, stKcvInfo.aucCheckBuf, 1, checkValue.length);
            }
        }
        PedManager.getInstance().pedWriteKey(stKeyInfo, stKcvInfo);
    }

    /**
     * Uses the same length-prefixed check buffer as writeKey, with no raw case. The TIK value and
     * destination KCV go to the device unchanged.
     */
    public void writeTIK(byte ucSrcKeyIdx, byte ucDstKeyIdx, byte[] aucTikValue, byte[] aucDstKeyKcv,
                         ECheckMode checkMode, byte[] checkValue) throws PedException {
        ST_KCV_INFO stKeyInfo = new ST_KCV_INFO();

        stKeyInfo.iCheckMode = checkMode.getCheckMode();
        if (checkMode != ECheckMode.KCV_NONE) {
            if (checkValue == null)
                throw new PedException(-321, "KCV NULL");
            stKeyInfo.aucCheckBuf[0] = (byte) checkValue.length;
            System.arraycopy(checkValue, 0, stKeyInfo.aucCheckBuf, 1, checkValue.length);
        }
        PedManager.getInstance().pedWriteTIK(ucSrcKeyIdx, ucDstKeyIdx, aucTikValue, aucDstKeyKcv, stKeyInfo);
    }

    public byte[] getPinBlock(byte keyIdx, String pszCardNo, byte[] psInputTips, EPinBlockMode
            pinBlockFormat, int nMinTimes) throws PedException {
        try {
            return PedManager.getInstance().pedGetPinBlock(keyIdx, pszCardNo, psInputTips, pinBlockFormat
                    .getPinBlockMode(), nMinTimes);
        } catch (PedException e) {
            e.printStackTrace();
            // Code -305 becomes a null return instead of an exception, so callers must treat null
            // as its own outcome. Every other code is logged and rethrown.
            if (e.exceptionCode == -305) {
                return null;
            } else {
                throw e;
            }
        }
    }


    public byte[] getMac(byte ucKeyidx, byte[] srcData, EPedMacMode macMode) throws PedException {
        return PedManager.getInstance().pedGetMac(ucKeyidx, srcData, macMode.getPedMacMode());
    }

    public byte[] calcDes(byte srcKeyIdx, byte[] srcData, EPedDesMode encryptionMode) throws PedException {
        return PedManager.getInstance().pedCalcDES(srcKeyIdx, srcData, encryptionMode.getPedDesMode());
    }


    /**
     * Packs the KSN the device reports together with the PIN block into one DUKPTResult.
     */
    public DUKPTResult getDUKPTPin(byte keyIdx, String pszCardNo, byte[] psInputTips, EDUKPTPinMode
            pinBlockFormat, int nTimeout) throws PedException {
        PedManager.PinDukptOutput pinDukptOutput = PedManager.getInstance().pedGetPinDukpt(keyIdx,
                pszCardNo, psInputTips, pinBlockFormat.getDUKPTPinMode(), nTimeout);
        DUKPTResult dukptResult = new DUKPTResult();
        dukptResult.setKsn(pinDukptOutput.ksnOut);
        dukptResult.setResult(pinDukptOutput.pinBlockOut);
        return dukptResult;
    }

    /**
     * Same packing as getDUKPTPin, with the MAC as the result.
     */
    public DUKPTResult getDUPKTMac(byte mkeyIdx, byte[] data, EDUKPTMacMode mode) throws PedException {
        PedManager.MacDukptOutput macDukptOutput = PedManager.getInstance().pedGetMacDukpt(mkeyIdx, data, mode
                .getDUKPTMacMode());
        DUKPTResult dukptResult = new DUKPTResult();
        dukptResult.setKsn(macDukptOutput.ksnOut);
        dukptResult.setResult(macDukptOutput.macOut);
        return dukptResult;
    }
    /**
     * Unlike writeKey, checkMode is passed as a raw byte, and data is always required; it is
     * stored after a leading length byte.
     */
    public byte[] getKCV(EPedKeyType keyType, byte keyIdx, byte checkMode, byte[] data) throws PedException {
        ST_KCV_INFO stKcvInfo = new ST_KCV_INFO();
        stKcvInfo.iCheckMode = checkMode;
        stKcvInfo.aucCheckBuf[0] = (byte) data.length;
        System.arraycopy(data, 0, stKcvInfo.aucCheckBuf, 1, data.length);
        return PedManager.getInstance().pedGetKcv(keyType.getPedkeyType(), keyIdx, stKcvInfo);
    }

    /**
     * Builds the length-prefixed check buffer whatever the mode, so checkVal must be non-null even
     * with KCV_NONE.
     */
    public void writeKeyVar(EPedKeyType keyType, byte keyIdx, byte varIdx, byte[] data, ECheckMode
            checkMode, byte[] checkVal) throws PedException {

        ST_KCV_INFO stKcvInfo = new ST_KCV_INFO();
        stKcvInfo.iCheckMode = checkMode.getCheckMode();
        stKcvInfo.aucCheckBuf[0] = (byte) checkVal.length;
        System.arraycopy(checkVal, 0, stKcvInfo.aucCheckBuf, 1, checkVal.length);
        PedManager.getInstance().pedWriteKeyVar(keyType.getPedkeyType(), keyIdx, varIdx, data,
                stKcvInfo);
    }

    public String getVersion() throws PedException {
        return PedManager.getInstance().pedGetVer();
    }

    public void erase() throws PedException {
        PedManager.getInstance().pedErase();
    }

    public void setIntervalTime(int count, int timeUnit) throws PedException {
        PedManager.getInstance().pedSetIntervaltime(count, timeUnit);
    }

    public void setFunctionKey(EFuncKeyMode modeData) throws PedException {
        PedManager.getInstance().pedSetFunctionKey(modeData.getFuncKeyMode());
    }

    /**
     * The lengths come from the separate length fields of RSAKeyInfo, not from the arrays. Each
     * array is copied whole; the fields start at 512, 512 and 128 bytes.
     */
    public void writeRSAKey(byte nKeyID, RSAKeyInfo rsaKeyInfo) throws PedException {
        ST_RSA_KEY stRsaKey = new ST_RSA_KEY();
        int nModulusLen = rsaKeyInfo.getModulusLen();
        stRsaKey.iModulusLen = nModulusLen;
        System.arraycopy(rsaKeyInfo.getModulus(), 0, stRsaKey.aucModulus, 0, rsaKeyInfo.getModulus()
                .length);

        int nExponentLen = rsaKeyInfo.getExponentLen();
        stRsaKey.iExponentLen = nExponentLen;
        System.arraycopy(rsaKeyInfo.getExponent(), 0, stRsaKey.aucExponent, 0, rsaKeyInfo.getExponent
                ().length);
        System.arraycopy(rsaKeyInfo.getKeyInfo(), 0, stRsaKey.aucKeyInfo, 0, rsaKeyInfo.getKeyInfo()
                .length);
        PedManager.getInstance().pedWriteRsaKey(nKeyID, stRsaKey);
    }

    /**
     * Moves the recovered data and key info from the device output into an RSARecoverInfo.
     */
    public RSARecoverInfo RSARecover(byte keyIdx, byte[] pucDataIn) throws PedException {
        PedManager.RsaRecoverOutput rsaRecoverOutput = PedManager.getInstance().pedRsaRecover(keyIdx,
                pucDataIn);
        RSARecoverInfo rsaRecoverInfo = new RSARecoverInfo();
        rsaRecoverInfo.setData(rsaRecoverOutput.pucData);
        rsaRecoverInfo.setKeyInfo(rsaRecoverOutput.pucKeyInfo);
        return rsaRecoverInfo;
    }

    /**
     * Returns the KSN that was used together with the processed data.
     */
    public DUKPTResult calcDUKPTDes(byte keyIdx, byte ksnIndex, byte[] dataInput, byte[] cInitKsn,
                                    EDUKPTDesMode dukptDesMode) throws PedException {
        PedManager.DukptDesOutput dukptDesOutput = PedManager.getInstance().pedDukptDes(keyIdx,
                ksnIndex, dataInput, cInitKsn, dukptDesMode.getDUKPTDesMode());
        DUKPTResult dukptResult = new DUKPTResult();
        dukptResult.setKsn(dukptDesOutput.ksnOut);
        dukptResult.setResult(dukptDesOutput.dataOut);
        return dukptResult;
    }


    public byte[] getDUKPTKsn(byte keyIdx) throws PedException {
        return PedManager.getInstance().pedGetDukptKSN(keyIdx);
    }

    public void incDUKPTKsn(byte keyIdx) throws PedException {
        PedManager.getInstance().pedDukptIncreaseKsn(keyIdx);
    }

    public byte[] verifyPlainPin(byte nTimeOutMS, String sCardNo, byte pin_len, int nTimeout)
            throws PedException {
        return PedManager.getInstance().pedVerifyPlainPin(nTimeOutMS, sCardNo, pin_len, nTimeout);
    }

    /**
     * Converts RSAPinKey into RSA_PINKEY. The modulus length comes from the key's field, and the
     * modulus and exponent arrays are copied whole. The ICC random length is taken from its array
     * and cast to a byte.
     */
    public byte[] verifyCipherPin(byte nTimeOutMS, String sCardNo, RSAPinKey rsaKey, byte pin_len, int nTimeout)
            throws PedException {
        RSA_PINKEY rsa_pinkey = new RSA_PINKEY();
        rsa_pinkey.modlen = rsaKey.getModulusLen();
        System.arraycopy(rsaKey.getModulus(), 0, rsa_pinkey.mod, 0, rsaKey.getModulus().length);
        System.arraycopy(rsaKey.getExponent(), 0, rsa_pinkey.exp, 0, rsaKey.getExponent().length);

        rsa_pinkey.iccrandomlen = (byte) rsaKey.getIccRandom().length;
        System.arraycopy(rsaKey.getIccRandom(), 0, rsa_pinkey.iccrandom, 0, rsaKey.getIccRandom
                ().length);
        return PedManager.getInstance().pedVerifyCipherPin(nTimeOutMS, sCardNo, rsa_pinkey, pin_len,
                nTimeout);
    }

    /**
     * Registers the receiver on the stored context on the first call only. Later calls just
     * replace the listener, and passing null stops forwarding while the receiver stays registered.
     */
    public void setInputPinListener(IPedInputPinListener listener) {
        if (!pinReceiverRegistered) {
            context.registerReceiver(getPinBroadcastReceiver, new IntentFilter(
                    "com.pax.intent.action.PINPEDEVENT"));
            pinReceiverRegistered = true;
        }
        this.listener = listener;
    }

    /**
     * A MiscException is logged and swallowed, so the caller gets no signal. A failure in the
     * first setting also skips setting the title.
     */
    public void showInputBox(boolean flag, String title) {
        try {
            MiscSettings.setDisplayPedBody(flag);
            MiscSettings.setPedTitle(title);
        } catch (MiscException e) {
            e.printStackTrace();
        }
    }

    /**
     * The int index is narrowed to short before the call.
     */
    public SM2KeyPair genSM2KeyPair(int ksnIndex) throws PedException {
        PedManager.SM2KeyPairOutput sm2KeyPairOutput = PedManager.getInstance().pedGenSM2KeyPair((short) ksnIndex);
        SM2KeyPair sm2KeyPair = new SM2KeyPair();
        sm2KeyPair.setPubKey(sm2KeyPairOutput.pubKey);
        sm2KeyPair.setPvtKey(sm2KeyPairOutput.pvtKey);
        return sm2KeyPair;
    }

    public void writeSM2CipherKey(EPedKeyType ucSrcKeyType, byte ucSrcKeyIdx, EPedKeyType ucDstKeyType,
                                  byte ucDstKeyIdx, byte[] key)
            throws PedException {
        PedManager.getInstance().pedWriteSM2CipherKey(ucSrcKeyType.getPedkeyType(), ucSrcKeyIdx, ucDstKeyType.getPedkeyType(), ucDstKeyIdx, key);
    }

    public void writeSM2Key(byte keyIdx, EPedKeyType keyType, byte[] key) throws PedException {
        PedManager.getInstance().pedWriteSM2Key(keyIdx, keyType.getPedkeyType(), key);
    }

    public byte[] SM2Sign(byte ktype, byte key, byte[] aucNbr, byte[] sSm2Param)
            throws PedException {
        return PedManager.getInstance().pedSM2Sign(ktype, key, aucNbr, sSm2Param);
    }

    public void SM2Verify(byte ktype, byte[] aucPubKey, byte[] aucHashIn, byte[] aucSignSrc)
            throws PedException {
        PedManager.getInstance().pedSM2Verify(ktype, aucPubKey, aucHashIn, aucSignSrc);
    }

    public byte[] SM3(byte[] aucInData, byte usInLen) throws PedException {
        return PedManager.getInstance().pedSM3(aucInData, usInLen);
    }

    public byte[] getMacSM(byte ucKeyIdx, byte[] pucIv, byte[] pucData, byte ucMode) throws PedException {
        return PedManager.getInstance().pedGetMacSM(ucKeyIdx, pucIv, pucData, ucMode);
    }

    public byte[] SM2Recover(byte keyIdx, byte[] pucDataIn, ECryptOperate operation) throws PedException {
        return PedManager.getInstance().pedSM2Recover(keyIdx, pucDataIn, operation.getCryptOperate());
    }

    /**
     * Folds operation and mode into one code: ECB decrypt 0, ECB encrypt 1, CBC decrypt 2, CBC
     * encrypt 3. Any other pair keeps 0.
     */
    public byte[] SM4(byte byKeyIdx, byte[] pucData, byte[] pucIv, ECryptOperate operation, ECryptOpt mod) throws PedException {
        int type = 0;
        if (operation == ECryptOperate.DECRYPT && mod == ECryptOpt.ECB) type = 0;
        else if (operation == ECryptOperate.ENCRYPT && mod == ECryptOpt.ECB) type = 1;
        else if (operation == ECryptOperate.DECRYPT && mod == ECryptOpt.CBC) type = 2;
        else if (operation == ECryptOperate.ENCRYPT && mod == ECryptOpt.CBC) type = 3;
        return PedManager.getInstance().pedSM4(byKeyIdx, pucData, pucIv, (byte)type);
    }


    public byte[] getPinBlockSM4(byte ucKeyIdx, String pszCardNo, byte[] inputTips, EPinBlockMode btMode,
                                 int ucTimeout) throws PedException {
        return PedManager.getInstance().pedGetPinBlockSM4(ucKeyIdx, pszCardNo, inputTips, btMode.getPinBlockMode(), ucTimeout);
    }

    public void cancelInput() throws PedException {
        PedManager.getInstance().PedInputCancel();
    }

    /**
     * A MiscException is logged and swallowed; only a PedException reaches the caller.
     */
    public void setAmount(String amount) throws PedException {
        try {
            MiscSettings.setPedAmount(amount);
        } catch (MiscException e) {
            e.printStackTrace();
        }
    }

    /**
     * Folds the two numbers with formatData, which must yield at least 32 bytes. The first
     * calculation runs over all of encryData, its first 16 result bytes are XORed with bytes
     * 16..31, and a second calculation over that XOR gives the result. The code is its first 8
     * characters of bcdBytesToStr. On a PedException the empty string is returned.
     */
    public String getEncryptedUniqueCode(String strCustomerNo, String strDevNo) {
        String strUniqueCode = "";
        try {
            byte[] encryData = formatData(strCustomerNo + strDevNo);
            byte[] splitLeftData = new byte[16];
            byte[] splitRightData = new byte[16];
            System.arraycopy(encryData, 0, splitLeftData, 0, 16);
            System.arraycopy(encryData, 16, splitRightData, 0, 16);
            byte[] byteResultLeft = PedManager.getInstance().pedIdKeyCalc((byte) 0x01, null, encryData,
                    (byte) 0x01);
            byte[] xorData = new byte[16];
            for (int i = 0; i < 16; i++) {
                xorData[i] = (byte) (splitRightData[i] ^ byteResultLeft[i]);
            }

            byte[] byteResulRight = PedManager.getInstance().pedIdKeyCalc((byte) 0x01, null, xorData,
                    (byte) 0x01);
            strUniqueCode = Convert.bcdBytesToStr(byteResulRight).substring(0, 8);

            return strUniqueCode;
        } catch (PedException e) {
            e.printStackTrace();
        }
        return strUniqueCode;
    }


    /**
     * Pads the string's bytes with zeros up to a multiple of 16, then XORs the 16-byte blocks into
     * one. It returns the bytes of bcdBytesToStr applied to that block.
     */
    private byte[] formatData(String strData) {

        byte[] inBuffer = new byte[0];
        int nRemainder = 16;
        int nDataLen = 0;

        // A 20-char input gives nDataLen 2 and a 32-byte buffer (20 + 16 - 4). A 32-char input
        // gives 2 blocks with no padding, and an empty string runs no blocks.
        nDataLen = strData.length() / nRemainder;
        int i = 0;
        if (strData.length() % nRemainder != 0) {
            nDataLen++;
            inBuffer = new byte[strData.length() + 16 - (strData.length() % nRemainder)];
        } else {
            inBuffer = new byte[strData.length()];
        }

        System.arraycopy(strData.getBytes(), 0, inBuffer, 0, strData.length());

        // XOR all 16-byte blocks together
        byte[] dataTemp = new byte[nRemainder];
        for (i = 0; i < nDataLen; i++) {
            for (int b = 0; b < nRemainder; b++) {
                dataTemp[b] = (byte) (dataTemp[b] ^ inBuffer[i * nRemainder + b]);
            }
        }
        return Convert.bcdBytesToStr(dataTemp).getBytes();
    }

}
