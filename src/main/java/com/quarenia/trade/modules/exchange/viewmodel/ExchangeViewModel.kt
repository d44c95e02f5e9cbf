/*
 * Keeps the trading screen's state in LiveData fields and recomputes derived figures when the
 * market, login, account, index price or depth changes. selectMarket is the hub. It stores and
 * persists the market item, then refreshes the index price, margin availability, market state,
 * margin account rights and the depth subscription in that order, because later steps read what
 * earlier ones set. Event-bus handlers are registered in init and unregistered in onCleared, and
 * they feed cached trade data back through the same private refresh methods. Counter fields are
 * bumped so observers know to reload. Spot and margin inputs live in parallel sets of fields, and
 * accountType decides which set the side and pay-asset queries read.
 */
package com.quarenia.trade.modules.exchange.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.base.server.wsmanager.ExchangeWsClient
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.event.AssetUpdateEvent
import com.quarenia.trade.event.OrderUpdateEvent
import com.quarenia.trade.event.StateUpdateEvent
import com.quarenia.trade.event.UpdateUserInfoEvent
import com.quarenia.trade.event.UpdateUserProfileEvent
import com.quarenia.trade.event.WsAuthEvent
import com.quarenia.trade.event.account.LoginEvent
import com.quarenia.trade.event.account.LogoutEvent
import com.quarenia.trade.event.account.UpdateCurrencyEvent
import com.quarenia.trade.event.perpetual.PerpetualRefreshBenefitsStatusEvent
import com.quarenia.trade.event.quotation.ExchangeUpdateDepthAccuracyEvent
import com.quarenia.trade.event.quotation.UpdateExchangeMarketCollectionListEvent
import com.quarenia.trade.event.quotation.WsConnectedEvent
import com.quarenia.trade.event.trade.JumpExchangePageEvent
import com.quarenia.trade.event.trade.MarketInfoUpdateEvent
import com.quarenia.trade.model.account.reward.RemainCashbackTotal
import com.quarenia.trade.model.exchange.ExchangeOrderItem
import com.quarenia.trade.model.marketinfo.MarketInfoItem
import com.quarenia.trade.model.segment.SegmentInputData
import com.quarenia.trade.model.websocket.trade.DepthData
import com.quarenia.trade.modules.QuareNiaApplication
import com.quarenia.trade.modules.exchange.model.MarginAccountEvent
import com.quarenia.trade.modules.quotation.marketinfo.MarketInfoActivity
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.PerpetualMarketInfoActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AppContext
import com.quarenia.trade.utils.CollectionStore
import com.quarenia.trade.utils.CollectionUtils
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.EventBusUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.MarginUtils
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.MarketMergeUtils
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.setValueIfChanged
import com.quarenia.trade.utils.extensions.updateValue
import com.quarenia.uicommon.extension.isNotEmpty
import com.quarenia.uicommon.extension.isZero
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Holds the state of the exchange trading screen: selected market, depth,
 * spot and margin order inputs and margin account figures.
 */
class ExchangeViewModel : ViewModel() {

    /**
     * Margin account figures shown for the selected market.
     */
    data class AccountRight(
        val sellTypeLoanAssets: String = DOUBLE_DASH_TEXT,
        val buyTypeLoanAssets: String = DOUBLE_DASH_TEXT,
        val sellTypeInterestAssets: String = DOUBLE_DASH_TEXT,
        val buyTypeInterestAssets: String = DOUBLE_DASH_TEXT,
        val sellTypePendingAssets: String = DOUBLE_DASH_TEXT,
        val buyTypePendingAssets: String = DOUBLE_DASH_TEXT,
        val accountRightForSellType: String = DOUBLE_DASH_TEXT,
        val accountRightForBuyType: String = DOUBLE_DASH_TEXT
    )

    /**
     * Set first in selectMarket. The market and marketInfo getters force-unwrap it, so reading
     * them before init has called selectMarket throws.
     */
    private val _marketInfo = MutableLiveData<MarketInfoItem>()
    val marketInfoLiveData: LiveData<MarketInfoItem> = _marketInfo

    private val _sellAssetType = MutableLiveData<String>()
    private val sellAssetType: LiveData<String> = _sellAssetType

    /**
     * isSpotAccount treats only 0 as spot; the jump and market-info handlers write -2 when margin
     * is asked for. The value is loaded per market in init and saved by setAccountType under a key
     * built from the market.
     */
    private val _accountType = MutableLiveData<Int>()
    val accountType: LiveData<Int> = _accountType

    /**
     * Holds the leverage rate computed in updateBalanceAvailability, truncated to eight decimals.
     * It shows DOUBLE_DASH_TEXT when login, margin account, assets, index price or burst rules are
     * missing, or when the rate is not positive.
     */
    private val _maxBuyAmount = MutableLiveData<String>(DOUBLE_DASH_TEXT)
    val maxBuyAmount: LiveData<String> = _maxBuyAmount

    /**
     * Holds the result of MarginUtils.calcLiquidationLoss; it starts empty. The early returns in
     * updateBalanceAvailability do not touch it, so it keeps its previous value there.
     */
    private val _maxSellAmount = MutableLiveData<String>("")
    val maxSellAmount: LiveData<String> = _maxSellAmount

    /**
     * Burst rate of the first rule matched in updateBalanceAvailability. When no rule matches, it
     * keeps whatever an earlier call or market left in it.
     */
    var burstRate: String = ""
        private set

