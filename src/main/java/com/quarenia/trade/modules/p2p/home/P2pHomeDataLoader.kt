/*
 * Loads the P2P home config, and in demo trading also P2pUserInfo, caches whatever arrives in
 * P2pConfigUtil and P2pUserInfoManager, and reports it through optional callbacks. One shared
 * disposable tracks the latest subscription, so each new fetch disposes the previous one and
 * cancelRequest disposes whatever is still running. In demo trading the two requests are zipped
 * into a two-slot list that onSuccess unpacks by position; otherwise only the config request is
 * subscribed and user info is reported as null.
 */
package com.quarenia.trade.modules.p2p.home

import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.p2p.home.P2pConfig
import com.quarenia.trade.model.p2p.mine.P2pUserInfo
import com.quarenia.trade.modules.p2p.utils.P2pConfigUtil
import com.quarenia.trade.modules.p2p.utils.P2pUserInfoManager
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.subscribeWithLifecycle
import com.trello.rxlifecycle2.LifecycleProvider
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

object P2pHomeDataLoader {

    /**
     * Subscription of the most recent fetch from either branch, kept so the next fetch or
     * cancelRequest can dispose it.
     */
    private var disposable: Disposable? = null

    fun fetchP2pHomeData(
        transformer: LifecycleProvider<*>,
        onSuccessCallback: ((P2pConfig?, P2pUserInfo?) -> Unit)? = null,
        onFailureCallback: (() -> Unit)? = null,
        onFinishCallback: (() -> Unit)? = null
    ) {
        // Disposes an earlier fetch first, so its callbacks no longer arrive once a newer fetch
        // has started.
        disposable?.dispose()
        val quareNiaApi = HttpRequestUtils.getApiService()
        val fetchP2pConfigObservable = quareNiaApi.fetchP2pConfig()
        val fetchP2pUserInfoObservable = quareNiaApi.fetchP2pUserInfo()

        if (UserSession.isDemoTradingEnabled()) {
            // zip waits for one result from each request; a non-zero code nulls only that slot,
            // e.g. config code 0 and user code 3 gives [config, null].
            Observable.zip(fetchP2pConfigObservable, fetchP2pUserInfoObservable) { result, resultUser ->
                when {
                    result.code == 0 && resultUser.code == 0 -> arrayListOf<Any?>(result.data, resultUser.data)
                    result.code == 0 -> arrayListOf<Any?>(result.data, null)
                    resultUser.code == 0 -> arrayListOf<Any?>(null, resultUser.data)
                    else -> arrayListOf<Any?>(null, null)
                }
            }
                .subscribeWithLifecycle(transformer)
                .doOnSubscribe { disposable = it }
                .subscribe(object : CommonObserver<List<Any?>>() {
                    override fun onSuccess(result: List<Any?>?) {
                        // Anything other than a two-element list ends here without calling
                        // onSuccessCallback.
                        if (result.isNullOrEmpty() || result.size != 2) return

                        // Safe casts turn an empty slot into null; only non-null values are cached
                        // before the callback runs.
                        val config = result[0] as? P2pConfig
                        config?.let { P2pConfigUtil.setConfig(it) }
                        val data = result[1] as? P2pUserInfo
                        data?.let { P2pUserInfoManager.setUserInfo(it) }
                        onSuccessCallback?.invoke(config, data)
                    }

                    override fun onFailure(error: ResponseError?) {
                        onFailureCallback?.invoke()
                    }

                    override fun onFinish() {
                        onFinishCallback?.invoke()
                    }
                })
        } else {
            // This branch does not check the result code: whatever data arrives is cached if
            // non-null and passed on with null user info.
            fetchP2pConfigObservable
                .subscribeWithLifecycle(transformer)
                .doOnSubscribe { disposable = it }
                .subscribe(object : CommonObserver<HttpResult<P2pConfig>>() {
                    override fun onFailure(error: ResponseError?) {
                        onFailureCallback?.invoke()
                    }

                    override fun onFinish() {
                        onFinishCallback?.invoke()
                    }

                    override fun onSuccess(t: HttpResult<P2pConfig>?) {
                        val data = t?.data
                        data?.let { P2pConfigUtil.setConfig(it) }
                        onSuccessCallback?.invoke(data, null)
                    }
                })
        }
    }

    fun cancelRequest() {
        disposable?.dispose()
        disposable = null
    }

}
