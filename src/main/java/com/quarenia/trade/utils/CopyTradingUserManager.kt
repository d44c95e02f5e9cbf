package com.quarenia.trade.utils

import com.quarenia.trade.base.server.http.ApiClient
import com.quarenia.trade.base.server.http.HttpCallback
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.copytrading.CopyTradingUserInfo
import com.trello.rxlifecycle2.LifecycleProvider

/**
 * The copy-trading role of the logged-in user (trader, follower or neither), as last fetched
 * from the server. The answers are null until the first fetch has arrived.
 */
object CopyTradingUserManager {

    @Volatile
    private var userInfo: CopyTradingUserInfo? = null

    fun getUserInfo(): CopyTradingUserInfo? = userInfo

    fun isTrader(): Boolean? = userInfo?.isTrader()

    fun isFollower(): Boolean? = userInfo?.isActiveFollower

    /** A trader looks at his followers' records as an observer; a follower at his own. */
    fun isObserver(): Boolean? = isTrader()

    fun getTraderId(): String? = userInfo?.traderId

    fun getCurrentTraderId(): String? = getTraderId()

    fun isLogin(): Boolean = UserSession.isLogin()

    fun clear() {
        userInfo = null
    }

    /**
     * Hands the user info to [callback]: the cached one unless [force] is set or none is cached,
     * else a fresh one from the server once it arrives. Failures leave the cache as it was.
     */
    fun fetchUserInfo(
        lifecycle: LifecycleProvider<*>,
        force: Boolean,
        callback: (CopyTradingUserInfo) -> Unit
    ) {
        val cached = userInfo
        if (!force && cached != null) {
            callback(cached)
            return
        }
        ApiClient.request(
            lifecycle,
            ApiClient.getInstance().getApi().fetchCopyTradingUserInfo(),
            object : HttpCallback<HttpResult<CopyTradingUserInfo>>() {
                override fun onSuccess(result: HttpResult<CopyTradingUserInfo>) {
                    val info = result.data ?: return
                    userInfo = info
                    callback(info)
                }

                override fun onFailure(error: ResponseError) {}
            })
    }

    fun loadUserInfo(
        lifecycle: LifecycleProvider<*>,
        force: Boolean,
        callback: (CopyTradingUserInfo) -> Unit
    ) = fetchUserInfo(lifecycle, force, callback)
}
