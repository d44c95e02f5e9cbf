/*
 * Backs the screen where a user places an order against a P2P advertisement. It loads the ad
 * detail, the user's receivable accounts, the withdrawable balance of the ad's base asset and, for
 * verify-mode ads, the ad's verify items, and exposes them through LiveData and StateFlow.
 * setAdvId and then fetchOrderDetail must run first: a successful detail load starts the balance
 * and verify-item loads, and most calculations fall back to defaults while the detail is null. The
 * pricing mode sets the unit of the typed amount, and the limit checks, max amount, preview text
 * and createOrder all convert it with the ad price and the asset and fiat precisions.
 */
package com.quarenia.trade.modules.p2p.orders.viewmodel

import androidx.lifecycle.map
import android.content.Context
import android.text.SpannableString
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.base.server.http.ApiClient
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.assets.withdraw.WithdrawalAmountBean
import com.quarenia.trade.model.assets.withdraw.WithdrawalLimitBean
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.p2p.home.P2pConfig
import com.quarenia.trade.model.p2p.mine.paychannel.UserPayChannelItem
import com.quarenia.trade.model.p2p.order.OrderVerifyItemRequest
import com.quarenia.trade.model.p2p.order.P2pAdvertisingOrderDetail
import com.quarenia.trade.model.p2p.order.P2pOrderCreateBody
import com.quarenia.trade.model.p2p.verify.OrderVerifyAdvItem
import com.quarenia.trade.model.p2p.verify.OrderVerifyAdvItems
import com.quarenia.trade.model.p2p.verify.VerifyCache
import com.quarenia.trade.modules.p2p.orders.event.P2pOrderEvents
import com.quarenia.trade.modules.p2p.utils.P2pConfigUtil
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.KycStatusManager
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.extensions.setValueIfChanged
import com.quarenia.uicommon.extension.isNonNegative
import com.quarenia.uicommon.extension.isNotEmpty
import com.quarenia.uicommon.extension.min
import com.quarenia.uicommon.utils.SpanBuilder
import com.quarenia.uicommon.utils.StringResources
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import com.trello.rxlifecycle2.LifecycleProvider

class P2pOderCreateViewModel : ViewModel() {

    /**
     * Set only by fetchWithdrawAvailable and read by refreshWithdrawableAmount; while either this
     * or withdrawalLimit is null, the withdrawable amount computes to "0".
     */
    private var withdrawalAmount: WithdrawalAmountBean? = null
    private var withdrawalLimit: WithdrawalLimitBean? = null

    /**
     * Used by fetchOrderDetail and fetchVerifyAdvItems; createOrder sends the id from the loaded
     * detail instead.
     */
    private var advId: String? = ""
    var extra: String? = ""

    /**
     * Starts as an empty string, which currentWithdrawableAmount treats as not yet computed and
     * answers with "0" after triggering a recompute.
     */
    private val _withdrawableAmount = MutableLiveData("")
    val withdrawableAmount: LiveData<String> = _withdrawableAmount

    private val _userPayChannels = MutableLiveData<List<UserPayChannelItem>>()
    val userPayChannels: LiveData<List<UserPayChannelItem>> = _userPayChannels

    private val _orderDetail = MutableLiveData<P2pAdvertisingOrderDetail>()
    val orderDetail: LiveData<P2pAdvertisingOrderDetail> = _orderDetail

    private val _pricingMode = MutableLiveData<String>()
    val pricingMode: LiveData<String> = _pricingMode

    private val _selectedPayChannel = MutableLiveData<P2pConfig.PayChannelItem?>()
    var selectedPayChannel: LiveData<P2pConfig.PayChannelItem?> = _selectedPayChannel
        private set

    private val _selectedUserPayChannel = MutableLiveData<UserPayChannelItem?>()
    var selectedUserPayChannel: LiveData<UserPayChannelItem?> = _selectedUserPayChannel
        private set

    private val _createdOrderId = MutableLiveData<String>()
    val createdOrderId: LiveData<String> = _createdOrderId

    private val _orderError = MutableLiveData<ResponseError>()
    val orderError: LiveData<ResponseError> = _orderError

