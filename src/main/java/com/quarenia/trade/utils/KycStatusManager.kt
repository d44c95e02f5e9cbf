package com.quarenia.trade.utils

import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.event.UpdateServerNoticeEvent
import com.quarenia.trade.event.account.LogoutEvent
import com.quarenia.trade.model.account.kyc.KycProStatus
import com.quarenia.trade.model.account.kyc.KycStatus
import com.quarenia.trade.utils.extensions.GsonHolder
import com.quarenia.trade.utils.kyc.KycPromptDispatcher
import com.quarenia.uicommon.utils.toast.ToastUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Global manager for the user's KYC qualification status. This will keep a record of the latest
 * KYC data cached locally and can refresh it when needed from the network.
 */
object KycStatusManager {
    /** The object itself, for callers that reach it as KycStatusManager.instance. */
    @JvmField
    val instance: KycStatusManager = this


    private const val SP_KEY_KYC_STATUS = "sp_kyc_status"
    private const val SP_KEY_KYC_PRO_STATUS = "sp_kyc_pro_status"

    private var kycStatus: KycStatus? = null
    private var kycProStatus: KycProStatus? = null
    private var hasPendingRefresh = false

    private val listeners: MutableMap<Any, KycStatusListener> = HashMap()

    /**
     * Restores both persisted statuses. Either may stay null until a fetch succeeds.
     */
    init {
        val kycJson = KvStore.getString2(SP_KEY_KYC_STATUS, null)
        kycStatus = if (kycJson != null) {
            GsonHolder.getGson().fromJson(kycJson, KycStatus::class.java)
        } else {
            null
        }
        val kycProJson = KvStore.getString2(SP_KEY_KYC_PRO_STATUS, null)
        kycProStatus = if (kycProJson != null) {
            GsonHolder.getGson().fromJson(kycProJson, KycProStatus::class.java)
        } else {
            null
        }
        EventBus.getDefault().register(this)
    }

    /**
     * Invalidate the cached data and refresh. If the method is called multiple times rapidly,
     * only the last call will certainly have the correct data after all finish all their calls.
     */
    fun refresh() {
        fetchKycStatus2()
    }

