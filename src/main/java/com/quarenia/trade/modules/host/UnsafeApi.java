/*
 * Retrofit endpoints reached by absolute URL instead of a base URL: a fixed host list, and a
 * country lookup whose full URL the caller passes.
 */
package com.quarenia.trade.modules.host;

import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.model.common.CountryCodeBean;
import com.google.gson.JsonArray;

import retrofit2.http.GET;
import retrofit2.http.Url;

import io.reactivex.Observable;

public interface UnsafeApi {

    @GET("https://download.hosts.example/host_list_v2.json")
    Observable<HttpResult<JsonArray>> getHosts();

    @GET
    Observable<HttpResult<CountryCodeBean>> fetchIPSource(@Url String url);
}