    /**
     * Index last price of the current market, or DOUBLE_DASH_TEXT when there is no index state or
     * no price. refreshAccountRight stops when it sees that placeholder.
     */
    private val _lastPrice = MutableLiveData<String>()
    val lastPrice: LiveData<String> = _lastPrice

    /**
     * Latest depth snapshot received by onUpdateDepth. It may still belong to another market, so
     * updateLatestPrice and the best bid/ask getters compare its market with the current one.
     */
    private val _depthData = MutableLiveData<DepthData>()
    val depthData: LiveData<DepthData> = _depthData

    /**
     * Set to true by updateDepth each time it re-subscribes depth.
     */
    var isDepthSubscribed = false

    private val _orderList = MutableLiveData<List<ExchangeOrderItem>>()
    val orderList: LiveData<List<ExchangeOrderItem>> = _orderList

    private val _depthMergeData = MutableLiveData<String>()
    val depthMergeData: LiveData<String> = _depthMergeData

    /**
     * setMergeLevel only records the level here; the merge string used for the subscription is
     * kept separately in depthMergeData.
     */
    private val _depthLevel = MutableLiveData<Int>(0)
    val depthLevel: LiveData<Int> = _depthLevel

    /**
     * Written both by updateLatestPrice (from depth) and by updateMarketState (from depth or
     * market state), so it holds whichever ran last.
     */
    private val _latestPrice = MutableLiveData<String>()
    val latestPrice: LiveData<String> = _latestPrice

    /**
     * Set only from depth prices. selectMarket clears it, and the non-bidding path of
     * updateMarketState leaves it unchanged.
     */
    var latestPriceText: String = ""
        private set

    /**
     * Latest price converted into the session currency unit by updateLatestPrice; cleared when the
     * market has no state.
     */
    private val _cnyPrice = MutableLiveData<String>()
    val cnyPrice: LiveData<String> = _cnyPrice

    private val _change = MutableLiveData<String>()
    val change: LiveData<String> = _change

    /**
     * Share of buy volume in total volume as a fraction with four decimals. For example, buyTotal
     * 30 and sellTotal 70 give 30 / (30 + 70) = 0.3.
     */
    private val _buyTotal = MutableLiveData<Float>(0f)
    val buyTotal: LiveData<Float> = _buyTotal

    private val _currency = MutableLiveData<String>()
    val currency: LiveData<String> = _currency

    // Spot order inputs.
    private val _spotTradeType = MutableLiveData<String>("buy")
    /**
     * isSpotBuy compares against "buy"; any other string counts as selling.
     */
    val spotTradeType: LiveData<String> = _spotTradeType

    /**
     * isSpotLimitOrder reads 0 as limit and isSpotMarketOrder reads 1 as market.
     */
    private val _spotOrderType = MutableLiveData<Int>(0)
    val spotOrderType: LiveData<Int> = _spotOrderType

    private val _spotPriceMode = MutableLiveData<Int>(1)
    val spotPriceMode: LiveData<Int> = _spotPriceMode

    private val _spotAmountMode = MutableLiveData<Int>(1)
    val spotAmountMode: LiveData<Int> = _spotAmountMode

    /**
     * One mutable instance is edited in place through updateSpotSegment; resetSpotSegment swaps in
     * a fresh one.
     */
    private val _spotSegmentData = MutableLiveData<SegmentInputData>(SegmentInputData())
    val spotSegmentData: LiveData<SegmentInputData> = _spotSegmentData

    /**
     * Null until a price is set. It is written by plain assignment, so observers are notified even
     * when the text is unchanged.
     */
    private val _spotPriceInput = MutableLiveData<String?>(null)
    val spotPriceInput: LiveData<String?> = _spotPriceInput

    private val _spotAmountInput = MutableLiveData<String?>(null)
    val spotAmountInput: LiveData<String?> = _spotAmountInput

    // Margin order inputs.
    private val _marginTradeType = MutableLiveData<String>("buy")
    val marginTradeType: LiveData<String> = _marginTradeType

    /**
     * isMarginLimitOrder reads 0 and isMarginMarketOrder reads 1; isMarginOrderTypeFour checks 4.
     */
    private val _marginOrderType = MutableLiveData<Int>(0)
    val marginOrderType: LiveData<Int> = _marginOrderType

    private val _marginPriceMode = MutableLiveData<Int>(1)
    val marginPriceMode: LiveData<Int> = _marginPriceMode

    private val _marginAmountMode = MutableLiveData<Int>(1)
    val marginAmountMode: LiveData<Int> = _marginAmountMode

    private val _marginSegmentData = MutableLiveData<SegmentInputData>(SegmentInputData())
    val marginSegmentData: LiveData<SegmentInputData> = _marginSegmentData

    private val _marginPriceInput = MutableLiveData<String?>(null)
    val marginPriceInput: LiveData<String?> = _marginPriceInput

    private val _marginAmountInput = MutableLiveData<String?>(null)
    val marginAmountInput: LiveData<String?> = _marginAmountInput

    /**
     * Read from UserSession at construction, then re-read by refreshAutoLoan after login and
     * profile updates. onLogoutEvent forces it to false.
     */
    private val _isAutoLoan = MutableLiveData<Boolean>(UserSession.isAutoPutMarginLoanOrder2())
    val isAutoLoan: LiveData<Boolean> = _isAutoLoan

    /**
     * Re-read by refreshAutoRepay after login and profile updates; logout leaves it as it is.
     */
    private val _isAutoRepay = MutableLiveData<Boolean>(UserSession.isAutoFlatMarginLoanOrder2())
    val isAutoRepay: LiveData<Boolean> = _isAutoRepay

