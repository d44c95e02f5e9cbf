package com.quarenia.trade.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.quarenia.trade.model.account.UserInfo;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The session and token store: login keeps the token, a restart reads it back, logout clears it. */
@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        AppContext.init(RuntimeEnvironment.getApplication());
        MMKV.initialize(context);
        UserSession.logout();
    }

    private static UserInfo user(String id, String token) {
        UserInfo info = new UserInfo();
        info.setUserId(id);
        info.setToken(token);
        return info;
    }

    @Test
    public void loginKeepsTheTokenStoredEncryptedAndReadableAfterARestart() {
        UserSession.login("alice@example.com", user("42", "jwt-abc"));

        assertTrue(UserSession.hasToken(context));
        assertEquals("jwt-abc", UserSession.getToken(context));
        assertEquals("42", UserSession.getUserId());
        // The store holds the encrypted form, and the cached user no longer carries the token.
        String stored = KvStore.getString2("token", null);
        assertNotEquals("jwt-abc", stored);
        assertEquals("jwt-abc", UserSession.toMemoryToken(stored));
        assertNull(UserSession.getUserInfo().getToken());

        // A new process starts with empty fields and reads both back from the store.
        UserSession.token = null;
        UserSession.userInfo = null;
        assertEquals("jwt-abc", UserSession.getToken(context));
        assertEquals("42", UserSession.getUserId());
    }

    @Test
    public void loginWithoutATokenKeepsThePreviousOne() {
        UserSession.login("alice@example.com", user("42", "jwt-abc"));
        UserSession.login("alice@example.com", user("42", null));
        assertEquals("jwt-abc", UserSession.getToken(context));
    }

    @Test
    public void logoutClearsTokenAndUser() {
        UserSession.login("alice@example.com", user("42", "jwt-abc"));
        UserSession.logout();

        assertFalse(UserSession.hasToken(context));
        assertNull(KvStore.getString2("token", null));
        assertEquals("", UserSession.getUserId());
    }
}
