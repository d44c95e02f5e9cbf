/*
 * Holds the invest page's shared state as LiveData and turns app-wide EventBus events into signals
 * that the page observes. Each field has a private mutable holder and a read-only public view, and
 * the Unit-typed fields carry no data: observers treat each emission as a request to reload or
 * refresh. Preferences are stored under keys that end in the current user id, so they are read at
 * construction and read again on login. The hide-assets and convert-coin settings change in a
 * round trip: the setter persists the value and posts an event, and the value changes only when a
 * subscriber, this instance among them, receives that event. Subscriptions last from init until
 * onCleared.
 */
package com.quarenia.trade.modules.assets.wallet.pageinvest

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.event.AssetUpdateEvent
import com.quarenia.trade.event.StakingRedemptionEvent
import com.quarenia.trade.event.account.LoginEvent
import com.quarenia.trade.event.account.UpdateCurrencyEvent
import com.quarenia.trade.event.assets.AssetsPageChangeEvent
import com.quarenia.trade.event.wallet.ExchangeRateUpdateEvent
import com.quarenia.trade.event.wallet.UpdateAssetsConvertCoinEvent
import com.quarenia.trade.event.wallet.UpdateAssetsPrivacyConfigEvent
import com.quarenia.trade.event.quotation.WsConnectedEvent
import com.quarenia.trade.model.assets.invest.InvestAccountItem
import com.quarenia.trade.model.assets.staking.StakingAccountData
import com.quarenia.trade.model.invest.fixed.FixedInvestAccountItem
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.setValueIfChanged
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PageInvestViewModel : ViewModel() {

    /**
     * Appending the user id gives each account its own flag, defaulting to false when nothing is
     * stored.
     */
    private val hideAssetsFlag = UnPeekLiveData(
        KvStore.getBoolean2(
            "hide_assets_data" + UserSession.getUserId(),
            false
        )
    )
    val hideAssetsState: LiveData<Boolean> = hideAssetsFlag

    private val currency = UnPeekLiveData(UserSession.getCurrencyUnit())
    val currencyState: LiveData<String> = currency

    /**
     * Falls back to "USDT" when the user has no stored unit.
     */
    private val convertCoin = UnPeekLiveData(
        KvStore.getString2(
            "assets_convert_coin_unit" + UserSession.getUserId(),
            "USDT"
        )
    )
    val convertCoinState: LiveData<String> = convertCoin

    private val refreshTrigger = MutableLiveData<Unit>()
    val refreshTriggerState: LiveData<Unit> = refreshTrigger

    /**
     * Starts with a value, so an observer gets a first load signal as soon as it attaches; the
     * other trigger holders start empty and emit only when set.
     */
    private val loadTrigger = MutableLiveData<Unit>(Unit)
    val loadTriggerState: LiveData<Unit> = loadTrigger

    private val investAccountList = MutableLiveData<List<InvestAccountItem>>()
    val investAccountListState: LiveData<List<InvestAccountItem>> = investAccountList

    private val fixedInvestList = MutableLiveData<List<FixedInvestAccountItem>>()
    val fixedInvestListState: LiveData<List<FixedInvestAccountItem>> = fixedInvestList

    private val stakingList = MutableLiveData<List<StakingAccountData.StakingAccount>>()
    val stakingListState: LiveData<List<StakingAccountData.StakingAccount>> = stakingList

    /**
     * Starts as "0" and is overwritten unconditionally by setTotalAmount, not through
     * setValueIfChanged.
     */
    private val totalAmount = MutableLiveData("0")
    val totalAmountState: LiveData<String> = totalAmount

    private val reloadTrigger = MutableLiveData<Unit>()
    val reloadTriggerState: LiveData<Unit> = reloadTrigger

    private val pageIndex = MutableLiveData<Int>()

    val pageIndexState: LiveData<Int> = pageIndex

    private val assetsRefresh = MutableLiveData<Unit>()
    val assetsRefreshState: LiveData<Unit> = assetsRefresh

    private val loginRefresh = MutableLiveData<Unit>()
    val loginRefreshState: LiveData<Unit> = loginRefresh

    private val assetUpdate = MutableLiveData<Unit>()
    val assetUpdateState: LiveData<Unit> = assetUpdate

    private val stakingRedemption = MutableLiveData<Unit>()
    val stakingRedemptionState: LiveData<Unit> = stakingRedemption

    private val wsConnected = MutableLiveData<Unit>()
    val wsConnectedState: LiveData<Unit> = wsConnected

    private val investTotal = MutableLiveData<String>()
    val investTotalState: LiveData<String> = investTotal

    private val stakingTotal = MutableLiveData<String>()
    val stakingTotalState: LiveData<String> = stakingTotal

    private val fixedInvestTotal = MutableLiveData<String>()
    val fixedInvestTotalState: LiveData<String> = fixedInvestTotal

    private val estimatedValue = MutableLiveData<String>()
    val estimatedValueState: LiveData<String> = estimatedValue

    private val totalProfit = MutableLiveData<String>()
    val totalProfitState: LiveData<String> = totalProfit

    private val yesterdayProfit = MutableLiveData<String>()
    val yesterdayProfitState: LiveData<String> = yesterdayProfit

    init {
        EventBus.getDefault().register(this)
    }


    fun toggleHideAssetsData() {
        // The non-null assertion holds because the holder always gets its initial value from the
        // store. The value is not written here; it changes when the posted event reaches
        // onAssetsPrivacyConfigUpdateEvent.
        val toggledHideAssetsData = !hideAssetsFlag.value!!
        KvStore.putBoolean2(
            "hide_assets_data" + UserSession.getUserId(),
            toggledHideAssetsData
        )
        EventBus.getDefault().post(
            UpdateAssetsPrivacyConfigEvent(
                toggledHideAssetsData
            )
        )
    }

    fun triggerReload() {
        reloadTrigger.value = Unit
    }

    fun triggerAssetsRefresh() {
        assetsRefresh.value = Unit
    }

    fun triggerLoad() {
        loadTrigger.value = Unit
    }

    /**
     * Like the privacy toggle, this only persists and posts; convertCoin updates in
     * onConvertCoinUpdate.
     */
    fun setConvertCoinUnit(unit: String) {
        KvStore.putString2(
            "assets_convert_coin_unit" + UserSession.getUserId(),
            unit
        )
        EventBus.getDefault().post(UpdateAssetsConvertCoinEvent(unit))
    }

    /**
     * The totals and profits go through setValueIfChanged, while the list setters, the page index
     * and the total amount assign directly.
     */
    fun setEstimatedValue(value: String) {
        setValueIfChanged(estimatedValue, value)
    }

    fun setTotalAmount(value: String) {
        totalAmount.value = value
    }

    /**
     * Takes a nullable value, as setYesterdayProfit does, which the other total setters do not.
     */
    fun setFixedInvestTotal(value: String?) {
        setValueIfChanged(fixedInvestTotal, value)
    }

    fun setFixedInvestList(value: List<FixedInvestAccountItem>) {
        fixedInvestList.value = value
    }

    fun setInvestTotal(value: String) {
        setValueIfChanged(investTotal, value)
    }

    fun setStakingTotal(value: String) {
        setValueIfChanged(stakingTotal, value)
    }

    fun setPageIndex(index: Int) {
        pageIndex.value = index
    }

    fun setInvestAccountList(list: List<InvestAccountItem>) {
        investAccountList.value = list
    }

    fun setTotalProfit(totalProfit: String) {
        setValueIfChanged(this.totalProfit, totalProfit)
    }

    fun setStakingList(stakingList: List<StakingAccountData.StakingAccount>) {
        this.stakingList.value = stakingList
    }

    fun setYesterdayProfit(yesterdayProfit: String?) {
        setValueIfChanged(this.yesterdayProfit, yesterdayProfit)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAssetsPageChangeEvent(event: AssetsPageChangeEvent) {
        // Every page index except 5 requests a reload; an event for page 5 is ignored.
        if (event.page != 5) {
            triggerReload()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAssetsPrivacyConfigUpdateEvent(event: UpdateAssetsPrivacyConfigEvent) {
        setValueIfChanged(hideAssetsFlag, event.isHideAssetsData)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAssetsUpdate(event: AssetUpdateEvent) {
        assetUpdate.value = Unit
    }

    /**
     * Unregistering here ends the subscription begun in init, so a cleared instance no longer
     * receives events.
     */
    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConvertCoinUpdate(event: UpdateAssetsConvertCoinEvent) {
        setValueIfChanged(convertCoin, event.convertCoin)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCurrencyUpdate(event: UpdateCurrencyEvent) {
        setValueIfChanged(currency, event.currency)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExchangeRateUpdateEvent(event: ExchangeRateUpdateEvent) {
        // Only signals observers; no stored amount is recalculated here.
        refreshTrigger.value = Unit
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // The user id may have changed, so the id-keyed preferences and the currency are read
        // again after observers get the login signal.
        loginRefresh.value = Unit
        setValueIfChanged(
            hideAssetsFlag, KvStore.getBoolean2(
                "hide_assets_data" + UserSession.getUserId(), false
            )
        )
        setValueIfChanged(
            currency,
            UserSession.getCurrencyUnit()
        )
        setValueIfChanged(
            convertCoin,
            KvStore.getString2(
                "assets_convert_coin_unit" + UserSession.getUserId(),
                "USDT"
            )
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStakingRedemptionUpdate(event: StakingRedemptionEvent) {
        stakingRedemption.value = Unit
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWsConnected(event: WsConnectedEvent) {
        // setValue is the same as assigning value, so this emits one Unit signal per connection
        // event.
        wsConnected.setValue(Unit)
    }
}