    /**
     * Read under the same key that setHideOtherMarket writes, so the choice carries over to a new
     * ViewModel.
     */
    private val _isHideOtherMarket = MutableLiveData<Boolean>(KvStore.getBoolean2("sp_has_hide_other_market", false))
    val isHideOtherMarket: LiveData<Boolean> = _isHideOtherMarket

    private val _selectedTab = MutableLiveData<Int>(0)
    val selectedTab: LiveData<Int> = _selectedTab

    private val _selectedSubTab = MutableLiveData<Int>(0)
    val selectedSubTab: LiveData<Int> = _selectedSubTab

    /**
     * Acts as a signal: requestOrderRefresh adds one so observers reload orders. It starts at 0
     * because that method force-unwraps it.
     */
    private val _orderRefreshCount = MutableLiveData<Int>(0)
    val orderRefreshCount: LiveData<Int> = _orderRefreshCount

    /**
     * Has no initial value, so requestRefresh falls back to 0 and the first emission is 1.
     */
    private val _refreshCount = MutableLiveData<Int>()
    val refreshCount: LiveData<Int> = _refreshCount

    /**
     * Starts at 0 because onAssetUpdateEvent force-unwraps it before adding one.
     */
    private val _assetUpdateCount = MutableLiveData<Int>(0)
    val assetUpdateCount: LiveData<Int> = _assetUpdateCount

    /**
     * Every field starts as DOUBLE_DASH_TEXT. refreshAccountRight publishes this default again
     * whenever the user has no token.
     */
    private val _accountRight = MutableLiveData<AccountRight>(AccountRight())
    val accountRight: LiveData<AccountRight> = _accountRight

    /**
     * Taken from the session token at construction, then flipped by the login and logout handlers.
     */
    private val _isLogin = MutableLiveData<Boolean>(UserSession.hasToken(AppContext.getContext()))
    val isLogin: LiveData<Boolean> = _isLogin

    private val _showTradePage = MutableLiveData<Boolean>(false)
    val showTradePage: LiveData<Boolean> = _showTradePage

    private val _userProfileUpdateCount = MutableLiveData<Int>()
    val userProfileUpdateCount: LiveData<Int> = _userProfileUpdateCount

    private val _userInfoUpdateCount = MutableLiveData<Int>()
    val userInfoUpdateCount: LiveData<Int> = _userInfoUpdateCount

    private val _normalOrderCount = MutableLiveData(0)
    /** How many current normal orders the order list header counts. */
    val normalOrderCount: LiveData<Int> = _normalOrderCount

    private val _planOrderCount = MutableLiveData(0)
    /** How many current plan orders the order list header counts. */
    val planOrderCount: LiveData<Int> = _planOrderCount

    fun setNormalOrderCount(count: Int) {
        _normalOrderCount.updateValue(count)
    }

    fun setPlanOrderCount(count: Int) {
        _planOrderCount.updateValue(count)
    }

    var onShowCallback: (() -> Unit)? = null
    var onHideCallback: (() -> Unit)? = null

    private val _remainCashbackTotal = MutableLiveData<RemainCashbackTotal>()
    val remainCashbackTotal: LiveData<RemainCashbackTotal> = _remainCashbackTotal

    /**
     * Restores the last market saved by selectMarket, falling back to the default market when the
     * lookup returns null. selectMarket must run before the account type is read, because
     * getAccountTypeKey uses market, which force-unwraps the market item. Registration comes last,
     * so the DepthData posted during selectMarket does not reach this instance's onUpdateDepth. A
     * sticky MarketInfoUpdateEvent is delivered to it at registration.
     */
    init {
        val item = MarketConfigUtils.getMarketInfoItem(KvStore.getString("exchange_last_market", ""))
        selectMarket(item ?: MarketConfigUtils.getDefaultMarketInfo())
        _accountType.value = KvStore.getInt(getAccountTypeKey(market), 0)
        setShowTradePage(true)
        EventBus.getDefault().register(this)
    }

    val market: String
        get() = marketInfoLiveData.value!!.market

    val marketInfo: MarketInfoItem
        get() = marketInfoLiveData.value!!

    /** Market used to filter orders, or null when orders of all markets are shown. */
    /** The market the order lists are limited to: the current one while other markets are hidden, else none. */
    val filteredMarket: String?
        get() = if (isHideOtherMarket.value == true) market else null

    /**
     * Same rule as filteredMarket: the current market while other markets are hidden, else null.
     */
    val marketSymbol: String?
        get() = if (isHideOtherMarket.value == true) market else null

    /**
     * These getters force-unwrap fields that are given non-null values at construction and are
     * only reassigned with non-null values here.
     */
    val spotSegment: SegmentInputData
        get() = spotSegmentData.value!!

    val marginSegment: SegmentInputData
        get() = marginSegmentData.value!!

    val spotAmountModeValue: Int
        get() = spotAmountMode.value!!

    val marginAmountModeValue: Int
        get() = marginAmountMode.value!!

    /** Resets maxBuyAmount to placeholder value. */
    private fun resetMaxBuyAmount() {
        _maxBuyAmount.updateValue(DOUBLE_DASH_TEXT)
    }

