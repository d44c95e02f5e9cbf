package com.quarenia.trade.utils

import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.event.account.LogoutEvent
import com.quarenia.trade.model.common.CountryCodeBean
import com.quarenia.trade.utils.extensions.GsonHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Global manager for the user's country code status. This will keep a record of the latest country_code cached locally
 * and can refresh it when needed from the network.
 */
object CountryCodeManager {
    /** The object itself, for callers that reach it as CountryCodeManager.instance. */
    @JvmField
    val instance: CountryCodeManager = this


    private const val SP_KEY_COUNTRY_CODE = "sp_country_code"

    private var countryCode: CountryCodeBean? = null
    private var refreshDisposable: Disposable? = null

    private val listeners: MutableMap<Any, CountryCodeListener> = HashMap()

    /**
     * Runs on first access of the object: restores the persisted country code, then subscribes to
     * logout events.
     */
    init {
        val countryCodeJson = KvStore.getString2(SP_KEY_COUNTRY_CODE, null)
        countryCode = if (countryCodeJson != null) {
            GsonHolder.getGson().fromJson(countryCodeJson, CountryCodeBean::class.java)
        } else {
            null
        }
        EventBus.getDefault().register(this)
    }

    /**
     * Invalidate the cached data and refresh. If the method is called multiple times rapidly with forceFetch = true,
     * only the last call will certainly have the correct data.
     */
    fun refresh(forceFetch: Boolean) {
        fetchCountryCode2(forceFetch)
    }

    /**
     * Fetch country code information from the server if there is no cached data, or forceFetch is specified.
     */
    fun fetchCountryCode2(
        forceFetch: Boolean = false,
        listener: CountryCodeListener? = null
    ) {
        // With cached data and no forceFetch, the listener is called at once with the cached value
        // and no request is made.
        if (!forceFetch && countryCode != null) {
            listener?.onCountryCodeChanged(countryCode!!)
            return
        }

        // Cancels the previous in-flight request so its result cannot land after this one. That
        // request's listener is then never called.
        refreshDisposable?.dispose()

        ApiProvider.getApi().fetchCountryCode()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CountryCodeFetchCallback(listener))
    }

    class CountryCodeFetchCallback(private val listener: CountryCodeListener?) :
        CommonObserver<HttpResult<CountryCodeBean>>() {

        override fun onSubscribe(d: Disposable) {
            super.onSubscribe(d)
            // Kept so the next fetch can cancel this request.
            setRefreshDisposable(d)
        }

        override fun onSuccess(it: HttpResult<CountryCodeBean>?) {
            val countryCode: CountryCodeBean? = it?.data
            // A response without data leaves the cache, stored value and all listeners untouched.
            if (countryCode != null) {
                setCountryCode(countryCode)
                KvStore.putString2(SP_KEY_COUNTRY_CODE, GsonHolder.getGson().toJson(countryCode))
                // The cache is set before listeners run, so getCountryCode() inside a callback
                // returns the new value.
                notifyListeners()
                listener?.onCountryCodeChanged(countryCode)
            }
        }

        /**
         * Failures are ignored and the previous cached value stays.
         */
        override fun onFailure(e: ResponseError?) {}
    }

    /**
     * Get the cached country code if available. May be null, in which case the data may still be fetching.
     */
    fun getCountryCode(): CountryCodeBean? {
        return countryCode
    }

    private fun setCountryCode(countryCode: CountryCodeBean?) {
        CountryCodeManager.countryCode = countryCode
    }

    private fun notifyListeners() {
        if (countryCode == null) {
            return
        }
        for (listener in listeners.values) {
            listener.onCountryCodeChanged(countryCode!!)
        }
    }

    private fun setRefreshDisposable(refreshDisposable: Disposable?) {
        CountryCodeManager.refreshDisposable = refreshDisposable
    }

    /**
     * Invalidate the cached data if deadline time is set and has passed. This does nothing if no
     * previous country code is available.
     */
    fun refreshIfDeadlinePassed() {
        // Does nothing when there is no cached country code, no kycCompliance, or the deadline has
        // not passed.
        if (countryCode?.kycCompliance?.isDeadlinePassed() != true) {
            return
        }
        fetchCountryCode2(true)
    }

    /**
     * Register for country code change notifications.
     */
    fun register(from: Any, listener: CountryCodeListener) {
        // Registering the same key again keeps the first listener, but the listener passed in
        // still gets the immediate callback below.
        if (from !in listeners) {
            listeners[from] = listener
        }
        // Immediately notify the object if data is available
        if (countryCode != null) {
            listener.onCountryCodeChanged(countryCode!!)
        }
    }

    /**
     * Unregister from country code status change notifications.
     */
    fun unregister(from: Any) {
        listeners.remove(from)
    }

    /**
     * Provide callback for country code status.
     */
    fun interface CountryCodeListener {

        /**
         * This callback is called when data is available upon registration, and gets updated
         * value from the network on first load and when invalidated (although it may not change).
         */
        fun onCountryCodeChanged(countryCode: CountryCodeBean)
    }

    /**
     * Delivered on the main thread, like the fetch results, so all changes to the cached value
     * happen on one thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        // Logout keeps the country code but drops kycCompliance. The change is persisted and
        // broadcast, and nothing happens when no code is cached.
        val cached = countryCode ?: return
        cached.kycCompliance = null
        KvStore.putString2(SP_KEY_COUNTRY_CODE, GsonHolder.getGson().toJson(cached))
        notifyListeners()
    }
}
