package com.quarenia.trade.utils

import com.quarenia.trade.model.http.QuareNiaApi

/** The app's API service (ApiClient's), under the name the KYC status fetch uses. */
object ApiProvider {
    @JvmStatic
    fun getApi(): QuareNiaApi = HttpRequestUtils.getApiService()
}