    /** Loads margin account rights data and updates AccountRight LiveData. */
    private fun refreshAccountRight() {
        // Logged out: publish the all-placeholder figures and stop.
        if (!UserSession.hasToken(AppContext.getContext())) {
            _accountRight.updateValue(AccountRight())
            return
        }
        // Without a usable index price the previous figures stay in place. This is why
        // selectMarket runs refreshLastPrice before this method.
        val lastPrice = lastPrice.value
        if (lastPrice == null || lastPrice == DOUBLE_DASH_TEXT) return
        // Markets with no margin type, no cached margin account, or any missing loan or interest
        // side also return early and leave the figures unchanged.
        if (!MarginUtils.hasMarketType(market)) return
        val accountId = MarginUtils.getAccountIdByMarket(market)
        val account = TradeDataCache.getInstance().getMarginAccount(accountId.toString()) ?: return

        val sellLoan = account.loan.sellType ?: return
        val buyLoan = account.loan.buyType ?: return
        val sellInterest = account.interest.sellType ?: return
        val buyInterest = account.interest.buyType ?: return
        // Pending is loan plus interest on each side; for example, loan 1.2 and interest 0.05 give
        // 1.25.
        val sellPending = DecimalUtils.add(sellLoan, sellInterest).toPlainString()
        val buyPending = DecimalUtils.add(buyLoan, buyInterest).toPlainString()
        // Balances are available plus frozen of each market asset in the market's margin account.
        val sellBalance = calcAvailableBalance(marketInfoLiveData.value!!.sellAssetType, accountId)
        val buyBalance = calcAvailableBalance(marketInfoLiveData.value!!.buyAssetType, accountId)

        // Both figures take the same five inputs. The risk amount becomes the sell-side right and
        // the net amount the buy-side right.
        val sellRight = MarginUtils.calcRiskAmount(buyBalance, buyPending, lastPrice, sellBalance, sellPending)
        val buyRight = MarginUtils.calcNetAmount(buyBalance, buyPending, lastPrice, sellBalance, sellPending)

        // Every figure is truncated to eight decimals for display.
        val rights = AccountRight(
            sellTypeLoanAssets = DecimalUtils.truncateToEightDecimals(sellLoan),
            buyTypeLoanAssets = DecimalUtils.truncateToEightDecimals(buyLoan),
            sellTypeInterestAssets = DecimalUtils.truncateToEightDecimals(sellInterest),
            buyTypeInterestAssets = DecimalUtils.truncateToEightDecimals(buyInterest),
            sellTypePendingAssets = DecimalUtils.truncateToEightDecimals(sellPending),
            buyTypePendingAssets = DecimalUtils.truncateToEightDecimals(buyPending),
            accountRightForSellType = DecimalUtils.truncateToEightDecimals(sellRight),
            accountRightForBuyType = DecimalUtils.truncateToEightDecimals(buyRight)
        )
        _accountRight.updateValue(rights)
    }

    /** Refreshes last price from the index state of the current market. */
    private fun refreshLastPrice() {
        // Any price that is not empty becomes lastPrice and also triggers
        // updateBalanceAvailability. A missing state or an empty price gives the placeholder
        // instead.
        val state = TradeDataCache.getInstance().getIndexState(marketInfo.market)
        if (state == null) {
            _lastPrice.updateValue(DOUBLE_DASH_TEXT)
            return
        }
        val last = state.last
        if (!last.isNullOrEmpty()) {
            _lastPrice.updateValue(last)
            updateBalanceAvailability()
            return
        }
        _lastPrice.updateValue(DOUBLE_DASH_TEXT)
    }

    /**
     * Calculates available + frozen balance for a given asset type and account ID.
     */
    private fun calcAvailableBalance(assetType: String, accountId: Int): String {
        // Returns available plus frozen. For example, available 1.5 and frozen 0.5 give "2". An
        // empty map or a missing asset counts as "0" + "0".
        val assets = TradeDataCache.getInstance().getAssets(accountId.toString())
        var available = "0"
        var frozen = "0"
        if (CollectionUtils.isNotEmptyMap(assets)) {
            val asset = assets[assetType]
            available = if (asset == null) "0" else asset.available
            if (asset != null) {
                frozen = asset.frozen
            }
        }
        return DecimalUtils.add(available, frozen).toPlainString()
    }

    /**
     * Updates latest price display from depth data.
     */
    private fun updateLatestPrice() {
        // Returns quietly without a market item or depth. Depth of another market, or depth with
        // an empty last price, is ignored, so a stale book never sets the price.
        val item = marketInfoLiveData.value ?: return
        val depth = depthData.value ?: return
        if (item.market == depth.market && depth.last.isNotEmpty()) {
            // The price is scaled to buyAssetTypePlaces. That scaled string is converted from
            // buyAssetType into the session currency unit for cnyPrice.
            val price = DecimalUtils.toPlainScaled(depth.last, item.buyAssetTypePlaces)
            latestPriceText = price
            _latestPrice.updateValue(price)
            _cnyPrice.updateValue(
                DecimalUtils.formatAssetDisplay(
                    ExchangeRateUtils.calcAmountByRate(price, item.buyAssetType, UserSession.getCurrencyUnit())
                )
            )
        }
    }

