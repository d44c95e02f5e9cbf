/*
 * Fetches VIP info through subscribeUntilDestroy with the given lifecycle provider, caches the
 * last successful payload and passes it to the constructor callback. clear() empties the cache and
 * notifies the callback with null.
 */
package com.quarenia.trade.modules.account

import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.account.vip.VipInfo
import com.quarenia.trade.utils.HttpRequestUtils
import com.trello.rxlifecycle2.LifecycleProvider

internal class VipInfoLoader(private val callback: (VipInfo?) -> Unit) {

    var vipInfo: VipInfo? = null
        private set

    fun loadVipInfo(lifecycleProvider: LifecycleProvider<com.trello.rxlifecycle2.android.ActivityEvent>) {
        HttpRequestUtils.subscribeUntilDestroy(
            lifecycleProvider,
            HttpRequestUtils.getApiService().fetchVipInfo(),
            object : CommonObserver<HttpResult<VipInfo>>() {

                public override fun onSuccess(result: HttpResult<VipInfo>) {
                    vipInfo = result.data
                    callback(vipInfo)
                }

                // Failures are swallowed: the cached value stays as it was and the callback is not
                // invoked.
                override fun onFailure(responseError: ResponseError) {}

            }
        )
    }

    fun clear() {
        vipInfo = null
        callback(null)
    }

}
