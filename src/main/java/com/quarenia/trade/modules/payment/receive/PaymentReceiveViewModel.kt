/*
 * Backs the payment receive screen by holding the receive QR data, the recent payment history
 * page, the payment limit, the safety settings and a numeric load state in LiveData that is
 * private to this class and handed out through getters. loadReceiveScreen zips the receive data
 * and the history into one result, reusing cached values and calling the API only for what is not
 * cached. requestReceiveQrCode asks the server for a new QR code and caches the result through
 * ReceiveDataCallback. The limit is read from cache first, and its cache lasts until
 * clearPaymentLimit resets it.
 */
package com.quarenia.trade.modules.payment.receive

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quarenia.trade.base.component.activity.BaseActivity
import com.quarenia.trade.base.model.Page
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.base.viewmodel.BaseEventViewModel
import com.quarenia.trade.model.payment.bean.PaymentLimitData
import com.quarenia.trade.model.payment.bean.PaymentReceiveData
import com.quarenia.trade.model.payment.bean.PaymentReceiveQrCodeData
import com.quarenia.trade.model.payment.bean.PaymentSafetyData
import com.quarenia.trade.model.payment.bean.RecentHistoryItem
import com.quarenia.trade.model.payment.body.CreateReceivePaymentBody
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.extensions.setLiveValue
import com.quarenia.trade.utils.extensions.subscribeWithLifecycle
import com.quarenia.uicommon.utils.toast.ToastUtils2
import io.reactivex.Observable

class PaymentReceiveViewModel : BaseEventViewModel() {

    companion object {}

    private val _state = MutableLiveData<Int>()
    private val state: LiveData<Int> = _state
    private val _receiveData = MutableLiveData<PaymentReceiveData>()
    private val receiveData: LiveData<PaymentReceiveData> = _receiveData
    private val _history = MutableLiveData<Page<RecentHistoryItem>>()
    private val history: LiveData<Page<RecentHistoryItem>> = _history
    private val _limit = MutableLiveData<PaymentLimitData>()
    private val limit: LiveData<PaymentLimitData> = _limit
    private val _safety = MutableLiveData<PaymentSafetyData>()
    private val safety: LiveData<PaymentSafetyData> = _safety

    /**
     * Emits the cached receive data when present; otherwise builds the default data and requests a
     * QR code for it.
     */
    private fun fetchReceiveData(): Observable<PaymentReceiveData?> =
        if (_receiveData.value != null) {
            Observable.just(_receiveData.value!!)
        } else {
            Observable.just("")
                .flatMap { createDefaultReceive(it) }
        }

    private fun createDefaultReceive(input: String?): Observable<PaymentReceiveData?> {
        return createReceiveQrCode(PaymentSecurityStore.createDefaultReceiveData())
    }

    /**
     * The request body and the emitted object both come from the clone() result, so attachQrCode
     * writes qrCode onto that object rather than onto the argument.
     */
    private fun createReceiveQrCode(
        receiveData: PaymentReceiveData
    ): Observable<PaymentReceiveData?> {
        val requestReceiveData = receiveData.clone()
        val body = CreateReceivePaymentBody(
            requestReceiveData.asset,
            requestReceiveData.amount,
            requestReceiveData.remark
        )
        return HttpRequestUtils.getApiService()
            .createReceivePaymentQrCode(body)
            .map { attachQrCode(requestReceiveData, it) }
    }

    /**
     * Yields null when the response has no data or an empty qrcode, which loadReceiveScreen turns
     * into the failed state 3.
     */
    private fun attachQrCode(
        receiveData: PaymentReceiveData,
        result: HttpResult<PaymentReceiveQrCodeData>
    ): PaymentReceiveData? {
        val qrcode = result.data?.qrcode
        return if (qrcode.isNullOrEmpty()) {
            null
        } else {
            receiveData.qrCode = qrcode
            receiveData
        }
    }