    /**
     * Updates the margin figures that depend on loans, balances and the index price.
     */
    private fun updateBalanceAvailability() {
        // Each guard resets only maxBuyAmount. They are checked in order: token, margin account,
        // arrears flag, non-empty asset map, index state, last price.
        if (!UserSession.hasToken(AppContext.getContext())) { resetMaxBuyAmount(); return }
        val accountId = MarginUtils.getAccountIdByMarket(marketInfo.market).toString()
        val account = TradeDataCache.getInstance().getMarginAccount(accountId)
        if (account == null) { resetMaxBuyAmount(); return }
        if (account.arrears) { resetMaxBuyAmount(); return }
        val assets = TradeDataCache.getInstance().getAssets(accountId)
        if (assets == null || assets.isEmpty()) { resetMaxBuyAmount(); return }
        val stateData = TradeDataCache.getInstance().getIndexState(marketInfo.market)
        if (stateData == null) { resetMaxBuyAmount(); return }
        val lastPriceStr = stateData.last
        if (lastPriceStr.isNullOrEmpty()) { resetMaxBuyAmount(); return }
        val interest = account.interest
        val loan = account.loan
        val buyLoan = loan.buyType
        val sellLoan = loan.sellType
        val buyInterest = interest.buyType
        val sellInterest = interest.sellType
        val buyAsset = assets[marketInfo.buyAssetType]
        val sellAsset = assets[marketInfo.sellAssetType]
        // Per-asset totals are available plus frozen at scale 20; a missing asset counts as 0.
        val buyTotalStr = DecimalUtils.addWithScale(buyAsset?.available ?: "0", buyAsset?.frozen ?: "0", 20).toPlainString()
        val sellTotalStr = DecimalUtils.addWithScale(sellAsset?.available ?: "0", sellAsset?.frozen ?: "0", 20).toPlainString()
        val rules = MarginUtils.getRulesByMarket(marketInfo.market)
        val maxBuyResult: String
        // With no burst rules for the market, no rule is matched and the placeholder is shown. The
        // liquidation figure below is computed either way.
        if (rules.isNotEmpty()) {
            // Total debt in the sell asset selects the burst rate rule.
            val totalDebt = DecimalUtils.add(
                sellLoan, DecimalUtils.divideWithScale(buyLoan, lastPriceStr, 20).toPlainString()
            ).toPlainString()
            // Rules are tried in order and the first match wins. A rule with an empty operator
            // matches when debt >= burst_amount; a rule with an operator matches when debt <
            // burst_amount. With debt 3, {operator empty, burst_amount 2} matches, and so does
            // {operator set, burst_amount 5}.
            for (rule in rules) {
                if (StringMaskUtils.isNullOrEmpty(rule.operator)) {
                    if (DecimalUtils.compareTo2(totalDebt, rule.burst_amount) >= 0) {
                        burstRate = rule.burst_rate
                        break
                    }
                } else if (DecimalUtils.compareTo2(totalDebt, rule.burst_amount) < 0) {
                    burstRate = rule.burst_rate
                    break
                }
            }
            val rate = MarginUtils.calcLeverageRate(
                buyLoan, burstRate, buyInterest, buyTotalStr, sellTotalStr, sellInterest, sellLoan
            )
            // A rate of zero or below shows DOUBLE_DASH_TEXT; only a positive rate is truncated
            // and shown.
            maxBuyResult = if (DecimalUtils.signum(rate) <= 0) DOUBLE_DASH_TEXT else DecimalUtils.truncateToEightDecimals(rate)
        } else {
            maxBuyResult = DOUBLE_DASH_TEXT
        }
        _maxBuyAmount.updateValue(maxBuyResult)
        _maxSellAmount.updateValue(
            MarginUtils.calcLiquidationLoss(
                buyTotalStr, buyInterest, buyLoan, lastPriceStr, sellTotalStr, sellInterest, sellLoan
            )
        )
    }

    /**
     * Updates market state (change, buy ratio, latest price) for the current market.
     */
    private fun updateMarketState() {
        val marketCfg = marketInfoLiveData.value ?: return
        // On a bidding market with the spot account, the latest price comes straight from depth:
        // unscaled, and without comparing depth's market. Every other case uses the cached market
        // state.
        if (MarketConfigUtils.isBidding(marketCfg) && isSpotAccount()) {
            val depth = depthData.value
            if (depth != null) {
                _latestPrice.updateValue(depth.last)
                latestPriceText = depth.last
            }
        } else {
            val state = TradeDataCache.getInstance().getState(marketCfg.market)
            if (state != null) {
                _change.updateValue(state.change)
                // A null last price becomes an empty string. Otherwise it is scaled to the quote
                // asset's places.
                _latestPrice.updateValue(state.last?.let { DecimalUtils.toPlainScaled(it, marketCfg.buyAssetTypePlaces) } ?: "")
                _buyTotal.updateValue(
                    DecimalUtils.divideWithScale(
                        state.buyTotal, DecimalUtils.add(state.buyTotal, state.sellTotal).toPlainString(), 4
                    ).toFloat()
                )
            } else {
                // No state data for the current market — clear stale indicators.
                _change.updateValue("")
                _buyTotal.updateValue(0f)
                _latestPrice.updateValue("")
                _cnyPrice.updateValue("")
            }
        }
    }

    fun setSelectedTab(index: Int) {
        _selectedTab.updateValue(index)
    }

    fun setSelectedSubTab(index: Int) {
        _selectedSubTab.updateValue(index)
    }

    /** Sets depth merge level for order book display. */
    fun setMergeLevel(level: Int) {
        _depthLevel.updateValue(level)
    }

    fun setHideOtherMarket(hide: Boolean) {
        // The block re-subscribes the order stream, passing the current market when hiding other
        // markets and an empty string otherwise. It then persists the flag under the key read at
        // construction.
        setValueIfChanged(_isHideOtherMarket, hide) {
            ExchangeWsClient.getInstance().ordersSubscribe(if (hide) market else "")
            KvStore.putBoolean("sp_has_hide_other_market", hide)
        }
    }

