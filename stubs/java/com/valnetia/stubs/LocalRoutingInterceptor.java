package com.valnetia.stubs;

// Stands in for the network route to the widget's servers: it sends every call of the widget's
// OkHttpClient to the stand-in server (ValnetiaStandInServer) on localhost, keeping path and query.

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class LocalRoutingInterceptor implements Interceptor {
    /** System property naming the stand-in's base URL, e.g. http://127.0.0.1:8080/ . */
    public static final String BASE_URL_PROPERTY = "valnetia.api.baseUrl";

    private final HttpUrl base;

    public LocalRoutingInterceptor(HttpUrl base) {
        this.base = base;
    }

    /** The interceptor for the base URL in BASE_URL_PROPERTY, or null when the property is unset. */
    public static LocalRoutingInterceptor fromSystemProperty() {
        String value = System.getProperty(BASE_URL_PROPERTY);
        HttpUrl url = value == null ? null : HttpUrl.parse(value);
        return url == null ? null : new LocalRoutingInterceptor(url);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl routed = request.url().newBuilder()
                .scheme(base.scheme())
                .host(base.host())
                .port(base.port())
                .build();
        return chain.proceed(request.newBuilder().url(routed).build());
    }
}