    /**
     * Calls the API when forceRefresh is set or no history is cached yet; otherwise replays the
     * cached page.
     */
    private fun fetchRecentHistory(forceRefresh: Boolean = false): Observable<Page<RecentHistoryItem>> =
        if (forceRefresh || _history.value == null) {
            HttpRequestUtils.getApiService()
                .getRecentPaymentHistory(3)
                .map { extractHistoryPage(it) }
        } else {
            Observable.just(_history.value!!)
        }

    /**
     * Expects the response to carry data, because a null data throws here and the stream ends in
     * an error.
     */
    private fun extractHistoryPage(result: HttpResult<Page<RecentHistoryItem>>): Page<RecentHistoryItem> {
        return result.data!!
    }

    private fun createZipResult(
        receiveData: PaymentReceiveData?,
        historyPage: Page<RecentHistoryItem>?
    ): ZipResult {
        return ZipResult(receiveData, historyPage)
    }

    /**
     * 获取最近支付记录 LiveData
     *
     * @return [LiveData] 最近支付记录 LiveData
     */
    fun getRecentHistoryLiveData(): LiveData<Page<RecentHistoryItem>> {
        return history
    }

    /**
     * 获取额度 LiveData
     *
     * @return [LiveData] 额度 LiveData
     */
    fun getLimitLiveData(): LiveData<PaymentLimitData> {
        return limit
    }

    /**
     * 获取收款数据 LiveData
     *
     * @return [PaymentReceiveData] 收款数据 LiveData
     */
    fun getReceiveDataLiveData(): LiveData<PaymentReceiveData> {
        return receiveData
    }

    /**
     * 获取加载状态 LiveData
     *
     * @return [Int] 加载状态 LiveData
     */
    fun getStateLiveData(): LiveData<Int> {
        return state
    }

    /**
     * 获取用户支付安全设置 LiveData
     *
     * @return [PaymentSafetyData] 用户支付安全设置 LiveData
     */
    fun getSafetyLiveData(): LiveData<PaymentSafetyData> {
        return safety
    }

    /**
     * Always refetches and overwrites the cached history. The empty error lambda makes RxJava drop
     * a failure silently instead of raising it as an unhandled error.
     */
    fun loadRecentHistory(lifecycle: com.trello.rxlifecycle2.LifecycleProvider<com.trello.rxlifecycle2.android.ActivityEvent>) {
        fetchRecentHistory(true).subscribeWithLifecycle(lifecycle)
            .doOnNext { setLiveValue(_history, it) }
            .subscribe({}, {})
    }

    fun setPaymentLimit(data: PaymentLimitData) {
        _limit.value = data
    }

    /**
     * Caches the clone() result, so later changes to the passed object do not go into the cached
     * value.
     */
    fun saveReceiveData(data: PaymentReceiveData) {
        val cached = data.clone()
        setLiveValue(_receiveData, cached)
    }

    fun setPaymentSafety(data: PaymentSafetyData) {
        _safety.value = data
    }

    /**
     * The callback runs at once when a limit is cached. Otherwise it runs after the fetch succeeds
     * with non-null data, and that data is cached first. A failure or empty data shows an error
     * toast and skips the callback.
     */
    fun requirePaymentLimit(activity: BaseActivity, callback: (PaymentLimitData) -> Unit) {
        val limit = _limit.value
        if (limit != null) {
            callback(limit)
            return
        }

        // The progress shown here is dismissed in onFinish, whichever way the request ends.
        activity.showProgress()
        HttpRequestUtils.getApiService().fetchPaymentLimit().subscribeWithLifecycle(activity)
            .subscribe(object : CommonObserver<HttpResult<PaymentLimitData>>() {
                override fun onFailure(e: ResponseError?) {
                    ToastUtils2.showError(e?.message)
                }

                override fun onSuccess(result: HttpResult<PaymentLimitData>) {
                    val data = result.data
                    if (data == null) {
                        ToastUtils2.showError(result.message)
                        return
                    }

                    setPaymentLimit(data)
                    callback(data)
                }

                override fun onFinish() {
                    super.onFinish()
                    activity.dismissProgress()
                }
            })
    }

