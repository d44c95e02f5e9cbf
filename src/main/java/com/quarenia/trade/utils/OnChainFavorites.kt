/*
 * Keeps an in-memory copy of the favorite on-chain tokens loaded from the server, and tells
 * registered listeners whenever that copy is replaced. fetchFavorites requests the list on the io
 * scheduler, and FetchFavoritesCallback receives it on the main thread, stores it and marks it
 * loaded. addFavorite and removeFavorite send a single change and, on success, fetch the whole
 * list again, so local state changes only after that refetch returns. reset empties the list,
 * notifies listeners and clears the loaded flag.
 */
package com.quarenia.trade.utils

import com.quarenia.trade.base.component.ProgressComponent
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.onchain.OnChainToken
import com.quarenia.trade.model.onchain.OnChainTokenFavoriteBody
import com.quarenia.trade.play.R
import com.quarenia.uicommon.utils.toast.ToastUtils
import com.trello.rxlifecycle2.LifecycleProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap

object OnChainFavorites {
    /** The object itself, for callers that reach it as OnChainFavorites.instance. */
    @JvmStatic
    val instance: OnChainFavorites
        get() = this

    private var favoriteTokens = listOf<OnChainToken>()
    /**
     * Built from favoriteTokens by storeTokens for quick lookups; it is null until the first
     * store, so isFavorite answers false before any load.
     */
    private var tokenIds: Set<Long>? = null
    /**
     * Keyed by any caller object; adding under an existing key replaces the earlier listener.
     */
    private val listeners = ConcurrentHashMap<Any, () -> Unit>()
    /**
     * Set only after a successful fetch and cleared by reset; it lets fetchFavorites(refresh =
     * false) skip the request.
     */
    private var favoritesLoaded = false

    fun fetchFavorites(refresh: Boolean = true, showError: Boolean = false) {
        // When this check is false, no request is made; the cached list is emptied and listeners
        // are notified instead.
        if (!UserSession.isDemoTradingEnabled()) {
            reset()
            return
        }

        // With refresh true, the default, every call starts a new request, even if one is already
        // running.
        if (!refresh && favoritesLoaded) return
        HttpRequestUtils.getApiService().fetchOnChainFavoriteTokens()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FetchFavoritesCallback(showError))
    }

    fun getFavoriteTokens(): List<OnChainToken> {
        return favoriteTokens
    }

    fun isFavorite(tokenId: Long): Boolean {
        return tokenIds?.contains(tokenId) == true
    }

    fun addListener(key: Any, listener: () -> Unit) {
        listeners[key] = listener
    }

    fun removeListener(key: Any) {
        listeners.remove(key)
    }

    /**
     * Listeners run on the calling thread, which is the main thread for fetch results; iterating a
     * ConcurrentHashMap's values does not throw if a listener removes itself during the loop.
     */
    private fun notifyListeners() {
        listeners.values.forEach { it.invoke() }
    }

    /**
     * favoriteTokens and tokenIds are always replaced together so lookups match the list;
     * duplicate token ids collapse into one set entry.
     */
    private fun storeTokens(list: List<OnChainToken>) {
        this.favoriteTokens = list
        this.tokenIds = this.favoriteTokens.map { it.tokenId }.toSet()
    }

    private fun refreshTokens(list: List<OnChainToken>) {
        storeTokens(list)
        notifyListeners()
    }

    /**
     * Listeners are notified with the empty list before favoritesLoaded is cleared.
     */
    fun reset() {
        refreshTokens(listOf())
        favoritesLoaded = false
    }

    /**
     * The request is bound to the given lifecycle through subscribeWithLifecycle; progress may be
     * null, and the callback dismisses it in onFinish.
     */
    fun addFavorite(lifecycle: LifecycleProvider<*>, tokenId: Long, progress: ProgressComponent?) {
        progress?.showProgress()
        HttpRequestUtils.subscribeWithLifecycle<HttpResult<Void>>(
            lifecycle,
            HttpRequestUtils.getApiService().favoriteOnChainToken(OnChainTokenFavoriteBody(tokenId)),
            AddFavoriteCallback(progress)
        )
    }

    fun removeFavorite(lifecycle: LifecycleProvider<*>, tokenId: Long, progress: ProgressComponent?) {
        progress?.showProgress()
        HttpRequestUtils.subscribeWithLifecycle<HttpResult<Void>>(
            lifecycle,
            HttpRequestUtils.getApiService().unFavoriteOnChainToken(tokenId),
            RemoveFavoriteCallback(progress)
        )
    }

    private class FetchFavoritesCallback(private val showError: Boolean) :
        CommonObserver<HttpResult<List<OnChainToken>>>() {

        override fun onSuccess(result: HttpResult<List<OnChainToken>>) {
            // Replaces the whole list rather than merging, then marks it loaded; on failure the
            // previous list and flag stay as they were.
            refreshTokens(result.data)
            favoritesLoaded = true
        }

        override fun onFailure(error: ResponseError) {
            if (showError) {
                ToastUtils.showToast(error.message)
            }
        }
    }

    private class AddFavoriteCallback(private val progress: ProgressComponent?) :
        CommonObserver<HttpResult<Void>>() {

        override fun onSuccess(result: HttpResult<Void>) {
            // Refetches with the defaults, refresh true and showError false, so a failed refetch
            // shows no toast.
            fetchFavorites()
            ToastUtils.showSuccessToast(R.string.add_collection_success)
        }

        override fun onFailure(error: ResponseError) {
            ToastUtils.showErrorToast(error.message)
        }

        override fun onFinish() {
            progress?.dismissProgress()
        }
    }

    private class RemoveFavoriteCallback(private val progress: ProgressComponent?) :
        CommonObserver<HttpResult<Void>>() {

        override fun onSuccess(result: HttpResult<Void>) {
            fetchFavorites()
            ToastUtils.showSuccessToast(R.string.remove_collection_success)
        }

        override fun onFailure(error: ResponseError) {
            ToastUtils.showErrorToast(error.message)
        }

        override fun onFinish() {
            progress?.dismissProgress()
        }
    }
}
