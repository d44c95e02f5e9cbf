package com.quarenia.trade.modules.host;

import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Lazily built singleton holding the Retrofit client for UnsafeApi: the host list and IP-country
 * lookups that run before any host is chosen, so it uses the system DNS and no app headers, and
 * every call gives its own absolute URL.
 */
public class UnsafeApiClient {

    private static volatile UnsafeApiClient instance = null;

    private final UnsafeApi api;

    private UnsafeApiClient() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        api = new Retrofit.Builder()
                .baseUrl("https://www.exchange.example")
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build()
                .create(UnsafeApi.class);
    }

    public static UnsafeApiClient getInstance() {
        if (instance == null) {
            synchronized (UnsafeApiClient.class) {
                if (instance == null) {
                    instance = new UnsafeApiClient();
                }
            }
        }
        return instance;
    }

    public UnsafeApi getApi() {
        return api;
    }
}
