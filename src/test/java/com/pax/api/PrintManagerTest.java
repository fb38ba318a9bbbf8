package com.pax.api;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import pax.util.MonPrinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * Printing on the PAX terminal. The printer's native driver (libmonprnjni behind MonPrinter) is
 * the device: a shadow of its native calls keeps the lines sent and reports the printer status.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"pax.util"},
        shadows = {PrintManagerTest.ShadowMonPrinter.class})
public class PrintManagerTest {

    @Implements(MonPrinter.class)
    public static class ShadowMonPrinter {
        static final List<String> lines = new ArrayList<>();
        static byte status;

        @Implementation
        protected static void __staticInitializer__() {
        }

        @Implementation
        protected static byte PrnInit() {
            lines.clear();
            return 0;
        }

        @Implementation
        protected static byte PrnStrGB(byte[] data) {
            lines.add(new String(data, 0, data.length - 1, StandardCharsets.UTF_8));
            return 0;
        }

        @Implementation
        protected static byte PrnStart() {
            return status;
        }
    }

    @Before
    public void setUp() {
        ShadowMonPrinter.status = MonPrinter.PRN_OK;
    }

    @Test
    public void receiptLinesArePrintedInUtf8() throws Exception {
        PrintManager printer = PrintManager.getInstance();
        printer.prnInit();
        printer.prnStr("收银小票", null);
        printer.prnStr("合计: 12.00", "GB2312");
        printer.prnStart();
        assertEquals(List.of("收银小票", "合计: 12.00"), ShadowMonPrinter.lines);
    }

    @Test
    public void printerStatusAndBadInputBecomePrintExceptions() throws Exception {
        PrintManager printer = PrintManager.getInstance();
        printer.prnInit();
        try {
            printer.prnStr(null, null);
            fail();
        } catch (PrintException e) {
            assertEquals(98, e.exceptionCode);
        }
        ShadowMonPrinter.status = MonPrinter.PRN_PAPEROUT;
        try {
            printer.prnStart();
            fail();
        } catch (PrintException e) {
            assertEquals(MonPrinter.PRN_PAPEROUT, e.exceptionCode);
            assertEquals("Out of paper", e.getMessage());
        }
    }
}