    fun setMarginPriceMode(mode: Int) {
        _marginPriceMode.updateValue(mode)
    }

    fun setMarginAmountMode(mode: Int) {
        _marginAmountMode.updateValue(mode)
    }

    fun setMarginPriceInput(value: String?) {
        // Plain assignment, so observers fire on every call, even with the same value.
        _marginPriceInput.value = value
    }

    fun updateMarginSegment(block: SegmentInputData.() -> Unit) {
        // Relies on the field's initial value for the force-unwrap. The block edits the stored
        // instance in place, and reassigning that same object is what notifies observers.
        val current = marginSegmentData.value!!
        block(current)
        _marginSegmentData.value = current
    }

    fun setMarginAmountInput(value: String?) {
        _marginAmountInput.value = value
    }

    fun setMarginOrderType(type: Int) {
        _marginOrderType.updateValue(type)
    }

    fun setMarginTradeType(value: String) {
        _marginTradeType.updateValue(value)
    }

    /** Sets market info item and triggers dependent state updates. */
    fun selectMarket(item: MarketInfoItem) {
        // Must come first: market and every refresh below read this value.
        _marketInfo.value = item
        KvStore.putString("exchange_last_market", market)
        _sellAssetType.updateValue(item.sellAssetType)
        // Cleared so a depth price of the previous market is not kept.
        latestPriceText = ""
        // Order matters. refreshLastPrice fills lastPrice, which refreshAccountRight needs, and
        // the depth re-subscription comes last so it uses the new market.
        refreshLastPrice()
        updateBalanceAvailability()
        updateMarketState()
        refreshAccountRight()
        refreshDepthSubscription()
    }

    fun setOrderList(list: List<ExchangeOrderItem>) {
        _orderList.value = list
    }

    fun setRemainCashbackTotal(total: RemainCashbackTotal) {
        _remainCashbackTotal.value = total
    }

    fun setShowTradePage(show: Boolean) {
        _showTradePage.value = show
    }

    fun setSpotPriceMode(mode: Int) {
        _spotPriceMode.updateValue(mode)
    }

    fun setSpotAmountMode(mode: Int) {
        _spotAmountMode.updateValue(mode)
    }

    /** True when logged in, on the first tab and both market assets have zero available balance. */
    fun isBalanceEmpty(): Boolean {
        if (UserSession.hasToken(AppContext.getContext())) {
            val tab = selectedTab.value
            if (tab != null && tab == 0) {
                val item = marketInfoLiveData.value
                // Spot assets are looked up under account id "0"; margin assets under the market's
                // margin account id.
                val accountId = if (isSpotAccount()) "0" else MarginUtils.getAccountIdByMarket(item?.market).toString()
                val assets = TradeDataCache.getInstance().getAssets(accountId)
                val buyAvailable = assets?.get(item?.buyAssetType)?.available ?: "0"
                // Returns true only when both assets have zero available. A missing asset counts
                // as "0", so an empty or absent asset map also yields true.
                if (!buyAvailable.isZero()) {
                    return false
                }
                val sellAvailable = assets?.get(item?.sellAssetType)?.available ?: "0"
                return sellAvailable.isZero()
            }
        }
        return false
    }

    fun setSpotPriceInput(value: String?) {
        _spotPriceInput.value = value
    }

    fun resetMarginSegment() {
        _marginSegmentData.value = SegmentInputData()
    }

    fun updateSpotSegment(block: SegmentInputData.() -> Unit) {
        val current = spotSegmentData.value!!
        block(current)
        _spotSegmentData.value = current
    }

    fun setSpotAmountInput(value: String?) {
        _spotAmountInput.value = value
    }

    fun resetSpotSegment() {
        _spotSegmentData.value = SegmentInputData()
    }

    fun setSpotOrderType(type: Int) {
        _spotOrderType.updateValue(type)
    }

    /** Plan order type of the spot plan area: 1 stop-limit, 2 stop-market. */
    private val _planOrderType = MutableLiveData(1)

    fun planOrderTypeLiveData(): LiveData<Int> = _planOrderType

    fun setPlanOrderType(type: Int) {
        _planOrderType.value = type
    }

    /** Average price and total (in the quote asset) of the sub-orders a segmented order splits into; null while the input is invalid. */
    private val _segmentEstimate = MutableLiveData<String?>()
    private val _segmentTotal = MutableLiveData<String?>()

    fun segmentEstimateLiveData(): LiveData<String?> = _segmentEstimate

    fun segmentTotalLiveData(): LiveData<String?> = _segmentTotal

    fun setSegmentAveragePrice(price: String?) {
        _segmentEstimate.value = price
    }

    fun setSegmentTotalAmount(total: String?) {
        _segmentTotal.value = total
    }

    /** The price field is prefilled with the latest price only where it is typed: spot limit orders. */
    fun isPricePrefillEnabled(): Boolean = isSpotLimitOrder()

    /** How a segmented order spreads its amount: 1 uniform, 2 ascending, 3 descending. */
    private val _allocationType = MutableLiveData(1)

    fun allocationTypeLiveData(): LiveData<Int> = _allocationType

    /**
     * Falls back to 1 when the value is null.
     */
    fun allocationType(): Int = _allocationType.value ?: 1

    fun setAllocationType(type: Int) {
        _allocationType.value = type
    }

    /** The asset an order on the current side obtains: the base coin when buying, the quote when selling. */
    fun availableUnit(): String = if (isBuySide()) marketInfo.sellAssetType else marketInfo.buyAssetType

