/*
 * Backs an on-chain swap screen. It keeps the chosen token, trade side, payment money, amount,
 * slippage and order type as LiveData, and derives display values such as the estimated value, the
 * expected amount and the receive amount from them. loadData fetches the global config, the token
 * (the saved id, or else a hot token) and the chain money lists. updateToken starts token-price
 * polling and reads the balance through a zero-amount order quote. Amount edits go through
 * requestOrderQuote, which waits 500 ms, validates, then polls order quotes every 15 s. EventBus
 * login, logout, currency and asset events feed back into the same setters, and onCleared
 * unregisters and stops both timers.
 */
package com.quarenia.trade.modules.exchange.onchain

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.base.component.ProgressComponent
import com.quarenia.trade.base.server.http.ApiException
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.base.viewmodel.BaseEventViewModel
import com.quarenia.trade.event.AssetUpdateEvent
import com.quarenia.trade.event.UpdateServerNoticeEvent
import com.quarenia.trade.event.account.LoginEvent
import com.quarenia.trade.event.account.LogoutEvent
import com.quarenia.trade.event.account.UpdateCurrencyEvent
import com.quarenia.trade.event.trade.JumpExchangeOnChainPageEvent
import com.quarenia.trade.model.onchain.OnChainCoinConfigData
import com.quarenia.trade.model.onchain.OnChainConfig
import com.quarenia.trade.model.onchain.OnChainDetailToken
import com.quarenia.trade.model.onchain.OnChainExchangeDailyLimit
import com.quarenia.trade.model.onchain.OnChainExchangeMinLimit
import com.quarenia.trade.model.onchain.OnChainMoney
import com.quarenia.trade.model.onchain.OnChainOrderQuoteData
import com.quarenia.trade.model.onchain.OnChainPromptData
import com.quarenia.trade.model.onchain.OnChainToken
import com.quarenia.trade.model.onchain.OnChainTokenQuoteData
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.OnChainFavorites
import com.quarenia.trade.utils.OnChainUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.bindRxSources
import com.quarenia.trade.utils.extensions.combineThreeLiveData
import com.quarenia.trade.utils.extensions.combineTwoLiveData
import com.quarenia.trade.utils.extensions.disposeIfActive
import com.quarenia.trade.utils.extensions.mergeLiveDataSources
import com.quarenia.trade.utils.extensions.setValueIfChanged
import com.quarenia.trade.utils.extensions.subscribeWithLifecycle
import com.quarenia.uicommon.extension.ceilToSignificantDecimal
import com.quarenia.uicommon.extension.isGreaterThan
import com.quarenia.uicommon.extension.isLessThan
import com.quarenia.uicommon.extension.isNotEmpty
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.multiply3
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.utils.StringResources
import com.google.gson.Gson
import com.trello.rxlifecycle2.LifecycleProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

/**
 * Registered with EventBus and OnChainFavorites from construction until onCleared. Its setters
 * write LiveData values, so they belong on the main thread, which is where every subscriber and Rx
 * callback here delivers.
 */
class OnChainExchangeViewModel : BaseEventViewModel() {