    /**
     * Fetch the latest KYC qualification status from the server.
     */
    fun fetchKycStatus2(
        onSuccess: (() -> Unit)? = null,
        onFailure: (() -> Unit)? = null
    ) {
        // One callback is shared by both requests. Each doOnNext stores its part before the
        // callback sees that emission.
        val callback = KycFetchCallback(onSuccess, onFailure)

        val kycStatusObservable = ApiProvider.getApi().fetchKycStatus()
            .doOnNext { t -> callback.kycStatus = t.data }

        val kycProStatusObservable = ApiProvider.getApi().fetchKycProStatus()
            .doOnNext { t -> callback.kycProStatus = t.data }

        // Both responses arrive through this single observer, on the main thread, in either order.
        Observable.merge(kycStatusObservable, kycProStatusObservable)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)
    }

    class KycFetchCallback(
        private val onSuccessCallback: (() -> Unit)?,
        private val onFailureCallback: (() -> Unit)?
    ) : CommonObserver<HttpResult<*>>() {
        var kycStatus: KycStatus? = null
        var kycProStatus: KycProStatus? = null

        override fun onFailure(e: ResponseError) {
            ToastUtils.showToast(e.message)
            onFailureCallback?.invoke()
        }

        override fun onSuccess(data: HttpResult<*>) {
            // Returns until both parts have arrived. If either response has null data,
            // onSuccessCallback is never invoked for this fetch.
            val kycStatus = this.kycStatus ?: return
            val kycProStatus = this.kycProStatus ?: return

            var updated = false
            // Only a value that differs from the cache, by equals, is cached and persisted.
            if (kycStatus != getCachedKycStatus()) {
                setKycStatus(kycStatus)
                KvStore.putString2(
                    SP_KEY_KYC_STATUS,
                    GsonHolder.getGson().toJson(getCachedKycStatus())
                )
                updated = true
            }

            if (kycProStatus != getCachedKycProStatus()) {
                setKycProStatus(kycProStatus)
                KvStore.putString2(
                    SP_KEY_KYC_PRO_STATUS,
                    GsonHolder.getGson().toJson(getCachedKycProStatus())
                )
                // Listeners are notified at most once per fetch, even when both statuses changed.
                notifyListeners()
            } else if (updated) {
                notifyListeners()
            }

            // Called whenever both parts arrived, even if nothing changed.
            onSuccessCallback?.invoke()
        }
    }

    fun getCachedKycStatus(): KycStatus? {
        return kycStatus
    }

    fun getCachedKycProStatus(): KycProStatus? {
        return kycProStatus
    }

    private fun setKycStatus(kycStatus: KycStatus?) {
        KycStatusManager.kycStatus = kycStatus
    }

    private fun setKycProStatus(kycProStatus: KycProStatus?) {
        KycStatusManager.kycProStatus = kycProStatus
    }

    @JvmStatic
    fun isKycPassed(): Boolean {
        return kycStatus?.isPass ?: false
    }

    fun isInstitutionKyc(): Boolean {
        return kycStatus?.isInstitution ?: false
    }

    @JvmStatic
    fun isKycProPassed(): Boolean {
        // Only the exact value "pass" counts.
        return kycProStatus?.kycProStatus == "pass"
    }

    /**
     * Whether pro kyc passed or kyc page support pro kyc.
     */
    fun isKycProSupported(): Boolean {
        // Elvis binds tighter than ||, so this is true when either the base status supports pro or
        // pro already passed.
        return kycStatus?.isSupportKycPro ?: false || kycProStatus?.kycProStatus == "pass"
    }

    fun isKycLoaded(): Boolean {
        return kycStatus != null && kycProStatus != null
    }

    private fun notifyListeners() {
        // Listeners never see a half-loaded state.
        if (kycStatus == null || kycProStatus == null) {
            return
        }
        for (listener in listeners.values) {
            listener.onKycStatusChanged(kycStatus!!, kycProStatus!!)
        }
    }

    /**
     * Refresh country code only when KYC has just become passed.
     */
    private fun refreshCountryCodeIfPassed(isKycPassedBefore: Boolean) {
        // Fetches only on the transition from not passed to passed.
        if (isKycPassedBefore || !isKycPassed()) {
            return
        }
        CountryCodeManager.fetchCountryCode2(true)
    }

    /**
     * Register the activity or fragment that is interested in kyc qualification status change notifications.
     */
    fun register(from: Any, listener: KycStatusListener) {
        if (from !in listeners) {
            listeners[from] = listener
        }
        // Immediately notify the activity if data already exists.
        if (isKycLoaded()) {
            listener.onKycStatusChanged(kycStatus!!, kycProStatus!!)
        }
    }

    /**
     * Unregister from the kyc qualification status change notifications.
     */
    fun unregister(from: Any) {
        if (from in listeners) {
            listeners.remove(from)
        }
    }

    // The names the screens call for the cache and listeners above.

    fun getKycStatus(): KycStatus? = getCachedKycStatus()

    fun getKycProStatus(): KycProStatus? = getCachedKycProStatus()

    fun refreshStatus() = refresh()

    fun isVerified(): Boolean = isKycPassed()

    fun isKycValid(): Boolean = isKycPassed()

    /** Whether the advanced (pro) verification is offered to this user's country. */
    fun isAdvancedEnabled(): Boolean = isKycProSupported()

    fun addKycStatusListener(from: Any, onChanged: (KycStatus, KycProStatus) -> Unit) =
        register(from, object : KycStatusListener {
            override fun onKycStatusChanged(status: KycStatus, proStatus: KycProStatus) =
                onChanged(status, proStatus)
        })

    fun removeKycStatusListener(from: Any) = unregister(from)

    fun observe(from: Any, listener: Listener) =
        register(from, object : KycStatusListener {
            override fun onKycStatusChanged(status: KycStatus, proStatus: KycProStatus) =
                listener.onStatusChanged(status, proStatus)
        })

    fun unobserve(from: Any) = unregister(from)

    /** A status listener under the names KycVerificationInfoActivity uses. */
    interface Listener {
        fun onStatusChanged(status: KycStatus, proStatus: KycProStatus)
    }

    /**
     * Provide callback for kyc qualification status.
     */
    fun interface KycStatusListener {

        /**
         * This callback is called when data is available upon registration, and gets updated
         * value from the network on first load and when refresh() is called manually.
         */
        fun onKycStatusChanged(status: KycStatus, proStatus: KycProStatus)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        // Clears memory and storage. Registered listeners are not notified of the logout.
        hasPendingRefresh = false
        kycStatus = null
        kycProStatus = null
        KvStore.putString2(SP_KEY_KYC_STATUS, null)
        KvStore.putString2(SP_KEY_KYC_PRO_STATUS, null)
        KycPromptDispatcher.dismissCurrentDialog()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onServerNoticeUpdateEvent(event: UpdateServerNoticeEvent) {
        val serverNoticeBean = event.serverNoticeBean ?: return
        if (serverNoticeBean.msgType != "kyc_change") {
            return
        }
        // kyc_change notices are ignored unless demo trading is enabled.
        if (!UserSession.isDemoTradingEnabled()) {
            return
        }
        // Captured before the fetch so the callback can detect a change to passed.
        val wasKycPassed = isKycPassed()
        fetchKycStatus2(onSuccess = { refreshCountryCodeIfPassed(wasKycPassed) })
    }

}
