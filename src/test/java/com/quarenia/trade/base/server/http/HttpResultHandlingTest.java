package com.quarenia.trade.base.server.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quarenia.trade.utils.extensions.GsonHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * How a REST answer reaches a screen's callback: the {"code","message","data"} envelope read with
 * the app's Gson, then CommonObserver/HttpCallback sort it into success or failure. A code of 0 is
 * success; any other code is a failure carrying the server's code, message and data object; an
 * HTTP error status keeps its status; no answer at all is a network error. onFinish runs once
 * after either.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpResultHandlingTest {

    interface Api {
        @GET("res/test")
        Observable<HttpResult<Map<String, Object>>> fetch();
    }

    /** Records what the callback saw, in order. */
    static class Recorder extends HttpCallback<HttpResult<Map<String, Object>>> {
        final List<String> calls = new ArrayList<>();
        HttpResult<Map<String, Object>> result;
        ResponseError error;

        @Override
        public void onSuccess(HttpResult<Map<String, Object>> result) {
            calls.add("success");
            this.result = result;
        }

        @Override
        public void onError(ResponseError error) {
            calls.add("error");
            this.error = error;
        }

        @Override
        public void onFinish() {
            calls.add("finish");
        }
    }

    private MockWebServer server;
    private Api api;

    @Before
    public void setUp() throws IOException {
        server = new MockWebServer();
        server.start();
        api = new Retrofit.Builder()
                .baseUrl(server.url("/"))
                .addConverterFactory(GsonConverterFactory.create(GsonHolder.getGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(Api.class);
    }

    @After
    public void tearDown() throws IOException {
        server.shutdown();
    }

    private Recorder call() {
        Recorder recorder = new Recorder();
        api.fetch().subscribe(recorder);
        return recorder;
    }

    @Test
    public void codeZeroIsSuccessWithItsData() {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"message\":\"OK\",\"data\":{\"market\":\"BTCUSDT\"}}"));

        Recorder recorder = call();

        assertEquals(List.of("success", "finish"), recorder.calls);
        assertTrue(recorder.result.isSuccess());
        assertEquals("BTCUSDT", recorder.result.getData().get("market"));
    }

    @Test
    public void otherCodesFailWithTheServersCodeMessageAndData() throws Exception {
        // A business failure: wrong password, with the remaining tries as data.
        server.enqueue(new MockResponse().setBody("{\"code\":2,\"message\":\"Incorrect password\",\"data\":{\"remaining\":4}}"));
        Recorder wrongPassword = call();
        assertEquals(List.of("error", "finish"), wrongPassword.calls);
        assertEquals(2, wrongPassword.error.getCode());
        assertEquals("Incorrect password", wrongPassword.error.getMessage());
        assertEquals(4, wrongPassword.error.getData().getInt("remaining"));
        assertFalse(wrongPassword.error.isNetworkError());

        // A call that needs a logged-in user: the code and message come through for the screen to
        // act on; a data value that is not an object is left out.
        server.enqueue(new MockResponse().setBody("{\"code\":4,\"message\":\"Please log in\",\"data\":null}"));
        Recorder needLogin = call();
        assertEquals(List.of("error", "finish"), needLogin.calls);
        assertEquals(4, needLogin.error.getCode());
        assertEquals("Please log in", needLogin.error.getMessage());
        assertNull(needLogin.error.getData());
    }

    @Test
    public void httpErrorStatusKeepsTheStatus() {
        server.enqueue(new MockResponse().setResponseCode(502).setBody("bad gateway"));

        Recorder recorder = call();

        assertEquals(List.of("error", "finish"), recorder.calls);
        assertEquals(502, recorder.error.getCode());
        assertFalse(recorder.error.isNetworkError());
        assertTrue(recorder.error.getThrowable() instanceof retrofit2.HttpException);
    }

    @Test
    public void noAnswerIsANetworkError() {
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        Recorder dropped = call();
        assertEquals(List.of("error", "finish"), dropped.calls);
        assertTrue(dropped.error.isNetworkError());
        assertEquals(ResponseError.CODE_NETWORK, dropped.error.getCode());
        assertTrue(dropped.error.getThrowable() instanceof IOException);

        // An answer that is not the envelope cannot be read either.
        server.enqueue(new MockResponse().setBody("<html>maintenance</html>"));
        Recorder unreadable = call();
        assertEquals(List.of("error", "finish"), unreadable.calls);
        assertTrue(unreadable.error.isNetworkError());
        assertNotNull(unreadable.error.getThrowable());
    }

    @Test
    public void apiExceptionKeepsCodeAndData() throws Exception {
        Recorder recorder = new Recorder();
        Observable.<HttpResult<Map<String, Object>>>error(
                new ApiException(8200, "Below the minimum", new org.json.JSONObject("{\"asset\":\"USDT\"}")))
                .subscribe(recorder);

        assertEquals(List.of("error", "finish"), recorder.calls);
        assertEquals(8200, recorder.error.getCode());
        assertEquals("Below the minimum", recorder.error.getMessage());
        assertEquals("USDT", recorder.error.getData().getString("asset"));
    }
}