    // data map
    private val tabData = MutableLiveData<Int>()
    val tab: LiveData<Int> = tabData
    /**
     * Seeded from the session flag; after that only handleLoginState changes it, on login and
     * logout events.
     */
    private val loggedInData = MutableLiveData<Boolean>(UserSession.isDemoTradingEnabled())
    val loggedIn: LiveData<Boolean> = loggedInData
    /**
     * Only "buy" or "sell" ever get stored, because setTradeType rejects anything else.
     */
    private val tradeTypeData = MutableLiveData<String?>("buy")
    val tradeType: LiveData<String?> = tradeTypeData
    /**
     * 1 is what isMarketOrder checks and 2 is what isLimitOrder checks; receiveAmount and
     * buildExpectedAmount branch on these same two numbers.
     */
    private val orderTypeData = MutableLiveData<Int?>(1)
    val orderType: LiveData<Int?> = orderTypeData
    /**
     * Slippage text sent with every order quote; selectToken resets it to this same "5".
     */
    private val percentData = MutableLiveData("5")
    val percent: LiveData<String> = percentData
    /**
     * "PRICE" is the value isPriceMode tests; the current value is passed to calculateOrderAmount
     * for limit orders.
     */
    private val priceTypeData = MutableLiveData<String?>("PRICE")
    val priceType: LiveData<String?> = priceTypeData
    /**
     * Raw amount text as typed. An empty string means nothing to quote, and validation and quote
     * fetching both stop on it.
     */
    val amountData = MutableLiveData("")
    val amount: LiveData<String> = amountData
    private val priceInputData = MutableLiveData("")
    val priceInput: LiveData<String> = priceInputData
    private val errorData = MutableLiveData<String?>()
    val error: LiveData<String?> = errorData
    private val warningData = MutableLiveData<String?>()
    val warning: LiveData<String?> = warningData
    /**
     * Balance from the last order quote. refreshAvailable nulls it while a new one is fetched, so
     * validation skips the balance check during that gap.
     */
    private val availableData = MutableLiveData<String?>()
    val available: LiveData<String?> = availableData
    private val rateData = MutableLiveData<Float?>()
    val estimatedValue: LiveData<String?> =
        combineThreeLiveData<Boolean, String?, Float?, String?>(
            loggedInData,
            availableData,
            rateData,
        ) { loggedIn: Boolean?, available: String?, rate: Float? ->
            if (loggedIn != true) {
                // Logged-out users see "0" rather than a blank estimate.
                return@combineThreeLiveData "0"
            }
            // Blank until both a balance and a rate exist; setAmountAndFetchQuote clears the rate
            // on every edit, so the estimate disappears until setRate is called again.
            if (available.isNullOrEmpty() || rate == null) {
                return@combineThreeLiveData null
            }
            (multiply3(available, rate.toString())).stripTrailingZeros()
        }
    private val favoriteData = MutableLiveData(false)
    val favorite: LiveData<Boolean> = favoriteData
    val dailyLimitData = MutableLiveData<OnChainExchangeDailyLimit?>()
    val dailyLimit: LiveData<OnChainExchangeDailyLimit?> = dailyLimitData
    private val baseMoneyData = MutableLiveData<OnChainMoney?>()
    val baseMoney: LiveData<OnChainMoney?> = baseMoneyData
    val tokenData = MutableLiveData<OnChainDetailToken?>()
    val token: LiveData<OnChainDetailToken?> = tokenData
    private val coinConfigData = MutableLiveData<Map<String, OnChainCoinConfigData>?>()
    private val coinConfigs: LiveData<Map<String, OnChainCoinConfigData>?> = coinConfigData
    private val tokenQuoteData = MutableLiveData<OnChainTokenQuoteData?>()
    val tokenQuote: LiveData<OnChainTokenQuoteData?> = tokenQuoteData
    private val currencyData = MutableLiveData<String?>(UserSession.getCurrencyUnit())
    val currency: LiveData<String?> = currencyData
    private val submittingData = MutableLiveData(false)
    val submitting: LiveData<Boolean> = submittingData
    val configData = MutableLiveData<OnChainConfig?>()
    val config: LiveData<OnChainConfig?> = configData
    private val gasFeeData = MutableLiveData<String?>()
    private val gasFee: LiveData<String?> = gasFeeData
    private val selectedMoneyData = MutableLiveData<OnChainMoney?>()
    val selectedMoney: LiveData<OnChainMoney?> = selectedMoneyData
    private val sellMoneyData = MutableLiveData<OnChainMoney?>()
    private val sellMoney: LiveData<OnChainMoney?> = sellMoneyData
    /**
     * One money per side: buying uses selectedMoney and selling uses sellMoney, and any other side
     * yields null. Quotes, validation and the fill decimals all read this value.
     */
    val currentMoney: LiveData<OnChainMoney?> =
        combineThreeLiveData<String?, OnChainMoney?, OnChainMoney?, OnChainMoney?>(
            tradeType,
            selectedMoney,
            sellMoney,
        ) { tradeType: String?, buyMoney: OnChainMoney?, sellMoney: OnChainMoney? ->
            when (tradeType) {
                "buy" -> buyMoney
                "sell" -> sellMoney
                else -> null
            }
        }

    val monies: LiveData<List<OnChainMoney>?> =
        combineTwoLiveData<OnChainDetailToken?, Map<String, OnChainCoinConfigData>?, List<OnChainMoney>?>(
            tokenData,
            coinConfigs,
        ) { token: OnChainDetailToken?, coinConfigs: Map<String, OnChainCoinConfigData>? ->
            val chain = token?.base?.chain
            // The config map is keyed by the token's base chain, so the list stays null until both
            // the token and the chain config have loaded.
            val chainConfig = coinConfigs?.get(chain)
            chainConfig?.monies
        }
    val filteredMonies: LiveData<List<OnChainMoney>?> =
        combineTwoLiveData<OnChainDetailToken?, Map<String, OnChainCoinConfigData>?, List<OnChainMoney>?>(
            tokenData,
            coinConfigs,
        ) { token: OnChainDetailToken?, coinConfigs: Map<String, OnChainCoinConfigData>? ->
            val chain = token?.base?.chain
            val chainConfig = coinConfigs?.get(chain)
            val allMonies = chainConfig?.monies
            // For RWA tokens, native-token monies are removed from the offered list, while monies
            // above still returns the full list.
            if (token?.isRwa == true) {
                allMonies?.filter { !it.isNativeToken }
            } else {
                allMonies
            }
        }

    val amountSymbol: LiveData<String?> =
        combineThreeLiveData<String?, OnChainDetailToken?, OnChainMoney?, String?>(
            tradeType,
            tokenData,
            sellMoney,
        ) { tradeType: String?, token: OnChainDetailToken?, sellMoney: OnChainMoney? ->
            if (tradeType == null || token == null || sellMoney == null) {
                // Null while any input is missing, even on the buy side, which does not use
                // sellMoney.
                return@combineThreeLiveData null
            }
            // The symbol the trade yields: the token's when buying, the sell money's asset when
            // selling. buildExpectedAmount converts sell results into this unit.
            if (tradeType == "buy") token.base.symbol else sellMoney.asset
        }
    private val orderQuoteData = MutableLiveData<OnChainOrderQuoteData?>()
    val orderQuote: LiveData<OnChainOrderQuoteData?> = orderQuoteData
    val promptData = MutableLiveData<OnChainPromptData?>()
    val prompt: LiveData<OnChainPromptData?> = promptData

