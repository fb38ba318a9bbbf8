package com.gt.magicbox.utils;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The Me tab's service plan expiry: a plan ending within a month, or past, is flagged. */
public class DateTimeUtilsTest {
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Test
    public void planEndingWithinAMonthOrPastIsNotNormal() {
        long now = System.currentTimeMillis();
        assertTrue(DateTimeUtils.isDateMoreMonthBigger(DateTimeUtils.longToSimple3(now + 40 * DAY)));
        assertFalse(DateTimeUtils.isDateMoreMonthBigger(DateTimeUtils.longToSimple3(now + 20 * DAY)));
        assertFalse(DateTimeUtils.isDateMoreMonthBigger(DateTimeUtils.longToSimple3(now - DAY)));
        assertFalse(DateTimeUtils.isDateMoreMonthBigger("not a date"));
    }
}
