/*
 * Holds the state of a payment screen as read-only StateFlows, plus a LiveData retry count. That
 * state covers the receiver's QR data, a quote that converts the chosen pay asset into the quote
 * asset, the user's limits and the wallet assets offered for payment. Several setters write their
 * value and then call recalculateStatus, which turns the pay amount, its rate-based value, the
 * limits, the balance and the quote cap into one PayLimitType. When the pay asset differs from the
 * quote asset, typing starts a 500 ms timer and each new quote starts a per-second expiry
 * countdown. Both timers end by incrementing retryCount, and onCleared cancels them.
 */
package com.quarenia.trade.modules.payment.pay.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.model.payment.bean.PaymentLimitData
import com.quarenia.trade.model.payment.bean.PaymentPayAssetInfo
import com.quarenia.trade.model.payment.bean.PaymentPayQuoteData
import com.quarenia.trade.model.payment.bean.PaymentPayQuotePayableAssetData
import com.quarenia.trade.model.payment.bean.PaymentReceiverQrcodeInfo
import com.quarenia.trade.model.payment.bean.PaymentSafetyData
import com.quarenia.trade.modules.payment.pay.config.PayLimitType
import com.quarenia.trade.modules.payment.pay.config.PayResultState
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.ProjectItemUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.WalletConfigManager
import com.quarenia.uicommon.extension.isGreaterThan
import com.quarenia.uicommon.extension.isNotEmpty
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.multiply3
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class PayViewModel : ViewModel() {
    /**
     * Pending 500 ms delay after input; each new input replaces it, and onCleared cancels it.
     */
    private var timerDisposable: Disposable? = null
    /**
     * Expiry countdown for the current quote; scheduleRefresh, a newer quote or onCleared cancels
     * it.
     */
    private var countdownDisposable: Disposable? = null
    /**
     * Orders assets by exchangeToCurrency from largest to smallest, with null entries last.
     */
    private val assetComparator = Comparator<PaymentPayAssetInfo> { o1, o2 ->
        compareByExchangeValue(o1, o2)
    }

    private val receiverQrcodeState = MutableStateFlow<PaymentReceiverQrcodeInfo?>(null)
    val receiverQrcode: StateFlow<PaymentReceiverQrcodeInfo?> = receiverQrcodeState.asStateFlow()

    private val limitDataState = MutableStateFlow<PaymentLimitData?>(null)
    val limitData: StateFlow<PaymentLimitData?> = limitDataState.asStateFlow()

    /**
     * Per-asset data from the quote; recalculateStatus reads maxUsd from it, and it is not exposed
     * to observers.
     */
    private val payableAssetsState =
        MutableStateFlow<List<PaymentPayQuotePayableAssetData>>(emptyList())
    private val payableAssetsFlow: StateFlow<List<PaymentPayQuotePayableAssetData>> =
        payableAssetsState.asStateFlow()

    private val payQuoteState = MutableStateFlow<PaymentPayQuoteData?>(null)
    val payQuote: StateFlow<PaymentPayQuoteData?> = payQuoteState.asStateFlow()

    private val expiredSecondsState = MutableStateFlow(0L)
    val expiredSeconds: StateFlow<Long> = expiredSecondsState.asStateFlow()

    private val selectedPayAssetState = MutableStateFlow("")
    val selectedPayAsset: StateFlow<String> = selectedPayAssetState.asStateFlow()

    private val quoteAssetState = MutableStateFlow("")
    val quoteAsset: StateFlow<String> = quoteAssetState.asStateFlow()

    private val payAmountState = MutableStateFlow("")
    val payAmount: StateFlow<String> = payAmountState.asStateFlow()

    private val inputAmountState = MutableStateFlow("")
    val inputAmount: StateFlow<String> = inputAmountState.asStateFlow()

    private val payableAssetInfosState = MutableStateFlow<List<PaymentPayAssetInfo>>(emptyList())
    val payableAssetInfos: StateFlow<List<PaymentPayAssetInfo>> = payableAssetInfosState.asStateFlow()

    // 支付状态
    private val statusState = MutableStateFlow(PayLimitType.NONE)
    val status: StateFlow<PayLimitType> = statusState.asStateFlow()

    // 重试次数
    private val retryCountState = MutableLiveData<Int?>(0)
    val retryCount: LiveData<Int?> = retryCountState

    private val loadingState = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = loadingState

    /**
     * Falls back to "0" when there is no QR info or its amount is null.
     */
    val receiveAmount: String
        get() = receiverQrcodeState.value?.receiveAmount ?: "0"

    /**
     * True only for a non-null, non-empty, positive amount, so "" or "0" give false.
     */
    fun hasValidReceiveAmount(): Boolean =
        receiverQrcodeState.value?.receiveAmount?.takeIf { it.isNotEmpty() }
            ?.takeIf { it.isPositive() } != null

    /**
     * A same-asset payment needs no quote, and several branches below depend on this check.
     */
    fun isSameAsset(): Boolean = selectedPayAssetState.value == quoteAssetState.value

    private val modeState = MutableStateFlow(PayResultState.NONE)
    val mode: StateFlow<PayResultState> = modeState.asStateFlow()

    private val safetyState = MutableStateFlow<PaymentSafetyData?>(null)
    val safety: StateFlow<PaymentSafetyData?> = safetyState.asStateFlow()

    private val noticeState = MutableStateFlow("")
    val notice: StateFlow<String> = noticeState.asStateFlow()

    /**
     * Only setOrderId writes it; no other logic here reads it.
     */
    private var orderId: String = ""
    fun getOrderId(): String = orderId

    fun setReceiverQrcode(receiverQrcodeInfo: PaymentReceiverQrcodeInfo) {
        receiverQrcodeState.value = receiverQrcodeInfo
    }

    fun setLoading(loading: Boolean) {
        loadingState.value = loading
    }

    fun setSafety(safety: PaymentSafetyData) {
        safetyState.value = safety
    }

    /**
     * Only counts when a conversion is involved; same-asset payments leave the count unchanged.
     */
    fun incrementRetryCount() {
        if (!isSameAsset()) {
            retryCountState.value = retryCountState.value?.plus(1)
        }
    }

    fun setPayAmount(value: String) {
        payAmountState.value = value
        recalculateStatus()
    }

    /**
     * For the same asset, the typed value becomes the pay amount at once; otherwise the pay amount
     * waits for the next setPayQuote.
     */
    fun setInputAmount(value: String) {
        inputAmountState.value = value
        if (isSameAsset()) {
            setPayAmount(value)
        } else {
            scheduleRefresh()
        }
    }

    fun setQuoteAsset(value: String) {
        quoteAssetState.value = value
    }

    fun setSelectedPayAsset(value: String) {
        selectedPayAssetState.value = value
        // Recalculates only once the quote asset is known and matches; a differing asset waits for
        // its quote to trigger the update.
        if (isSameAsset() && quoteAssetState.value.isNotEmpty()) {
            recalculateStatus()
        }
    }

    fun setMode(mode: PayResultState) {
        modeState.value = mode
    }

    fun setOrderId(orderId: String) {
        this.orderId = orderId
    }

    fun setPayQuote(payQuote: PaymentPayQuoteData?) {
        // A null quote resets the pay amount to "0" without touching the countdown.
        payQuoteState.value = payQuote
        if (payQuote != null) {
            // Remaining seconds are expiredAt minus the current epoch second, e.g. expiredAt 1000
            // and now 970 give 30; a negative result is shown as 0.
            startCountdown(payQuote.expiredAt - System.currentTimeMillis() / 1000L)
            payAmountState.value = payQuote.payAmount
        } else {
            payAmountState.value = "0"
        }
        recalculateStatus()
    }

    fun setLimitData(limitData: PaymentLimitData) {
        limitDataState.value = limitData
        recalculateStatus()
    }

    fun setNotice(value: String) {
        noticeState.value = value
    }

    fun setPayableAssets(payableAssets: List<PaymentPayQuotePayableAssetData>) {
        payableAssetsState.value = payableAssets
        // Asset infos are rebuilt before the status because recalculateStatus looks up the
        // selected asset's available balance in them.
        refreshPayAssetInfos(payableAssets)
        recalculateStatus()
    }

    // 等待刷新数据
    private fun scheduleRefresh() {
        // Cancelling the countdown too means an old quote's expiry cannot also trigger a retry;
        // each call restarts the 500 ms window, so only the last of rapid inputs fires.
        cancelDisposable(timerDisposable)
        cancelDisposable(countdownDisposable)
        timerDisposable = Observable.timer(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Runs on the main thread once 500 ms pass with no further input.
                incrementRetryCount()
            }
    }

    // 生成支付资产信息
    private fun refreshPayAssetInfos(quotePayableAssets: List<PaymentPayQuotePayableAssetData>) {
        // Walks the configured asset codes in order and skips codes that are missing from the
        // cache.
        val walletAssets = WalletConfigManager.getAssetCodes()

        val assets = TradeDataCache.getInstance().getAssets("0")
        val paymentAssets = mutableListOf<PaymentPayAssetInfo>()

        for (walletAsset in walletAssets) {
            val asset = assets?.get(walletAsset) ?: continue
            // Drops zero or negative balances, except for the quote asset, which is always kept.
            if (DecimalUtils.compare(asset.available, "0") <= 0 && walletAsset != quoteAssetState.value) {
                continue
            }
            // The balance in the user's currency, used for sorting and for the isAvailable check.
            val exchange =
                ExchangeRateUtils.calcAmountByRate(asset.available, walletAsset, UserSession.getCurrencyUnit())
            val usdRate = ExchangeRateUtils.getExchangeRate(quoteAssetState.value, "USD")
            val icon = ProjectItemUtils.getThumbnailLogoByShortName(walletAsset)
            // Valid when it is the quote asset or the quote lists it as payable.
            val isValid = walletAsset == quoteAssetState.value ||
                quotePayableAssets.any { payQuotePayableAssetData ->
                    payQuotePayableAssetData.asset == walletAsset
                }
            // The receive amount times the quote asset's USD rate must not exceed this asset's
            // maxUsd, e.g. 100 × 1 against a maxUsd of 80 gives false; with no receive amount, or
            // for the quote asset, it is true.
            val isBelowMax = if (hasValidReceiveAmount() && walletAsset != quoteAssetState.value) {
                val maxExchange = receiveAmount.multiply3(usdRate)
                val payMaxRate = quotePayableAssets.firstOrNull {
                    it.asset == walletAsset
                }?.maxUsd
                DecimalUtils.compare(maxExchange, payMaxRate) <= 0
            } else true
            // Available when there is no receive amount yet, or when the receive amount in the
            // user's currency is at most this balance in that currency, e.g. 50 against 40 gives
            // false.
            val isAvailable = !hasValidReceiveAmount() || DecimalUtils.compare(
                ExchangeRateUtils.calcAmountByRate(receiveAmount, quoteAssetState.value, UserSession.getCurrencyUnit()),
                exchange
            ) <= 0

            val payAssetItem = PaymentPayAssetInfo(
                walletAsset,
                WalletConfigManager.getAssetFullName(walletAsset),
                asset.available,
                icon,
                exchange,
                isBelowMax,
                isValid,
                isAvailable
            )
            paymentAssets.add(payAssetItem)
        }

        // The list is sorted by converted value first, and then the quote asset is moved to the
        // front, giving the quote asset followed by the rest by value.
        paymentAssets.sortWith(assetComparator)

        // 将 quoteAsset 对应的币种放在第一
        val payAsset = paymentAssets.firstOrNull {
            it.asset == quoteAssetState.value
        }
        if (payAsset != null) {
            paymentAssets.remove(payAsset)
            paymentAssets.add(0, payAsset)
        }

        // Publishes the list without recalculating; setPayableAssets does that next.
        payableAssetInfosState.value = paymentAssets
    }

    private fun compareByExchangeValue(o1: PaymentPayAssetInfo?, o2: PaymentPayAssetInfo?): Int {
        if (o1 == null && o2 == null) {
            return 0
        }
        if (o1 == null) {
            return 1
        }
        // The arguments are swapped to get a descending order.
        return if (o2 == null) {
            -1
        } else DecimalUtils.compare(o2.exchangeToCurrency, o1.exchangeToCurrency)
    }

    fun recalculateStatus() {
        // resultUsd is the rate times the pay amount, e.g. 2 × 15 = 30, and is checked against the
        // USD limits below.
        val rate = ExchangeRateUtils.getAssetRate(selectedPayAssetState.value)
        val resultUsd = rate.multiply3(payAmountState.value)
        val payAssetInfo = payableAssetInfosState.value?.firstOrNull {
            it.asset == selectedPayAssetState.value
        }

        val limitAsset = payableAssetsFlow.value.firstOrNull {
            it.asset == selectedPayAssetState.value
        }

        when {
            // With limits loaded, the checks run in this order: missing quote, zero amount, daily
            // remaining, withdrawal remaining, balance, quote cap. The first match wins, so 30
            // against a dailyRemainUsd of 20 reports a daily limit even if the balance is also
            // short.
            limitData.value != null -> {
                statusState.value = when {
                    !isSameAsset() && payQuote.value == null -> PayLimitType.QUOTE_ERROR // 兑换异常
                    payAmountState.value.isZero() -> PayLimitType.NONE // 未输入支付金额
                    // 日限额
                    resultUsd.isGreaterThan(limitData.value!!.dailyRemainUsd) -> if (limitData.value!!.dailyPaymentLimitUsd != limitData.value!!.dailyCustomLimitUsd) {
                        PayLimitType.LIMIT_CUSTOM
                    } else {
                        PayLimitType.LIMIT_SYSTEM
                    }
                    // 提币额度
                    resultUsd.isGreaterThan(limitData.value!!.withdrawalRemainUsd) -> PayLimitType.LIMIT_WITHDRAW
                    // 余额不足
                    payAssetInfo != null && payAmountState.value.isGreaterThan(payAssetInfo.available) -> PayLimitType.LIMIT_BALANCE
                    // 兑换超额
                    !isSameAsset() && limitAsset != null && resultUsd.isGreaterThan(limitAsset.maxUsd) -> PayLimitType.QUOTE_OVER
                    else -> PayLimitType.SUCCESS
                }
            }

            else -> {
                // Without limit data, only the quote, amount, balance and quote-cap checks apply,
                // in the same order.
                statusState.value = when {
                    !isSameAsset() && payQuote.value == null -> PayLimitType.QUOTE_ERROR
                    payAmountState.value.isZero() -> PayLimitType.NONE
                    // 余额不足
                    payAssetInfo != null && payAmountState.value.isGreaterThan(payAssetInfo.available) -> PayLimitType.LIMIT_BALANCE
                    // 兑换超额
                    !isSameAsset() && limitAsset != null && resultUsd.isGreaterThan(limitAsset.maxUsd) -> PayLimitType.QUOTE_OVER
                    else -> PayLimitType.SUCCESS
                }
            }
        }
    }

    private fun startCountdown(seconds: Long) {
        // The start value is clamped to 0 before any tick, so an already expired quote shows 0.
        setExpiredSeconds(seconds)
        cancelDisposable(countdownDisposable)
        // Emits seconds - 1 ticks (none when that is below one) one second apart, each taking one
        // off the count. For example, 30 counts down to 1 over 29 s, and then completion triggers a retry.
        countdownDisposable = Observable.intervalRange(0L, (seconds - 1L).coerceAtLeast(0L), 1000L, 1000L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { setExpiredSeconds(expiredSecondsState.value - 1) }
            .doOnComplete {
                // Completion increments retryCount, which takes effect only while the pay asset
                // differs from the quote asset.
                incrementRetryCount()
            }
            .subscribe()
    }

    override fun onCleared() {
        // Stops both timers so that no callback runs after the ViewModel is cleared.
        cancelDisposable(timerDisposable)
        cancelDisposable(countdownDisposable)
        super.onCleared()
    }

    private fun cancelDisposable(disposable: Disposable?) {
        // Accepts null and skips handles that are already disposed.
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
    }

    private fun setExpiredSeconds(value: Long) {
        // Clamps negatives to 0, e.g. a quote that expired 5 s ago gives -5, which is stored as 0.
        if (value >= 0) {
            expiredSecondsState.value = value
        } else {
            expiredSecondsState.value = 0L
        }
    }
}