    val expectedAmount: LiveData<String> =
        bindRxSources(
            loggedInData,
            tokenData,
            orderQuoteData,
            tradeTypeData,
            amountData,
            currentMoney,
            orderTypeData,
            priceInputData,
            baseMoneyData,
            priceTypeData,
            amountSymbol,
        ) {
            // The block ignores arguments and reads each source's current value, so every source
            // listed above must also appear here to be read at its latest state.
            if (loggedInData.value == true) {
                buildExpectedAmount(
                    tokenData.value,
                    orderQuoteData.value,
                    tradeTypeData.value,
                    amountData.value,
                    currentMoney.value,
                    orderTypeData.value,
                    priceInputData.value,
                    baseMoneyData.value,
                    priceTypeData.value,
                    amountSymbol.value,
                )
            } else {
                // Logged out, the expected amount is always blank.
                Observable.just("")
            }
        }
    val receiveAmount: LiveData<String?> =
        mergeLiveDataSources(
            orderTypeData,
            orderQuoteData,
            expectedAmount,
            percentData,
        ) {
            // Market orders show the server's minimum receive amount; limit orders apply the
            // slippage percent to expectedAmount; any other type shows nothing.
            when (orderTypeData.value) {
                1 -> orderQuoteData.value?.minReceiveAmount
                2 -> OnChainUtils.calculatePercent(expectedAmount.value, percentData.value)
                else -> null
            }
        }

    private val amountFilledData = MutableLiveData<String?>()
    /**
     * Amount text a preset ratio button puts into the amount field: available × ratio, cut to the
     * decimals of the unit typed in (the money's when buying, the token's when selling).
     */
    val amountFilled: LiveData<String?> = amountFilledData

    // data internal
    private var validationDisposable: Disposable? = null
    /**
     * At most one request of each kind is kept: each fetch disposes the stored one before saving
     * the new one, and the cancel helpers null it.
     */
    private var orderQuoteDisposable: Disposable? = null
    private var tokenQuoteDisposable: Disposable? = null
    private var maxAvailableDisposable: Disposable? = null

    /**
     * Polls the token price every 15 s while a token is selected; stopping it also disposes any
     * token quote still in flight.
     */
    private val tokenQuoteTimer = PeriodicTimer(
        periodMs = 15000,
        canStart = { hasSelectedToken() },
        onTick = { fetchTokenQuote() },
        onStop = { cancelTokenQuote() },
    )

    /**
     * Needs both a login and a token. hadQuote is read at each tick, so the submitting flag is
     * raised only when refreshing an existing quote, not while the first one loads.
     */
    private val orderQuoteTimer = PeriodicTimer(
        periodMs = 15000,
        canStart = { isLoggedIn() && hasSelectedToken() },
        onTick = {
            val hadQuote = orderQuote.value != null
            fetchOrderQuote { submitting ->
                if (hadQuote) {
                    setSubmittingAndRefresh(submitting)
                }
            }
        },
        onStop = { cancelOrderQuote() },
    )

