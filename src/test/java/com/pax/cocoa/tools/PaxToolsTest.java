package com.pax.cocoa.tools;

import android.app.Application;

import com.pax.cocoa.tools.entity.TlvCell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

import static org.junit.Assert.assertEquals;

/** Terminal tools: key-value config db, card track parsing, EMV TLV data. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaxToolsTest {

    @Test
    public void configDbKeepsWhatIsCommitted() {
        Application app = RuntimeEnvironment.getApplication();
        Db db = SdkConfig.readFromDb(app);
        db.write("merchantId", "M-0001");
        db.commit();
        assertEquals("M-0001", SdkConfig.readFromDb(app).read("merchantId"));
        assertEquals("", SdkConfig.readFromDb(app).read("terminalId"));
    }

    @Test
    public void trackTwoGivesCardNumberAndExpiry() {
        String track2 = "6222021234567890123=25122011234";
        assertEquals("6222021234567890123", Track.getPan(track2));
        assertEquals("2512", Track.getExpDate(track2));
    }

    @Test
    public void tlvWithLongLengthsAndTwoByteTagsIsSplit() {
        String modulus = "AB".repeat(144);
        Map<Integer, TlvCell> cells = Tlv.unpack(Convert.strToBcdBytes(
                "9F0605A0000003339F220102DF028190" + modulus + "DF040103", true));
        assertEquals("A000000333", Convert.bcdBytesToStr(cells.get(0x9F06).getValue()));
        assertEquals(2, cells.get(0x9F22).getValue()[0]);
        assertEquals(144, cells.get(0xDF02).getValue().length);
        assertEquals("03", Convert.bcdBytesToStr(cells.get(0xDF04).getValue()));
    }
}