    /**
     * Forces the next requirePaymentLimit to fetch from the server again.
     */
    fun clearPaymentLimit() {
        _limit.value = null
    }

    fun requestReceiveQrCode(
        lifecycle: com.trello.rxlifecycle2.LifecycleProvider<com.trello.rxlifecycle2.android.FragmentEvent>,
        receiveData: PaymentReceiveData,
        observer: CommonObserver<PaymentReceiveData>
    ) {
        // ReceiveDataCallback forwards every event to the caller's observer and also caches a
        // successful result, so a later loadReceiveScreen reuses that QR data.
        HttpRequestUtils.subscribeUntilDestroyView(
            lifecycle,
            createReceiveQrCode(receiveData),
            ReceiveDataCallback(observer, this)
        )
    }

    /**
     * When both receive data and history are cached, zip completes from the cached values without
     * any network call. If either source errors, zip errors and onFailure sets state 3.
     */
    fun loadReceiveScreen(lifecycle: com.trello.rxlifecycle2.LifecycleProvider<com.trello.rxlifecycle2.android.ActivityEvent>) {
        val receiveDataObservable = fetchReceiveData()
        val historyObservable = fetchRecentHistory()
        val observable = Observable.zip(
            receiveDataObservable,
            historyObservable,
            ::createZipResult
        )

        // 状态：1 加载中，2 加载成功，3 加载失败
        setLiveValue(_state, 1)
        HttpRequestUtils.subscribeUntilDestroy(
            lifecycle,
            observable,
            object : CommonObserver<ZipResult>() {
                override fun onSuccess(result: ZipResult) {
                    val receiveData = result.paymentReceiveData
                    val historyPage = result.recentHistoryPage
                    // Both parts must be present; a missing QR code leaves the cached values
                    // untouched and reports state 3.
                    if (receiveData != null && historyPage != null) {
                        setLiveValue(_receiveData, receiveData)
                        setLiveValue(_history, historyPage)
                        setLiveValue(_state, 2)
                    } else {
                        setLiveValue(_state, 3)
                    }
                }

                override fun onFailure(e: ResponseError?) {
                    setLiveValue(_state, 3)
                }
            }
        )
    }

    /**
     * Pairs the two zipped values, with equals and hashCode comparing both fields the way a data
     * class would; hashCode is 31 times the receive hash plus the history hash, and a null field
     * counts as 0, so two nulls hash to 0.
     */
    private class ZipResult(
        val paymentReceiveData: PaymentReceiveData?,
        val recentHistoryPage: Page<RecentHistoryItem>?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ZipResult) return false

            if (paymentReceiveData != other.paymentReceiveData) return false
            if (recentHistoryPage != other.recentHistoryPage) return false

            return true
        }

        override fun hashCode(): Int {
            var result = paymentReceiveData?.hashCode() ?: 0
            result = 31 * result + (recentHistoryPage?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ZipResult(paymentReceiveData=$paymentReceiveData, recentHistoryPage=$recentHistoryPage)"
        }
    }

    class ReceiveDataCallback(
        private val callback: CommonObserver<PaymentReceiveData>,
        private val viewModel: PaymentReceiveViewModel
    ) : CommonObserver<PaymentReceiveData>() {

        /**
         * The caller's observer sees the data before it is cached, and null data is forwarded but
         * never cached.
         */
        override fun onSuccess(data: PaymentReceiveData?) {
            callback.onSuccess(data)
            if (data != null) {
                viewModel.saveReceiveData(data)
            }
        }

        override fun onFailure(e: ResponseError?) {
            callback.onFailure(e)
        }

        override fun onFinish() {
            super.onFinish()
            callback.onFinish()
        }
    }
}