    private val _isOrderSubmitting = MutableLiveData<Boolean>()
    val isOrderSubmitting: LiveData<Boolean> = _isOrderSubmitting

    /**
     * Holds the verify items and face-verification progress that createOrder sends for verify-mode
     * ads; filled by updateVerifyCache, either from outside or by initFaceVerifyCache.
     */
    private val _verifyCache = MutableStateFlow<VerifyCache?>(null)
    val verifyCache: StateFlow<VerifyCache?> = _verifyCache.asStateFlow()

    /**
     * Null means the verify items have not been loaded; an empty list means they loaded with none
     * or the request failed, which keeps isVerifyItemsLoaded and isVerifyItemsEmpty apart.
     */
    private val _verifyAdvItems = MutableStateFlow<List<OrderVerifyAdvItem>?>(null)
    val verifyAdvItems: StateFlow<List<OrderVerifyAdvItem>?> = _verifyAdvItems.asStateFlow()

    val currentVerifyCache: VerifyCache?
        get() = _verifyCache.value

    init {
        // QUOTE is the starting mode, so the first typed amount is read as an amount of the ad's
        // quote currency until setPricingMode switches it.
        setPricingMode("QUOTE")
    }

    /** The price the ad showed when the user opened it; a later detail with another price is flagged. */
    var previousPrice: String = ""
        private set

    /** The amount to put back into the input, kept across a reload of the ad. */
    var prefillAmount: String = ""
        private set

    /**
     * Emits the price of each detail posted to _orderDetail, so a reloaded ad whose price moved
     * shows up here and can be compared with previousPrice.
     */
    val priceLiveData: LiveData<String> = _orderDetail.map { it.price }

    fun setAdvertisingPrice(price: String?) {
        previousPrice = price.orEmpty()
    }

    fun setPrefillCache(amount: String?) {
        prefillAmount = amount.orEmpty()
    }

    fun setAdvId(advId: String?) {
        this.advId = advId
    }

    fun setPricingMode(mode: String) {
        _pricingMode.setValueIfChanged(mode)
    }

    fun selectPayChannel(item: P2pConfig.PayChannelItem?) {
        _selectedPayChannel.setValueIfChanged(item)
    }

    fun selectUserPayChannel(item: UserPayChannelItem?) {
        _selectedUserPayChannel.setValueIfChanged(item)
    }

    fun updateVerifyCache(cache: VerifyCache?) {
        _verifyCache.value = cache
    }

    fun resetVerifyState() {
        // Does nothing when there is no cache; otherwise it keeps the verify items and clears only
        // the liveness result and the completion flag, so the face step has to be passed again.
        val cache = currentVerifyCache ?: return
        updateVerifyCache(cache.copy(livenessHistoryId = null, livenessPassed = false, isComplete = false))
    }

    /**
     * In QUOTE mode the typed amount is in the quote currency and calcOrderAmount divides it by
     * the price; in any other mode it is in the base asset and is multiplied by the price.
     */
    fun isQuoteMode(): Boolean = pricingMode.value == "QUOTE"

    /** Verification can be started once the ad's verify items are loaded and there are some. */
    val canVerify: Boolean
        get() = isVerifyItemsLoaded() && !isVerifyItemsEmpty()

    /** A face-only verification has nothing to modify once submitted. */
    val canModifyVerify: Boolean
        get() = isFaceVerifyOnly()

    /** An ad with no stock left can no longer take orders. */
    val isAdOffShelf: Boolean
        get() = _orderDetail.value?.let { DecimalUtils.signum(it.stocksQuantity) <= 0 } ?: false

    /**
     * Clears both selections together, because buy ads use the config channel and other ads use
     * the user's own account.
     */
    fun clearSelection() {
        _selectedPayChannel.value = null
        _selectedUserPayChannel.value = null
    }

    /**
     * Returns true while no detail is loaded, so before the first load the buy-ad branches are
     * taken, for example exceedsAvailableBalance returns false.
     */
    fun isBuyAdv(): Boolean = orderDetail.value?.let { it.advType == "BUY" } ?: true

    fun isVerifyMode(): Boolean = _orderDetail.value?.orderMode == "VERIFY"

