/*
 * Declares one Retrofit GET whose absolute URL overrides any base URL, emitting the wrapped host
 * configuration as an Observable.
 */
package com.quarenia.trade.modules.host;

import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.model.HostConfig;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface HostApi {

    @GET("https://www.hostlist.example/domain?business=exchange")
    Observable<HttpResult<HostConfig>> fetchHostConfig();
}
