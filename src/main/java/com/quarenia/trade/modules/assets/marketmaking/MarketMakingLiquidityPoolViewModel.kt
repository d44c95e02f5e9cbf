/*
 * Drives the liquidity pool screen for one market, exposing UI state as a StateFlow and one-shot
 * events as a SharedFlow. A refresh first fills titles, labels, logos and the fiat currency from
 * local market config and the user session. It then runs three fetches in parallel: the user's own
 * liquidity, the pool summary and the ranking list. Each fetch writes only its own slice of the
 * state through update(). The instance registers with the default EventBus when constructed and
 * unregisters in onCleared, and login or liquidity-update events start a new refresh.
 */
package com.quarenia.trade.modules.assets.marketmaking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.event.account.LoginEvent
import com.quarenia.trade.event.assets.UpdateLiquidityEvent
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.ProjectItemUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.utils.StringResources
import com.quarenia.uicommon.utils.toast.ToastUtils
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * An empty market disables every refresh, so the state keeps its default values.
 */
class MarketMakingLiquidityPoolViewModel(
    private val market: String,
) : ViewModel() {

    /**
     * All writers go through update(), which applies changes atomically, so the three parallel
     * fetch coroutines can each change their own fields without overwriting each other's results.
     */
    private val mutableState = MutableStateFlow(MarketMakingLiquidityPoolUiState())
    val state: StateFlow<MarketMakingLiquidityPoolUiState> = mutableState.asStateFlow()

    /**
     * There is no replay, so an event emitted while nothing is collecting is lost; the one-slot
     * buffer only holds an event for a collector that is already subscribed but busy.
     */
    private val eventChannel = MutableSharedFlow<MarketMakingEvent>(extraBufferCapacity = 1)
    val events: SharedFlow<MarketMakingEvent> = eventChannel.asSharedFlow()

    init {
        EventBus.getDefault().register(this)
        if (market.isNotEmpty()) refresh()
    }

    /**
     * The first step is synchronous, so headings and logos appear before any network result;
     * values then arrive as each fetch completes. Each call launches its own coroutine, and
     * earlier refreshes are not cancelled.
     */
    private fun refresh() {
        if (market.isEmpty()) return

        // If neither lookup finds the market, both asset names become empty strings, and the logo
        // lookups and fetches below receive those empty names.
        val marketInfo = MarketConfigUtils.getMarketInfo(market)
            ?: MarketConfigUtils.getOfflineMarketInfo(market)
        val selectedSellAsset = marketInfo?.sellAssetType.orEmpty()
        val selectedBuyAsset = marketInfo?.buyAssetType.orEmpty()
        val selectedSellAssetLogoUrl = ProjectItemUtils.getThumbnailLogoByShortName(selectedSellAsset).orEmpty()
        val selectedBuyAssetLogoUrl = ProjectItemUtils.getThumbnailLogoByShortName(selectedBuyAsset).orEmpty()
        val currency = UserSession.getCurrencyUnit().orEmpty()

        // The pool and leaderboard are copied from the current state, so amounts from an earlier
        // load stay visible until the new fetches replace them.
        mutableState.update { state ->
            state.copy(
                market = market,
                sellAsset = selectedSellAsset,
                buyAsset = selectedBuyAsset,
                title = StringResources.getFormattedString(
                    R.string.slash_two_params,
                    selectedSellAsset,
                    selectedBuyAsset,
                ),
                currency = currency,
                pool = state.pool.copy(
                    sellAssetLabel = selectedSellAsset,
                    buyAssetLabel = selectedBuyAsset,
                    sellAssetLogoUrl = selectedSellAssetLogoUrl,
                    buyAssetLogoUrl = selectedBuyAssetLogoUrl,
                    totalLiquidityLabel = StringResources.getFormattedString(
                        R.string.market_making_total_liquidity_with_unit,
                        currency,
                    ),
                    sevenDayDealLabel = StringResources.getFormattedString(
                        R.string.market_making_seven_day_deal_with_unit,
                        currency,
                    ),
                    sevenDayFeeLabel = StringResources.getFormattedString(
                        R.string.market_making_seven_day_fee_refund_with_unit,
                        currency,
                    ),
                ),
                leaderboard = state.leaderboard.copy(
                    title = StringResources.getFormattedString(
                        R.string.coin_assets_total,
                        currency,
                    ),
                ),
            )
        }

        viewModelScope.launch {
            mutableState.update { it.copy(isRefreshing = true) }

            // coroutineScope suspends until all three child launches finish, so the delay and the
            // flag reset run only after every fetch has written its result or shown its toast.
            coroutineScope {
                launch {
                    fetchMyLiquidity(
                        selectedSellAsset = selectedSellAsset,
                        selectedBuyAsset = selectedBuyAsset,
                        fiatUnit = currency,
                    )
                }
                launch {
                    fetchLiquidityPoolInfo(
                        selectedSellAsset = selectedSellAsset,
                        selectedBuyAsset = selectedBuyAsset,
                        fiatUnit = currency,
                    )
                }
                launch {
                    fetchRankings(
                        selectedSellAsset = selectedSellAsset,
                        selectedBuyAsset = selectedBuyAsset,
                        fiatUnit = currency,
                    )
                }
            }

            // Keeps isRefreshing true for 500 ms after the last fetch finishes.
            delay(500)

            mutableState.update { it.copy(isRefreshing = false) }
        }
    }

    /**
     * Converts the user's base and quote amounts to fiat with the exchange rates and sums them,
     * keeping 8 decimals in the products before truncating the sum at scale 2. For example, base 2
     * at price 30 plus quote 15 at price 1 gives 75. The share arrives as a fraction and is shown
     * as a percentage.
     */
    private suspend fun fetchMyLiquidity(
        selectedSellAsset: String,
        selectedBuyAsset: String,
        fiatUnit: String,
    ) {
        // Unless demo trading is enabled, the card is set to Empty with no network call.
        if (!UserSession.isDemoTradingEnabled()) {
            mutableState.update {
                it.copy(myLiquidity = MarketMakingState.Empty)
            }
            return
        }

        try {
            val response = QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().fetchMyLiquidity(market))
            // A null response is treated as having no position.
            if (response == null) {
                mutableState.update {
                    it.copy(myLiquidity = MarketMakingState.Empty)
                }
                return
            }

            val sellPrice = ExchangeRateUtils.getExchangeRate(selectedSellAsset, fiatUnit)
            val buyPrice = ExchangeRateUtils.getExchangeRate(selectedBuyAsset, fiatUnit)
            val liquidityValue = DecimalUtils.truncateTrimmed(
                DecimalUtils.add(
                    DecimalUtils.multiplyScaled(response.baseAmount, sellPrice, MAX_DECIMALS).toPlainString(),
                    DecimalUtils.multiplyScaled(response.quoteAmount, buyPrice, MAX_DECIMALS).toPlainString(),
                ).toPlainString(),
                2,
            )

            // A position worth zero in fiat is also shown as Empty, even when the response exists.
            if (DecimalUtils.signum(liquidityValue) == 0) {
                mutableState.update {
                    it.copy(myLiquidity = MarketMakingState.Empty)
                }
                return
            }

            // A share of 0.0123 becomes 1.23 before display formatting; any value that is zero or
            // negative is shown as "0".
            val shareValue = DecimalUtils.multiply2(response.share, "100").toPlainString().let { share ->
                if (DecimalUtils.signum(share) <= 0) "0" else DecimalUtils.formatDisplayDecimals(share)
            }

            mutableState.update {
                it.copy(
                    myLiquidity = MarketMakingState.Loaded(
                        sellAssetLabel = selectedSellAsset,
                        buyAssetLabel = selectedBuyAsset,
                        sellAssetLogoUrl = ProjectItemUtils.getThumbnailLogoByShortName(selectedSellAsset).orEmpty(),
                        buyAssetLogoUrl = ProjectItemUtils.getThumbnailLogoByShortName(selectedBuyAsset).orEmpty(),
                        sellAssetAmount = response.baseAmount.orEmpty(),
                        buyAssetAmount = response.quoteAmount.orEmpty(),
                        myLiquidityLabel = StringResources.getFormattedString(
                            R.string.market_making_my_liquidity_with_unit,
                            fiatUnit,
                        ),
                        myLiquidityValue = DecimalUtils.formatToKiloNumber(liquidityValue),
                        myProportionValue = StringResources.getFormattedString(
                            R.string.percent_with_placeholder,
                            shareValue,
                        ),
                    )
                )
            }
        } catch (error: ResponseException) {
            // On failure, myLiquidity keeps its previous value.
            ToastUtils.showToast(error.message)
        }
    }

    /**
     * Fills the pool card. Total liquidity uses the same fiat conversion as the user's position.
     * The APY text joins the last and current profit rates, each multiplied by 100. The seven-day
     * deal and fee-refund amounts arrive in USD and are multiplied by the rate from
     * getFiatRateInverse.
     */
    private suspend fun fetchLiquidityPoolInfo(
        selectedSellAsset: String,
        selectedBuyAsset: String,
        fiatUnit: String,
    ) {
        try {
            val response = QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().fetchLiquidityPoolInfo(market))
            val sellPrice = ExchangeRateUtils.getExchangeRate(selectedSellAsset, fiatUnit)
            val buyPrice = ExchangeRateUtils.getExchangeRate(selectedBuyAsset, fiatUnit)
            val totalPoolAmount = DecimalUtils.formatToKiloNumber(
                DecimalUtils.truncateTrimmed(
                    DecimalUtils.add(
                        DecimalUtils.multiplyScaled(response.baseAmount, sellPrice, MAX_DECIMALS).toPlainString(),
                        DecimalUtils.multiplyScaled(response.quoteAmount, buyPrice, MAX_DECIMALS).toPlainString(),
                    ).toPlainString(),
                    2,
                )
            )

            // A profitRateLast of 0.0512 becomes 5.12 at scale 2 before the percent resource is
            // applied.
            val lastApyText = StringResources.getFormattedString(
                R.string.percent_with_placeholder,
                DecimalUtils.toScaledPlainString(
                    DecimalUtils.multiply2(response.profitRateLast, "100").toPlainString(),
                    2,
                )
            )
            val currentApyText = StringResources.getFormattedString(
                R.string.percent_with_placeholder,
                DecimalUtils.toScaledPlainString(
                    DecimalUtils.multiply2(response.profitRate, "100").toPlainString(),
                    2,
                )
            )
            val fiatRate = ExchangeRateUtils.getFiatRateInverse(fiatUnit)
            // For example, a dealUsd of 1000 with a fiatRate of 7.2 gives 7200, truncated at scale
            // 2.
            val tradeAmount7d = DecimalUtils.truncateTrimmed(
                DecimalUtils.multiply2(
                    response.dealUsd,
                    fiatRate,
                ).toPlainString(),
                2,
            )

            val feeRefundAmount7d = DecimalUtils.truncateTrimmed(
                DecimalUtils.multiply2(
                    response.refundFeeUsd,
                    fiatRate,
                ).toPlainString(),
                2,
            )

            // Only value fields of the pool are replaced; the labels and logos set by refresh are
            // kept.
            mutableState.update { state ->
                state.copy(
                    pool = state.pool.copy(
                        sellAssetAmount = response.baseAmount.orEmpty(),
                        buyAssetAmount = response.quoteAmount.orEmpty(),
                        totalLiquidityValue = totalPoolAmount,
                        apyValue = StringResources.getFormattedString(
                            R.string.slash_two_params,
                            lastApyText,
                            currentApyText,
                        ),
                        sevenDayDealValue = DecimalUtils.formatToKiloNumber(tradeAmount7d),
                        sevenDayFeeValue = DecimalUtils.formatToKiloNumber(feeRefundAmount7d),
                        feeRefundRate = response.feeRefundRate.orEmpty(),
                    )
                )
            }
        } catch (error: ResponseException) {
            // On failure the pool keeps its previous values, and refresh still clears isRefreshing
            // afterwards.
            ToastUtils.showToast(error.message)
        }
    }

    /**
     * Builds leaderboard rows in server order. A null list becomes empty, and each rank is the
     * 1-based position in the list. Each row's fiat value is the two converted amounts added at
     * scale 2. The share is multiplied by 100, scaled to 4 decimals, and then stripped of trailing
     * zeros; for example, 0.12345 gives 12.3450, shown as 12.345.
     */
    private suspend fun fetchRankings(
        selectedSellAsset: String,
        selectedBuyAsset: String,
        fiatUnit: String,
    ) {
        try {
            val response = QuareNiaApiKt.executeSuspend(
                HttpRequestUtils.getApiService().fetchMarketMakingRankingList(market)
            ).orEmpty()
            val sellPrice = ExchangeRateUtils.getExchangeRate(selectedSellAsset, fiatUnit)
            val buyPrice = ExchangeRateUtils.getExchangeRate(selectedBuyAsset, fiatUnit)

            val items = response.mapIndexed { listIndex, bean ->
                val liquidityValue = DecimalUtils.addScaled(
                    DecimalUtils.multiplyScaled(bean.baseAmount, sellPrice, MAX_DECIMALS).toPlainString(),
                    DecimalUtils.multiplyScaled(bean.quoteAmount, buyPrice, MAX_DECIMALS).toPlainString(),
                    2,
                ).toPlainString()

                RankingRowUiState(
                    ranking = (listIndex + 1).toString(),
                    totalAssetsValue = DecimalUtils.formatGrouped(liquidityValue, 2),
                    proportionValue = StringResources.getFormattedString(
                        R.string.percent_with_placeholder,
                        DecimalUtils.toPlainScaled(
                            DecimalUtils.multiply2(bean.share, "100").toPlainString(),
                            4,
                        ).stripTrailingZeros(),
                    ),
                )
            }

            // The whole ranking list is replaced, and isEmpty is derived from it so the UI can
            // show an empty state.
            mutableState.update { state ->
                state.copy(
                    leaderboard = state.leaderboard.copy(
                        rankings = items,
                        isEmpty = items.isEmpty(),
                    )
                )
            }
        } catch (error: ResponseException) {
            // On failure the previous rankings stay in place.
            ToastUtils.showToast(error.message)
        }
    }

    /**
     * Only Refresh is handled; any other action is ignored.
     */
    fun handleAction(action: MarketMakingAction) {
        if (action == MarketMakingAction.Refresh) {
            refresh()
        }
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread. The currency is read from the session, then a full refresh
     * recomputes every label and fiat value in that currency.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(@Suppress("UNUSED_PARAMETER") event: LoginEvent?) {
        mutableState.update {
            it.copy(currency = UserSession.getCurrencyUnit().orEmpty())
        }
        refresh()
    }

    /**
     * Every liquidity update triggers a refresh. For additions, the stored flag defaults to true
     * when the key is absent, so the first addition only clears the flag. Every later addition
     * emits ShowAppEvaluation. The flag lives in KvStore and therefore outlives this instance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateLiquidityEvent(event: UpdateLiquidityEvent?) {
        refresh()
        if (event?.isAddLiquidity == true) {
            val firstAddLiquidity = KvStore.getBoolean2("first_add_liquidity", true)
            if (firstAddLiquidity) {
                KvStore.putBoolean2("first_add_liquidity", false)
            } else {
                // tryEmit never suspends, and its result is ignored, so an event that does not fit
                // in the buffer is dropped.
                eventChannel.tryEmit(MarketMakingEvent.ShowAppEvaluation)
            }
        }
    }

    companion object {
        /**
         * The scale used for each price-times-amount product before the sums are cut to 2
         * decimals.
         */
        private const val MAX_DECIMALS = 8
    }
}