    /**
     * Counts as empty only for verify-mode ads whose items have loaded as an empty list; a null
     * list is not empty.
     */
    fun isVerifyItemsEmpty(): Boolean = isVerifyMode() && _verifyAdvItems.value?.isEmpty() == true

    fun isVerifyItemsLoaded(): Boolean = _verifyAdvItems.value != null

    // True when every verify item of the advertisement is a face verification
    fun isFaceVerifyOnly(): Boolean {
        // Unlike initFaceVerifyCache, this does not look at needScan, so face items that need a
        // scan still make it true.
        val items = _verifyAdvItems.value ?: return false
        if (items.isEmpty()) return false
        return items.all { it.key == "FACE_VERIFY" }
    }

    // Prepares a verify cache when the items are face verifications that need no scan
    private fun initFaceVerifyCache(items: List<OrderVerifyAdvItem>) {
        // An existing cache is never replaced, so progress made before a reload of the verify
        // items is kept.
        if (currentVerifyCache != null) return
        if (items.isEmpty()) return
        if (!items.all { it.key == "FACE_VERIFY" }) return
        // A needScan of null counts as no scan; only an explicit true blocks the ready-made cache.
        if (items.any { it.needScan == true }) return
        // Builds one request per item carrying only the item id, so a face-only ad that needs no
        // scan can be submitted without a separate verification step.
        val requests = items.map { OrderVerifyItemRequest(it.id, null) }
        updateVerifyCache(VerifyCache(requests, null, true, emptyMap(), true))
    }

    private fun fetchVerifyAdvItems() {
        val advId = advId
        // Nothing is fetched and _verifyAdvItems stays null when no ad id was set.
        if (advId.isNullOrEmpty()) return
        viewModelScope.launch {
            try {
                val items: OrderVerifyAdvItems? = QuareNiaApiKt.executeSuspend(
                    HttpRequestUtils.getApiService().fetchOrderVerifyAdvItems(advId, null)
                )
                val list = items?.verifyItems ?: emptyList()
                // The cache is prepared before the list is published, so a collector of
                // verifyAdvItems already finds any ready-made face cache.
                initFaceVerifyCache(list)
                _verifyAdvItems.value = list
            } catch (e: ResponseException) {
                // A failed request is published as an empty list, so the items count as loaded,
                // canVerify becomes false, and isVerifyItemsEmpty is true for verify-mode ads.
                _verifyAdvItems.value = emptyList()
            }
        }
    }

    private fun refreshWithdrawableAmount() {
        val amount = withdrawalAmount
        val limit = withdrawalLimit
        val withdrawable = if (amount != null && limit != null) {
            // "inf" means no USD cap, so the whole withdrawable asset balance counts.
            val limited = if (limit.withdrawalLimitUsd == "inf") {
                amount.withdrawableAsset
            } else {
                // Remaining USD allowance converted to asset units by the asset price. Example: a
                // limit of 1000 with 400 withdrawn leaves 600, and at a price of 20 that is 30, so
                // a balance of 50 is capped to 30. If more was withdrawn than the limit, the
                // remainder is clamped to 0.
                val remainUsd = DecimalUtils.subtract(limit.withdrawalLimitUsd, limit.withdrawnUsd).toPlainString()
                val usableUsd = if (DecimalUtils.signum(remainUsd) < 0) "0" else remainUsd
                DecimalUtils.min(
                    amount.withdrawableAsset,
                    DecimalUtils.divide(usableUsd, amount.assetPrice).toPlainString()
                )
            }
            // Falls back to "0" when the min yields null.
            limited ?: "0"
        } else {
            "0"
        }
        // A negative result is shown as "0"; otherwise it is cut down to the base asset's
        // precision.
        _withdrawableAmount.value = if (isNonNegative(withdrawable)) {
            DecimalUtils.scaleDown(withdrawable, assetPrecision())
        } else {
            "0"
        }
    }