    fun setSpotTradeType(value: String) {
        _spotTradeType.updateValue(value)
    }

    /** Asset received by a spot order: the sell asset when buying, else the buy asset. */
    fun getSpotReceiveAssetType(): String {
        // Unlike availableUnit, this always follows the spot side, whatever the account type.
        return if (isSpotBuy()) marketInfoLiveData.value!!.sellAssetType else marketInfoLiveData.value!!.buyAssetType
    }

    /**
     * Any value other than "buy", including null, counts as selling.
     */
    fun isMarginBuy(): Boolean = marginTradeType.value == "buy"

    fun isMarginLimitOrder(): Boolean {
        val value = marginOrderType.value
        // A null order type matches none of the order type checks.
        return value != null && value == 0
    }

    fun isMarginMarketOrder(): Boolean {
        val value = marginOrderType.value
        return value != null && value == 1
    }

    fun isMarginOrderTypeFour(): Boolean {
        val value = marginOrderType.value
        return value != null && value == 4
    }

    fun isSpotBuy(): Boolean = spotTradeType.value == "buy"

    fun isSpotLimitOrder(): Boolean {
        val value = spotOrderType.value
        return value != null && value == 0
    }

    fun isSpotMarketOrder(): Boolean {
        val value = spotOrderType.value
        return value != null && value == 1
    }

    /** Asset paid for the order on the active account: the buy asset when buying, else the sell asset. */
    fun getPayAssetType(): String {
        return if (isSpotAccount()) {
            if (isSpotBuy()) marketInfo.buyAssetType else marketInfo.sellAssetType
        } else {
            if (isMarginBuy()) marketInfo.buyAssetType else marketInfo.sellAssetType
        }
    }

    /**
     * Only 0 is spot. Null or any other value, such as -2, makes isBuySide and getPayAssetType
     * follow the margin inputs.
     */
    fun isSpotAccount(): Boolean {
        val value = accountType.value
        return value != null && value == 0
    }

    /**
     * Depends on both the spot account and the market being bidding; updateMarketState uses the
     * same pair to take its price from depth.
     */
    fun isSpotBidding(): Boolean = isSpotAccount() && MarketConfigUtils.isBidding(marketInfoLiveData.value)

    fun isBuySide(): Boolean = if (isSpotAccount()) isSpotBuy() else isMarginBuy()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAssetUpdateEvent(event: AssetUpdateEvent) {
        // Force-unwrap relies on the initial 0. Each asset event only bumps the counter, so
        // observers recompute from the cache themselves.
        _assetUpdateCount.value = _assetUpdateCount.value!! + 1
    }