    /**
     * Must stay paired with the unregister and removeListener calls in onCleared, or the bus and
     * the favorites list keep this instance alive.
     */
    init {
        EventBus.getDefault().register(this)
        // Any change to the favorites set re-reads the favorite flag for the current token.
        OnChainFavorites.addListener(this) {
            refreshFavorite()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountAssetUpdate(event: AssetUpdateEvent?) {
        // A balance change on the account re-reads the available amount through a fresh
        // zero-amount quote.
        refreshAvailable()
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
        OnChainFavorites.removeListener(this)
        // Both timers are disposed, so no polling tick runs after the model is gone.
        stopQuoteTimers()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        handleLoginState(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        handleLoginState(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateCurrencyEvent(event: UpdateCurrencyEvent) {
        setCurrencyUnit(event.currency)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateServerNoticeEvent(event: UpdateServerNoticeEvent) {
        // Only notices whose msgType is "onchain" trigger a balance refresh; all others are
        // ignored.
        if ("onchain" == event.serverNoticeBean.msgType) {
            refreshAvailable()
        }
    }

    fun handleJumpEvent(event: JumpExchangeOnChainPageEvent) {
        // The token is switched before the side, so the side change's balance refresh runs against
        // the new selection.
        event.tokenId?.let { selectToken(it.toLong()) }
        event.tradeType?.let { setTradeType(it) }
    }

    @SuppressLint("CheckResult")
    private fun fetchConfig(provider: LifecycleProvider<*>) {
        // canQuote returns false until this config arrives, so no order quote runs before it.
        HttpRequestUtils.getApiService().fetchOnChainConfig()
            .subscribeWithLifecycle(provider)
            .subscribe { configData.value = it.data }
    }

    private fun fetchTokenData(provider: LifecycleProvider<*>) {
        // A saved id above zero is used directly. Otherwise the hot-token list is searched, the
        // winner's id is saved, and then the detail request runs for whichever id came out.
        Observable.just(OnChainPrefs.getLastTokenId())
            .flatMap { lastTokenId ->
                if (lastTokenId > 0) {
                    Observable.just(lastTokenId)
                } else {
                    // 没有保存过的代币id时, 取sol链上24h成交额最高的代币id
                    HttpRequestUtils.getApiService().fetchOnChainHotTokens()
                        .map {
                            // Starting at Long.MIN_VALUE means the first comparison always
                            // succeeds; afterwards a token replaces the current pick only with a
                            // strictly larger volume.
                            var maxAmount: String = BigDecimal(Long.MIN_VALUE).toPlainString()
                            var hotToken: OnChainToken? = null
                            it.data.forEach { token ->
                                // 只有sol链上且isPromptValid为false的代币按成交额参与比较
                                val validToken = if (token.chain.equals("SOL", true) &&
                                    !token.isPromptValid
                                ) {
                                    token
                                } else null
                                // Tokens that fail the SOL and prompt filter take part with a
                                // volume of "0".
                                val volume24h = validToken?.amount24h?.ifEmpty { "0" } ?: "0"
                                if (volume24h.isGreaterThan(maxAmount)) {
                                    maxAmount = validToken?.amount24h?.ifEmpty { "0" } ?: "0"
                                    hotToken = token
                                }
                            }
                            // Saving the id means the next load skips the hot-token search.
                            hotToken?.tokenId?.also { OnChainPrefs.setLastTokenId(it) }
                        }
                }
            }
            .flatMap { tokenId ->
                HttpRequestUtils.getApiService().fetchOnChainDetailToken(tokenId)
            }
            .subscribeWithLifecycle(provider)
            .subscribe(object : CommonObserver<HttpResult<OnChainDetailToken?>>() {
                override fun onFailure(error: ResponseError) {
                    viewModelScope.launch {
                        // Errors leave the token unset and go out as a one-shot event carrying the
                        // server's message.
                        emitFirstEvent(error.message)
                    }
                }

                override fun onSuccess(result: HttpResult<OnChainDetailToken?>) {
                    // updateToken runs first so polling and the balance start. The prompt then
                    // comes from the same data, and a non-empty prompt message makes
                    // requestOrderQuote return early.
                    updateToken(result.data)
                    setPrompt(OnChainUtils.buildPromptData(result.data))
                }
            })
    }

    fun fetchChainConfig(
        provider: LifecycleProvider<*>,
        component: ProgressComponent? = null,
        onDone: (() -> Unit)? = null,
        force: Boolean = false,
    ) {
        // The cached config is reused unless force is set, and onDone runs at once in that case.
        // After a fetch, onDone runs only once the data is stored, so a failed request never calls
        // it.
        if (!force && coinConfigData.value != null) {
            onDone?.invoke()
            return
        }
        component?.showProgress()
        HttpRequestUtils.getApiService().fetchOnChainConfigChain()
            .subscribeWithLifecycle(provider)
            .doOnNext {
                setCoinConfigs(it.data)
                onDone?.invoke()
            }
            .doFinally {
                // The progress indicator closes on both success and failure.
                component?.dismissProgress()
            }
            .subscribe({}, { Logger.logDebug(TAG, "fetchChainConfig failed: ${it.message}") })
    }

    fun loadData(provider: LifecycleProvider<*>) {
        fetchConfig(provider)
        fetchTokenData(provider)
        // force makes every load re-read the chain config even when a cached map exists; the three
        // requests run at the same time and do not wait on each other.
        fetchChainConfig(provider, force = true)
        OnChainFavorites.fetchFavorites()
    }

    fun selectToken(tokenId: Long) {
        // Selecting the token already shown does nothing, which keeps running quotes alive.
        if (token.value?.tokenId == tokenId) return
        stopQuoteTimers()
        OnChainPrefs.setLastTokenId(tokenId)
        // Details are not fetched here. The token stays null until updateToken supplies one, so
        // both timers' canStart checks fail in the meantime.
        setCurrentToken(null)
        setFavoriteAndRefresh(false)
        setTokenQuoteAndRefresh(null)
        setOrderQuoteAndRefresh(null)
        // Restoring the "5" slippage may call requestOrderQuote, but with no token neither timer
        // can start.
        setPercentAndFetchQuote("5")
        // Bumps the tab counter so observers see that the selection reset.
        setTabIndex()
    }

    fun toggleFavorite(
        tokenId: Long,
        provider: LifecycleProvider<*>,
        component: ProgressComponent?,
    ) {
        // No state is changed here; the favorite flag updates later through the OnChainFavorites
        // listener registered in init.
        if (OnChainFavorites.isFavorite(tokenId)) {
            OnChainFavorites.removeFavorite(provider, tokenId, component)
        } else {
            OnChainFavorites.addFavorite(provider, tokenId, component)
        }
    }

    private fun handleLoginState(loggedIn: Boolean) {
        loggedInData.value = loggedIn
        // Clears the typed amount and price on every login change. An empty amount also stops both
        // timers and drops the current quote.
        setAmountAndFetchQuote("")
        setPriceInputValue("")
        if (loggedIn) {
            refreshAvailable()
        } else {
            setFavoriteAndRefresh(false)
            setAvailableValue(null)
            // Logging out stops only order polling; token-price polling keeps running because it
            // needs no login.
            orderQuoteTimer.cancel()
        }
        setTabIndex()
    }

    fun requestOrderQuote() {
        // A prompt message, a disabled config or a disabled chain blocks quoting entirely.
        if (hasPromptMessage() || !canQuote()) {
            return
        }
        // The token price is needed for the minimum-limit check in validation, so its polling is
        // started first.
        if (!tokenQuoteTimer.isRunning()) {
            tokenQuoteTimer.start()
        }
        // Order polling starts only after the debounced validation passes; a failed check leaves
        // it stopped and shows the error instead.
        scheduleValidation {
            orderQuoteTimer.start()
        }
    }

    private fun fetchTokenQuote() {
        val selectedToken = token.value ?: return
        Logger.logDebug(TAG, "fetchTokenQuoteData: ")
        cancelTokenQuote()
        val tokenId = selectedToken.tokenId.toString()
        // The response list is matched by id string, so a reply without this token stores null and
        // clears the previous price.
        tokenQuoteDisposable = HttpRequestUtils.getApiService().fetchOnChainTokenQuote(tokenId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { response ->
                val quote = response.data?.firstOrNull { it.tokenId.toString() == tokenId }
                setTokenQuoteAndRefresh(quote)
            }
            .subscribe({}, { Logger.logDebug(TAG, "fetchTokenQuote failed: ${it.message}") })
    }

    /**
     * 预估成交额
     * orderType为1时: 取orderQuote?.expectReceiveAmount
     * orderType为2时: 按输入价格把交易额、交易费和网络费换算成usdt后计算, 卖出时再按amountSymbol换算回来
     */
    private fun buildExpectedAmount(
        token: OnChainDetailToken?,
        data: OnChainOrderQuoteData?,
        tradeType: String?,
        amount: String?,
        selectedMoney: OnChainMoney?,
        orderType: Int?,
        priceValue: String?,
        baseMoney: OnChainMoney?,
        priceType: String?,
        amountSymbol: String?,
    ): Observable<String> {
        if (data == null) {
            return Observable.just("")
        }
        if (orderType == 2 && !priceValue.isNullOrEmpty()) {
            if (baseMoney == null || selectedMoney == null) {
                return Observable.just("")
            }
            // The conversions and the order arithmetic run on the io scheduler, and the result is
            // delivered back on the main thread.
            return Observable
                .fromCallable {
                    val baseMoneyUsdt = ExchangeRateUtils.convertAmountToUsdt(
                        baseMoney.asset,
                        priceValue,
                    )
                    // A sell amount is passed as typed, without conversion; an unknown side gives
                    // an empty amount.
                    val amountUsdt = when (tradeType) {
                        "buy" -> ExchangeRateUtils.convertAmountToUsdt(selectedMoney.asset, amount)
                        "sell" -> amount
                        else -> ""
                    }
                    // The quote's fee and gas fee are converted from the selected money into USDT
                    // before both go into the calculation.
                    OnChainUtils.calculateOrderAmount(
                        tradeType,
                        priceAmount = amountUsdt,
                        priceType = priceType,
                        unitPrice = baseMoneyUsdt,
                        marketCap = token?.info?.circulatingSupply,
                        buyAmount = ExchangeRateUtils.convertAmountToUsdt(
                            selectedMoney.asset,
                            data.fee?.ifEmpty { "0" } ?: "0",
                        ),
                        fee = ExchangeRateUtils.convertAmountToUsdt(
                            selectedMoney.asset,
                            data.gasFee,
                        ),
                    )
                        .let { baseAmount ->
                            when (tradeType) {
                                "buy" -> baseAmount
                                "sell" -> {
                                    // Without a symbol the sell result cannot be converted back,
                                    // so it shows blank.
                                    if (amountSymbol.isNotEmpty()) {
                                        ExchangeRateUtils.convertAmountFromUsdt(
                                            amountSymbol,
                                            baseAmount,
                                        )
                                    } else {
                                        ""
                                    }
                                }
                                else -> ""
                            }
                        }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
        if (orderType == 1) {
            // Market orders take the server's estimate as is, with no local arithmetic.
            return Observable.just(data.expectReceiveAmount ?: "")
        }
        // Reached by limit orders with no price typed and by any other order type.
        return Observable.just("")
    }

    private fun fetchOrderQuote(callback: ((submitting: Boolean) -> Unit)?) {
        // Needs a login, a token, a money, a slippage and a non-empty amount; if any is missing
        // the call returns before cancelling the previous request.
        if (!isLoggedIn() || !hasSelectedToken()) {
            return
        }
        val selectedToken = token.value ?: return
        val selectedMoney = currentMoney.value ?: return
        val slippage = percent.value ?: return
        val currentAmount = amount.value ?: return
        if (currentAmount.isEmpty()) {
            return
        }
        Logger.logDebug(TAG, "fetchOrderQuoteData: ")
        // Cancelling resets submitting to false, so callback(true) runs afterwards to raise it
        // again.
        cancelOrderQuote()
        if (callback != null) {
            callback(true)
        }
        val observable =
            HttpRequestUtils.getApiService().fetchOnChainOrderQuote(
                if (isBuySide()) "BUY" else "SELL",
                selectedToken.base.chain,
                selectedToken.tokenId.toString(),
                selectedMoney.asset,
                currentAmount,
                slippage,
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    // Runs on success, error and dispose alike, so the submitting flag always
                    // drops when the request ends.
                    if (callback != null) {
                        callback(false)
                    }
                }
        orderQuoteDisposable = observable.subscribe(
            { response ->
                val quoteData = response.data
                // The balance, gas fee and daily limit are applied before the quote is stored, so
                // observers of the quote see them already updated.
                applyOrderQuoteData(quoteData)
                setOrderQuoteAndRefresh(quoteData)
            },
            { throwable ->
                if (throwable is ApiException) {
                    // Only ApiException clears the quote, shows the mapped error and stops
                    // polling. Other errors leave the state and the timer as they were.
                    setOrderQuoteAndRefresh(null)
                    setErrorValue(mapApiError(throwable))
                    orderQuoteTimer.cancel()
                }
            },
        )
    }

    /**
     * Asks for a quote of amount "0" just to learn the balance, gas fee and daily limit. The quote
     * itself is never stored, so orderQuote is untouched.
     */
    private fun fetchMaxAvailableAssetAmount() {
        Logger.logDebug(TAG, "fetchMaxAvailableAssetAmount: ")
        if (!isLoggedIn() || !hasSelectedToken()) {
            return
        }
        val selectedToken = token.value ?: return
        val selectedMoney = currentMoney.value ?: return
        val slippage = percent.value ?: return
        maxAvailableDisposable?.let { it.disposeIfActive() }
        maxAvailableDisposable = HttpRequestUtils.getApiService().fetchOnChainOrderQuote(
            if (isBuySide()) "BUY" else "SELL",
            selectedToken.base.chain,
            selectedToken.tokenId.toString(),
            selectedMoney.asset,
            "0",
            slippage,
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { response ->
                val quoteData = response.data
                applyOrderQuoteData(quoteData)
            }
    }

    /**
     * A null quote leaves the balance, gas fee and daily limit as they were.
     */
    private fun applyOrderQuoteData(data: OnChainOrderQuoteData?) {
        if (data == null) {
            return
        }
        setAvailableValue(data.available)
        setFeeAmount(data.gasFee)
        setDailyLimitAndRefresh(
            OnChainExchangeDailyLimit(data.dailyLimitBuyAmount, data.dailyLimitBuyAsset),
        )
    }

    private fun scheduleValidation(onValid: () -> Unit) {
        // Each call cancels the pending check, so rapid typing produces a single validation 500 ms
        // after the last call.
        cancelValidation()
        // An empty amount is settled at once, with no delay: no quote and no error.
        if (!hasAmount()) {
            setOrderQuoteAndRefresh(null)
            setErrorValue(null)
            return
        }
        validationDisposable = Observable.timer(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The amount is read again when the timer fires, so the latest edit is what gets
                // checked.
                val currentAmount = amount.value
                if (currentAmount.isNullOrEmpty()) {
                    setErrorValue(null)
                    return@subscribe
                }
                // Logged-out users get the insufficient-balance message.
                if (!isLoggedIn()) {
                    setErrorValue(StringResources.getString(R.string.c_box_insufficient_balance))
                    return@subscribe
                }
                val availableAmount = available.value
                // With the balance still unknown this check is skipped. Example: available "10"
                // and amount "12" fails here.
                if (!availableAmount.isNullOrEmpty() && currentAmount.isGreaterThan(availableAmount)
                ) {
                    setErrorValue(StringResources.getString(R.string.c_box_insufficient_balance))
                    return@subscribe
                }
                val selectedMoney = currentMoney.value
                // The per-order maximum applies only when buying.
                if (isBuySide() && selectedMoney != null && currentAmount.isGreaterThan(selectedMoney.maxTradeAmount)
                ) {
                    setErrorValue(
                        StringResources.getFormattedString(
                            R.string.per_max_order_exchange_limit,
                            selectedMoney.maxTradeAmount,
                            selectedMoney.asset,
                        ),
                    )
                    return@subscribe
                }
                // The minimum comes from the gas fee and the token quote; a null result skips the
                // check.
                val minLimit = OnChainUtils.buildMinLimit(
                    isBuySide(),
                    amountUSD = gasFee.value,
                    fromSymbol = currentMoney.value?.asset,
                    toSymbol = tokenQuote.value?.symbol,
                    fiatType = tokenQuote.value?.price,
                )
                if (minLimit != null && currentAmount.isLessThan(minLimit.amount)) {
                    setErrorValue(
                        StringResources.getFormattedString(
                            R.string.per_min_order_exchange_limit,
                            minLimit.amount,
                            minLimit.asset,
                        ),
                    )
                    return@subscribe
                }
                // Reached only if every check passed; the error is cleared before polling starts.
                setErrorValue(null)
                onValid()
            }
    }

    private fun cancelValidation() {
        validationDisposable?.let { it.disposeIfActive() }
        validationDisposable = null
    }

    private fun mapApiError(exception: ApiException): String? {
        return when (exception.code) {
            // The payload is parsed with Gson into an amount and an asset, and the amount is
            // rounded up for display.
            8200 -> {
                val data = exception.data
                if (data != null) {
                    val limit = Gson().fromJson(
                        data.toString(),
                        OnChainExchangeMinLimit::class.java,
                    )
                    if (limit != null) {
                        StringResources.getFormattedString(
                            R.string.per_min_order_exchange_limit,
                            limit.amount.ceilToSignificantDecimal(),
                            limit.asset,
                        )
                    } else {
                        // If the payload is missing or parses to null, the server's own message is
                        // shown instead.
                        exception.message
                    }
                } else {
                    exception.message
                }
            }

            // This code maps to a fixed local text; every other code passes the server message
            // through.
            8202 -> StringResources.getString(R.string.onchain_liquidity_not_support_tips)
            else -> exception.message
        }
    }

    fun hasSelectedToken(): Boolean = token.value != null

    /** Both sides of the trade are known: the token and the money paid or received. */
    fun hasTokenPair(): Boolean = token.value != null && currentMoney.value != null

    /**
     * Fills the amount field with ratio × available. A null ratio only clears the choice; nothing
     * is filled while the balance is unknown.
     */
    fun setPresetRatio(ratio: Float?) {
        if (ratio == null) return
        val availableAmount = available.value
        if (availableAmount.isNullOrEmpty()) return
        // Buying rounds to the money's decimals, selling to the token's, and MAX_DIGITS applies
        // when these are unknown. Example: available "1.5", ratio 0.5, decimals 1 gives 0.75
        // rounded down to "0.7".
        val decimals = if (isBuySide()) currentMoney.value?.decimals else token.value?.base?.decimals
        amountFilledData.value =
            (availableAmount multiply3 ratio.toString()).roundDown(decimals ?: MAX_DIGITS).stripTrailingZeros()
    }

    /** Runs block once the chain config (and with it the money list) is loaded. */
    fun checkThenRun(provider: LifecycleProvider<*>, component: ProgressComponent?, block: () -> Unit) {
        // Goes through the cache check in fetchChainConfig, so block runs at once when the config
        // is present and only after a successful fetch otherwise.
        fetchChainConfig(provider, component, block)
    }

    fun isLoggedIn(): Boolean = loggedIn.value == true

    fun isBuySide(): Boolean = tradeType.value == "buy"

    fun isSellSide(): Boolean = tradeType.value == "sell"

    fun isPriceMode(): Boolean = priceType.value == "PRICE"

    fun isMarketOrder(): Boolean = orderType.value == 1

    fun isLimitOrder(): Boolean = orderType.value == 2

    fun hasAmount(): Boolean = amount.value.isNotEmpty()

    fun hasPromptMessage(): Boolean = !prompt.value?.message.isNullOrEmpty()

    fun canQuote(): Boolean {
        // Quoting needs the config loaded, the global and the per-user flags set, and the token's
        // chain enabled.
        val currentConfig = config.value ?: return false
        val currentToken = token.value
        return currentConfig.onchainEnable && currentConfig.userEnable && currentConfig.isChainEnable(
            currentToken?.base?.chain,
        )
    }

    private fun refreshFavorite() {
        val tokenId = token.value?.tokenId
        // With no token selected the flag is simply cleared.
        if (tokenId == null) {
            setFavoriteAndRefresh(false)
            return
        }
        setFavoriteAndRefresh(OnChainFavorites.isFavorite(tokenId))
    }

    fun refreshAvailable() {
        // The balance is cleared first so a stale value is never checked against, and it stays
        // null until the zero-amount quote returns.
        setAvailableValue(null)
        fetchMaxAvailableAssetAmount()
    }

    fun stopQuoteTimers() {
        tokenQuoteTimer.cancel()
        orderQuoteTimer.cancel()
    }

    private fun cancelOrderQuote() {
        // Resetting submitting here means a stopped request never leaves the flag raised.
        setSubmittingAndRefresh(false)
        orderQuoteDisposable?.let { it.disposeIfActive() }
        orderQuoteDisposable = null
    }

    private fun cancelTokenQuote() {
        tokenQuoteDisposable?.let { it.disposeIfActive() }
        tokenQuoteDisposable = null
    }

    private fun setCoinConfigs(newValue: Map<String, OnChainCoinConfigData>?) {
        setValueIfChanged(coinConfigData, newValue)
    }

    fun setPrompt(newValue: OnChainPromptData?) {
        setValueIfChanged(promptData, newValue)
    }

    fun setPercentAndFetchQuote(newValue: String) {
        // The quote request is passed in the setValueIfChanged block together with the new
        // slippage.
        setValueIfChanged(percentData, newValue) {
            requestOrderQuote()
        }
    }

    private fun setFeeAmount(newValue: String?) {
        setValueIfChanged(gasFeeData, newValue)
    }

    fun setRate(newValue: Float?) {
        setValueIfChanged(rateData, newValue)
    }

    fun setAmountAndFetchQuote(newValue: String) {
        setValueIfChanged(amountData, newValue)
        // Every edit clears the rate, which blanks estimatedValue until setRate is called again.
        setRate(null)
        if (newValue.length > 0) {
            requestOrderQuote()
        } else {
            // An empty amount stops both timers and clears both the quote and the error.
            stopQuoteTimers()
            setOrderQuoteAndRefresh(null)
            setErrorValue(null)
        }
    }

    fun setErrorValue(newValue: String?) {
        // A new error also drops the current quote, so a stale quote is never shown next to it.
        setValueIfChanged(errorData, newValue) {
            setOrderQuoteAndRefresh(null)
        }
    }

    fun setWarningValue(newValue: String?) {
        setValueIfChanged(warningData, newValue)
    }

    private fun setAvailableValue(newValue: String?) {
        setValueIfChanged(availableData, newValue)
    }

    fun setPriceInputValue(newValue: String) {
        setValueIfChanged(priceInputData, newValue)
        // Only a positive price clears the warning; an empty or non-positive price leaves it as it
        // is.
        if (newValue.length > 0 && newValue.isPositive()) {
            setWarningValue(null)
        }
    }

    fun setPriceTypeValue(newValue: String) {
        setValueIfChanged(priceTypeData, newValue)
    }

    fun setBaseMoneyValue(newValue: OnChainMoney?) {
        setValueIfChanged(baseMoneyData, newValue)
    }

    private fun setFavoriteAndRefresh(newValue: Boolean) {
        setValueIfChanged(favoriteData, newValue)
    }

    fun setDailyLimitAndRefresh(newValue: OnChainExchangeDailyLimit?) {
        setValueIfChanged(dailyLimitData, newValue)
    }

    private fun setCurrentToken(newValue: OnChainDetailToken?) {
        setValueIfChanged(tokenData, newValue)
    }

    fun updateToken(newValue: OnChainDetailToken?) {
        setCurrentToken(newValue)
        // A null token only clears the state, while a real one starts price polling and refreshes
        // the favorite flag and the balance.
        if (newValue != null) {
            refreshFavorite()
            tokenQuoteTimer.start()
            refreshAvailable()
        }
    }

    private fun setTokenQuoteAndRefresh(newValue: OnChainTokenQuoteData?) {
        setValueIfChanged(tokenQuoteData, newValue)
    }

    private fun setCurrencyUnit(newValue: String?) {
        setValueIfChanged(currencyData, newValue)
    }

    fun setSellMoneyAndRefresh(newValue: OnChainMoney?) {
        setValueIfChanged(sellMoneyData, newValue) {
            // On the sell side a money change drops the old quote and restarts polling at once,
            // without the debounced validation.
            if (isSellSide()) {
                setOrderQuoteAndRefresh(null)
                orderQuoteTimer.start()
            }
        }
    }

    private fun setSubmittingAndRefresh(newValue: Boolean) {
        setValueIfChanged(submittingData, newValue)
    }

    fun setTabIndex() {
        // A counter rather than a real index: each call adds one, starting from 1 when unset.
        val next = (tab.value ?: 0) + 1
        setValueIfChanged(tabData, next)
    }

    private fun setOrderQuoteAndRefresh(newValue: OnChainOrderQuoteData?) {
        setValueIfChanged(orderQuoteData, newValue)
    }

    fun setOrderTypeAndRefresh(newValue: Int) {
        setValueIfChanged(orderTypeData, newValue) {
            setWarningValue(null)
        }
    }

    fun setSelectedMoneyValue(newValue: OnChainMoney?) {
        setValueIfChanged(selectedMoneyData, newValue) {
            // A new buy money changes which balance applies, so it is fetched again.
            refreshAvailable()
        }
    }

    fun setBuySideValue(buySide: Boolean) {
        setTradeType(if (buySide) "buy" else "sell")
    }

    fun setTradeType(newValue: String?) {
        // Null and unknown sides are ignored, so a jump event with another value keeps the current
        // side.
        if (newValue != "buy" && newValue != "sell") {
            return
        }
        setValueIfChanged(tradeTypeData, newValue) {
            refreshAvailable()
        }
    }

    // static
    companion object {
        private const val TAG = "OnChainExchangeViewModel"
        /**
         * Decimals used for the amount fill when neither the money nor the token reports any.
         */
        const val MAX_DIGITS = 8
    }
}

/**
 * Runs onTick on the main thread at once and then every periodMs until cancel(). start() does
 * nothing while canStart() is false, and restarts the ticks when already running; cancel() also
 * calls onStop.
 */
private class PeriodicTimer(
    private val periodMs: Long,
    private val canStart: () -> Boolean,
    private val onTick: () -> Unit,
    private val onStop: () -> Unit,
) {
    private var disposable: Disposable? = null

    /**
     * False when never started or already cancelled.
     */
    fun isRunning(): Boolean = disposable?.isDisposed == false

    fun start() {
        if (!canStart()) return
        // Any running subscription is disposed first, so a restart never leaves two tick streams.
        disposable?.dispose()
        // The first tick fires immediately, and each later tick is moved to the main thread before
        // onTick runs.
        disposable = Observable.interval(0, periodMs, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onTick() }, { cancel() })
    }

    fun cancel() {
        disposable?.dispose()
        disposable = null
        // onStop runs even if no timer was running, so the in-flight request cleanup always
        // happens on cancel.
        onStop()
    }
}