    /**
     * Converts the typed amount into the other unit. In QUOTE mode 100 at a price of 7.25 gives
     * 13.79310344 with an asset precision of 8; otherwise 2 at 7.25 gives 14.50 at fiat precision
     * 2, shown as 14.5 after stripping zeros. With no detail or an empty amount it returns "0.00".
     */
    private fun calcOrderAmount(amount: String): String {
        val detail = orderDetail.value ?: return "0.00"
        if (amount.isEmpty()) return "0.00"
        return if (isQuoteMode()) {
            DecimalUtils.stripZeros(
                DecimalUtils.toPlainScaled(DecimalUtils.divide(amount, detail.price).toPlainString(), assetPrecision())
            )
        } else {
            DecimalUtils.stripZeros(DecimalUtils.multiplyScaled(amount, detail.price, fiatPrecision()).toPlainString())
        }
    }

    /**
     * The ad's max limit is compared in quote currency. In QUOTE mode the amount is compared
     * directly; otherwise the limit is divided by the price into base units first, for example
     * 1000 at 7.25 gives 137.93103448. An empty max limit means no cap.
     */
    fun exceedsMaxLimit(amount: String): Boolean {
        val detail = orderDetail.value ?: return false
        if (!detail.maxLimit.isNotEmpty()) return false
        return if (isQuoteMode()) {
            DecimalUtils.compareTo2(amount, detail.maxLimit) > 0
        } else {
            DecimalUtils.compareTo2(
                amount,
                DecimalUtils.toPlainScaled(DecimalUtils.divide(detail.maxLimit, detail.price).toPlainString(), assetPrecision())
            ) > 0
        }
    }

    /**
     * Same as exceedsMaxLimit for the lower bound: the min limit is divided by the price into base
     * units when the amount is in the base asset, and an empty min limit never blocks.
     */
    fun belowMinLimit(amount: String): Boolean {
        val detail = orderDetail.value ?: return false
        if (!detail.minLimit.isNotEmpty()) return false
        return if (isQuoteMode()) {
            DecimalUtils.compareTo2(amount, detail.minLimit) < 0
        } else {
            DecimalUtils.compareTo2(
                amount,
                DecimalUtils.toPlainScaled(DecimalUtils.divide(detail.minLimit, detail.price).toPlainString(), assetPrecision())
            ) < 0
        }
    }

    /**
     * Does nothing until the detail is loaded. The body carries both the base amount (finalAmount)
     * and the quote amount (totalQuoteAmount), so whichever unit the user typed, the other is
     * derived with calcOrderAmount.
     */
    fun createOrder(context: LifecycleProvider<ActivityEvent>, amount: String) {
        val detail = orderDetail.value ?: return
        val advId = detail.id
        val price = detail.price
        val asset = detail.base

        val finalAmount = if (isQuoteMode()) calcOrderAmount(amount) else amount
        val fiatName = detail.quote
        val totalQuoteAmount = if (!isQuoteMode()) calcOrderAmount(amount) else amount
        // Any pricing mode other than QUOTE is sent as BASE.
        val pricingMode = if (isQuoteMode()) {
            "QUOTE"
        } else {
            "BASE"
        }

        // For buy ads the chosen config channel is mapped to the matching entry of the ad's
        // userPayChanelInfo; for other ads the user's own account id is sent. An empty string is
        // sent when nothing matches or nothing is selected.
        val userPayChanelId = if (isBuyAdv()) {
            selectedPayChannel.value?.let { channel ->
                detail.userPayChanelInfo.find { it.payChannelId == channel.id }?.userPayChannelId
            } ?: ""
        } else {
            selectedUserPayChannel.value?.id ?: ""
        }

        // The verify items are sent only for verify-mode ads, and they are null if no cache exists
        // yet.
        val verifyItems = if (isVerifyMode()) {
            currentVerifyCache?.verifyItems
        } else {
            null
        }

        val body = P2pOrderCreateBody(advId, price, asset, finalAmount, fiatName, totalQuoteAmount, pricingMode, userPayChanelId, verifyItems)

        // Raised before the request and lowered in onFinish, so a submit button bound to it stays
        // disabled while the request runs.
        _isOrderSubmitting.value = true
        HttpRequestUtils.subscribeUntilDestroy(
            context,
            HttpRequestUtils.getApiService().postP2pOrder(body),
            object : CommonObserver<HttpResult<String>>() {
                override fun onSuccess(result: HttpResult<String>) {
                    // The order id is published and the order event posted only when the response
                    // carries data.
                    result.data?.let {
                        _createdOrderId.value = it
                        EventBus.getDefault().post(P2pOrderEvents())
                    }
                    // The counters are split by ad type and recorded after any successful
                    // response, with or without an order id.
                    if (isBuyAdv()) {
                        MetricsUtil.recordCounter(832)
                        MetricsUtil.recordUniqueCounter(833)
                    } else {
                        MetricsUtil.recordCounter(836)
                        MetricsUtil.recordUniqueCounter(837)
                    }
                }

                override fun onFailure(error: ResponseError) {
                    _orderError.value = error
                }

                override fun onFinish() {
                    _isOrderSubmitting.value = false
                }
            }
        )
    }

