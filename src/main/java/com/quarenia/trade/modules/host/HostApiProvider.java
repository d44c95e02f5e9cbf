/*
 * Lazily builds one process-wide Retrofit instance and HostApi for fetching host configuration.
 * getInstance creates the provider under a lock on first use. The constructor builds an OkHttp
 * client whose interceptor stamps platform, language, token and app version headers onto every
 * request. It then binds Retrofit with a lenient Gson converter and the RxJava2 call adapter, and
 * callers take the API from getHostApi.
 */
package com.quarenia.trade.modules.host;

import com.quarenia.trade.base.server.http.TimingEventListener;
import com.quarenia.trade.base.server.http.dns.AppDns;
import com.quarenia.trade.utils.AppContext;
import com.quarenia.trade.utils.AppVersionUtils;
import com.quarenia.trade.utils.LanguageUtils;
import com.quarenia.trade.utils.UserSession;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HostApiProvider {

    /**
     * Volatile so that the unlocked first check in getInstance sees a fully constructed provider
     * published by another thread.
     */
    private static volatile HostApiProvider instance = null;

    private static final Object lock = new Object();

    private HostApi hostApi = null;

    private Retrofit retrofit;

    private HostApiProvider() {
        OkHttpClient client = createHttpClient();
        if (client != null) {
            // Retrofit.Builder requires a base URL, but HostApi's only call uses an absolute URL,
            // so that request does not go to this host.
            retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.exchange.example")
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(client)
                    .build();
            hostApi = retrofit.create(HostApi.class);
        }
    }

    private static OkHttpClient createHttpClient() {
        return new OkHttpClient.Builder().addInterceptor(HostApiProvider::addCommonHeaders)
                .dns(AppDns.createDns())
                .connectionPool(new ConnectionPool(10, 5, TimeUnit.MINUTES))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .eventListenerFactory(TimingEventListener.FACTORY)
                .build();
    }

    public static HostApiProvider getInstance() {
        if (instance == null) {
            synchronized (lock) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each building a provider.
                if (instance == null) {
                    instance = new HostApiProvider();
                }
                return instance;
            }
        }
        return instance;
    }

    /**
     * Runs for every request on this client and reads the header values at call time, so a changed
     * token or language applies to the next request without rebuilding the client.
     */
    private static Response addCommonHeaders(Interceptor.Chain chain) throws IOException {
        Request mRequest = chain.request().newBuilder()
                .addHeader("platform", "Android")
                .addHeader("Accept-Language", LanguageUtils.getLocaleKey())
                .addHeader("Authorization", UserSession.getToken(AppContext.getContext()))
                .addHeader("version", AppVersionUtils.getVersionName(AppContext.getContext()))
                .addHeader("build", AppVersionUtils.getVersionCode(AppContext.getContext()))
                .build();
        return chain.proceed(mRequest);
    }

    public HostApi getHostApi() {
        return hostApi;
    }
}
