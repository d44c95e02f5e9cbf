package com.quarenia.trade.base.server.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.test.core.app.ApplicationProvider;

import com.quarenia.trade.base.server.ServerUrls;
import com.quarenia.trade.utils.KvStore;
import com.quarenia.trade.utils.UserSession;
import com.tencent.mmkv.MMKV;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

/**
 * The API client of the app as a run sets it up: the host stored under "http_host" is where its
 * requests go once the client is rebuilt, and each request carries the session's token.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        MMKV.initialize(ApplicationProvider.getApplicationContext());
        server = new MockWebServer();
        server.start();
        KvStore.putString2("http_host", "http://" + server.getHostName() + ":" + server.getPort());
        ServerUrls.initHosts();
        ApiClient.getInstance().rebuild();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void requestsGoToTheStoredHostWithTheSessionsToken() throws Exception {
        UserSession.saveToken(UserSession.toStoredToken("token-1"));
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"message\":\"OK\",\"data\":{}}"));

        ApiClient.getInstance().getApi().serverTime().blockingFirst();

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/res/system/time", request.getPath());
        assertEquals("token-1", request.getHeader("Authorization"));
        assertEquals("Android", request.getHeader("platform"));
    }

    @Test
    public void noTokenSendsNoAuthorization() throws Exception {
        KvStore.remove2("token");
        UserSession.saveToken(null);
        server.enqueue(new MockResponse().setBody("{\"code\":4,\"message\":\"Please log in\",\"data\":null}"));

        ApiClient.getInstance().getApi().serverTime().blockingFirst();

        assertNull(server.takeRequest(5, TimeUnit.SECONDS).getHeader("Authorization"));
    }
}