    fun fetchOrderDetail(context: LifecycleProvider<ActivityEvent>) {
        HttpRequestUtils.subscribeUntilDestroy(
            context,
            HttpRequestUtils.getApiService().fetchP2pAdvertisingOrderDetail(advId),
            object : CommonObserver<HttpResult<P2pAdvertisingOrderDetail>>() {
                // The detail is stored before the follow-up calls, because fetchWithdrawAvailable
                // returns early and isVerifyMode reads false while the detail is still null.
                override fun onSuccess(result: HttpResult<P2pAdvertisingOrderDetail>) {
                    result.data?.let {
                        _orderDetail.value = it
                        // Posts the detail object itself on the event bus, so other subscribers
                        // get the freshly loaded ad.
                        EventBus.getDefault().post(it)
                        fetchWithdrawAvailable(context)
                        if (isVerifyMode()) {
                            fetchVerifyAdvItems()
                        }
                    }
                }

                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showDefault(error.message)
                }
            }
        )
    }

    /**
     * Carries the two zipped results into the observer; both stay null unless both responses
     * succeeded with data.
     */
    private data class WithdrawAvailable(
        var limit: WithdrawalLimitBean? = null,
        var amount: WithdrawalAmountBean? = null
    )

    /**
     * Bound to the fragment's view lifecycle rather than the activity. A failure still publishes
     * an empty list, so consumers see the accounts as loaded but empty.
     */
    fun fetchReceivableAccounts(context: LifecycleProvider<FragmentEvent>) {
        HttpRequestUtils.subscribeUntilDestroyView(
            context,
            HttpRequestUtils.getApiService().fetchReceivableAccounts(),
            object : CommonObserver<HttpResult<List<UserPayChannelItem>>>() {
                override fun onSuccess(result: HttpResult<List<UserPayChannelItem>>) {
                    _userPayChannels.value = result.data ?: emptyList()
                }

                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showDefault(error.message)
                    _userPayChannels.value = emptyList()
                }
            }
        )
    }

    fun fetchWithdrawAvailable(context: LifecycleProvider<ActivityEvent>) {
        // Needs the detail for the base asset, so it is a no-op before fetchOrderDetail succeeds.
        val detail = orderDetail.value ?: return
        val baseAsset = detail.base
        val fetchAmount = ApiClient.getInstance().api.fetchWithdrawalAmount(baseAsset)
        val fetchLimit = ApiClient.getInstance().api.fetchWithdrawalLimit()

        // Both requests must finish before the zip emits. If either code is non-zero or either
        // payload is null, neither value is taken and the amount later computes to "0".
        Observable.zip(fetchAmount, fetchLimit) { amountResult, limitResult ->
            val result = WithdrawAvailable()
            if (amountResult.code == 0 && limitResult.code == 0 && amountResult.data != null && limitResult.data != null) {
                result.amount = amountResult.data
                result.limit = limitResult.data
            }
            result
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(context.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : CommonObserver<WithdrawAvailable>() {
                override fun onSuccess(result: WithdrawAvailable) {
                    withdrawalAmount = result.amount
                    withdrawalLimit = result.limit
                }

                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showError(error.message)
                }

                // The recompute sits in onFinish, so it uses whatever the two fields hold at that
                // point.
                override fun onFinish() {
                    refreshWithdrawableAmount()
                }
            })
    }

    fun currentWithdrawableAmount(): String {
        // A null or empty value triggers a recompute and answers "0" for this call; the recompute
        // sets the LiveData right away, so the next call returns the computed value.
        var current: String = _withdrawableAmount.value
            ?: run {
                refreshWithdrawableAmount()
                return "0"
            }
        if (!current.isNotEmpty()) {
            refreshWithdrawableAmount()
            current = "0"
        }
        return current
    }

    fun assetPrecision(): Int {
        val detail = orderDetail.value
        // Falls back to DEFAULT_PRECISION when no detail is loaded or its base asset is empty.
        return if (detail == null || !detail.base.isNotEmpty()) {
            DEFAULT_PRECISION
        } else {
            P2pConfigUtil.getAssetPrecisionByAsset(detail.base)
        }
    }

    fun fiatPrecision(): Int {
        val detail = orderDetail.value
        // Falls back to two decimals when the detail or its quote currency is missing.
        return if (detail == null || !detail.quote.isNotEmpty()) {
            2
        } else {
            P2pConfigUtil.getFiatPrecisionByFiat(detail.quote)
        }
    }

    /**
     * Returns the largest amount in the current input unit. In QUOTE mode the result is in quote
     * currency: buy ads use the ad's max limit, and other ads use the wallet balance times the
     * price, capped by the max limit. Example: a wallet of 30 at 7.25 gives 217.5, which is under
     * a max limit of 1000 and gives 217.50. Otherwise the result is in base units: the max limit
     * divided by the price, also capped by the wallet for ads other than buy ads.
     */
    fun maxAmount(): String {
        val detail = orderDetail.value ?: return "0"
        val maxByAdv = detail.maxLimit
        var walletMaxVal = currentWithdrawableAmount()
        val quantity = if (isQuoteMode()) {
            val finalVal = if (isBuyAdv()) {
                maxByAdv
            } else {
                val walletByPrice = DecimalUtils.multiply2(walletMaxVal, detail.price).toPlainString()
                if (maxByAdv.isNotEmpty()) {
                    min(maxByAdv, walletByPrice)
                } else {
                    walletByPrice
                }
            }
            DecimalUtils.toPlainScaled(finalVal, fiatPrecision())
        } else {
            val finalVal = if (isBuyAdv()) {
                DecimalUtils.divide(maxByAdv, detail.price).toPlainString()
            } else {
                if (maxByAdv.isNotEmpty()) {
                    min(DecimalUtils.divide(maxByAdv, detail.price).toPlainString(), walletMaxVal)
                } else {
                    walletMaxVal
                }
            }
            DecimalUtils.toPlainScaled(finalVal, assetPrecision())
        }
        // Falls back to "0" when scaling yields null.
        return quantity ?: "0"
    }

    fun selectedPayChannelIndex(): Int {
        // Returns -1 when nothing is selected or when the selection is not in payChannelsForAdv,
        // via indexOf.
        val selected = _selectedPayChannel.value ?: return -1
        val items = payChannelsForAdv()
        return items.indexOf(selected)
    }

    fun exceedsAvailableBalance(amount: String): Boolean {
        // Only ads other than buy ads are checked against the wallet, matching the wallet cap in
        // maxAmount.
        if (isBuyAdv()) return false
        val detail = orderDetail.value ?: return false
        return if (isQuoteMode()) {
            // A quote-currency amount is divided by the price so it can be compared with the
            // withdrawable balance, which is in base units.
            val baseAmount = DecimalUtils.divide(amount, detail.price).toPlainString()
            DecimalUtils.compareTo2(baseAmount, currentWithdrawableAmount()) > 0
        } else {
            DecimalUtils.compareTo2(amount, currentWithdrawableAmount()) > 0
        }
    }

    fun buildAmountText(context: Context, amount: String): SpannableString {
        // Shows a grey 0.00 until the detail is loaded.
        val detail = orderDetail.value ?: return SpanBuilder(context, "0.00").setColor(
            ContextCompat.getColor(context, R.color.color_text_quaternary)
        )
        val res = calcOrderAmount(amount)
        // The unit is that of the converted result: the base asset in QUOTE mode and the quote
        // currency otherwise.
        val unit = if (isQuoteMode()) detail.base else detail.quote
        val ss = SpanBuilder(
            context,
            StringResources.getFormattedString(
                R.string.space_middle,
                DecimalUtils.formatToKiloNumber(res),
                unit
            )
        ).setColor(
            if (DecimalUtils.signum(res) != 0) {
                ContextCompat.getColor(context, R.color.color_text_primary)
            } else {
                ContextCompat.getColor(context, R.color.color_text_quaternary)
            }
        )
        return ss
    }

    /**
     * Always yields the base-asset amount, whichever unit was typed.
     */
    fun resolveAmount(amount: String): String {
        return if (isQuoteMode()) calcOrderAmount(amount) else amount
    }

    /**
     * Keeps the ad's channel order and includes only channels that appear in the ad's
     * userPayChanelInfo and are active in the config; a channel id listed by several entries adds
     * its item once per entry.
     */
    fun payChannelsForAdv(): List<P2pConfig.PayChannelItem> {
        val detail = orderDetail.value ?: return emptyList()
        val list = mutableListOf<P2pConfig.PayChannelItem>()
        val channelIds = detail.payChannelIds
        val userChannels = detail.userPayChanelInfo
        for (channelId in channelIds) {
            for (userChannel in userChannels) {
                if (channelId == userChannel.payChannelId) {
                    val item = P2pConfigUtil.findPayChannelById(userChannel.payChannelId)
                    if (item != null && item.isActive()) {
                        list.add(item)
                    }
                }
            }
        }
        return list
    }

    /**
     * Mutates the shared account objects. Active accounts matching the ad's channels come first,
     * in the ad's channel order, flagged usable and checked if they are the current selection. The
     * remaining active accounts follow with their flags left as they are.
     */
    fun buildUsablePayChannels(): List<UserPayChannelItem> {
        val list = mutableListOf<UserPayChannelItem>()
        val userChannels = _userPayChannels.value ?: emptyList()
        val detail = _orderDetail.value ?: return list
        val payChannelIds = detail.payChannelIds

        // First, add matching items
        for (channelId in payChannelIds) {
            userChannels.forEach { item ->
                if (item.channelId == channelId && item.isActive()) {
                    item.isUsable =  true
                    item.isCheck =  _selectedUserPayChannel.value?.let { it.id == item.id } ?: false
                    list.add(item)
                }
            }
        }

        // Add non-matching items to bottom
        userChannels.forEach { item ->
            if (list.find { it.id == item.id } == null && item.isActive()) {
                list.add(item)
            }
        }
        return list
    }

    /**
     * Lists one placeholder entry per active channel the ad accepts, built from the config,
     * followed by every active account of the user with its usable and checked flags cleared. If
     * the accounts are not loaded yet, only the placeholders are returned.
     */
    fun buildPayChannelItems(): List<UserPayChannelItem> {
        val detail = orderDetail.value ?: return emptyList()

        val list = mutableListOf<UserPayChannelItem>()
        val channelIds = detail.payChannelIds
        channelIds.forEach { channelId ->
            val item = P2pConfigUtil.findPayChannelById(channelId)
            item?.let {
                if (!it.isActive()) return@forEach
                list.add(
                    UserPayChannelItem(
                        it.activeStatus,
                        it.id,
                        it.color,
                        it.form,
                        "",
                        it.isNeedName,
                        it.name,
                        "",
                        KycStatusManager.getKycStatus()?.name ?: "",
                        true,
                        false,
                        ""
                    )
                )
            }
        }

        val userChannels = _userPayChannels.value ?: return list
        for (userItem in userChannels) {
            if (userItem.isActive()) {
                userItem.isUsable =  false
                userItem.isCheck =  false
                list.add(userItem)
            }
        }
        return list
    }

    /**
     * False until both the accounts and the detail are loaded; otherwise true if any active
     * account uses a channel the ad accepts.
     */
    fun hasUsableChannel(): Boolean {
        val userChannels = _userPayChannels.value ?: return false
        val detail = _orderDetail.value ?: return false
        val payChannelIds = detail.payChannelIds

        return userChannels.any { userChannel ->
            payChannelIds.contains(userChannel.channelId) && userChannel.isActive()
        }
    }

    companion object {
        /**
         * Used by assetPrecision when the base asset is unknown.
         */
        private val DEFAULT_PRECISION = 8
    }
}
