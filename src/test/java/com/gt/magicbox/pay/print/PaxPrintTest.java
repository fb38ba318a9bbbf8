package com.gt.magicbox.pay.print;

import android.app.Activity;

import com.google.gson.Gson;
import com.gt.magicbox.R;
import com.gt.magicbox.app.settings.PaxPrintSettingActivity;
import com.gt.magicbox.pay.SalesTestSupport;
import com.gt.magicbox.pay.sp.SpPax;

import cn.quaviro.dfchatlib.widget.HorizontalViewLine;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import pax.util.MonPrinter;

import static com.gt.magicbox.pay.SalesTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The PAX print settings choose which copies print, and a receipt goes to the terminal's printer
 * (PrintTool, PrintManager, the printer driver MonPrinter, whose native calls the shadow below stands for, as the
 * device). This build is the oem114 phone app: its settings hide the PAX row and its pay result prints through the
 * cloud printer, so the settings screen and the pay result's print calls are run as a PAX build reaches them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "pax.util", shadows = PaxPrintTest.Printer.class)
public class PaxPrintTest {
    /** The terminal's printer: takes the receipt's bitmap lines and counts the pages started. */
    @Implements(MonPrinter.class)
    public static class Printer {
        static int pages;

        @Implementation
        protected static void __staticInitializer__() {
        }

        @Implementation
        protected static byte PrnLogo(byte[] data) {
            return 0;
        }

        @Implementation
        protected static byte PrnStart() {
            pages++;
            return 0;
        }
    }

    @BeforeClass
    public static void backend() {
        SalesTestSupport.startBackend();
    }

    @Before
    public void setUp() {
        SalesTestSupport.signIn();
        SpPax.delete();
        Printer.pages = 0;
    }

    private static void toggle(Activity settings, int row) {
        HorizontalViewLine line = settings.findViewById(row);
        line.findViewById(R.id.viewHorizontalRightCheckbox).performClick();
    }

    /** What the pay result's two PAX print buttons and its print button call. */
    private static void printAllCopies(Activity from) {
        PaxPrintHelper.checkOrPrintReceipts(from, "DD61", "9.9元", "收银员", 0, 1, "2024-05-01 10:00:00", null);
        PaxPrintHelper.checkAndPrintSignaturePage(from, "DD61", "9.9元", "收银员", 0, 1, "2024-05-01 10:00:00", null);
    }

    @Test
    public void chosenCopiesArePrintedOnTheTerminal() {
        SpPax.setSearchShopData(new Gson().fromJson("{\"id\":8001,\"businessName\":\"测试门店8001\"}", SearchShopDataBean.class));
        Activity settings = Robolectric.buildActivity(PaxPrintSettingActivity.class).setup().get();
        HorizontalViewLine receipt = settings.findViewById(R.id.pax_setting_page_one);
        waitFor(receipt::isCheck);
        printAllCopies(settings);
        assertEquals(1, Printer.pages);

        toggle(settings, R.id.pax_setting_page_one);
        toggle(settings, R.id.pax_setting_page_tow);
        assertTrue(SpPax.getKeyPaxSettingSwitchTwo());
        printAllCopies(settings);
        assertEquals(2, Printer.pages);
    }

    @Test
    public void nothingPrintsBeforeTheTerminalsShopIsChosen() {
        printAllCopies(Robolectric.buildActivity(PaxPrintSettingActivity.class).setup().get());
        assertEquals(0, Printer.pages);
    }
}
