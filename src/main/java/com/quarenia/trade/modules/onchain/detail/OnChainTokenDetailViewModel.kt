/*
 * Backs an on-chain token detail screen. Setting a token id loads the token's detail once and
 * publishes both the detail and its embedded quote as LiveData. Only after that load succeeds does
 * a polling loop start, refreshing just the quote every 30 seconds. The supply and cap getters
 * combine whatever detail and quote are current, so they return null until both have arrived.
 * Login and logout events arrive over EventBus, which is registered in init and unregistered in
 * onCleared; they update the login flag and refresh or reset the favorites.
 */
package com.quarenia.trade.modules.onchain.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.base.viewmodel.BaseEventViewModel
import com.quarenia.trade.event.account.LoginEvent
import com.quarenia.trade.event.account.LogoutEvent
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.onchain.OnChainDetailToken
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.OnChainFavorites
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.extension.divide
import com.quarenia.uicommon.extension.multiply
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OnChainTokenDetailViewModel : BaseEventViewModel() {
    data class QuoteData(
        val price: String?,
        val amount24H: String?,
        val change24H: String?,
        val highest24H: String?,
        val lowest24H: String?
    )

    private val detailData = MutableLiveData<OnChainDetailToken>()
    val detail: MutableLiveData<OnChainDetailToken> = detailData
    private val quoteData = MutableLiveData<QuoteData>()
    val quote: LiveData<QuoteData> = quoteData
    /**
     * Starts from UserSession.isDemoTradingEnabled(); after that, only the login and logout events
     * change it.
     */
    private val mutableLoginState = MutableLiveData<Boolean>(UserSession.isDemoTradingEnabled())
    val loginState: LiveData<Boolean> = mutableLoginState

    private val mutableTab = MutableLiveData<Int>(0)
    val tab: LiveData<Int> = mutableTab

    /**
     * -1 means no token has been chosen, and fetchOnChainDetail does nothing while it holds.
     */
    private var tokenId = -1L

    private var fetchJob: Job? = null

    private var timerJob: Job? = null

    fun getTokenId() = tokenId

    init {
        EventBus.getDefault().register(this)
        tokenId = -1
    }

    /**
     * Multiplies the price string by the circulating supply string using the multiply extension,
     * and returns null if either one is missing.
     */
    fun getCirculatingSupplyText(): String? {
        return if (quote.value?.price != null && detail.value?.info?.circulatingSupply != null) {
            quote.value!!.price!!.multiply(detail.value?.info?.circulatingSupply!!)
        } else {
            null
        }
    }

    fun getTotalSupplyText(): String? {
        return if (quote.value?.price != null && detail.value?.info?.totalSupply != null) {
            quote.value!!.price!!.multiply(detail.value!!.info!!.totalSupply!!)
        } else {
            null
        }
    }

    /**
     * Divides the 24h amount by the circulating-supply product. That product is recomputed on each
     * call, and any missing input gives null.
     */
    fun getMarketCapText(): String? {
        return if (quote.value?.amount24H != null && getCirculatingSupplyText() != null) {
            quote.value!!.amount24H!!.divide(getCirculatingSupplyText()!!)
        } else {
            null
        }
    }

    fun setTab(tab:Int) {
        mutableTab.value = tab
    }

    /**
     * The new id is stored before fetching. If an earlier fetch is still running, no new fetch
     * starts, so the detail shown may belong to the previous id.
     */
    fun setTokenId(tokenId: Long) {
        this.tokenId = tokenId
        fetchOnChainDetail()
    }

    private fun fetchOnChainDetail() {
        if (tokenId == -1L) {
            return
        }

        // Prevents overlapping detail requests. A call made while one is in flight is simply
        // dropped.
        if (fetchJob?.isActive == true) {
            return
        }

        fetchJob = viewModelScope.launch {
            try {
                val response: OnChainDetailToken = QuareNiaApiKt.executeSuspend(
                    HttpRequestUtils.getApiService().fetchOnChainDetailToken(tokenId)
                )
                detailData.value = response
                quoteData.value = QuoteData(
                    price = response.quote.price,
                    amount24H = response.quote.amount24h,
                    change24H = response.quote.change24h,
                    highest24H = response.quote.highest24h,
                    lowest24H = response.quote.lowest24h
                )
                // Restarts polling once detail is set, because startTimer refuses to run while
                // detail is null.
                stopTimer()
                startTimer()
            } catch (e: ResponseException) {
                // Only ResponseException is caught, and its message is passed on through
                // emitFirstEvent.
                emitFirstEvent(e.responseError.message)
            }
        }
    }

    fun startTimer() {
        if (timerJob?.isActive == true) {
            return
        }

        // A call before the first detail load succeeds is a no-op; the successful fetch starts the
        // timer itself.
        if (detail.value == null) {
            return
        }

        timerJob = viewModelScope.launch {
            if (!isActive) {
                return@launch
            }
            // 立即请求一次
            try {
                // Quote failures are ignored so that one bad request does not end the polling
                // loop.
                fetchQuote()
            } catch (_: ResponseException) {
            }

            // 30s 定时
            while (true) {
                // delay is cancellable, so stopTimer ends the loop while it is waiting here.
                delay(30000)
                if (!isActive) {
                    break
                }

                try {
                    fetchQuote()
                } catch (_: ResponseException) {
                }
            }
        }
    }

    private suspend fun fetchQuote() {
        val response =
            QuareNiaApiKt.executeSuspend(
                HttpRequestUtils.getApiService().fetchOnChainTokenQuote(tokenId.toString())
            )
        val value = response.getOrNull(0)
        // Only the first entry is used, and an empty list leaves the quote unchanged. The id check
        // drops a quote that returns after tokenId has moved to another token.
        if (value != null && tokenId == value.tokenId) {
            quoteData.value = QuoteData(
                price = value.price,
                amount24H = value.amount24H,
                change24H = value.change24H,
                highest24H = value.highest24H,
                lowest24H = value.lowest24H
            )
        }
    }

    fun stopTimer() {
        timerJob?.cancel()
        // Clearing the reference lets the next startTimer launch a fresh loop.
        timerJob = null
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with the register call in init, so a cleared model no longer receives events.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        mutableLoginState.value = true
        // Favorites are fetched again when the user logs in, and reset on logout.
        OnChainFavorites.fetchFavorites()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        mutableLoginState.value = false
        OnChainFavorites.reset()
    }
}
