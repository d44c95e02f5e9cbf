package com.quarenia.trade.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.quarenia.trade.model.account.UserInfo;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/** The session's token store that every logged-in screen asks, and the time rules of the charts and records. */
@RunWith(RobolectricTestRunner.class)
public class SessionAndTimeRulesTest {

    private TimeZone deviceZone;

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        deviceZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(deviceZone);
    }

    @Test
    public void loginKeepsTheTokenAndLogoutForgetsIt() {
        Context app = RuntimeEnvironment.getApplication();
        assertFalse(UserSession.isLogin(app));

        UserInfo info = new UserInfo();
        info.setUserId("7");
        info.setToken("token-1");
        UserSession.login("demo@example.com", info);
        assertEquals("token-1", UserSession.getToken(app));
        assertTrue(UserSession.isLogin(app));
        // The stored user info keeps no token; only the session's token store has it.
        assertNull(UserSession.getUserInfo().getToken());

        UserSession.logout();
        assertFalse(UserSession.isLogin(app));
        assertNull(KvStore.getString2("token", null));
    }

    @Test
    public void zoneOffsetsAndNextBoundaries() {
        assertEquals("08:00", TimeUtils.formatInZone(0, "HH:mm", "UTC+8"));
        assertEquals("05:30", TimeUtils.formatInZone(0, "HH:mm", "UTC+5:30"));
        assertEquals("20:30", TimeUtils.formatInZone(0, "HH:mm", "UTC-3:30"));
        // Offsets out of range and other forms fall back to the device zone.
        assertEquals("00:00", TimeUtils.formatInZone(0, "HH:mm", "UTC+15"));
        assertEquals("00:00", TimeUtils.formatInZone(0, "HH:mm", "GMT+8"));

        long tenOhSeven = 10 * 3600 + 7 * 60;
        assertEquals(10 * 3600 + 15 * 60, TimeUtils.alignToNextBoundary(tenOhSeven, TimeUnit.MINUTES, 15));
        // An aligned time moves a whole interval ahead.
        assertEquals(10 * 3600 + 30 * 60, TimeUtils.alignToNextBoundary(10 * 3600 + 15 * 60, TimeUnit.MINUTES, 15));
        assertEquals(12 * 3600, TimeUtils.alignToNextBoundary(tenOhSeven, TimeUnit.HOURS, 4));
        // The daily candle of 1 January closes at the start of 2 January.
        assertEquals(24 * 3600, TimeUtils.alignToNextBoundary(tenOhSeven, TimeUnit.DAYS, 1));
    }
}