    override fun onCleared() {
        super.onCleared()
        // Matches the registration in init, so the bus stops delivering events once the ViewModel
        // is cleared.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Switches market only when the event names a different one. The account type is set before
     * the trade side so isSpotAccount selects the matching input set. A tradeType that is not buy
     * or sell falls back to "buy"; an empty one leaves the side unchanged.
     */
    fun onJumpTradePageEvent(event: JumpExchangePageEvent) {
        val marketInfoItem = event.marketInfoItem
        if (marketInfoItem != null && marketInfoItem.market != market) {
            selectMarket(marketInfoItem)
        }
        setAccountType(if (event.isMarginAccountType) -2 else 0)
        if (event.tradeType.isNotEmpty()) {
            val tradeType = if (event.isBuyOrSellTradeType) event.tradeType else "buy"
            if (isSpotAccount()) {
                setSpotTradeType(tradeType)
            } else {
                setMarginTradeType(tradeType)
            }
        }
        setShowTradePage(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // Auto flags are re-read before the margin figures are recomputed, and isLogin changes
        // last.
        refreshAutoLoan()
        refreshAutoRepay()
        updateBalanceAvailability()
        refreshAccountRight()
        _isLogin.value = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        // Only auto-loan is forced off here; the margin figures then recompute under the current
        // token state.
        _isAutoLoan.value = false
        updateBalanceAvailability()
        refreshAccountRight()
        _isLogin.value = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMarginAccountUpdate(event: MarginAccountEvent) {
        // A margin account change affects both the leverage figures and the account rights.
        updateBalanceAvailability()
        refreshAccountRight()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOrderUpdate(event: OrderUpdateEvent) {
        // Order changes only bump the counter; observers reload the list themselves.
        requestOrderRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshBenefitsStatusEvent(event: PerpetualRefreshBenefitsStatusEvent?) {
        requestOrderRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateCollectionListEvent(event: UpdateExchangeMarketCollectionListEvent) {
        // Updates the collection flag on the held item in place; the LiveData itself is not
        // reassigned.
        marketInfoLiveData.value?.setCollectMarketInfoItem(CollectionStore.getCollection(market))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateCurrencyEvent(event: UpdateCurrencyEvent) {
        // The currency is stored before updateLatestPrice, which converts the price with the
        // session currency unit.
        _currency.value = event.currency
        updateLatestPrice()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateDepth(data: DepthData?) {
        // A null event leaves depth as it is but still recomputes the latest price. The
        // DepthData(market) objects posted by refreshDepthSubscription and updateDepth also arrive
        // here while this instance is registered.
        if (data != null) {
            _depthData.value = data
        }
        updateLatestPrice()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateDepthAccuracyEvent(event: ExchangeUpdateDepthAccuracyEvent) {
        // Accuracy changes for other markets are ignored.
        if (event.market != market) return
        updateDepth(event.depthAccuracy)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onUpdateMarketInfoEvent(event: MarketInfoUpdateEvent) {
        // Removed at once so the sticky event, which is also delivered on registration, is handled
        // once. A margin origin forces -2; otherwise the saved per-market account type is
        // restored.
        EventBusUtils.removeStickyEvent(MarketInfoUpdateEvent::class.java)
        if (event.marketInfoItem == null) return
        if (event.marketInfoItem.market != market) {
            selectMarket(event.marketInfoItem)
        }
        if (event.isFromMargin) {
            setAccountType(-2)
        } else {
            setAccountType(KvStore.getInt(getAccountTypeKey(market), 0))
        }
        setShowTradePage(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateState(event: StateUpdateEvent) {
        // Market state is refreshed on every update. Index price and account rights are refreshed
        // only when the update contains the current market's "_INDEX" key.
        updateMarketState()
        val marketCfg = marketInfoLiveData.value
        if (marketCfg != null && event.stateMap != null
            && event.stateMap.containsKey(marketCfg.market + "_INDEX")) {
            refreshLastPrice()
            refreshAccountRight()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateUserInfoEvent(event: UpdateUserInfoEvent) {
        _userInfoUpdateCount.value = (_userInfoUpdateCount.value ?: 0) + 1
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateUserProfileEvent(event: UpdateUserProfileEvent) {
        refreshAutoLoan()
        refreshAutoRepay()
        _userProfileUpdateCount.value = (_userProfileUpdateCount.value ?: 0) + 1
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWsAuthEvent(event: WsAuthEvent?) {
        // After socket authentication, orders are re-subscribed with the same market rule as
        // setHideOtherMarket.
        ExchangeWsClient.getInstance().ordersSubscribe(if (isHideOtherMarket.value == true) market else "")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWsConnected(event: WsConnectedEvent) {
        // A new socket connection asks observers to reload orders.
        requestOrderRefresh()
    }

    fun requestRefresh() {
        _refreshCount.value = (_refreshCount.value ?: 0) + 1
    }

    /** Best bid price of the current market's depth, or "0". */
    fun getBestBidPrice(): String {
        val depth = depthData.value
        var price = "0"
        if (depth != null) {
            // Takes the price field of the first bid level. The result stays "0" when the book is
            // empty, belongs to another market, or that entry is null.
            val bid = if (depth.bids.isNotEmpty() && depth.market == market) depth.bids[0][0] else "0"
            if (bid != null) {
                price = bid
            }
        }
        return price
    }

    fun requestOrderRefresh() {
        // Force-unwrap relies on the field starting at 0.
        _orderRefreshCount.value = _orderRefreshCount.value!! + 1
    }

    /** Best ask price of the current market's depth, or "0". */
    fun getBestAskPrice(): String {
        val depth = depthData.value
        var price = "0"
        if (depth != null) {
            // Same rule as getBestBidPrice, applied to the first ask level.
            val ask = if (depth.asks.isNotEmpty() && depth.market == market) depth.asks[0][0] else "0"
            if (ask != null) {
                price = ask
            }
        }
        return price
    }

    fun refreshAutoLoan() {
        // Account rights are recomputed in the block passed with the new auto-loan flag.
        setValueIfChanged(_isAutoLoan, UserSession.isAutoPutMarginLoanOrder2()) { refreshAccountRight() }
    }

    fun refreshAutoRepay() {
        // Auto-repay only updates its flag; no margin figures are recomputed here.
        _isAutoRepay.updateValue(UserSession.isAutoFlatMarginLoanOrder2())
    }

    fun refreshDepthSubscription() {
        // Posts DepthData(market) first. It then uses the merge stored for this market, or the
        // market's defaultMerge when none is stored.
        EventBus.getDefault().post(DepthData(market))
        val merge = MarketMergeUtils.getSpotMarketMerge(market)
        updateDepth(if (merge.isNullOrEmpty()) marketInfoLiveData.value!!.defaultMerge else merge)
    }

    fun setAccountType(type: Int) {
        // The block persists the type under the current market's key, which init and
        // onUpdateMarketInfoEvent read back.
        setValueIfChanged(_accountType, type) { KvStore.putInt(getAccountTypeKey(market), type) }
    }

    /** Sets the depth merge and re-subscribes depth unless a market info page is in front. */
    fun updateDepth(merge: String) {
        _depthMergeData.updateValue(merge)
        // While a market info activity is in front, only the merge is recorded and the socket
        // subscription is left alone.
        if (QuareNiaApplication.getCurrentActivity() !is MarketInfoActivity &&
            QuareNiaApplication.getCurrentActivity() !is PerpetualMarketInfoActivity) {
            // Unsubscribes before subscribing again with 20 and the merge. The DepthData(market)
            // posted in between reaches onUpdateDepth subscribers, this one included.
            ExchangeWsClient.getInstance().unsubscribeDepth()
            isDepthSubscribed = true
            EventBus.getDefault().post(DepthData(market))
            ExchangeWsClient.getInstance().subscribeDepth(market, 20, merge)
        }
    }

    companion object {
        /**
         * Read from resources when the companion object initializes. It is the placeholder for
         * AccountRight defaults, maxBuyAmount and lastPrice.
         */
        private val DOUBLE_DASH_TEXT =
            AppContext.getResourceContext().getText(R.string.double_dash_placeholder).toString()

        /** Builds the account type preference key for one market. */
        private fun getAccountTypeKey(market: String): String {
            // For example, market "ABC" gives the key "ABC_sp_market_account_type".
            return market + "_sp_market_account_type"
        }
    }
}
