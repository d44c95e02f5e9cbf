package com.quarenia.trade.utils;

import static org.junit.Assert.assertEquals;

import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;

/** How times and market numbers are shown: server-clock times, elapsed times, prices and amounts. */
@RunWith(RobolectricTestRunner.class)
public class TimeAndNumberFormatTest {

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        MMKV.initialize(RuntimeEnvironment.getApplication());
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @Test
    public void secondsAreFormattedAndBadInputGivesEmptyText() {
        assertEquals("2024-05-01 12:30:00", TimeUtils.formatSeconds(1714566600L, "yyyy-MM-dd HH:mm:ss"));
        assertEquals("05-01", TimeUtils.formatSecondsString("1714566600", "MM-dd"));
        assertEquals("", TimeUtils.formatSecondsString("soon", "MM-dd"));
        assertEquals("", TimeUtils.formatSecondsString(null, "MM-dd"));
    }

    @Test
    public void serverTimeAddsTheStoredClockOffset() {
        KvStore.putLong2("diff_time", 3600L);
        long expected = System.currentTimeMillis() / 1000 + 3600L;
        long actual = TimeUtils.getServerTimeSeconds();
        KvStore.remove2("diff_time");
        assertEquals(expected, actual, 2);
    }

    @Test
    public void elapsedTimeRoundsDownToTheLargestUnit() {
        // 7,199 s is 119 minutes, shown as 1 hour; under a minute still shows 1 minute.
        assertEquals(RuntimeEnvironment.getApplication().getString(com.quarenia.trade.play.R.string.hours_with_placeholder, 1),
                TimeUtils.formatElapsedBetween(0, 7199));
        assertEquals(RuntimeEnvironment.getApplication().getString(com.quarenia.trade.play.R.string.minutes_with_placeholder, 1),
                TimeUtils.formatElapsedBetween(100, 130));
        assertEquals("", TimeUtils.formatElapsedBetween(200, 100));
    }

    @Test
    public void amountsKeepFewerDecimalsAsTheyGrow() {
        assertEquals("12,345.67", DecimalUtils.formatAmount("12345.6789"));
        assertEquals("5.123", DecimalUtils.formatAmount("5.12345"));
        assertEquals("0.0001234", DecimalUtils.formatAmount("0.000123456"));
        assertEquals("0.00", DecimalUtils.formatAmount("0"));
    }

    @Test
    public void pricesAreGroupedAndTruncatedNotRounded() {
        assertEquals("1,234.50", DecimalUtils.formatToKiloNumber("1234.5", 2));
        assertEquals("999.999", DecimalUtils.formatToKiloNumber("999.999", 2));
        assertEquals("-1,234.56", DecimalUtils.formatToKiloNumberFixedScale("-1234.567", 2));
        assertEquals("1,234.567", DecimalUtils.formatToKiloNumberTrimRight("1234.5670", 3));
        assertEquals("1.99", DecimalUtils.toScaledPlainString("1.999", 2));
    }

    @Test
    public void tinyPricesUseASubscriptZeroCountAndReadBack() {
        String shown = DecimalUtils.subscriptDecimal("0.000000123");
        assertEquals("0.000000123", DecimalUtils.subscriptRule(shown));
        // Fewer than five zeros are left as they are.
        assertEquals("0.00012", DecimalUtils.subscriptDecimal("0.00012"));
    }
}
