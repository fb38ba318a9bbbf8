package com.pax.cocoa.posapi;

import android.app.Application;
import android.content.Context;

import com.chinapnr.android.supaysdk.core.CommandCallback;
import com.chinapnr.android.supaysdk.core.CommandResult;
import com.pax.api.IccManager;
import com.pax.api.MagManager;
import com.pax.api.PedManager;
import com.pax.api.PukManager;
import com.pax.api.Sle4428Exception;
import com.pax.api.Sle4428Manager;
import com.pax.api.customer.CustomException;
import com.pax.api.customer.HXBankKeyManager;
import com.pax.cocoa.posapi.cardReader.EOperationType;
import com.pax.cocoa.posapi.cardReader.EReaderType;
import com.pax.cocoa.posapi.cardReader.Helper;
import com.pax.cocoa.posapi.cardReader.PollingResult;
import com.pax.cocoa.posapi.ped.ECheckMode;
import com.pax.cocoa.posapi.ped.EPedKeyType;
import com.pax.cocoa.posapi.ped.EPinBlockMode;
import com.pax.cocoa.posapi.ped.HelperForInternal;
import com.pax.huifutianxia.core.EMV;
import com.pax.huifutianxia.core.EMVListenerImpl;
import com.paxdroid.os.IPaxDeviceManager;
import com.paxdroid.os.PaxDeviceManagerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowServiceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import pax.util.OsPaxApi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Read magnetic / IC / memory cards, run the EMV flow, load keys and take PINs on the PAX terminal. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaxCardAndPinTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void swipedCardIsReadWhilePolling() {
        new Thread(() -> {
            try {
                Thread.sleep(200);
            } catch (InterruptedException ignored) {
            }
            MagManager.swipe("", "6222021234567890123=2512", "");
        }).start();
        PollingResult result = Helper.getInstance().polling(EReaderType.MAG, 5000);
        assertEquals(EOperationType.OK, result.getOperationType());
        assertEquals(EReaderType.MAG, result.getReaderType());
        assertEquals("6222021234567890123=2512", result.getTrack2());

        assertEquals(EOperationType.TIMEOUT, Helper.getInstance().polling(EReaderType.MAG, 300).getOperationType());
    }

    @Test
    public void insertedIcCardGoesThroughTheEmvFlow() {
        List<String> steps = new ArrayList<>();
        CommandCallback callback = (CommandResult r, int step, String[] data) -> steps.add(r.getMessage());
        assertNull("no card", new EMV(context, callback, EReaderType.ICC, new EMVListenerImpl(callback)).startemv());

        IccManager.insertCard((byte) 0, "A000000333010101", "6222021234567890123");
        assertEquals(EReaderType.ICC, Helper.getInstance().polling(EReaderType.ICC, 1000).getReaderType());
        String result = new EMV(context, callback, EReaderType.ICC, new EMVListenerImpl(callback)).startemv();
        IccManager.removeCard((byte) 0);
        assertEquals("ONLINE_APPROVED", result);
        assertEquals(List.of("正在读取卡片信息", "卡号确认"), steps);
    }

    private static byte[] tdes(byte[] key, byte[] data, int mode) throws Exception {
        Cipher c = Cipher.getInstance("DESede/ECB/NoPadding");
        byte[] k = Arrays.copyOf(key, 24);
        System.arraycopy(key, 0, k, 16, 8);
        c.init(mode, new SecretKeySpec(k, "DESede"));
        return c.doFinal(data);
    }

    @Test
    public void pinBlockIsEncryptedWithTheLoadedPinKey() throws Exception {
        HelperForInternal ped = HelperForInternal.getInstance(context);
        byte[] tmk = "0123456789ABCDEF".getBytes();
        byte[] tpk = "FEDCBA9876543210".getBytes();
        ped.writeKey(EPedKeyType.TLK, (byte) 0, EPedKeyType.TMK, (byte) 1, tmk, ECheckMode.KCV_NONE, null);
        byte[] tpkUnderTmk = tdes(tmk, tpk, Cipher.ENCRYPT_MODE);
        byte[] kcv = Arrays.copyOf(tdes(tpk, new byte[8], Cipher.ENCRYPT_MODE), 4);
        try {
            ped.writeKey(EPedKeyType.TMK, (byte) 1, EPedKeyType.TPK, (byte) 2, tpkUnderTmk, ECheckMode.KCV_ENCRYPT_0, new byte[4]);
            fail("wrong check value");
        } catch (com.pax.api.PedException e) {
            assertEquals(PedManager.ERR_KCV, e.exceptionCode);
        }
        ped.writeKey(EPedKeyType.TMK, (byte) 1, EPedKeyType.TPK, (byte) 2, tpkUnderTmk, ECheckMode.KCV_ENCRYPT_0, kcv);

        assertNull("nothing typed", ped.getPinBlock((byte) 2, "6222021234567890123", null, EPinBlockMode.ISO9564_0, 4));
        PedManager.getInstance().enterPin("123456");
        byte[] clear = tdes(tpk, ped.getPinBlock((byte) 2, "6222021234567890123", null, EPinBlockMode.ISO9564_0, 4), Cipher.DECRYPT_MODE);
        // PIN field 06 123456 FFFFFFFF xor account field 0000 123456789012
        assertArrayEquals(new byte[]{0x06, 0x12, 0x34 ^ 0x12, 0x56 ^ 0x34, (byte) (0xFF ^ 0x56), (byte) (0xFF ^ 0x78),
                (byte) (0xFF ^ 0x90), (byte) (0xFF ^ 0x12)}, clear);
    }

    @Test
    public void memoryCardNeedsItsPinAndLocksItsTries() throws Exception {
        OsPaxApi.insertSle4428Card((byte) 1, new byte[]{0x12, 0x34});
        Sle4428Manager card = Sle4428Manager.getInstance();
        card.Sle4428Open((byte) 1);
        card.Sle4428Reset((byte) 1);
        try {
            card.Sle4428VerifyPin((byte) 1, new byte[]{0x12});
            fail();
        } catch (Sle4428Exception e) {
            assertEquals(98, e.exceptionCode);
        }
        try {
            card.Sle4428VerifyPin((byte) 1, new byte[]{0x00, 0x00});
            fail();
        } catch (Sle4428Exception e) {
            assertEquals(OsPaxApi.RET_PIN_ERROR, e.exceptionCode);
        }
        assertEquals(7, card.Sle4428ReadPinCounter((byte) 1));
        card.Sle4428VerifyPin((byte) 1, new byte[]{0x12, 0x34});
        card.Sle4428WriteWithPB((byte) 1, (short) 32, (short) 3, new byte[]{1, 2, 3});
        assertArrayEquals(new byte[]{1, 2, 3}, card.Sle4428ReadWithoutPB((byte) 1, (short) 32, (short) 3));
        assertArrayEquals(new byte[]{1, 2, 3, 1, 1, 1}, card.Sle4428ReadWithPB((byte) 1, (short) 32, (short) 3));
        try {
            card.Sle4428WriteWithoutPB((byte) 1, (short) 33, (short) 1, new byte[]{9});
            fail("protected byte");
        } catch (Sle4428Exception e) {
            assertEquals(OsPaxApi.RET_PROTECTED, e.exceptionCode);
        }
        card.Sle4428Close((byte) 1);
    }

    @Test
    public void pukAndCustomerKeyAreStoredOnTheTerminal() throws Exception {
        byte[] puk = new byte[291];
        puk[0] = 7;
        puk[290] = 9;
        PukManager.getInstance().writePuk((byte) 3, puk);
        PukManager.PukInfo info = PukManager.getInstance().readPuk((byte) 3);
        assertEquals(7, info.pubKey[0]);
        assertEquals(9, info.sigInfo[26]);

        try {
            HXBankKeyManager.readPrivKey();
            fail("no device manager service");
        } catch (CustomException e) {
            assertEquals(1, e.exceptionCode);
        }
        ShadowServiceManager.addBinderService("DeviceManagerService", IPaxDeviceManager.class, new PaxDeviceManagerService());
        assertTrue(HXBankKeyManager.writePrivKey(new byte[]{5, 6, 7}));
        assertArrayEquals(new byte[]{5, 6, 7}, HXBankKeyManager.readPrivKey());
    }
}
